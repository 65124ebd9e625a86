/*
 * Fills a shared ThemeAdaptorAdvance.Type_Theme_holder with the child views of one inflated item
 * view. The holder owns the fields, and this class only assigns them. The constructor only stores
 * the context, view and holder, so initialize() must run before anything reads those fields. Most
 * views are found through R.id constants, while some are looked up by string name through
 * Resource.getId. The quantity controls are tagged with the holder so their listeners can reach
 * it, and the date view is shown for certain screens.
 */
package com.syrofen.megopublish.holderAdvance;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.adaptor.ThemeAdaptorAdvance;
import com.syrofen.megopublish.util.Resource;
import com.syrofen.megopublish.util.layouts.FlowLayout;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.favourite.MyFavActivity;

public class Type_Theme15_holder {
	/**
	 * Serves two purposes: it is passed to Resource.getId for the by-name lookups, and it is
	 * type-checked at the end of initialize() to decide date visibility.
	 */
	private Context activity;
	private View view;
	private ThemeAdaptorAdvance.Type_Theme_holder type_theme_holder;

	public Type_Theme15_holder(Context context, View view, boolean b, ThemeAdaptorAdvance.Type_Theme_holder type_theme_holder) {
		this.activity = context;
		this.view = view;
		this.type_theme_holder = type_theme_holder;
	}

	/**
	 * The inflated layout must contain the views tagged below (additem, btn_minus, btn_plus,
	 * txt_itemcount), since setTag is called on them directly.
	 */
	public void initialize() {


		type_theme_holder.social_layout = (LinearLayout) view.findViewById(R.id.social_layout);
		type_theme_holder.plate_image_back = (LinearLayout) view.findViewById(R.id.plate_image_back);
		type_theme_holder.placeholder = (ImageView) view.findViewById(R.id.publish_pholder);
		type_theme_holder.customicon_image1 = (ImageView) view.findViewById(R.id.customicon_image1);
		type_theme_holder.customicon_image2 = (ImageView) view.findViewById(R.id.customicon_image2);
		type_theme_holder.customicon_image3 = (ImageView) view.findViewById(R.id.customicon_image3);
		type_theme_holder.customicon_title1 = (TextView) view.findViewById(R.id.customicon_title1);
		type_theme_holder.customicon_title2 = (TextView) view.findViewById(R.id.customicon_title2);
		// Unlike titles 1 and 2, this view is cast to ImageView, so the layout's customicon_title3
		// must be an ImageView or the cast throws ClassCastException.
		type_theme_holder.customicon_title3 = (ImageView) view.findViewById(R.id.customicon_title3);
		type_theme_holder.spin_kit = (SpinKitView) view.findViewById(R.id.spin_kit);
		type_theme_holder.main_progress = (LinearLayout) view.findViewById(R.id.main_progress);


		type_theme_holder.content_title_first_main = (LinearLayout) view.findViewById(R.id.content_title_first_main);
		type_theme_holder.content_title_first_new = (TextView) view.findViewById(R.id.content_title_first_new);
		type_theme_holder.total_quantity = (TextView) view.findViewById(R.id.total_quantity);
		type_theme_holder.txt_buy = (TextView) view.findViewById(R.id.txt_buy);


		type_theme_holder.custom_icon_tag = (FlowLayout) view.findViewById(R.id.custom_icon_tag);

		type_theme_holder.txt_bycross = (LinearLayout) view.findViewById(R.id.txt_bycross);
		type_theme_holder.total_quantity = (TextView) view.findViewById(R.id.total_quantity);
		type_theme_holder.cancelled_amount = (TextView) view.findViewById(R.id.cancelled_amount);

		// These ids come from a string name through Resource.getId with the stored context, not
		// from compile-time R.id constants, so the names must match resource ids in the layout.
		type_theme_holder.content_image = (ImageView) (view.findViewById(Resource.getId(activity, "content_image")));
		type_theme_holder.percent_amount = (TextView) (view.findViewById(Resource.getId(activity, "percent_amount")));
		type_theme_holder.content_title = (TextView) (view.findViewById(Resource.getId(activity, "content_title")));
		type_theme_holder.content_subtitle = (TextView) (view.findViewById(Resource.getId(activity, "content_subtitle")));
		type_theme_holder.content_date = (TextView) (view.findViewById(Resource.getId(activity, "content_date")));
		type_theme_holder.main_price_layout = (RelativeLayout) view.findViewById(Resource.getId(activity, "main_price_layout"));
		type_theme_holder.main_price_layout_grid = (LinearLayout) view.findViewById(Resource.getId(activity, "main_price_layout_grid"));
		type_theme_holder.main_price = (LinearLayout) view.findViewById(Resource.getId(activity, "main_price"));
		type_theme_holder.custom_positionpicture = (LinearLayout) view.findViewById(Resource.getId(activity, "custom_positionpicture"));
		type_theme_holder.custom_positiontitle = (LinearLayout) view.findViewById(Resource.getId(activity, "custom_positiontitle"));
		// The lookups return to R.id constants from here on.
		type_theme_holder.custom_icon_main = (FrameLayout) view.findViewById(R.id.custom_icon_main);
		type_theme_holder.custom_icon_main_picture = (FrameLayout) view.findViewById(R.id.custom_icon_main_picture);

		type_theme_holder.notavail = (TextView) view.findViewById(R.id.notavail);
		type_theme_holder.customtext = (TextView) view.findViewById(R.id.customtext);

		type_theme_holder.additem = (Button) view.findViewById(R.id.additem);
		type_theme_holder.viewSwitcher = (FrameLayout) view.findViewById(R.id.viewSwitcher);
		type_theme_holder.btn_minus_text = (TextView) view.findViewById(R.id.btn_minus);
		type_theme_holder.btn_plus_text = (TextView) view.findViewById(R.id.btn_plus);
		type_theme_holder.txt_itemcount = (TextView) view.findViewById(R.id.txt_itemcount);
		type_theme_holder.ll_countview = (LinearLayout) view.findViewById(R.id.ll_countview);
		type_theme_holder.buy_get = (ImageView) view.findViewById(R.id.buy_get);
		// Each control carries the whole holder as its tag, so a click listener that receives only
		// the view can reach the sibling views, such as the item count.
		type_theme_holder.additem.setTag(type_theme_holder);
		type_theme_holder.btn_minus_text.setTag(type_theme_holder);
		type_theme_holder.btn_plus_text.setTag(type_theme_holder);
		type_theme_holder.txt_itemcount.setTag(type_theme_holder);
		
		// Three conditions must all hold: the app style's isUpload flag is set and the context is
		// AppMainActitivty, MyFavActivity or AppSearchActivity. Otherwise content_date keeps
		// whatever visibility it already had.
		if (MainApplication.getAppStyle().isUpload&&(activity instanceof AppMainActitivty || activity instanceof MyFavActivity ||  activity instanceof AppSearchActivity)) {
			
			type_theme_holder.content_date.setVisibility(View.VISIBLE);
		}

	}
}
