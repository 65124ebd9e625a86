/*
 * Builds one survey menu row by inflating the survey item layout into this LinearLayout and
 * binding its icon, title, linear_survey block and childview_iluina container. Constructors create
 * the ImageLoader and call initViews before using any child view, since those fields are null
 * until inflation. In the constructors, icons are set from drawable resources, and setIcon loads
 * them from a URL. Titles come from a string resource id or plain text.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.ResideMenu.utlitu.ImageLoader;

public class ResideMenueIteamSurvey extends LinearLayout {

	LinearLayout linear_survey;
	LinearLayout childview_iluina;
	private ImageView iv_icon;
	private TextView tv_title;
	Context context;
	ImageLoader imageLoader;
	public ResideMenueIteamSurvey(Context context) {
		super(context);
		imageLoader=new ImageLoader(context);
		initViews(context);
	}

	/**
	 * The int title is a string resource id that setText(int) resolves, and the log lines print
	 * the raw id numbers.
	 */
	public ResideMenueIteamSurvey(Context context, int icon, int title) {
		super(context);
		imageLoader=new ImageLoader(context);
		initViews(context);
		iv_icon.setImageResource(icon);
		tv_title.setText(title);
		
		System.out
				.println("ResideMenueIteamHelper.ResideMenueIteamHelper title --"
						+ title);
		System.out
				.println("ResideMenueIteamHelper.ResideMenueIteamHelper icon --"
						+ icon);
	}

	public ResideMenueIteamSurvey(Context context, int icon, String title) {
		super(context);
		imageLoader = new ImageLoader(context);
		initViews(context);
		iv_icon.setImageResource(icon);
		tv_title.setText(title);

		
	}
	
public ResideMenueIteamSurvey(Context context, int icon, String title,boolean checkflag){
		
		super(context);
		System.out.println("Mebase icon link >>>>>>>>> In");
		imageLoader = new ImageLoader(context);
		initViews(context);
		iv_icon.setImageResource(icon);
		System.out.println("Mebase icon link >>>>>>>>>" + icon);
		tv_title.setText(title);

		// True shows linear_survey; false sets it to GONE so it takes no space in the row.
		if (checkflag) {
			
			linear_survey.setVisibility(View.VISIBLE);
		} else {
			linear_survey.setVisibility(View.GONE);
		}
		
	}
	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.residemenu_item_survey, this);
		linear_survey=(LinearLayout) findViewById(R.id.linear_survey);

		iv_icon = (ImageView) findViewById(R.id.iv_icon);

		tv_title = (TextView) findViewById(R.id.tv_title);
		childview_iluina = (LinearLayout) findViewById(R.id.childview_iluina);

	}

	/**
	 * Relies on initViews having set iv_icon, which each constructor does before returning.
	 */
	public void setIcon(String imgurl) {

		imageLoader.DisplayImage(imgurl, R.drawable.tran_dummy_base1, iv_icon);
	}

	public void setTitle(int resId) {
		tv_title.setText(resId);
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

}
