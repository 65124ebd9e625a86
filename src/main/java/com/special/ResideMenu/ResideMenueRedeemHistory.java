/*
 * Builds a redeem-history side-menu row by inflating residemenu_item_redeemhistory into this
 * LinearLayout and keeping its icon, title and container layout. Constructors create the
 * ImageLoader, call initViews, fill the icon from a drawable id or a URL, and set the container's
 * visibility from the check flag. The setters update the same views afterwards.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.ResideMenu.utlitu.ImageLoader;

public class ResideMenueRedeemHistory extends LinearLayout {

	LinearLayout layout_left_menu_purchase;
	
	Context context;
	ImageView iv_icon_purchase;
	TextView tv_title_purchase;

	ImageLoader imageLoader;
	boolean check;

	public ResideMenueRedeemHistory(Context context) {
		super(context);
		imageLoader=new ImageLoader(context);
		initViews(context);
	}

	public ResideMenueRedeemHistory(Context context, int icon, int title) {
		super(context);
		imageLoader=new ImageLoader(context);
		initViews(context);
		iv_icon_purchase.setImageResource(icon);
		tv_title_purchase.setText(title);
	}

	public ResideMenueRedeemHistory(Context context, int icon, String title, boolean check) {
		super(context);
		imageLoader=new ImageLoader(context);
		initViews(context);
		iv_icon_purchase.setImageResource(icon);
		tv_title_purchase.setText(title);
		
		// Stored in the field so it outlives the constructor; the visibility below reads the
		// parameter, which holds the same value.
		this.check = check;
		if(check)
		{
			layout_left_menu_purchase.setVisibility(View.VISIBLE);
		}
		else
		{
			layout_left_menu_purchase.setVisibility(View.GONE);
		}
		System.out.println("ResideMenuItemBookTable.ResideMenuItemBookTable check "
				+ check);
	}

	public ResideMenueRedeemHistory(Context context, String iconImage, String title) {
		super(context);
		System.out.println("Mebase icon link >>>>>>>>> In");
		imageLoader=new ImageLoader(context);
		initViews(context);
		// With a String icon the image goes through ImageLoader instead of setImageResource, with
		// ic_launcher passed as the drawable argument rather than tran_dummy_base1.
		imageLoader.DisplayImage(iconImage, R.drawable.ic_launcher, iv_icon_purchase);
		System.out.println("Mebase icon link >>>>>>>>>" + iconImage);
		tv_title_purchase.setText(title);
		// This constructor never assigns check, so the field still has its default false and the
		// container is set to GONE.
		if (check) {
			layout_left_menu_purchase.setVisibility(View.VISIBLE);
		} else {
			layout_left_menu_purchase.setVisibility(View.GONE);
		}
	}

	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.residemenu_item_redeemhistory, this);
		// The fields are named for purchase, but the ids looked up are the booktable ones from
		// this layout.
		layout_left_menu_purchase=(LinearLayout)findViewById(R.id.layout_left_menu_booktable);
		iv_icon_purchase = (ImageView) findViewById(R.id.iv_icon_booktable);
		tv_title_purchase = (TextView) findViewById(R.id.tv_title_booktable);
	}

	public void setIcon(String url) {
		imageLoader.DisplayImage(url, R.drawable.tran_dummy_base1, iv_icon_purchase);
	}

	public void setTitle(int title) {
		tv_title_purchase.setText(title);
	}

	public void setTitle(String title) {
		tv_title_purchase.setText(title);
	}

	

}
