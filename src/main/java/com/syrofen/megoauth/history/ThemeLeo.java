/*
 * Turns one history entry into a list row for a theme whose rows carry an accent strip coloured by
 * list position. getView picks the earned or redeem branch by runtime type, reuses the caller's
 * recycled row or inflates that branch's layout, then sets the accent colour, icons from
 * history_type and three text fields. The inflater, context and image loader are built once in the
 * constructor and shared by every call on the instance.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.R;
import com.syrofen.megoauth.imageloader.ImageLoader;

class ThemeLeo {

	private LayoutInflater mlayouInflater;
	private Context mContext;
	private ImageLoader imageLoader;

	ThemeLeo(Context context) {
		this.mContext = context;
		mlayouInflater = LayoutInflater.from(mContext);
		imageLoader = new ImageLoader(mContext);

	}

	/**
	 * position drives only the accent colour; new holders are built with 0 in both branches.
	 */
	public View getView(int position, View convertView, AppListData listdata) {

		View rowView = convertView;

		if (listdata instanceof AppEarnedData) {

			final AppEarnedData mAppEarnedData = (AppEarnedData) listdata;

			ViewHolderEarnedData viewHolder;
			if (rowView == null) {
				rowView = mlayouInflater.inflate(R.layout.auth_history_rowthree, null);
				// configure view holder
				viewHolder = new ViewHolderEarnedData(rowView, 0);
			} else {
				// A recycled row must carry an earned holder in its tag, or the cast throws
				// ClassCastException.
				viewHolder = (ViewHolderEarnedData) rowView.getTag();
			}

			// cycle the accent colour over every three rows
			int modout = position % 3;
			// For a non-negative position the remainder is 0, 1 or 2: position 7 gives 1 and
			// auth_randomtwo, position 8 gives 2 and auth_randomthree. The colour is set on every
			// bind so a recycled row drops the one from its old position.
			if (modout == 2) {
				viewHolder.randomcolor
						.setBackgroundResource(R.color.auth_randomthree);
			} else if (modout == 1) {
				viewHolder.randomcolor
						.setBackgroundResource(R.color.auth_randomtwo);
			} else if (modout == 0) {
				viewHolder.randomcolor
						.setBackgroundResource(R.color.auth_randomone);
			}

			// Types compare ignoring case; a null type throws NullPointerException and an
			// unmatched one sets neither icon.
			if (mAppEarnedData.history_type.equalsIgnoreCase("meward")) {

				imageLoader.DisplayImage(mAppEarnedData.getImageurl(), mContext, viewHolder.appicon, "THUMB", R.drawable.auth_transp);

				// Install and the two share actions each get their own badge; any other action
				// leaves the badge unchanged.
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
			// The subtitle field is passed to AuthUtility.getDate, whose result becomes the
			// description.
			viewHolder.desc.setText(AuthUtility.getDate(mAppEarnedData
					.getSubtitle()));
			viewHolder.credits.setText(mAppEarnedData.getCreditpoint().trim());

		} else if (listdata instanceof RedeemDataDetail) {
			final RedeemDataDetail mRedeemDataDetail = (RedeemDataDetail) listdata;
			ViewHolderRedeemData viewHolder;
			if (rowView == null) {
				rowView = mlayouInflater.inflate(R.layout.auth_history_redeem_rowthree, null);
				// configure view holder
				viewHolder = new ViewHolderRedeemData(rowView, 0);
			} else {
				// Same precondition for redeem rows: the recycled row's tag must be a redeem
				// holder.
				viewHolder = (ViewHolderRedeemData) rowView.getTag();
			}

			// cycle the accent colour over every three rows
			int modout = position % 3;
			// Redeem rows use the same three-step cycle, for example position 9 gives 0 and
			// auth_randomone.
			if (modout == 2) {
				viewHolder.randomcolor
						.setBackgroundResource(R.color.auth_randomthree);
			} else if (modout == 1) {
				viewHolder.randomcolor
						.setBackgroundResource(R.color.auth_randomtwo);
			} else if (modout == 0) {
				viewHolder.randomcolor
						.setBackgroundResource(R.color.auth_randomone);
			}

			// Every redeem type sets both icon and badge; only coins rows fetch their icon, from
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
			// Redeem amounts come from the coins field, trimmed but not formatted.
			viewHolder.credits.setText(mRedeemDataDetail.coins.trim());

		}

		return rowView;
	}
}
