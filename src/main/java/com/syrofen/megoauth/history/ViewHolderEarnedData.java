/*
 * Holds the child views of one earned-history row so a theme's getView looks them up only once.
 * The constructor finds each view by id and stores itself as the row's tag, which later calls read
 * back with getTag.
 */
package com.syrofen.megoauth.history;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megoauth.R;

public class ViewHolderEarnedData   {


	/**
	 * These fields are protected so the theme classes in this package can set images and text on
	 * them directly.
	 */
	protected ImageView appicon;
	protected TextView title;
	protected TextView desc;
	protected ImageButton choice;
	protected TextView credits;
	private LinearLayout desclayout;
	private LinearLayout appIconholderlayout;
	protected View randomcolor;
	public ViewHolderEarnedData(View v,int position){
		this.appicon = (ImageView) v.findViewById(R.id.image);
		this.title = (TextView) v.findViewById(R.id.title);
		this.desc = (TextView) v.findViewById(R.id.desc);
		this.choice = (ImageButton) v.findViewById(R.id.choice_image);
		this.credits = (TextView) v.findViewById(R.id.earnedcredits);
		this.desclayout = (LinearLayout) v.findViewById(R.id.description);
		this.appIconholderlayout=(LinearLayout) v.findViewById(R.id.app_icon_holder);
		this.randomcolor= v.findViewById(R.id.randomcolor);
		v.setTag(this);
	}
	
}
