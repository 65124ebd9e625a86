/*
 * Builds one FAQ menu row by inflating the faq item layout into this LinearLayout and binding its
 * icon, title, the linear_faq block and the childview_iluina container. Every constructor creates
 * the ImageLoader and calls initViews first, since the child fields are null until inflation.
 * Icons are set from a drawable resource or loaded from a URL, and titles from a string resource
 * id or text. The two four-argument constructors differ only in where the icon comes from, and
 * both use their flag to show or hide linear_faq.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.ResideMenu.utlitu.ImageLoader;

public class ResideMenueIteamFAQ extends LinearLayout {

	LinearLayout linear_faq;
	LinearLayout childview_iluina;
	private ImageView iv_icon;
	private TextView tv_title;
	Context context;
	ImageLoader imageLoader;

	public ResideMenueIteamFAQ(Context context) {
		super(context);
		imageLoader = new ImageLoader(context);
		initViews(context);
	}

	/**
	 * Here the title parameter is a string resource id, so the log prints that id number rather
	 * than the text.
	 */
	public ResideMenueIteamFAQ(Context context, int icon, int title) {
		super(context);
		imageLoader = new ImageLoader(context);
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

	public ResideMenueIteamFAQ(Context context, int icon, String title) {
		super(context);
		imageLoader = new ImageLoader(context);
		initViews(context);
		iv_icon.setImageResource(icon);
		tv_title.setText(title);
	}

	public ResideMenueIteamFAQ(Context context, String iconUrl, String title,
			boolean checkflag) {
		super(context);
		System.out.println("Mebase icon link >>>>>>>>> In");
		imageLoader = new ImageLoader(context);
		initViews(context);
		imageLoader.DisplayImage(iconUrl, R.drawable.tran_dummy_base1, iv_icon);
		System.out.println("Mebase icon link >>>>>>>>>" + iconUrl);
		tv_title.setText(title);
	
		// True shows the linear_faq block; false sets it to GONE so it takes no space in the row.
		if (checkflag) {
			linear_faq.setVisibility(View.VISIBLE);
		} else {
			linear_faq.setVisibility(View.GONE);
		}

	}

	public ResideMenueIteamFAQ(Context context, int icon, String title,
			boolean checkflag) {
		super(context);
		System.out.println("Mebase icon link >>>>>>>>> In");
		imageLoader = new ImageLoader(context);
		initViews(context);
		iv_icon.setImageResource(icon);
		System.out.println("Mebase icon link >>>>>>>>>" + icon);
		tv_title.setText(title);

		if (checkflag) {
			linear_faq.setVisibility(View.VISIBLE);
		} else {
			linear_faq.setVisibility(View.GONE);
		}

	}

	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout's views under this row, so the
		// lookups that follow can find them.
		inflater.inflate(R.layout.residemenu_item_faq, this);
		 linear_faq = (LinearLayout)findViewById(R.id.linear_faq);

		iv_icon = (ImageView) findViewById(R.id.iv_icon);

		tv_title = (TextView) findViewById(R.id.tv_title);
		childview_iluina = (LinearLayout) findViewById(R.id.childview_iluina);

	}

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
