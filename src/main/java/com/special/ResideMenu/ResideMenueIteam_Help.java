/*
 * Builds a help entry for the side menu by inflating residemenu_item_help_view into this
 * LinearLayout and binding its icon, title and linear_help children. The constructors build the
 * ImageLoader, run initViews and then fill the icon and title; the four-argument one also sets
 * linear_help visibility from editOption. The setters change the same bound views later.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.ResideMenu.utlitu.ImageLoader;

public class ResideMenueIteam_Help extends LinearLayout {

	LinearLayout linear_help;
	
	Context context;
	private ImageView iv_icon;
	private TextView tv_title;

	LinearLayout childview_iluina;
	ImageLoader imageLoader;

	public ResideMenueIteam_Help(Context context) {
		super(context);
		imageLoader=new ImageLoader(context);
		initViews(context);
	}

	public ResideMenueIteam_Help(Context context, int icon, int title) {
		super(context);
		imageLoader=new ImageLoader(context);
		initViews(context);
		// The int overload takes resource ids; setText(int) looks up the string resource, while
		// the printed value is just the id number.
		iv_icon.setImageResource(icon);
		tv_title.setText(title);
		System.out
				.println("ResideMenueIteamHelper.ResideMenueIteamHelper title --"
						+ title);
		System.out
				.println("ResideMenueIteamHelper.ResideMenueIteamHelper icon --"
						+ icon);
	}

	public ResideMenueIteam_Help(Context context, int icon, String title) {
		super(context);
		imageLoader=new ImageLoader(context);
		initViews(context);
		iv_icon.setImageResource(icon);
		tv_title.setText(title);
		
	
	}

	public ResideMenueIteam_Help(Context context, int iconImage, String title, boolean editOption) {
		super(context);
		System.out.println("Mebase icon link >>>>>>>>> In");
		imageLoader=new ImageLoader(context);
		initViews(context);
		iv_icon.setImageResource(iconImage);
		System.out.println("Mebase icon link >>>>>>>>>" + iconImage);
		tv_title.setText(title);
		
		// true makes linear_help visible; false uses GONE, so the block is left out of the row's
		// measured size.
		if(editOption==true)
		{
			linear_help.setVisibility(View.VISIBLE);
		}
		else
		{
			linear_help.setVisibility(View.GONE);
			
		}
	}

	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this lets findViewById search the inflated children, and that lookup must
		// come before any use of iv_icon or tv_title.
		inflater.inflate(R.layout.residemenu_item_help_view, this);
		linear_help=(LinearLayout)findViewById(R.id.linear_help);
		iv_icon = (ImageView) findViewById(R.id.iv_icon);
		tv_title = (TextView) findViewById(R.id.tv_title);
		childview_iluina = (LinearLayout) findViewById(R.id.childview_iluina);
	}

	/**
	 * Goes through the ImageLoader made in the constructor, passing tran_dummy_base1 with the url
	 * and the icon view.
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
