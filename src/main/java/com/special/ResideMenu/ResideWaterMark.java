/*
 * Inflates residemenu_item_watermark into this LinearLayout and keeps a reference to its
 * layout_left_menu_watermark child. Each constructor creates the ImageLoader and calls initViews.
 * The boolean constructor also records check and sets that child's visibility; the icon and title
 * arguments are not applied to any view.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.special.ResideMenu.utlitu.ImageLoader;

public class ResideWaterMark extends LinearLayout {

	Context context;
	LinearLayout layout_left_menu_sync;

	ImageLoader imageLoader;
	boolean check;

	public ResideWaterMark(Context context) {
		super(context);
		imageLoader = new ImageLoader(context);
		initViews(context);
	}

	public ResideWaterMark(Context context, int icon, int title) {
		super(context);
		imageLoader = new ImageLoader(context);
		initViews(context);
	}

	public ResideWaterMark(Context context, int icon, String title, boolean check) {
		super(context);
		imageLoader = new ImageLoader(context);
		initViews(context);
		this.check = check;
		if (check) {
			layout_left_menu_sync.setVisibility(View.VISIBLE);
		} else {
			layout_left_menu_sync.setVisibility(View.VISIBLE);
		}

	}

	public ResideWaterMark(Context context, String iconImage, String title) {
		super(context);
	
		imageLoader = new ImageLoader(context);
		initViews(context);
		

	}

	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.residemenu_item_watermark, this);
		// Must run before the visibility is set, since the field is null until this lookup.
		layout_left_menu_sync = (LinearLayout) findViewById(R.id.layout_left_menu_watermark);

	}

	public void setIcon(String url) {
	}

	public void setTitle(int title) {
	
	}

	public void setTitle(String title) {
		
	}

}
