/*
 * Builds one side-menu row by inflating residemenu_item_userquery into this LinearLayout, then
 * sets its icon and title from constructor arguments or setters. Each constructor creates the
 * ImageLoader before calling initViews, so setIcon can later load a URL into the same icon view;
 * the four-argument form also shows or hides linear_userquery.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.ResideMenu.utlitu.ImageLoader;

public class ResideMenueIteamUserQuery extends LinearLayout {

	LinearLayout linear_userquery;

	Context context;
	private ImageView iv_icon;
	private TextView tv_title;

	LinearLayout childview_iluina;
	ImageLoader imageLoader;

	public ResideMenueIteamUserQuery(Context context) {
		super(context);
		imageLoader=new ImageLoader(context);
		initViews(context);
	}

	public ResideMenueIteamUserQuery(Context context, int icon, int title) {
		super(context);
		imageLoader=new ImageLoader(context);
		initViews(context);
		// Here icon and title are resource ids: setText(int) resolves the string from resources,
		// so the println below prints the numeric id, not the text.
		iv_icon.setImageResource(icon);
		tv_title.setText(title);
		System.out
				.println("ResideMenueIteamHelper.ResideMenueIteamHelper title --"
						+ title);
		System.out
				.println("ResideMenueIteamHelper.ResideMenueIteamHelper icon --"
						+ icon);
	}

	public ResideMenueIteamUserQuery(Context context, int icon, String title) {
		super(context);
		imageLoader=new ImageLoader(context);
		initViews(context);
		iv_icon.setImageResource(icon);
		tv_title.setText(title);
		
	
	}

	public ResideMenueIteamUserQuery(Context context, int iconImage, String title, boolean editOption) {
		super(context);
		System.out.println("Mebase icon link >>>>>>>>> In");
		imageLoader=new ImageLoader(context);
		initViews(context);
		iv_icon.setImageResource(iconImage);
		System.out.println("Mebase icon link >>>>>>>>>" + iconImage);
		tv_title.setText(title);
		
		// GONE, unlike INVISIBLE, also drops linear_userquery from layout, so it takes no space
		// when editOption is false.
		if(editOption==true)
		{
			linear_userquery.setVisibility(View.VISIBLE);
		}
		else
		{
			linear_userquery.setVisibility(View.GONE);
			
		}
	}

	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as root attaches the inflated children to this view, so findViewById below
		// finds them; the view fields stay null until this runs.
		inflater.inflate(R.layout.residemenu_item_userquery, this);
		linear_userquery=(LinearLayout)findViewById(R.id.linear_userquery);
		iv_icon = (ImageView) findViewById(R.id.iv_icon);
		tv_title = (TextView) findViewById(R.id.tv_title);
		childview_iluina = (LinearLayout) findViewById(R.id.childview_iluina);
	}

	/**
	 * The image comes from the url through ImageLoader.DisplayImage, with tran_dummy_base1 passed
	 * as its drawable argument.
	 */
	public void setIcon(String url) {
		imageLoader.DisplayImage(url, R.drawable.tran_dummy_base1, iv_icon);
	}

	public void setTitle(int title) {
		tv_title.setText(title);
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

	

}
