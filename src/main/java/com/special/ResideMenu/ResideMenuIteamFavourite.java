/*
 * Builds a favourites entry for the side menu by inflating the fav1 layout into this LinearLayout
 * and binding its container, icon, title and a child layout. Every constructor creates the
 * ImageLoader, then calls initViews, then fills the icon and title. The three full constructors
 * take the icon as a drawable id or as a string for ImageLoader, and each one shows or hides the
 * fav_iluina container from its boolean. The setters later swap the icon through ImageLoader or
 * the title.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.ResideMenu.utlitu.ImageLoader;

public class ResideMenuIteamFavourite extends LinearLayout {
	Context context;
	LinearLayout fav_iluina;
	private ImageView iv_icon;
	private TextView tv_title;
	ImageLoader imageLoader;

	boolean check;
	LinearLayout childview_iluina;

	public ResideMenuIteamFavourite(Context context) {
		super(context);
		imageLoader=new ImageLoader(context);
		initViews(context);
	}

	/**
	 * Only this constructor keeps the flag in check. In both branches, fav_iluina's visibility
	 * follows isTestView: true gives VISIBLE, and false gives GONE so the row collapses.
	 */
	public ResideMenuIteamFavourite(Context context, int icon, int title, boolean isTestView) {
		super(context);
		imageLoader=new ImageLoader(context);
		initViews(context);
		iv_icon.setImageResource(icon);
		tv_title.setText(title);
		this.check = isTestView;

		if (this.check) {
			fav_iluina.setVisibility(View.VISIBLE);
			System.out.println("ResideMenueIteamHelper.check  --" + isTestView);
		} else {
			System.out.println("ResideMenueIteamHelper.check  --" + isTestView);
			fav_iluina.setVisibility(View.GONE);
		}
		System.out.println("ResideMenueIteamHelper.ResideMenueIteamHelper title --" + title);
		System.out.println("ResideMenueIteamHelper.ResideMenueIteamHelper icon --" + icon);
	}

	public ResideMenuIteamFavourite(Context context, int icon, String title, boolean isTestView) {
		super(context);
		imageLoader=new ImageLoader(context);
		initViews(context);
		iv_icon.setImageResource(icon);
		tv_title.setText(title);
		if (isTestView) {
			fav_iluina.setVisibility(View.VISIBLE);
		} else {
			fav_iluina.setVisibility(View.GONE);
		}
	}
	/**
	 * Here the icon string goes to ImageLoader with tran_dummy_base1, which is the same drawable
	 * id setIcon passes. The string-icon constructors in the help-desk and history rows pass
	 * ic_launcher instead.
	 */
	public ResideMenuIteamFavourite(Context context, String icon, String title, boolean isTestView) {
		super(context);
		System.out.println("Mebase icon link >>>>>>>>> In");
		imageLoader=new ImageLoader(context);
		initViews(context);
		imageLoader.DisplayImage(icon, R.drawable.tran_dummy_base1, iv_icon);
		System.out.println("Mebase icon link >>>>>>>>>" + icon);
		tv_title.setText(title);
		if (isTestView) {
			fav_iluina.setVisibility(View.VISIBLE);
		} else {
			fav_iluina.setVisibility(View.GONE);
		}
	}

	/**
	 * childview_iluina is bound along with the other views here, but none of the constructors or
	 * setters shown ever read it.
	 */
	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.residemenu_item_fav1, this);
		fav_iluina = (LinearLayout) findViewById(R.id.fav_iluina);
		iv_icon = (ImageView) findViewById(R.id.iv_icon);
		tv_title = (TextView) findViewById(R.id.tv_title);
		childview_iluina = (LinearLayout) findViewById(R.id.childview_iluina);
	}

	public void setIcon(String iconRes) {
		imageLoader.DisplayImage(iconRes, R.drawable.tran_dummy_base1, iv_icon);
	}

	/**
	 * The int must be a string resource id; TextView.setText(int) looks it up in the app's
	 * resources.
	 */
	public void setTitle(int title) {
		tv_title.setText(title);
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

}
