/*
 * Turns one history entry into a list row for one visual theme, reusing a recycled row when the
 * caller passes one. getView checks the entry's runtime type, then for earned or redeem entries
 * gets a row and its holder, picks icons from history_type and fills three text fields. The
 * inflater, context and image loader are made once in the constructor and shared by every getView
 * call on the instance.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.R;
import com.syrofen.megoauth.imageloader.ImageLoader;

class ThemeHouzz {

	private LayoutInflater mlayouInflater;
	private Context mContext;
	/**
	 * One loader serves every row this instance binds, so all remote icons go through it.
	 */
	private ImageLoader imageLoader;

	ThemeHouzz(Context context) {
		this.mContext = context;
		mlayouInflater = LayoutInflater.from(mContext);
		imageLoader = new ImageLoader(mContext);

	}

	public View getView(View convertView, AppListData listdata) {

		View rowView = convertView;

		if (listdata instanceof AppEarnedData) {

			final AppEarnedData mAppEarnedData = (AppEarnedData) listdata;

			ViewHolderEarnedData viewHolder;
			// With no recyclable row, a fresh one is inflated with a null root and given a new
			// holder; this method takes no position, so the holder is always given 0.
			if (rowView == null) {
				rowView = mlayouInflater.inflate(R.layout.auth_history_rowone, null);
				// configure view holder
				viewHolder = new ViewHolderEarnedData(rowView, 0);
			} else {
				// The cast assumes the recycled row came from this earned branch; a row tagged
				// with a redeem holder throws ClassCastException.
				viewHolder = (ViewHolderEarnedData) rowView.getTag();
			}

			// Matching ignores case, so "Gift" and "gift" pick the same icons; a null history_type
			// throws NullPointerException, and an unmatched type sets no icon, leaving a recycled
			// row's earlier images.
			if (mAppEarnedData.history_type.equalsIgnoreCase("meward")) {

				// Only meward rows load their icon from a URL; the badge then follows the action
				// type, and an unlisted action leaves it unchanged.
				imageLoader.DisplayImage(mAppEarnedData.getImageurl(), mContext, viewHolder.appicon, "THUMB", R.drawable.auth_transp);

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
			// For earned entries the subtitle is the value passed to AuthUtility.getDate for the
			// description line.
			viewHolder.desc.setText(AuthUtility.getDate(mAppEarnedData
					.getSubtitle()));
			viewHolder.credits.setText(mAppEarnedData.getCreditpoint().trim());

		} else if (listdata instanceof RedeemDataDetail) {
			final RedeemDataDetail mRedeemDataDetail = (RedeemDataDetail) listdata;
			ViewHolderRedeemData viewHolder;
			if (rowView == null) {
				rowView = mlayouInflater.inflate(R.layout.auth_history_redeem_rowone, null);
				// configure view holder
				viewHolder = new ViewHolderRedeemData(rowView, 0);
			} else {
				viewHolder = (ViewHolderRedeemData) rowView.getTag();
			}

			// Redeem rows in this theme set only the app icon; coins rows load box_image by URL,
			// and the other three types use bundled drawables.
			if (mRedeemDataDetail.history_type.equalsIgnoreCase("coins")) {

				imageLoader.DisplayImage(mRedeemDataDetail.box_image, mContext, viewHolder.appicon, "THUMB", R.drawable.auth_transp);

			} else if (mRedeemDataDetail.history_type
					.equalsIgnoreCase("gift")) {

				viewHolder.appicon.setImageResource(R.drawable.auth_giftgray_icon);

			} else if (mRedeemDataDetail.history_type
					.equalsIgnoreCase("mewards_inapp")) {

				viewHolder.appicon.setImageResource(R.drawable.auth_event_icon);

			} else if (mRedeemDataDetail.history_type
					.equalsIgnoreCase("cart")) {

				viewHolder.appicon.setImageResource(R.drawable.auth_cart_icon);

			}

			// fill data

			viewHolder.title.setText(mRedeemDataDetail.title.trim());
			viewHolder.desc.setText(AuthUtility
					.getDate(mRedeemDataDetail.timestamp));
			viewHolder.credits.setText(mRedeemDataDetail.coins.trim());

		}

		return rowView;
	}
}
