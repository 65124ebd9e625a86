/*
 * Builds one help menu row by inflating the helper item layout into this LinearLayout and binding
 * its icon, title and childview_iluina container. Constructors create the ImageLoader and run
 * initViews before touching the views, because the fields are null until inflation. The icon comes
 * from a drawable resource or from a URL loaded by ImageLoader, and the title from a resource id
 * or text. The flag in the four-argument constructor controls only the title arrow, and no child
 * view is shown or hidden by it.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.ResideMenu.utlitu.ImageLoader;

public class ResideMenueIteamHelp extends LinearLayout {

	LinearLayout childview_iluina;
	private ImageView iv_icon;
	private TextView tv_title;
	Context context;
	ImageLoader imageLoader;
	public ResideMenueIteamHelp(Context context) {
		super(context);
		imageLoader=new ImageLoader(context);
		initViews(context);
	}

	public ResideMenueIteamHelp(Context context, int icon, int title) {
		super(context);
		imageLoader=new ImageLoader(context);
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

	public ResideMenueIteamHelp(Context context, int icon, String title) {
		super(context);
		imageLoader = new ImageLoader(context);
		initViews(context);
		iv_icon.setImageResource(icon);
		tv_title.setText(title);
	}
	public ResideMenueIteamHelp(Context context, String imgurl, String title,boolean checkflag){
		
		super(context);
		System.out.println("Mebase icon link >>>>>>>>> In");
		imageLoader = new ImageLoader(context);
		initViews(context);
		imageLoader.DisplayImage(imgurl, R.drawable.tran_dummy_base1, iv_icon);
		System.out.println("Mebase icon link >>>>>>>>>" + imgurl);
		tv_title.setText(title);

	
		// True adds the arrow drawable at the right of the title; false leaves the title's
		// compound drawables as the layout set them.
		if (checkflag) {
			tv_title.setCompoundDrawablesWithIntrinsicBounds(
							0,
							0,
							R.drawable.syrofen_megobase_iluina_arrow_expand_residemenue,
							0);
		
		}
		
	}
	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root makes the helper layout's views children of this row, so
		// the lookups below find them.
		inflater.inflate(R.layout.residemenu_item_helper, this);
	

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
