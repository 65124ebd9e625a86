/*
 * Builds a history entry for the side menu by inflating the history item layout into this
 * LinearLayout and binding its container, icon and title. Each constructor builds the ImageLoader
 * first and then runs initViews, so no field is read before it is bound. An icon can come from a
 * drawable id through setImageResource or from a string handed to ImageLoader.DisplayImage. The
 * title can come from a string resource or plain text, and one constructor also toggles the
 * container's visibility.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.ResideMenu.utlitu.ImageLoader;

public class ResideMenuHistory extends LinearLayout {
	Context context;
	LinearLayout layout_left_menu_history;
	ImageView iv_icon_purchase;
	TextView tv_title_purchase;
	ImageLoader imageLoader;
	boolean check;

	public ResideMenuHistory(Context context) {
		super(context);
		imageLoader = new ImageLoader(context);
		initViews(context);
	}

	public ResideMenuHistory(Context context, int icon, int title) {
		super(context);
		imageLoader = new ImageLoader(context);
		initViews(context);
		iv_icon_purchase.setImageResource(icon);
		tv_title_purchase.setText(title);

	}

	public ResideMenuHistory(Context context, int icon, String title, boolean visible) {
		super(context);
		imageLoader = new ImageLoader(context);
		initViews(context);
		iv_icon_purchase.setImageResource(icon);
		tv_title_purchase.setText(title);
		this.check = visible;
		// True shows the container and puts the collapsed-arrow drawable at the title's right end.
		// False uses GONE rather than INVISIBLE, so the layout reclaims the space.
		if (visible) {
			layout_left_menu_history.setVisibility(View.VISIBLE);
			tv_title_purchase.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.syrofen_megobase_iluina_arrow_collapsed1, 0);
		} else {
			layout_left_menu_history.setVisibility(View.GONE);
		}
		System.out.println("ResideMenuItemBookTable.ResideMenuItemBookTable check " + visible);
	}
	public ResideMenuHistory(Context context, String icon, String title) {
		super(context);
		System.out.println("Mebase icon link >>>>>>>>> In");
		imageLoader = new ImageLoader(context);
		initViews(context);
		// The ic_launcher id goes along with the icon string here, while setIcon below passes
		// tran_dummy_base1 instead.
		imageLoader.DisplayImage(icon, R.drawable.ic_launcher, iv_icon_purchase);
		System.out.println("Mebase icon link >>>>>>>>>" + icon);
		tv_title_purchase.setText(title);
	}

	/**
	 * The ids looked up here must exist in residemenu_item_history, or the fields stay null and
	 * the first use in a constructor throws.
	 */
	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.residemenu_item_history, this);
		layout_left_menu_history = (LinearLayout) findViewById(R.id.layout_left_menu_history);
		iv_icon_purchase = (ImageView) findViewById(R.id.iv_icon_history);
		tv_title_purchase = (TextView) findViewById(R.id.tv_title_history);
	}

	public void setIcon(String iconRes) {
		
		imageLoader.DisplayImage(iconRes, R.drawable.tran_dummy_base1, iv_icon_purchase);
	}

	public void setTitle(int title) {
		tv_title_purchase.setText(title);
	}

	public void setTitle(String title) {
		tv_title_purchase.setText(title);
	}

}
