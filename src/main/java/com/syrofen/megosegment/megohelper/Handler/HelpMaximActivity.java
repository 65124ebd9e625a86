/*
 * Shows help content that was stored earlier as JSON under the "Help" key of the shared preference
 * singleton, in a WebView whose layout and colours depend on a theme number and colour from
 * HelpConstant. onCreate reads the theme values, setXmlViewTheme inflates and binds the layout for
 * theme "2" or "4", then the header views and WebView are looked up and fetchHelpRequest parses
 * the stored JSON with Gson and passes it to init. init loads the HTML, sets the header icon and
 * calls setBacgroundTheme to apply the title and colours. The views used by init and
 * setBacgroundTheme are only bound by earlier steps, so this order of calls must be kept.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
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
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megosegment.megohelper.rest.incoming.Help;

public class HelpMaximActivity extends Activity {
	
	/** Context var*/
	private Context mContext;
	
	/** Handler var*/
	private ImageLoader imageloader;
	private MeHelpSharedPref share;
	private Help help;
	private Gson gson;
	
	
	/** Widget Var */
	private LinearLayout header_main, heading_leo_help;
	private TextView zomatoimage;
	FrameLayout maxim_linearid ;
	ImageView back_maxim_help;
	TextView help_textview_hcontent1;
	
	ImageView back_help_iluina;
	LinearLayout main_helpview_iluina;
	FrameLayout framehelpview_iluina;
	
	private View includeHeader;
	private ImageView help_header_image;
	ImageView help_header_back;
	private TextView txt_headername_help;
	
	private LinearLayout zomatoheader,help_powerbyLinear;
	TextView heading_leo_help_text;
	RelativeLayout main_layout_houzz_help;
	
	/** Widget start*/
	private boolean HELP_LOGO=true;
	boolean Logo_View;
	private String iconurl,Imagepath_help;
	WebView webcontent;
	
	/** String Var */
	String Theme_color_Help;
	int ThemeID_Help;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any content view is set, and setXmlViewTheme calls setContentView two
		// lines below.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		imageloader = new ImageLoader(this);
		// Read before setXmlViewTheme because that method passes this colour string to
		// Color.parseColor for the status bar, which throws on a null or malformed value.
		Theme_color_Help=HelpConstant.theme_color;
	    ThemeID_Help=HelpConstant.theme_type;
	    setXmlViewTheme(String.valueOf(ThemeID_Help));
		
		
		includeHeader=(View)findViewById(R.id.includeHeader);
		// The include header is optional in the layout; the header image, title and back views
		// stay null when it is absent.
		if(includeHeader!=null){
		help_header_image=(ImageView)includeHeader.findViewById(R.id.help_header_image);
		txt_headername_help=(TextView)includeHeader.findViewById(R.id.txt_headername_help);
		help_header_back=(ImageView)includeHeader.findViewById(R.id.help_header_back);
		}
		webcontent=(WebView)findViewById(R.id.help_textview_hcontent);
		help_powerbyLinear=(LinearLayout)findViewById(R.id.help_powerbyLinear);
		
	
		
		share=MeHelpSharedPref.getInstance(this);
		gson = new Gson();
		fetchHelpRequest();
	}
	
	private void fetchHelpRequest() {
		// getUserObject returns "NA" for a missing key, which equalsIgnoreCase matches against
		// "na", so nothing is shown when no help data was saved.
		if(!share.getUserObject("Help").equalsIgnoreCase("na") ){
			String Obj=share.getUserObject("Help");
			try {
				/******** gson Parse **************/
				help=gson.fromJson(Obj.toString(),Help.class);
				// Any parse failure or exception thrown inside init is caught here and only
				// printed, which leaves the screen without content.
				init(help);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
		
	/** Intialization of field*/
	public void init(Help help) {
		
			// Theme 2 shows the HTML as stored; other themes rewrite it to white text on a
			// transparent WebView, e.g. "<body>Hi</body>" becomes "<body><font
			// color=#FFFFFF>Hi</font></body>" and black span styles become white.
			if(ThemeID_Help == 2){
				webcontent.loadDataWithBaseURL("", help.content, "text/html", "utf-8","");
			}else{
				String conc = help.content.replace("<body>", "<body><font color="+"#FFFFFF"+">").replace("</body>", "</font></body>").replace("<span style=\"color: #000000;\">", "<span style=\"color: #ffffff;\">");
				webcontent.setBackgroundColor(Color.TRANSPARENT);
				webcontent.loadDataWithBaseURL("", conc, "text/html", "utf-8","");
			}
			
			Logo_View=help.ispowereplatform;
			Imagepath_help=help.appicon;
			if(Imagepath_help!=null)
			{
				// Paths starting with "http" (which includes "https") go through ImageLoader;
				// anything else is decoded as a local file, and decodeFile returns null for an
				// undecodable file, which clears the image.
				if(Imagepath_help.startsWith("http")){
					imageloader.DisplayImage(Imagepath_help, HelpMaximActivity.this,help_header_image);
				}
				else{
					Bitmap bitmap = BitmapFactory.decodeFile(Imagepath_help);
					help_header_image.setImageBitmap(bitmap);
				}
			}else {
				// With no icon path the bundled drawable is used as the background instead.
				help_header_image.setBackgroundResource(R.drawable.segment_megopro_transp);	
			}
		setBacgroundTheme(String.valueOf(ThemeID_Help));
	}

	
	/**
	 * Uses the same theme string as setXmlViewTheme, so it only touches views that method bound
	 * for that theme; for theme values other than "2" and "4" it does nothing.
	 */
	public void setBacgroundTheme(String ThemeID_Help) { 
		switch (ThemeID_Help) {
		case "2":
			help_textview_hcontent1.setText(help.title);
			help_textview_hcontent1.setTextColor(getResources().getColor(R.color.segment_megohelp_white));
			main_helpview_iluina.setBackgroundColor(Color.parseColor(Theme_color_Help));
			back_help_iluina.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			break;
		case "4":
			includeHeader.setBackgroundColor(Color.parseColor(Theme_color_Help));
			maxim_linearid.setBackgroundColor(getResources().getColor(R.color.segment_transparent));
			help_textview_hcontent1.setText(help.title);
			help_textview_hcontent1.setTextColor(getResources().getColor(R.color.segment_megohelp_white));
			break;
		}
	}
	 /**
	  * Chooses the layout by theme and binds the views the later steps need; for any other theme
	  * value no layout is set.
	  */
	 public void setXmlViewTheme(String ThemeID_Help) { 
		 setstatusBarColor(Color.parseColor(Theme_color_Help),this);
	    	switch(ThemeID_Help.toLowerCase())
	    	{
	    	case "2":{
	    		setContentView(R.layout.segment_iliuana_helpview);
	    		help_textview_hcontent1=(TextView) findViewById(R.id.help_textview_hcontent1);
	    		main_helpview_iluina=(LinearLayout) findViewById(R.id.main_helpview_iluina);
	    		framehelpview_iluina=(FrameLayout) findViewById(R.id.framehelpview_iluina);
	    		int j=(int) getDisplay(this).heightPixels;
	    		ViewGroup.LayoutParams        params=framehelpview_iluina.getLayoutParams();
	    		// The frame gets 93% of the display height, e.g. 1920 px gives (int)(1920 * 0.93)
	    		// = 1785 px.
	    		params.height=(int) ((double)j*0.93);
	    		framehelpview_iluina.setLayoutParams(params);
	    		back_help_iluina=(ImageView) findViewById(R.id.back_help_iluina);
	    	}
				break;
			case "4":{	
				setContentView(R.layout.segment_maxim_helpview);
				maxim_linearid=(FrameLayout) findViewById(R.id.maxim_linearid);
				help_textview_hcontent1=(TextView) findViewById(R.id.help_textview_hcontent1);
				back_maxim_help=(ImageView) findViewById(R.id.back_maxim_help);			
				int screenWidth = getDisplay(this).widthPixels;
				android.view.ViewGroup.LayoutParams params =  maxim_linearid.getLayoutParams();
				// The frame is stretched to the full display width in pixels.
				params.width = screenWidth;
				maxim_linearid.setLayoutParams(params);
				back_maxim_help.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						finish();
					}
	    		});
			}
				break;
	    	}
	    }
	 
	 @SuppressLint("NewApi")
		public static void setstatusBarColor(int dardColor,Activity activity){
				// setStatusBarColor exists only from Lollipop (API 21), and the window needs
				// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS for the colour to be drawn.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { 
				Window window = activity.getWindow();  
			   		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			   		window.setStatusBarColor(changeColorHSB(dardColor));
				}
			}		
			
		/**
		 * Darkens each channel to 80% and truncates, dropping alpha because Color.rgb is opaque,
		 * e.g. (51, 102, 204) becomes (40, 81, 163).
		 */
		public static int changeColorHSB (int originalColor) {
			int red = (int)(Color.red(originalColor) * 0.8f);
			int blue = (int)(Color.blue(originalColor) * 0.8f);
			int green = (int)(Color.green(originalColor) * 0.8f);
			return Color.rgb(red, green, blue);
		} 
		static final private float SHADE_FACTOR = 0.8f;
	
	/**
	 * Makes a tap on the header icon close the screen; it needs help_header_image bound, which
	 * only happens when the include header exists.
	 */
	private void setBackThemeListener() {
		help_header_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Makes the header back arrow close the screen; like the icon, it is null without the include
	 * header.
	 */
	private void setBackNewBlueListener() {
		help_header_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	
	/**
	 * Returns the default display's pixel size as reported by getMetrics, read through the window
	 * service of the given context.
	 */
	public static DisplayMetrics getDisplay(Context context){
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = wm.getDefaultDisplay();
		display.getMetrics(metrics);
		return metrics;
	}
	

}
