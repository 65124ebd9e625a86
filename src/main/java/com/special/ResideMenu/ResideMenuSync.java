/*
 * Builds one menu row by inflating the sync item layout into this LinearLayout, then sets its icon
 * and title. Constructors create the ImageLoader and call initViews before any child view is used,
 * because findViewById only finds the children once the layout is attached. Icons come from a
 * drawable resource or from a URL that is passed to ImageLoader with a default drawable. The
 * setters let callers replace the icon or title after construction.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.ResideMenu.utlitu.ImageLoader;

public class ResideMenuSync  extends LinearLayout {

	ImageView iv_icon_purchase;
	TextView tv_title_purchase;

	LinearLayout layout_left_menu_purchase;
	LinearLayout layout_left_menu_sync;
	Context context;
	ImageLoader imageLoader;
	boolean check;

	public ResideMenuSync(Context context) {
		super(context);
		imageLoader = new ImageLoader(context);
		initViews(context);
	}

	public ResideMenuSync(Context context, int icon, int title) {
		super(context);
		imageLoader=new ImageLoader(context);
		initViews(context);
		iv_icon_purchase.setImageResource(icon);
		tv_title_purchase.setText(title);
	}

	public ResideMenuSync(Context context, int icon, String title, boolean checkflag) {
		super(context);
		imageLoader=new ImageLoader(context);
		initViews(context);
		iv_icon_purchase.setImageResource(icon);
		tv_title_purchase.setText(title);
		check=checkflag;
		if(checkflag){
		layout_left_menu_sync.setVisibility(View.VISIBLE);
		
		}else{
			layout_left_menu_sync.setVisibility(View.VISIBLE);
			
		}
		System.out.println("ResideMenuItemBookTable.ResideMenuItemBookTable check "+check);
	}
	public ResideMenuSync(Context context, String iconlink, String title) {
		super(context);

		System.out.println("Mebase icon link >>>>>>>>> In");
		imageLoader = new ImageLoader(context);
		initViews(context);
		imageLoader.DisplayImage(iconlink, R.drawable.ic_launcher, iv_icon_purchase);
		System.out.println("Mebase icon link >>>>>>>>>"+iconlink);
		tv_title_purchase.setText(title);

		

	}
	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated views as children of this row, which is
		// what lets the findViewById calls below resolve.
		inflater.inflate(R.layout.residemenu_item_sync, this);
		
		layout_left_menu_sync=(LinearLayout) findViewById(R.id.layout_left_menu_sync);
		

		iv_icon_purchase = (ImageView) findViewById(R.id.iv_icon_orderbooking);
		tv_title_purchase = (TextView) findViewById(R.id.tv_title_orderbooking);
	}
	
	/**
	 * Hands the URL to ImageLoader with tran_dummy_base1 as its drawable, not the ic_launcher
	 * drawable used by the URL constructor.
	 */
	public void setIcon(String imgurl) {

		imageLoader.DisplayImage(imgurl, R.drawable.tran_dummy_base1,
				iv_icon_purchase);
	}

	public void setTitle(int resId) {
		tv_title_purchase.setText(resId);
	}

	public void setTitle(String title) {
		tv_title_purchase.setText(title);
	}
 }
