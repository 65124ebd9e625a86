/*
 * Builds one feedback menu row by inflating the feedback item layout into this LinearLayout and
 * binding its icon, title and linear_feedback block. Constructors create the ImageLoader and call
 * initViews first, since no child field is set before inflation. Each constructor that takes an
 * icon uses a drawable resource, while setIcon can later load one from a URL. The title is a
 * string resource id or text.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.ResideMenu.utlitu.ImageLoader;

public class ResideMenueIteamFeedback extends LinearLayout {

	LinearLayout linear_feedback;
	LinearLayout childview_iluina;
	private ImageView iv_icon;
	private TextView tv_title;
	Context context;
	ImageLoader imageLoader;

	public ResideMenueIteamFeedback(Context context) {
		super(context);
		imageLoader = new ImageLoader(context);
		initViews(context);
	}

	public ResideMenueIteamFeedback(Context context, int icon, int title) {
		super(context);
		imageLoader = new ImageLoader(context);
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

	public ResideMenueIteamFeedback(Context context, int icon, String title) {
		super(context);
		imageLoader = new ImageLoader(context);
		initViews(context);
		iv_icon.setImageResource(icon);
		tv_title.setText(title);

		
	}
	
public ResideMenueIteamFeedback(Context context, int icon, String title,boolean checkflag){
		
		super(context);
		System.out.println("Mebase icon link >>>>>>>>> In");
		imageLoader = new ImageLoader(context);
		initViews(context);
		iv_icon.setImageResource(icon);
		System.out.println("Mebase icon link >>>>>>>>>" + icon);
		tv_title.setText(title);

		// A true flag adds the arrow drawable to the right of the title, with zero ids leaving the
		// other sides empty, and shows linear_feedback. A false flag only hides linear_feedback
		// with GONE, so no arrow is added.
		if (checkflag) {
			tv_title
					.setCompoundDrawablesWithIntrinsicBounds(
							0,
							0,
							R.drawable.syrofen_megobase_iluina_arrow_expand_residemenue,
							0);
			linear_feedback.setVisibility(View.VISIBLE);
		} else {
			linear_feedback.setVisibility(View.GONE);
		}
		
	}
	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.residemenu_item_feedback, this);
		linear_feedback = (LinearLayout)findViewById(R.id.linear_feedback);
		iv_icon = (ImageView) findViewById(R.id.iv_icon);

		tv_title = (TextView) findViewById(R.id.tv_title);
		childview_iluina = (LinearLayout) findViewById(R.id.childview_iluina);

	}

	/**
	 * ImageLoader receives the URL, the tran_dummy_base1 drawable and the icon view. iv_icon must
	 * already be set by initViews, which every constructor runs.
	 */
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
