/*
 * Shows the stored tutorial as a swipeable pager with one dot indicator per page. onCreate picks a
 * layout from HelpConstant.theme_type and tints the status bar. fatchAdata then parses the JSON
 * saved under "Tutorial" in MeHelpSharedPref into parallel arrays, and initPaging builds one
 * theme-specific fragment and one dot per item for MyAdapter. The page listener keeps the selected
 * dot in step with the pager, and Skip clears the image cache, stores the tutorial flag as "false"
 * and closes the activity. The order of calls in onCreate matters because each step reads fields
 * the one before it set.
 */
package com.syrofen.megohelper.Handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megohelper.Handler.tutorialtheme.Tutorial_Cust;
import com.syrofen.megohelper.Handler.tutorialtheme.Tutorial_Houze_Theme;
import com.syrofen.megohelper.Handler.tutorialtheme.Tutorial_iluiana_Theme;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.rest.incoming.Tuotorial;
import com.syrofen.megohelper.rest.incoming.Tutorial_Obj_Data;
import com.syrofen.megohelper.socket.RestApiController;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

@SuppressLint("NewApi")
public class TutorialActivity extends FragmentActivity{
	/**
	 * Parallel arrays filled by init, with one slot per tutorial item at the same index;
	 * template_main is allocated there but never filled.
	 */
	String[] imageurl,content_text,template_main,template_title,textplacement_s;
	 TextView contents_text,title_text,text_skip;
	LinearLayout imagesviewpager;
	RestApiController api1;
	int i;
	String TUTORIAL_LOGO,theme_id,colour_feed;
	private MyAdapter mAdapter;
	/**
	 * Index of the page last reported by onPageSelected.
	 */
	private int current_content = 0;
	ArrayList<Tutorial_Obj_Data> tutorial_obj = new ArrayList<>();
	Gson gson;
	private boolean isSwipe = true;
	/**
	 * Page index that setViewPagerStatus compares against to decide which neighbouring dot to
	 * clear.
	 */
	private int prevPagerStatus = 0;
	ArrayList<ImageView> pager_status= new ArrayList<ImageView>();
	ViewPager mPager;
	LinearLayout child;
	LinearLayout Header;
	LinearLayout footer;
	Tuotorial tuotorial;
	/**
	 * Multiplier applied to each RGB channel when deriving the status bar shade.
	 */
	private static final float SHADE_FACTOR = 0.8f;
	private MeHelpSharedPref share;
	String theme_type;
	ImageView viewpagerimage1,viewpagerimage2,viewpagerimage3;
	ImageView tutorial_powerbymevogrid;
	TextView text_next;
	ArrayList<Bitmap> bitmap = new ArrayList<Bitmap>();
	ArrayList<Integer> imagelist;
	Spinner edcountrylist;
	EditText ed_mcode,ed_mobile,re_verification,re_verification1;
	private Button edsubmit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// This content view is replaced by setXmlViewTheme, and every findViewById below runs
		// after that, so the ids are looked up in the themed layout.
		setContentView(R.layout.tuotorial);
		// Created before fatchAdata because init appends to it.
		imagelist = new ArrayList<>();
		theme_type = String.valueOf(HelpConstant.theme_type);
		colour_feed = HelpConstant.theme_color;
		setXmlViewTheme(theme_type);
		share=MeHelpSharedPref.getInstance(this);
		gson=new Gson();
		// Must run before initPaging, since it fills tutorial_obj and the arrays that initPaging
		// indexes; if nothing is stored, tutorial_obj stays empty and no pages are built.
		fatchAdata();
		imagesviewpager=(LinearLayout) findViewById(R.id.imagesviewpager);		
		text_skip=(TextView)findViewById(R.id.text_skip);
		mPager = (ViewPager)findViewById(R.id.pager);
		// for multiple viewpager images
		initPaging();
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				current_content  = position;
				setViewPagerStatus( current_content);
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int state) {
				// State 2 is ViewPager.SCROLL_STATE_SETTLING; when it arrives with isSwipe set,
				// the current page is saved as the previous one for the next dot update. Any other
				// state sets isSwipe back to true.
				if(state==2 && isSwipe)	
				{
					prevPagerStatus = current_content;
				}
				else
				{
					isSwipe = true;
				}
			}
		});
		text_skip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Any exception is swallowed; if clearing the cache throws, the flag is not
				// written and the activity stays open.
				try {
					ImageLoader imageload = new ImageLoader(TutorialActivity.this);
					imageload.clearCache();
					share.set_Tutorial_chech("false");
					TutorialActivity.this.finish();
				}catch (Exception e){
				}

			}
		});
	}
	public void fatchAdata(){
		String datafeed="";
		// A stored value of "na", in any case, means no tutorial was saved; anything else is
		// parsed as Tuotorial JSON.
		if(!share.getUserObject("Tutorial").equalsIgnoreCase("na")){
			datafeed = share.getUserObject("Tutorial");		
			try
			{
				// A parse failure is only printed; if it happens before tutorial_obj is replaced,
				// the list stays empty and initPaging loops zero times.
				tuotorial=gson.fromJson(datafeed.toString(), Tuotorial.class);
				tutorial_obj=tuotorial.tutorial_obj_data;
				init(tuotorial);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void initPaging() {		
		List<Fragment> fragments = new Vector<Fragment>();
		// Page i reads the i-th entry of each parallel array, which init sized to tutorial_obj.
		for(int i=0; i < tutorial_obj.size();i++)
		{
			// Type "1" and any unlisted type use Tutorial_Houze_Theme, "2" uses
			// Tutorial_iluiana_Theme, and "16" uses Tutorial_Cust.
			if(theme_type.equalsIgnoreCase("1")){
				Fragment fragment=new Tutorial_Houze_Theme(TutorialActivity.this,imageurl[i],content_text[i],template_title[i],theme_id,textplacement_s[i]);
				fragments.add(fragment);
			}
			else if(theme_type.equalsIgnoreCase("2")){
				Fragment fragment1=new Tutorial_iluiana_Theme(TutorialActivity.this,imageurl[i],content_text[i],template_title[i],theme_id,textplacement_s[i]);
				fragments.add(fragment1);
			}
			else if(theme_type.equalsIgnoreCase("16")){
				// imagelist holds a 0 (no drawable) for each item, filled in init.
				Fragment fragment1=new Tutorial_Cust(TutorialActivity.this,imageurl[i], content_text[i], template_title[i],theme_id,textplacement_s[i],imagelist.get(i));
				fragments.add(fragment1);
			}
			else{
				Fragment fragment=new Tutorial_Houze_Theme(TutorialActivity.this,imageurl[i],content_text[i],template_title[i],theme_id,textplacement_s[i]);
				fragments.add(fragment);
			}
			// One indicator dot is added per page, in page order, so dot i matches page i; only
			// the first dot starts selected.
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundResource(R.drawable.mhelp_themecontent_pagerstatus);
			imageView.setClickable(false);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.setMargins(2, 0, 2, 0);
			imageView.setLayoutParams(lp);

			pager_status.add(imageView);		

			if(i == 0)
				imageView.setSelected(true);
			imagesviewpager.addView(imageView);
		}
		// All fragments are created up front; the adapter only returns them by index.
		this.mAdapter  = new MyAdapter(getSupportFragmentManager(), fragments);
		mPager.setAdapter(this.mAdapter);
	}
	private void setViewPagerStatus(int position) {
		// Selects the new dot and clears one neighbour. With prevPagerStatus 0 and position 1, the
		// dot at 0 is cleared; with prevPagerStatus 2 and position 1, the dot at 2 is cleared.
		// Only a one-page move is handled.
		pager_status.get(position).setSelected(true);
		if(position > prevPagerStatus)
			pager_status.get(position-1).setSelected(false);
		else
			pager_status.get(position+1).setSelected(false);
	}
	private void init(Tuotorial obj) {
		// Every array is sized to the item count, and each index is filled from the item at that
		// index.
		template_main = new String[tutorial_obj.size()];
		template_title= new String[tutorial_obj.size()];
		content_text= new String[tutorial_obj.size()];
		imageurl= new String[tutorial_obj.size()];
		textplacement_s = new String[tutorial_obj.size()];
		for(int index=0;index<tutorial_obj.size();index++)
		{
			template_title[index]= tutorial_obj.get(index).title;				
			content_text[index]= tutorial_obj.get(index).content;
			imageurl[index]=tutorial_obj.get(index).imageurl;
			textplacement_s[index]=tutorial_obj.get(index).textplacement;
			imagelist.add(0);
		}							
		// The theme id and powered-by flag come from the top-level object, not from the items.
		TUTORIAL_LOGO=obj.ispoweredby;
		theme_id=obj.themeid;
	}
	private void loadSelectedOffers()
	{
		for (int i = 0; i < 3; i++) {
			FrameLayout frmLayout = new FrameLayout(this);
			child.addView(frmLayout);
			frmLayout.setId(i);
			frmLayout.setBackgroundColor(getResources().getColor(R.color.mhelpwhite));
			frmLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));	
			Theme8ItemMedia_Pager fragment =new Theme8ItemMedia_Pager(TutorialActivity.this,imageurl[i],content_text[i],template_title[i],theme_id,textplacement_s[i],TUTORIAL_LOGO);

		}

	}
	/**
	 * Picks the content view from the theme type string; "1", "3" and any unknown value share the
	 * houzz layout. colour_feed must be set before this call, and Color.parseColor throws
	 * IllegalArgumentException if it is not a recognised color string.
	 */
	public void setXmlViewTheme(String s) {
		setstatusBarColor(Color.parseColor(colour_feed), this);
		switch (s) {
			case "1":
				setContentView(R.layout.tutorial_new_view_houzz_helper);
				break;
			case "2":
				setContentView(R.layout.tutorial_iluina_main);
				break;
			case "3":
				setContentView(R.layout.tutorial_new_view_houzz_helper);
				break;
			case "4":
				setContentView(R.layout.tutorial_maxim_main);
				break;
			case "5":
				setContentView(R.layout.tutorial_newtheme_main);
				break;
			case "6":
				setContentView(R.layout.tutorial_pinterest_theme_main);
				break;
			case "7":
				setContentView(R.layout.tutorial_zomato_main);
				break;
			case "8":
				setContentView(R.layout.tutorial_googletheme_main);
				break;
			case "16":
				setContentView(R.layout.tutorial_newview_custmain);
				break;
			default:
				setContentView(R.layout.tutorial_new_view_houzz_helper);
				break;
		}
	}

	@SuppressLint("NewApi") public static void setstatusBarColor(int clr_drk,Activity act) {
	// Status bar tinting needs API 21; older devices keep their default bar.
	// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
	if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		 Window win = act.getWindow();
			win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			win.setStatusBarColor(changeColorHSB(clr_drk));
	}
}
// darkens the given color by SHADE_FACTOR
public static int changeColorHSB(int color) {
	
	// Each channel is scaled and truncated, so 255 becomes 204 and 100 becomes 80. Color.rgb
	// returns an opaque color, so any alpha in the input is dropped.
	int r = (int)(Color.red(color)*SHADE_FACTOR);
	int g = (int)(Color.green(color)*SHADE_FACTOR);
	int b = (int)(Color.blue(color)*SHADE_FACTOR);
	return Color.rgb(r, g, b);
}
	/**
	 * Serves a fixed, prebuilt list of fragments, and the size of that list is the page count.
	 */
	public static class MyAdapter extends FragmentPagerAdapter {
		List<Fragment> fragment;

		public MyAdapter(FragmentManager fm,List<Fragment> fragment){
			super(fm);
			this.fragment = fragment;
		}

		@Override
		public int getCount() {
			return this.fragment.size();
		}

		@Override
		public Fragment getItem(int index) {
			return this.fragment.get(index);
		}
	}
}
