/*
 * Builds one menu row view by inflating the orderbooking item layout into this LinearLayout and
 * then filling its icon and title. Every constructor creates an ImageLoader and calls initViews
 * before touching any child view, because the icon, title and left-menu fields stay null until the
 * layout is inflated. The icon comes either from a drawable resource or from a URL handed to
 * ImageLoader, and the title from a string resource id or plain text. The setters can change both
 * later.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.ResideMenu.utlitu.ImageLoader;

public class ResideMenuOrderBooking extends LinearLayout {

	ImageView iv_icon_purchase;
	TextView tv_title_purchase;

	LinearLayout layout_left_menu_purchase;
	Context context;
	ImageLoader imageLoader;

	/**
	 * Holds the flag passed to the four-argument constructor; only that constructor sets it, so in
	 * every other case it keeps Java's default of false.
	 */
	boolean check;

	public ResideMenuOrderBooking(Context context) {
		super(context);
		imageLoader = new ImageLoader(context);
		initViews(context);
	}

	public ResideMenuOrderBooking(Context context, int icon, int title) {
		super(context);
		imageLoader = new ImageLoader(context);
		initViews(context);
		iv_icon_purchase.setImageResource(icon);
		tv_title_purchase.setText(title);
	}

	public ResideMenuOrderBooking(Context context, int icon, String title,
			boolean checkflag) {
		super(context);
		imageLoader = new ImageLoader(context);
		initViews(context);
		iv_icon_purchase.setImageResource(icon);
		tv_title_purchase.setText(title);
		check = checkflag;
		// A true flag shows the left-menu block and puts the arrow drawable at the right of the
		// title, where the zeros mean no drawable on the other sides. A false flag sets the block
		// to GONE so it takes no space in the row.
		if (checkflag) {
			layout_left_menu_purchase.setVisibility(View.VISIBLE);
			tv_title_purchase
					.setCompoundDrawablesWithIntrinsicBounds(
							0,
							0,
							R.drawable.syrofen_megobase_iluina_arrow_collapsed1,
							0);
		} else {
			layout_left_menu_purchase.setVisibility(View.GONE);
		}
		System.out
				.println("ResideMenuItemBookTable.ResideMenuItemBookTable check "
						+ check);
	}

	public ResideMenuOrderBooking(Context context, String iconlink, String title) {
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
		inflater.inflate(R.layout.residemenu_item_orderbooking, this);

		layout_left_menu_purchase = (LinearLayout) findViewById(R.id.layout_left_menu_orderbooking);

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
