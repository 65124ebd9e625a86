/*
 * Turns one history entry into a list row for a theme with separate earn and redeem layouts and a
 * recoloured date line on redeem rows. getView picks the branch by the entry's runtime type,
 * reuses the caller's recycled row or inflates that branch's layout, then sets icons from
 * history_type and three text fields. The inflater, context and image loader are built once in the
 * constructor and shared by every call.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.R;
import com.syrofen.megoauth.imageloader.ImageLoader;

class ThemeLeo1st {

	private LayoutInflater mlayouInflater;
	private Context mContext;
	private ImageLoader imageLoader;

	ThemeLeo1st(Context context) {
		this.mContext = context;
		mlayouInflater = LayoutInflater.from(mContext);
		imageLoader = new ImageLoader(mContext);

	}

	/**
	 * position only reaches the holder built for a newly inflated row; it does not change how an
	 * entry is bound.
	 */
	public View getView(int position, View convertView, AppListData listdata) {

		View rowView = convertView;

		if (listdata instanceof AppEarnedData) {

			final AppEarnedData mAppEarnedData = (AppEarnedData) listdata;

			ViewHolderEarnedData viewHolder;
			if (rowView == null) {
				rowView = mlayouInflater.inflate(R.layout.auth_history_row_earn_11, null);
				// configure view holder
				viewHolder = new ViewHolderEarnedData(rowView, position);
			} else {
				// The tag cast requires a row built by this earned branch; one from the redeem
				// layout throws ClassCastException.
				viewHolder = (ViewHolderEarnedData) rowView.getTag();
			}

			// Types compare ignoring case; a null type throws NullPointerException, and an
			// unmatched one sets neither icon, so a recycled row keeps its old images.
			if (mAppEarnedData.history_type.equalsIgnoreCase("meward")) {

				imageLoader.DisplayImage(mAppEarnedData.getImageurl(), mContext, viewHolder.appicon, "THUMB", R.drawable.auth_transp);

				// Only install and the two share actions pick a badge; any other action leaves it
				// as it was.
				if (mAppEarnedData.getActiontype().equalsIgnoreCase("install")) {
					viewHolder.choice
							.setImageResource(R.drawable.auth_choice_download);
				} else if (mAppEarnedData.getActiontype().equalsIgnoreCase(
						"onewayShare")) {
					viewHolder.choice
							.setImageResource(R.drawable.auth_choice_share);
				} else if (mAppEarnedData.getActiontype().equalsIgnoreCase(
						"twowayShare")) {
					viewHolder.choice
							.setImageResource(R.drawable.auth_choice_share2);
				}

			} else if (mAppEarnedData.history_type.equalsIgnoreCase("gift")) {

				viewHolder.appicon
						.setImageResource(R.drawable.auth_giftgray_icon);
				viewHolder.choice.setImageResource(R.drawable.auth_choice_gift);

			} else if (mAppEarnedData.history_type.equalsIgnoreCase("earn")) {

				viewHolder.appicon.setImageResource(R.drawable.auth_earn_icon);
				viewHolder.choice.setImageResource(R.drawable.auth_choice_coin);

			} else if (mAppEarnedData.history_type.equalsIgnoreCase("inapp")) {

				viewHolder.appicon.setImageResource(R.drawable.auth_event_icon);
				viewHolder.choice
						.setImageResource(R.drawable.auth_choice_action);

			} else if (mAppEarnedData.history_type.equalsIgnoreCase("loyalty")) {

				viewHolder.appicon
						.setImageResource(R.drawable.auth_loyalty_icon);
				viewHolder.choice
						.setImageResource(R.drawable.auth_choice_loyalty);

			}

			// fill data

			viewHolder.title.setText(mAppEarnedData.getTitle().trim());
			viewHolder.desc.setText(AuthUtility.getDate(mAppEarnedData
					.getSubtitle()));
			viewHolder.credits.setText(mAppEarnedData.getCreditpoint().trim());

		} else if (listdata instanceof RedeemDataDetail) {
			final RedeemDataDetail mRedeemDataDetail = (RedeemDataDetail) listdata;
			ViewHolderRedeemData viewHolder;
			if (rowView == null) {
				rowView = mlayouInflater.inflate(R.layout.auth_history_row_redeem_11, null);
				// configure view holder
				viewHolder = new ViewHolderRedeemData(rowView, position);
			} else {
				// Same precondition here: the recycled row must come from the redeem layout.
				viewHolder = (ViewHolderRedeemData) rowView.getTag();
			}

			// Each redeem type sets both icon and badge; only coins rows load their icon, from
			// box_image.
			if (mRedeemDataDetail.history_type.equalsIgnoreCase("coins")) {

				imageLoader.DisplayImage(mRedeemDataDetail.box_image, mContext, viewHolder.appicon, "THUMB", R.drawable.auth_transp);

				viewHolder.choice.setImageResource(R.drawable.auth_choice_coin);

			} else if (mRedeemDataDetail.history_type.equalsIgnoreCase("gift")) {

				viewHolder.appicon
						.setImageResource(R.drawable.auth_giftgray_icon);
				viewHolder.choice.setImageResource(R.drawable.auth_choice_gift);

			} else if (mRedeemDataDetail.history_type
					.equalsIgnoreCase("mewards_inapp")) {

				viewHolder.appicon.setImageResource(R.drawable.auth_event_icon);
				viewHolder.choice
						.setImageResource(R.drawable.auth_choice_action);

			} else if (mRedeemDataDetail.history_type.equalsIgnoreCase("cart")) {

				viewHolder.appicon.setImageResource(R.drawable.auth_cart_icon);
				viewHolder.choice.setImageResource(R.drawable.auth_choice_cart);

			}

			// fill data

			viewHolder.title.setText(mRedeemDataDetail.title.trim());
			viewHolder.desc.setText(AuthUtility
					.getDate(mRedeemDataDetail.timestamp));

			// Only redeem rows set the description colour, and they set it on every bind, so the
			// earned layout's own text colour is left alone.
			viewHolder.desc
					.setTextColor(mContext.getResources().getColor(
							R.color.auth_leo1st_sub_txt_color));

			// Redeem amounts come from the coins field, trimmed but not formatted.
			viewHolder.credits.setText(mRedeemDataDetail.coins.trim());

		}

		return rowView;
	}
}
