/*
 * Turns one history entry into a list row for a theme that tints each whole row and wraps credit
 * amounts in a localized string. getView picks the earned or redeem branch by runtime type, reuses
 * the caller's recycled row or inflates that branch's layout, then sets the row background, icons
 * from history_type and three text fields. The inflater, context and image loader are built once
 * in the constructor and shared across calls; the context also supplies the credits format string.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.R;
import com.syrofen.megoauth.imageloader.ImageLoader;

import java.util.Locale;

class ThemeIluiana {

    private LayoutInflater mlayouInflater;
    private Context mContext;
    private ImageLoader imageLoader;

    ThemeIluiana(Context context) {
        this.mContext = context;
        mlayouInflater = LayoutInflater.from(mContext);
        imageLoader = new ImageLoader(mContext);

    }

    /**
     * position only reaches the holder constructor when a new row is inflated; a recycled row
     * keeps the holder made for its first position.
     */
    public View getView(int position, View convertView, AppListData listdata) {

        View rowView = convertView;

        if (listdata instanceof AppEarnedData) {

            final AppEarnedData mAppEarnedData = (AppEarnedData) listdata;

            ViewHolderEarnedData viewHolder;
            if (rowView == null) {
                rowView = mlayouInflater.inflate(R.layout.auth_history_rowtwo, null);
                // configure view holder
                viewHolder = new ViewHolderEarnedData(rowView, position);
            } else {
                // The tag cast requires a row previously built by this earned branch; a redeem row
                // would throw ClassCastException.
                viewHolder = (ViewHolderEarnedData) rowView.getTag();
            }

            // zigzagColor is a resource id carried by each entry; setting it on every bind stops a
            // recycled row from keeping the previous entry's background.
            rowView.setBackgroundResource(mAppEarnedData.zigzagColor);

            // Types compare ignoring case; null throws NullPointerException, and a type matching
            // no branch sets neither icon.
            if (mAppEarnedData.history_type.equalsIgnoreCase("meward")) {

                // Meward rows load the icon from the entry's URL, then choose the badge by action
                // type; other action types leave the badge as it was.
                imageLoader.DisplayImage(mAppEarnedData.getImageurl(), mContext, viewHolder.appicon, "THUMB", R.drawable.auth_transp);

                if (mAppEarnedData.getActiontype().equalsIgnoreCase("install")) {
                    viewHolder.choice.setImageResource(R.drawable.auth_choice_download);
                } else if (mAppEarnedData.getActiontype().equalsIgnoreCase("onewayShare")) {
                    viewHolder.choice.setImageResource(R.drawable.auth_choice_share);
                } else if (mAppEarnedData.getActiontype().equalsIgnoreCase("twowayShare")) {
                    viewHolder.choice.setImageResource(R.drawable.auth_choice_share2);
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
            // The trimmed credit text is the single argument to the auth_credits format string,
            // formatted with the default locale; for example a credit point of " 40 " is passed as
            // "40".
            viewHolder.credits
                    .setText(String.format(Locale.getDefault(), mContext.getResources().getString(R.string.auth_credits), mAppEarnedData.getCreditpoint().trim()));

        } else if (listdata instanceof RedeemDataDetail) {
            final RedeemDataDetail mRedeemDataDetail = (RedeemDataDetail) listdata;
            ViewHolderRedeemData viewHolder;
            if (rowView == null) {
                // Redeem entries use their own layout and holder class, so a recycled row passed
                // here must come from this branch.
                rowView = mlayouInflater.inflate(R.layout.auth_history_redeem_rowtwo, null);
                // configure view holder
                viewHolder = new ViewHolderRedeemData(rowView, position);
            } else {
                viewHolder = (ViewHolderRedeemData) rowView.getTag();
            }

            // Redeem entries carry their own zigzagColor, applied the same way as for earned rows.
            rowView.setBackgroundResource(mRedeemDataDetail.zigzagColor);

            // Unlike the earned branch, each redeem type sets both icon and badge; only coins rows
            // fetch their icon, from box_image.
            if (mRedeemDataDetail.history_type.equalsIgnoreCase("coins")) {

                imageLoader.DisplayImage(mRedeemDataDetail.box_image, mContext, viewHolder.appicon, "THUMB", R.drawable.auth_transp);

                viewHolder.choice.setImageResource(R.drawable.auth_choice_coin);

            } else if (mRedeemDataDetail.history_type
                    .equalsIgnoreCase("gift")) {

                viewHolder.appicon.setImageResource(R.drawable.auth_giftgray_icon);
                viewHolder.choice.setImageResource(R.drawable.auth_choice_gift);

            } else if (mRedeemDataDetail.history_type
                    .equalsIgnoreCase("mewards_inapp")) {

                viewHolder.appicon.setImageResource(R.drawable.auth_event_icon);
                viewHolder.choice
                        .setImageResource(R.drawable.auth_choice_action);

            } else if (mRedeemDataDetail.history_type
                    .equalsIgnoreCase("cart")) {

                viewHolder.appicon.setImageResource(R.drawable.auth_cart_icon);
                viewHolder.choice.setImageResource(R.drawable.auth_choice_cart);

            }

            // fill data

            viewHolder.title.setText(mRedeemDataDetail.title.trim());
            viewHolder.desc.setText(AuthUtility
                    .getDate(mRedeemDataDetail.timestamp));
            // Redeem amounts come from the coins field and go through the same credits format as
            // earned points.
            viewHolder.credits
                    .setText(String.format(Locale.getDefault(), mContext.getResources().getString(R.string.auth_credits), mRedeemDataDetail.coins.trim()));

        }

        return rowView;
    }
}
