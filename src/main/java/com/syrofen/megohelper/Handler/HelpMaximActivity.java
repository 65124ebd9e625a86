/*
 * Shows a stored help page by reading the help record saved as JSON under the "Help" key, parsing
 * it with Gson and rendering its HTML in a WebView under a themed header. The theme id and color
 * come from AuthorisedPreference when HelpConstant.Is_Helper_Module is set, otherwise from
 * HelpConstant. setXmlViewTheme must run first, because it inflates the layout and binds the
 * theme-specific views. init then fills in the content and the icon, and setBacgroundTheme styles
 * the views that setXmlViewTheme bound. Every back control simply finishes the activity.
 */
package com.syrofen.megohelper.Handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.rest.incoming.Help;

public class HelpMaximActivity extends Activity {

	private LinearLayout header_main;
	private LinearLayout heading_leo_help;
	TextView help_textview_hcontent1;

	private MeHelpSharedPref share;
	private Gson gson;
	private Help help;

	private LinearLayout help_powerbyLinear;
	private String iconurl;

	private ImageView help_header_image;
	private TextView txt_headername_help;
	ImageView help_header_back;
	private View includeHeader;

	private String Imagepath_help;
	private TextView zomatoimage;
	private LinearLayout zomatoheader;
	private Context mContext;
	WebView webcontent;
	boolean Logo_View;
	private boolean HELP_LOGO = true;

	LinearLayout main_helpview_iluina;
	ImageView back_help_iluina;
	ImageView back_maxim_help;
	TextView heading_leo_help_text;
	AuthorisedPreference authorisedPreference;
	RelativeLayout main_layout_houzz_help;
	String Theme_color_Help;
	int ThemeID_Help;
	FrameLayout framehelpview_iluina;
	FrameLayout maxim_linearid;
	
	/**
	 * Each RGB channel of the theme color is scaled by this factor to get the darker status bar
	 * color.
	 */
	private static final float SHADE_FACTOR = 0.8f;

	private ImageLoader imageloader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call must come before setContentView, which setXmlViewTheme calls below, because
		// Android rejects window features requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		imageloader=new ImageLoader(this);
		authorisedPreference=new AuthorisedPreference(this);
		// Theme_color_Help must be a string that Color.parseColor accepts, or setXmlViewTheme
		// throws at once.
		if(HelpConstant.Is_Helper_Module) {
			Theme_color_Help = authorisedPreference.getThemeColor();
			ThemeID_Help = authorisedPreference.getThemeId();
		}
		else {
			Theme_color_Help = HelpConstant.theme_color;
			ThemeID_Help = HelpConstant.theme_type;
		}
		setXmlViewTheme(String.valueOf( ThemeID_Help));
		// This view is looked up only after setXmlViewTheme has inflated a layout, so whichever
		// layout is chosen must contain it or the lookups below fail.
		includeHeader = findViewById(R.id.includeHeader);
		help_header_image = (ImageView) includeHeader.findViewById(R.id.help_header_image);
		txt_headername_help  = (TextView) includeHeader.findViewById(R.id.txt_headername_help);
		help_header_back = (ImageView) includeHeader.findViewById(R.id.help_header_back);

		webcontent = (WebView) findViewById(R.id.help_textview_hcontent);
		help_powerbyLinear = (LinearLayout) findViewById(R.id.help_powerbyLinear);
		share = MeHelpSharedPref.getInstance(this);
		gson = new Gson();
		fetchHelpRequest();

	}



	private void fetchHelpRequest() {
		// getUserObject returns "NA" when nothing is stored, so this case-insensitive check skips
		// rendering and leaves the screen empty. A parse failure is printed and also leaves it
		// empty.
		if (!share.getUserObject("Help").equalsIgnoreCase("na")){
			String temp = share.getUserObject("Help");
			try {
				// The record is kept in the field, not just passed on, because setBacgroundTheme
				// reads help.title from the field.
				help = gson.fromJson(temp.toString(), Help.class);
				init(help);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public void init(Help help) {
		// Theme 2 shows the HTML unchanged. Every other id, including ids that fell back to the
		// theme 4 layout, takes the recoloring branch.
		if(ThemeID_Help==2) {
			webcontent.loadDataWithBaseURL("", help.content, "text/html", "utf-8", "");
		}
		else {
			// other themes show the content as white text on a transparent background
			String header_content=help.content.replace("<body>","<body><font color="+ "#FFFFFF"+ ">");
			// Only a bare <body> tag and this exact black span style are rewritten. A body tag
			// with attributes, or a color written any other way, passes through unchanged.
			String header_content1=header_content.replace("</body>","</font></body>")
					.replace("<span style=\"color: #000000;\">","<span style=\"color: #ffffff;\">");
			System.out.println("check>>>>>>>==1=");
			System.out.println("check>>>>>>>==2="+header_content);
			webcontent.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			webcontent.loadDataWithBaseURL("", header_content1, "text/html", "utf-8", "");
		}

		Logo_View=help.ispowereplatform;
		Imagepath_help=help.appicon;

		// A value starting with http is fetched by the loader. Anything else is treated as a local
		// file path; if that file cannot be decoded, decodeFile yields null and the image is left
		// blank.
		if (Imagepath_help!=null) {
			if (Imagepath_help.startsWith("http")){
				imageloader.DisplayImage(Imagepath_help,HelpMaximActivity.this,help_header_image);
			} else {
				Bitmap bitmap=  BitmapFactory
						.decodeFile(Imagepath_help);
				help_header_image.setImageBitmap(bitmap);
			}

		} else {
			help_header_image.setBackgroundResource(R.drawable.megopro_transp);
		}

		// This gets the raw id, not the fallback, so an id such as 3 gets the theme 4 layout but
		// matches no case there, and its title is never set.
		setBacgroundTheme(String.valueOf( ThemeID_Help));

	}
	
	public void setBacgroundTheme(String curTheme){
		switch (curTheme) {
		case "4":
			includeHeader.setBackgroundColor(Color.parseColor(Theme_color_Help));
			maxim_linearid.setBackgroundColor(getResources().getColor(R.color.transparent));
			help_textview_hcontent1.setText(help.title);
			help_textview_hcontent1.setTextColor(getResources().getColor(R.color.megohelp_white));
			break;
		case "2":
			help_textview_hcontent1.setText(help.title);
			help_textview_hcontent1.setTextColor(getResources().getColor(R.color.megohelp_white));
			main_helpview_iluina.setBackgroundColor(Color.parseColor(Theme_color_Help));
			back_help_iluina .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
			break;

	}
}
	
	public void setXmlViewTheme(String curTheme){

		// This runs before the switch, so the default branch, which recurses with "4", sets the
		// status bar twice with the same color.
		setstatusBarColor(Color.parseColor(Theme_color_Help),HelpMaximActivity.this);
		switch (curTheme) {
		case "4":
			setContentView(R.layout.maxim_helpview);
			maxim_linearid= (FrameLayout) findViewById(R.id.maxim_linearid);
			help_textview_hcontent1 = (TextView) findViewById(R.id.help_textview_hcontent1);
			back_maxim_help = (ImageView) findViewById(R.id.back_maxim_help);
			// Stretches the theme 4 frame to the full screen width in pixels.
			int widthhelp = getDisplay(HelpMaximActivity.this).widthPixels;
			ViewGroup.LayoutParams LayoutParams1 = maxim_linearid.getLayoutParams();
			LayoutParams1.width = widthhelp;
			maxim_linearid.setLayoutParams(LayoutParams1);
			back_maxim_help.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});
			break;

		case "2":
			setContentView(R.layout.iliuana_helpview);

			help_textview_hcontent1 = (TextView) findViewById(R.id.help_textview_hcontent1);
			main_helpview_iluina = (LinearLayout) findViewById(R.id.main_helpview_iluina);
			framehelpview_iluina =(FrameLayout) findViewById(R.id.framehelpview_iluina);
			int heightView=	getDisplay(HelpMaximActivity.this).heightPixels;

			ViewGroup.LayoutParams LayoutParams = framehelpview_iluina.getLayoutParams();
			// The frame gets 93% of the screen height, truncated; for a 2000 px screen that is
			// 1860 px.
			LayoutParams.height=(int) ((double)heightView * 0.93);
			framehelpview_iluina.setLayoutParams(LayoutParams);
			back_help_iluina = (ImageView) findViewById(R.id.back_help_iluina);

			break;

		default:
			// Any id other than 2 or 4 uses the theme 4 layout.
			setXmlViewTheme("4");
			break;
		}
	}
	@SuppressLint("NewApi")
	public static void setstatusBarColor(int color,Activity mContext) {
		// Window.setStatusBarColor exists from API 21 on, so older devices keep their default bar.
		if (Build.VERSION.SDK_INT >= 21) {

			Window window =mContext.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			window.setStatusBarColor(changeColorHSB(color));
		}
	}
	/**
	 * Darkens each channel by SHADE_FACTOR with truncation and returns an opaque color. For
	 * example, #FF3366 gives red 204, green 40 (from 40.8) and blue 81 (from 81.6).
	 */
	public static int changeColorHSB(int raw_color) {
		int red = (int) ((float) Color.red(raw_color) * SHADE_FACTOR);
		int green = (int) ((float) Color.green(raw_color) * SHADE_FACTOR);
		int blue = (int) ((float) Color.blue(raw_color) * SHADE_FACTOR);
		return Color.rgb(red, green, blue);
	}

	private void setBackThemeListener() {
		// Closes the screen when the header icon is tapped.
		help_header_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}

	private void setBackNewBlueListener(){
		// Closes the screen from the header back arrow.
		help_header_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}


	/**
	 * Returns the metrics of the default display, which are used above to size frames to the
	 * screen in pixels.
	 */
	public static DisplayMetrics getDisplay(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

}
