/*
 * Builds a tutorial screen inside a plain object rather than an Activity subclass. onCreateView
 * inflates a layout chosen by the theme type and sizes its main frame to three quarters of the
 * screen height. fatchAdata then parses the tutorial JSON kept in shared preferences with Gson,
 * and init copies each entry into parallel arrays indexed by page. initPaging adds one indicator
 * dot per entry and gives the arrays to a ViewPager adapter, which shows each page's image and,
 * for "Theme 2", its title and HTML content. Page-change callbacks keep the dots in step with the
 * current page, and static helpers read the screen height and darken a status bar colour.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megosegment.megohelper.rest.incoming.Tuotorial;
import com.syrofen.megosegment.megohelper.rest.incoming.Tutorial_Obj_Data;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class TutorialActivity {

	/**
	 * Parallel arrays with one slot per tutorial entry, indexed by page position; init fills them,
	 * and they stay null when nothing was stored or parsing failed.
	 */
	String [] imageurl;
	String [] content_text;
	String [] template_title;
	String[] textplacement_s;
	
	String[] template_main;
	String colour_feed;
	/**
	 * Per-channel multiplier used by changeColorHSB; 0.8 keeps 80 percent of each channel.
	 */
	private static final float SHADE_FACTOR = 0.8f;
	RestApiController api1;
	Tuotorial tuotorial;
	Gson gson;
	private MeHelpSharedPref share ;
	/**
	 * Page index most recently reported by onPageSelected.
	 */
	private  int current_content = 0 ;
	String TUTORIAL_LOGO ;
	private MyAdapterPager mAdapter;
	ViewPager mPager;
	Context context;
	private boolean isSwipe = true;
	/**
	 * Value of current_content captured when the scroll state becomes settling; setViewPagerStatus
	 * compares against it to tell a forward move from a backward one.
	 */
	private int prevPagerStatus = 0;
	FrameLayout help_frame_main;
	String theme_type;
	LinearLayout footer;
	ImageView tutorial_powerbymevogrid;
	LayoutInflater inflater;
	TextView contents_text;
	TextView title_text;
	String theme_id;
	LinearLayout imagesviewpager;
	TextView text_skip;
	LinearLayout Header;
	LinearLayout child;
	/**
	 * One dot per tutorial entry in page order, so a page position indexes its dot directly.
	 */
	ArrayList<ImageView> pager_status = new ArrayList<ImageView>();

	/**
	 * Starts empty so that initPaging adds no dots when no tutorial is stored.
	 */
	ArrayList<Tutorial_Obj_Data> tutorial_obj = new ArrayList<Tutorial_Obj_Data>();
	ArrayList<Bitmap> bitmap = new ArrayList<Bitmap>();




	/**
	 * The steps run in a fixed order: share is set before fatchAdata reads from it, and fatchAdata
	 * fills tutorial_obj and the arrays before initPaging uses them.
	 */
	public View onCreateView(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		theme_type = String.valueOf(HelpConstant.theme_type);
		colour_feed = HelpConstant.theme_color;
		
		View rootView = setXmlViewTheme(theme_type, null, inflater);
		help_frame_main= (FrameLayout)rootView.findViewById(R.id.help_frame_main);
		int height = getHeight(context);
		System.out.println("TutorialActivity.onCreateView>>>>>>>>height>"+height);

		ViewGroup.LayoutParams lp = help_frame_main.getLayoutParams();

		// Integer division happens first, so a 1920-pixel screen gives 480 and a frame height of
		// 1440, while a 1000-pixel screen gives 250 and 750.
		int max_height = height/4;  
		lp.height=3*max_height;
		help_frame_main.setLayoutParams(lp);
		System.out.println("TutorialActivity.onCreateView>>>>>>>>height>"+lp.height);
		help_frame_main.setLayoutParams(lp);


		share = MeHelpSharedPref.getInstance(context);
		gson = new Gson(); 
		fatchAdata();
		imagesviewpager = (LinearLayout)rootView.findViewById(R.id.imagesviewpager);
		text_skip=(TextView)rootView.findViewById(R.id.text_skip);

		mPager = (ViewPager) rootView.findViewById(R.id.pager);
		// Needs imagesviewpager and mPager looked up first, because it adds the dots and sets the
		// adapter on them.
		this.initPaging(context);

		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				current_content = position;
				setViewPagerStatus(current_content);


			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

				// State 2 is ViewPager.SCROLL_STATE_SETTLING, the state after the user lets go and
				// the pager is animating to its target page.
				if (state == 2 && isSwipe)
				{
					prevPagerStatus = current_content;
				} else {
					isSwipe = true;
				}
			}
		});

		text_skip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the image loader's cache and stores "True" under the tutorial flag in
				// preferences.
				ImageLoader imageLoader = new ImageLoader(context);
				imageLoader.clearCache();
				share.set_Tutorial_chech("True");
			}
		});

		return rootView;

	}
	
	/**
	 * Returns the default display's height in pixels. It uses getSize on API 13 and later, and the
	 * older getHeight otherwise.
	 */
	public  static int getHeight(Context mContext){ 
	    int height = 0; 
	    WindowManager wm = (WindowManager) mContext 
	            .getSystemService(Context.WINDOW_SERVICE); 
	    Display display = wm.getDefaultDisplay(); 
	    if (Build.VERSION.SDK_INT > 12) { 
	        Point size = new Point(); 
	        display.getSize(size); 
	        height = size.y; 
	    } else { 
	        height = display.getHeight(); // deprecated 
	    } 

	    return height; 
	}

	/**
	 * A stored value equal to "na", compared ignoring case, is treated as absent: nothing is
	 * parsed, and the arrays stay null.
	 */
	public void fatchAdata(){
		if (!share.getUserObject("Tutorial").equalsIgnoreCase("na")) {

			String responc = share.getUserObject("Tutorial");
			System.out.println("<<<<<<<<<<<<<<<<<<<fatchdat---getuser ==="+"tutorial:== "+responc.toString());
			// Any parse failure is printed and leaves no entries, so no pages are shown.
			try {
				tuotorial = gson.fromJson(responc.toString(), Tuotorial.class);
				// Replaces the empty starting list; init sizes every array from this list, so
				// array slots and entries line up by index.
				tutorial_obj  =	tuotorial.tutorial_obj_data;
				init(tuotorial);
			} catch (Exception e) {
				e.printStackTrace();
				tutorial_obj = new ArrayList<Tutorial_Obj_Data>();
				template_title = null;
			}

		}
	}

	/**
	 * Creates one dot per entry and selects dot 0 to match the pager's first page. The adapter
	 * takes its page count from template_title, so a null title array gives zero pages.
	 */
	private void initPaging(Context context) {


		for (int i = 0; i < tutorial_obj.size(); i++) {

			ImageView image = new ImageView(context);
			image.setBackgroundResource(R.drawable.segment_mhelp_themecontent_pagerstatus);
			image.setClickable(false);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins are in pixels: 2 on the left and 2 on the right, none vertically.
			params.setMargins(2, 0, 2, 0);
			image.setLayoutParams(params);
			pager_status.add(image);
			if (i == 0) {
				image.setSelected(true);
			}
			imagesviewpager.addView(image);
		}  
		mAdapter = new MyAdapterPager(context,imageurl,content_text,template_title,theme_id,textplacement_s);
		mPager.setAdapter(mAdapter);
	}

	/**
	 * Selects the dot for the new page and clears only the neighbouring dot on the side it came
	 * from. Moving from page 1 to page 2 clears dot 1; moving from page 2 to page 1 clears dot 2.
	 */
	private void setViewPagerStatus(int status) {
		pager_status.get(status).setSelected(true);
		if (status > prevPagerStatus) {
			pager_status.get(status - 1).setSelected(false);
		} else {
			pager_status.get(status + 1).setSelected(false);
		}

	}
	/**
	 * Copies title, content, image url and text placement from each entry into the matching array
	 * slot. Only the logo flag and theme id come from the top-level object.
	 */
	private void init(final Tuotorial tutorial){		

		template_main = new String[tutorial_obj.size()];
		template_title = new String[tutorial_obj.size()];
		content_text = new String[tutorial_obj.size()];
		imageurl = new String[tutorial_obj.size()];
		textplacement_s = new String[tutorial_obj.size()];

		for (int i = 0; i < tutorial_obj.size(); i++) {
			template_title[i] = tutorial_obj.get(i).title;
			content_text[i] = tutorial_obj.get(i).content;
			imageurl[i] = tutorial_obj.get(i).imageurl;
			textplacement_s[i] = tutorial_obj.get(i).textplacement;
		}
		TUTORIAL_LOGO=tutorial.ispoweredby;
		theme_id=tutorial.themeid;


	}
	
	/**
	 * Maps theme_value strings "1" to "8" to layouts. "1", "3" and any unrecognised value all use
	 * the same helper layout. The container passed here is null, and attachToRoot is false, so the
	 * returned view has no parent.
	 */
	public View setXmlViewTheme(String theme_value, ViewGroup container, LayoutInflater inflater) {

		View rootView;
		System.out.println("checktutorial>>>>>3>TutorialActivity.onCreateView"+theme_value);
		switch (theme_value) {
		case "1":
			rootView = inflater.inflate(R.layout.segment_tutorial_new_view_houzz_helper, container, false);
			break;
		case "2":
			rootView = inflater.inflate(R.layout.segment_tutorial_iluina_main, container, false);
			break;
		case "3":
			rootView = inflater.inflate(R.layout.segment_tutorial_new_view_houzz_helper, container, false);
			break;
		case "4":
			rootView = inflater.inflate(R.layout.segment_tutorial_maxim_main, container, false);
			break;
		case "5":
			rootView = inflater.inflate(R.layout.segment_tutorial_newtheme_main, container, false);
			break;
		case "6":
			rootView = inflater.inflate(R.layout.segment_tutorial_pinterest_theme_main, container, false);
			break;
		case "7":
			rootView = inflater.inflate(R.layout.segment_tutorial_zomato_main, container, false);
			break;
		case "8":
			rootView = inflater.inflate(R.layout.segment_tutorial_googletheme_main, container, false);
			break;
		default:
			rootView = inflater.inflate(R.layout.segment_tutorial_new_view_houzz_helper, container, false);
			break;
		}
		return  rootView;

	}
	
	/**
	 * Acts only on Lollipop and later. The system-bar-backgrounds flag must be added before
	 * setStatusBarColor has an effect, and the colour is darkened first.
	 */
	@SuppressLint("NewApi")
	public static void setstatusBarColor(int colorPrimaryDark,Activity activity){

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(changeColorHSB(colorPrimaryDark));
		}		}
	
	/**
	 * Scales red, green and blue by SHADE_FACTOR, truncating toward zero. For example, (200, 100,
	 * 50) becomes (160, 80, 40) and 255 becomes 204. Alpha is dropped, because Color.rgb returns
	 * an opaque colour.
	 */
	public static int changeColorHSB(int color) {

		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);

		// 0.8f for 20 percent darker
		r = (int) (SHADE_FACTOR * (r));
		g = (int) (SHADE_FACTOR * (g));
		b = (int) (SHADE_FACTOR * (b));

		return Color.rgb(r, g, b);
	}
	/**
	 * Static nested adapter, so it holds no reference to the outer object. It reads the parallel
	 * arrays by page position.
	 */
	public static class MyAdapterPager extends PagerAdapter {

		String[] url;
		String[] text, text_title;
		Context context;
		LayoutInflater layoutInflater;
		ImageLoader imageload;
		String theme_id, ispoewrby, tutorial_logo;
		String[] textplacement_s1;
		String sheader = "footer";
		WebView webcontent1, webcontent3;
		int index;

		public MyAdapterPager(Context context, String[] url,
				String[] content_text, String[] template_title,
				String theme_id, String[] textplacement_s) {
			this.context = context;
			this.url = url;
			this.text = content_text;
			this.text_title = template_title;
			this.theme_id = theme_id;

			textplacement_s1 = textplacement_s;
			layoutInflater = LayoutInflater.from(context);
			imageload = new ImageLoader(this.context);
		}
		/**
		 * Inflates a fresh page for each position. Under "Theme 2" it shows the header or the
		 * footer depending on the placement, fills both title views and both web views, then loads
		 * the image. Other themes load only the image.
		 */
		@Override
		public Object instantiateItem(final ViewGroup container, int position) {


			View viewLayout = layoutInflater.inflate(R.layout.segment_view_zomato, container, false);
			LinearLayout footerlayout = (LinearLayout)viewLayout.findViewById(R.id.footerlayout);
			LinearLayout headerlayout = (LinearLayout)viewLayout.findViewById(R.id.headerlayout);
			LinearLayout tutorial_powerbyLinear_houzz = (LinearLayout)viewLayout.findViewById(R.id.tutorial_powerbyLinear_houzz);
			TextView contents_text  = (TextView)viewLayout.findViewById(R.id.title_text);
			TextView title_text  = (TextView)viewLayout.findViewById(R.id.title_text1);
			ImageView	tutorial_img  = (ImageView)viewLayout.findViewById(R.id.image1);
			webcontent1 = (WebView)viewLayout.findViewById(R.id.contents_text);
			webcontent3 = (WebView)viewLayout.findViewById(R.id.contents_text2);
			tutorial_logo = ispoewrby;
			if (theme_id.equalsIgnoreCase("Theme 2")) {
				System.out.println("checktutorial>>>>>3>TutorialActivity.onCreateView=="+"2="+textplacement_s1);
				// Only the exact value "footer" shows the footer; any other value, including a
				// different letter case, shows the header.
				if (textplacement_s1[position].equals(sheader)) {
					footerlayout.setVisibility(View.VISIBLE);
				} else {
					headerlayout.setVisibility(View.VISIBLE);
				}
				contents_text.setVisibility(View.VISIBLE);
				title_text.setVisibility(View.VISIBLE);
				contents_text.setText(this.text_title[position]);
				title_text.setText(this.text_title[position]);
				// Both web views get the same HTML content, loaded with an empty base URL and
				// UTF-8 encoding.
				webcontent1.loadDataWithBaseURL("",text[position], "text/html", "utf-8", "");
				webcontent3.loadDataWithBaseURL("",text[position], "text/html", "utf-8", "");
				webcontent1.setBackgroundColor(Color.TRANSPARENT);
				// Software layers are set together with the transparent backgrounds on both web
				// views.
				webcontent1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				webcontent3.setBackgroundColor(Color.TRANSPARENT);
				webcontent3.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

				// Urls beginning with "http", which also covers "https", go through ImageLoader;
				// anything else is treated as a local file path and decoded.
				if (url[position].startsWith("http")) {
					imageload.DisplayImage(url[position], context, tutorial_img);

				} else {
					tutorial_img.setImageBitmap(BitmapFactory.decodeFile(url[position])); 
				}
			}	else {
				// Other themes hide the header; the footer keeps whatever visibility the layout
				// gives it.
				headerlayout.setVisibility(View.GONE);
				if (url[position].startsWith("http")) {
					imageload.DisplayImage(url[position], context, tutorial_img);

				} else {
					tutorial_img.setImageBitmap(BitmapFactory.decodeFile(url[position])); 
				}
			}
			tutorial_logo = ispoewrby;

			(container).addView(viewLayout);
			return viewLayout;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Clears drawable callbacks through the page's whole view tree before removing the
			// page from the pager.
			View view = (View) object;
			unbindDrawables(view);
			container.removeView(view);
		}
		@Override
		public int getCount() {

			// A null title array, which happens when nothing was stored or parsing failed, gives
			// zero pages.
			int count = this.text_title == null ? 0 : this.text_title.length;
			System.out.println("checktutorial>>>>>3>TutorialActivity.onCreateView=="+"3="+count);
			return count;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			System.out.println("checktutorial>>>>>3>TutorialActivity.onCreateView=="+"4="+view);
			return view == ((View) object);

		}

		/**
		 * Works depth-first: it unbinds all children before removeAllViews empties the group.
		 * Clearing a background's callback detaches that drawable from its view.
		 */
		protected void unbindDrawables(View view) {
			if (view.getBackground() != null) {
				view.getBackground().setCallback(null);
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					unbindDrawables(((ViewGroup) view).getChildAt(i));
				}
				((ViewGroup) view).removeAllViews();
			}
		}
	}

}
