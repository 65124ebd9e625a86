/*
 * Builds a themed help screen as a plain View. onCreateView reads the theme number and color from
 * HelpConstant, and setXmlViewTheme inflates the layout for that number and binds theme-specific
 * widgets. fetchHelpRequest then parses the cached help JSON, and init renders its HTML in a
 * WebView before setBacgroundTheme colors and titles the header. Theme-specific widget fields are
 * shared between the two theme switches, so inflation must come before theming.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megosegment.megohelper.rest.incoming.Help;

public class HelpActivity {
	boolean Logo_View;

	private TextView txt_headername_help;
	ImageView help_header_back;
	private ImageView help_header_image;
	private MeHelpSharedPref share;
	private Gson gson;
	private Help help;
	private String iconurl;
	private LinearLayout zomatoheader;
	private RelativeLayout heading_leo_help;
	private TextView zomatoimage;
	private String Imagepath_help;
	private LinearLayout header_main;
	String Theme_color_Help;
	int ThemeID_Help;
	private ImageLoader imageloader;
	private View includeHeader;

	private boolean HELP_LOGO = true;
	RelativeLayout main_layout_houzz_help;
	TextView help_textview_hcontent1;
	LinearLayout main_helpview_iluina;
	ImageView back_help_iluina;
	FrameLayout maxim_linearid;
	ImageView back_maxim_help;
	TextView heading_leo_help_text;
	/**
	 * Each RGB channel is multiplied by this, darkening it by 20% with truncation toward zero.
	 */
	private static final float SHADE_FACTOR = 0.8f;
	TextView titlehelper; 
	WebView webcontent;

	/**
	 * HelpConstant.theme_type and theme_color must be set beforehand. Every layout setXmlViewTheme
	 * can inflate has to contain includeHeader and help_textview_hcontent, because these lookups
	 * run for all themes.
	 */
	public View onCreateView(Context context){
		imageloader=new ImageLoader(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		Theme_color_Help=HelpConstant.theme_color;
		System.out.println("SegmentAdapter.setHelperSegment check for help helper in fragment");
		ThemeID_Help=HelpConstant.theme_type;

		// The theme number becomes a string because both theme switches match on strings; with no
		// parent, the returned view is unattached until the caller adds it.
		View v=	setXmlViewTheme(String.valueOf(ThemeID_Help),inflater,null);
		includeHeader=v.findViewById(R.id.includeHeader);
		help_header_image=(ImageView)includeHeader.findViewById(R.id.help_header_image);
		txt_headername_help=(TextView)includeHeader.findViewById(R.id.txt_headername_help);
		help_header_back=(ImageView)includeHeader.findViewById(R.id.help_header_back);
		webcontent=(WebView)v.findViewById(R.id.help_textview_hcontent);
		share=MeHelpSharedPref.getInstance(context);
		gson=new Gson();

		includeHeader.setVisibility(View.GONE);//the header with the back button is hidden here
		fetchHelpRequest(context,v);
		return  v;
	}

	/**
	 * If the "Help" preference equals "na", ignoring case, nothing is loaded and the WebView stays
	 * empty. Otherwise any exception from parsing, rendering or theming is printed and swallowed,
	 * leaving the view partly set up.
	 */
	private void fetchHelpRequest(Context context,View v)
	{
		if(!share.getUserObject("Help").equalsIgnoreCase("na")){

			String responce=share.getUserObject("Help");
			System.out.println("<<<<<<<<<<<<<<<<<<onResponseO==Successfully==HelpActivity1"+responce.toString());
			try {

				help= gson.fromJson(responce,Help.class);
				init(help,v , context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Chooses how to prepare the HTML by theme, stores the icon path and platform flag from help,
	 * adjusts the back arrow, then hands header styling to setBacgroundTheme.
	 */
	public void init(Help help, View v, Context context){
		if(ThemeID_Help == 2){
			// set html body color.
			String str = help.content.replace("<body>","<body bgcolor="+Theme_color_Help+">");
			// With an empty base URL, relative links and image paths in the content have nothing
			// to resolve against.
			webcontent.loadDataWithBaseURL( "", str, "text/html", "utf-8", "");
		}
		else if(ThemeID_Help == 13){
			// Wraps the whole body in a white font tag; like theme 2, this relies on literal
			// "<body>" and "</body>" tags in the content.
			String str = help.content.replace("<body>", "<body" + "><font color=" + "#FFFFFF" + ">")
					.replace("</body>", "</font>"+"</body>");
			System.out.println("check>>>>>>>==="+Theme_color_Help+"==="+str);
			webcontent.loadDataWithBaseURL( "", str, "text/html", "utf-8", "");
		}
		else{
			webcontent.loadDataWithBaseURL( "", help.content, "text/html", "utf-8", "");
		}
		System.out.println("call one time in help 1");
		Logo_View = help.ispowereplatform;
		Imagepath_help = help.appicon;
		if(ThemeID_Help==7)
		{
			help_header_back.setBackgroundResource(R.drawable.segment_googleuserqueri_back);

		}   else if(ThemeID_Help == 8){

			// Theme 8 moves the arrow onto help_header_image, which is why theme 8 attaches its
			// listener to that image.
			help_header_back.setVisibility(View.GONE);

			help_header_image.setVisibility(View.VISIBLE);
			help_header_image.setBackgroundResource(R.drawable.segment_googleuserqueri_back);

		}

		else if((ThemeID_Help == 10)||(ThemeID_Help == 11)||(ThemeID_Help == 12)){
			help_header_back.setBackgroundResource(R.drawable.segment_googleuserqueri_back);
		}
		else if((ThemeID_Help == 14)||(ThemeID_Help == 15)){
			help_header_back.setBackgroundResource(R.drawable.segment_googleuserqueri_back);		
		}
		if(ThemeID_Help == 9){

			help_header_back.getVisibility();
		}


		setBacgroundTheme(context,String.valueOf(ThemeID_Help),v);

	}

	/**
	 * Pins a view to its first nonzero measured height. The pre-draw listener cancels draws until
	 * measurement gives a height, then writes that height into the layout params and removes
	 * itself. The cast requires the view's parent to be a LinearLayout.
	 */
	public void canScroll(final View v) {
		System.out.println("call one time in help 2");
		v.getViewTreeObserver().addOnPreDrawListener
		(new ViewTreeObserver.OnPreDrawListener()
		{
			public boolean onPreDraw()
			{

				int i = v.getMeasuredHeight();

				if (i != 0)
				{
					System.out.println("FAQExpandableListViewAdapter.onPreDraw check i value in help"+i);

					android.widget.LinearLayout.LayoutParams localLayoutParams = (android.widget.LinearLayout.LayoutParams)v.getLayoutParams();
					localLayoutParams.height = i;
					v.setLayoutParams(localLayoutParams);
					v.getViewTreeObserver().removeOnPreDrawListener(this);
				}
				// Returning false also skips the frame in which the height is pinned, so the next
				// pass draws at the fixed height.
				return false;
			}
		});		


	}

	/**
	 * Must run after init stores help, because several cases read help.title. Cases 2, 3, 4 and 13
	 * use fields that setXmlViewTheme binds only for the same theme number. Ids outside 1 to 15
	 * get black header text.
	 */
	public void setBacgroundTheme(Context context, String ThemeID, View v){
		// Theme_color_Help must be a string Color.parseColor accepts, such as "#RRGGBB". Otherwise
		// it throws IllegalArgumentException, which the catch in fetchHelpRequest absorbs.
		includeHeader.setBackgroundColor(Color.parseColor(Theme_color_Help));//header bar color
		setBackNewBlueListener();
		switch (ThemeID) {
		case "1":
			txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
			break;
		case "2":
			help_textview_hcontent1.setText(help.title);
			help_textview_hcontent1.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
			main_helpview_iluina.setBackgroundColor(Color.parseColor(Theme_color_Help));
			back_help_iluina.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

				}
			});

			break;


		case "3":
			heading_leo_help.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelp__leo_bg));		


			heading_leo_help_text.setText(help.title);
			heading_leo_help_text.setTextColor(context.getResources().getColor(R.color.segment_leo_help_head));

			break;

		case "4":

			maxim_linearid.setBackgroundColor(Color.parseColor(Theme_color_Help));
			help_textview_hcontent1.setText(help.title);
			help_textview_hcontent1.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
			back_maxim_help.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

				}
			});

			break;


		case"5":

			txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
			break;

		case"6":	
			((TextView)v.findViewById(R.id.help_header)).setText(help.title);
			txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
			break;

		case"7":
			txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
			break;

		case"8":
			titlehelper = (TextView)v.findViewById(R.id.titlehelper);
			titlehelper.setText(help.title);
			txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));

			setBackThemeListener();

			break;

		case"9":
			titlehelper = (TextView)v.findViewById(R.id.titlehelper);
			titlehelper.setText(help.title);
			txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
			webcontent.setBackgroundColor(context.getResources().getColor(R.color.segment_theme_blue_helpDetailBack));
			setBackNewBlueListener();
			break;	
		case "10":
			titlehelper = (TextView)v.findViewById(R.id.titlehelper);
			titlehelper.setText(help.title);
			txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
			webcontent.setBackgroundColor(context.getResources().getColor(R.color.segment_theme_blue_helpDetailBack));
			setBackThemeListener();
			break;
		case"11":

			txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
			webcontent.setBackgroundColor(context.getResources().getColor(R.color.segment_theme_blue_helpDetailBack));
			setBackThemeListener();
			break;
		case "12":
			titlehelper = (TextView)v.findViewById(R.id.titlehelper);
			titlehelper.setText(help.title);
			txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
			break;		

		case "13":


			help_textview_hcontent1.setText(help.title);
			help_textview_hcontent1.setTextColor(context.getResources().getColor(R.color.segment_megohelp_black));

			break;
		case "14":
			titlehelper = (TextView)v.findViewById(R.id.titlehelper);
			titlehelper.setText(help.title);
			txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
			break;
		case "15":
			titlehelper = (TextView)v.findViewById(R.id.titlehelper);
			titlehelper.setText(help.title);
			txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
			break;
		default:
			txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_black));
			break;
		}

	}

	/**
	 * Maps the theme number to a layout and binds the widgets that setBacgroundTheme needs for
	 * that theme. Themes 12, 14 and 15 share one layout, and theme 1 shares its layout with any
	 * unmatched id.
	 */
	public View setXmlViewTheme(String ThemeID, LayoutInflater inflater, ViewGroup v){
		View viewtheme = null ;
		switch (ThemeID) {
		case "1":
			viewtheme = inflater.inflate(R.layout.segment_houzz_helpview, v, false);
			main_layout_houzz_help=(RelativeLayout)viewtheme.findViewById(R.id.main_layout_houzz_help);
			break;
		case "2":
			viewtheme = inflater.inflate(R.layout.segment_iliuana_helpview, v, false);
			help_textview_hcontent1=(TextView)viewtheme.findViewById(R.id.help_textview_hcontent1);
			main_helpview_iluina=(LinearLayout)viewtheme.findViewById(R.id.main_helpview_iluina);
			back_help_iluina=(ImageView)viewtheme.findViewById(R.id.back_help_iluina);
			break;

		case "3":
			viewtheme = inflater.inflate(R.layout.segment_helpview_leo, v, false);
			heading_leo_help_text=(TextView)viewtheme.findViewById(R.id.heading_leo_help_text);
			heading_leo_help=(RelativeLayout)viewtheme.findViewById(R.id.heading_leo_help);
			break;
		case "4":

			viewtheme = inflater.inflate(R.layout.segment_maxim_helpview, v, false);			   

			maxim_linearid=(FrameLayout)viewtheme.findViewById(R.id.maxim_linearid);
			help_textview_hcontent1=(TextView)viewtheme.findViewById(R.id.help_textview_hcontent1);
			back_maxim_help=(ImageView)viewtheme.findViewById(R.id.back_maxim_help);

			break;

		case"5":
			viewtheme = inflater.inflate(R.layout.segment_newtheme_helpview, v, false);
			break;
		case"6":

			viewtheme = inflater.inflate(R.layout.segment_pinterest_helpview, v, false);
			break;
		case"7":
			viewtheme = inflater.inflate(R.layout.segment_zomato_helpview, v, false);
			break;
		case"8":
			viewtheme = inflater.inflate(R.layout.segment_google_helpview, v, false);
			break;
		case "9":
			viewtheme = inflater.inflate(R.layout.segment_theme_blue_help, v, false);

			break;
		case "10":
			viewtheme = inflater.inflate(R.layout.segment_theme_skyblue_help, v, false);

			break;
		case "11":
			viewtheme = inflater.inflate(R.layout.segment_leo_first_helpview, v, false);

			break;
		case"12":
			viewtheme = inflater.inflate(R.layout.segment_trulia_helpview, v, false);

			break;
		case"13":
			viewtheme = inflater.inflate(R.layout.segment_maximtwo_helpview, v, false);
			help_textview_hcontent1=(TextView)viewtheme.findViewById(R.id.help_textview_hcontent1);
			break;
		case "14":
			viewtheme = inflater.inflate(R.layout.segment_trulia_helpview, v, false);
			break;
		case "15":
			viewtheme = inflater.inflate(R.layout.segment_trulia_helpview, v, false);	
			break;
		default:
			viewtheme = inflater.inflate(R.layout.segment_houzz_helpview, v, false);
			break;

		}
		return viewtheme;

	}


	/**
	 * Below API 21 this does nothing. Otherwise it enables drawing of system bar backgrounds,
	 * which setStatusBarColor needs, and applies the darkened shade.
	 */
	@SuppressLint("NewApi")
	public static void setstatusBarColor(int Color,Activity act){
		if(Build.VERSION.SDK_INT>=21){
			Window window = act.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); 

		window.setStatusBarColor(changeColorHSB(Color));
		}

	}


	/**
	 * Scales red, green and blue, then rebuilds an opaque color, so alpha is dropped. For example,
	 * 0x8040FF... rather 0xFF8040 gives r=204, g=(int)102.4=102 and b=(int)51.2=51, which is
	 * 0xCC6633.
	 */
	public static int changeColorHSB(int color){
		int r=Color.red(color);
		int g=Color.green(color);
		int b=Color.blue(color);
		r = (int)(r * SHADE_FACTOR); // shade 20%
		g = (int)(g * SHADE_FACTOR);
		b = (int)(b * SHADE_FACTOR);
		int color3 = Color.rgb( r, g, b );
		return  color3;
	}

	/**
	 * Used by themes 8, 10 and 11, where help_header_image acts as the back control.
	 */
	private void setBackThemeListener() {
		help_header_image.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * Runs for every theme at the start of setBacgroundTheme, and again in case 9.
	 */
	private void setBackNewBlueListener() {

		help_header_back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
			}
		});

	}
}
