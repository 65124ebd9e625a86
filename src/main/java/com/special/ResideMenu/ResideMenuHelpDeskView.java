/*
 * Builds one side-menu row by inflating the help-desk item layout into this LinearLayout and
 * keeping its container, icon and title views. Every constructor creates the ImageLoader before
 * calling initViews, so the setters can use both. The constructors differ in how the icon and
 * title arrive: resource ids, an icon id with text and a visibility flag, or an icon string passed
 * to ImageLoader. Afterwards, setIcon and setTitle replace what the row shows.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.ResideMenu.utlitu.ImageLoader;

public class ResideMenuHelpDeskView extends LinearLayout {
	Context context;
	LinearLayout layout_left_menu_purchase;
	ImageView iv_icon_purchase;
	TextView tv_title_purchase;
	ImageLoader imageLoader;
	boolean check;

	public ResideMenuHelpDeskView(Context context) {
		super(context);
		imageLoader = new ImageLoader(context);
		initViews(context);
	}

	public ResideMenuHelpDeskView(Context context, int icon, int title) {
		super(context);
		imageLoader = new ImageLoader(context);
		initViews(context);
		iv_icon_purchase.setImageResource(icon);
		tv_title_purchase.setText(title);

	}

	/**
	 * With visible true, the container is shown and a collapsed-arrow drawable goes at the right
	 * edge of the title. With false, the container is set to GONE, so the row takes no space.
	 */
	public ResideMenuHelpDeskView(Context context, int icon, String title, boolean visible) {
		super(context);
		imageLoader = new ImageLoader(context);
		initViews(context);
		iv_icon_purchase.setImageResource(icon);
		tv_title_purchase.setText(title);
		this.check = visible;
		if (visible) {
			layout_left_menu_purchase.setVisibility(View.VISIBLE);
			tv_title_purchase.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.syrofen_megobase_iluina_arrow_collapsed1, 0);
		} else {
			layout_left_menu_purchase.setVisibility(View.GONE);
		}
		System.out.println("ResideMenuItemBookTable.ResideMenuItemBookTable check " + visible);
	}
	public ResideMenuHelpDeskView(Context context, String icon, String title) {
		super(context);
		System.out.println("Mebase icon link >>>>>>>>> In");
		imageLoader = new ImageLoader(context);
		initViews(context);
		imageLoader.DisplayImage(icon, R.drawable.ic_launcher, iv_icon_purchase);
		System.out.println("Mebase icon link >>>>>>>>>" + icon);
		tv_title_purchase.setText(title);
	}

	/**
	 * Using this view as the inflate root attaches the layout's children under it, so the
	 * findViewById lookups that follow search them. Each cast fails if an id names a different
	 * widget type.
	 */
	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.residemenu_item_helpdeskview, this);
		layout_left_menu_purchase = (LinearLayout) findViewById(R.id.layout_left_menu_helpdesk);
		iv_icon_purchase = (ImageView) findViewById(R.id.iv_icon_helpdesk);
		tv_title_purchase = (TextView) findViewById(R.id.tv_title_helpdesk);
	}

	public void setIcon(String iconRes) {
		
		imageLoader.DisplayImage(iconRes, R.drawable.tran_dummy_base1, iv_icon_purchase);
	}

	/**
	 * The int is a string resource id; TextView.setText(int) resolves it and throws if the id is
	 * unknown.
	 */
	public void setTitle(int title) {
		tv_title_purchase.setText(title);
	}

	public void setTitle(String title) {
		tv_title_purchase.setText(title);
	}

}
