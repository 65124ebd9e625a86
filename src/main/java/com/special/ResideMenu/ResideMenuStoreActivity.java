/*
 * Builds one menu row by inflating the storeactivity item layout into this LinearLayout and
 * binding its icon, title and store block. Each constructor makes an ImageLoader and runs
 * initViews first, since the child view fields are null until inflation. The icon is then set from
 * a drawable resource or loaded from a URL, and the title from a resource id or text. The
 * four-argument form also uses its flag to show or hide the store block.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.ResideMenu.utlitu.ImageLoader;

public class ResideMenuStoreActivity extends LinearLayout {

	ImageView iv_icon_purchase;
	TextView tv_title_purchase;

	LinearLayout layout_left_menu_purchase;
	Context context;
	boolean check;
	LinearLayout layout_left_menu_store;
	ImageLoader imageLoader;

	public ResideMenuStoreActivity(Context context) {
		super(context);
		imageLoader = new ImageLoader(context);
		initViews(context);
	}

	public ResideMenuStoreActivity(Context context, int icon, int title) {
		super(context);
		imageLoader = new ImageLoader(context);
		initViews(context);
		iv_icon_purchase.setImageResource(icon);
		tv_title_purchase.setText(title);
	}

	public ResideMenuStoreActivity(Context context, int icon, String title,
			boolean checkflag) {
		super(context);
		imageLoader = new ImageLoader(context);
		initViews(context);
		iv_icon_purchase.setImageResource(icon);
		tv_title_purchase.setText(title);
		check = checkflag;
		// True shows the store block; false sets it to GONE, so it takes no room in the row.
		if (checkflag) {
			layout_left_menu_store.setVisibility(View.VISIBLE);
		} else {
			layout_left_menu_store.setVisibility(View.GONE);
		}
		System.out
				.println("ResideMenuItemBookTable.ResideMenuItemBookTable check "
						+ check);

	}
	public ResideMenuStoreActivity(Context context, String iconlink, String title) {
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
		inflater.inflate(R.layout.residemenu_item_storeactivity, this);

			layout_left_menu_store=(LinearLayout) findViewById(R.id.layout_left_menu_store);
		
		// These lookups use the orderbooking ids, so the storeactivity layout has to declare views
		// with those ids or the fields end up null.
		iv_icon_purchase = (ImageView) findViewById(R.id.iv_icon_orderbooking);
		tv_title_purchase = (TextView) findViewById(R.id.tv_title_orderbooking);
	}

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
