/*
 * Fills one history list row for either an earned-reward entry or a redeem entry. It inflates
 * auth_history_rowsix or auth_history_redeem_rowsix according to the entry's runtime class. The
 * constructor builds a layout inflater and an image loader from one context, reused by every
 * getView call. Each call reuses the holder tagged on a recycled view or inflates a new row, then
 * sets icons by type name, the title, a date and the trimmed credit value.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.R;
import com.syrofen.megoauth.imageloader.ImageLoader;

class ThemePinterest {

    private LayoutInflater mlayouInflater;
    private Context mContext;
    private ImageLoader imageLoader;
    ThemePinterest(Context mContext) {
    this.mContext = mContext;
        this.mlayouInflater = LayoutInflater.from(this.mContext);
        imageLoader = new  ImageLoader(this.mContext);
    }

    /**
     * A recycled view's tag is cast to the holder of the current branch, so passing back a row
     * built for the other entry type throws ClassCastException. A null or unrecognised entry
     * leaves convertView unchanged, possibly null.
     */
    public View getView(int position, View convertView, AppListData listdata) {
        if (listdata instanceof AppEarnedData) {
            AppEarnedData response = (AppEarnedData) listdata;
            ViewHolderEarnedData holder;

            if (convertView == null) {
                convertView = mlayouInflater.inflate(R.layout.auth_history_rowsix, null);
                // Position reaches the holder only on first inflation. A reused row keeps the
                // holder from its earlier position.
                holder = new ViewHolderEarnedData(convertView, position);

            } else {
                holder = (ViewHolderEarnedData) convertView.getTag();
            }

            // Names match ignoring case, and a null type or action type throws. A value matching
            // no branch sets no image, so a reused row keeps its previous icons.
            if (response.history_type.equalsIgnoreCase("meward")) {
                // Only this branch fetches its icon from a URL; the badge then depends on the
                // action type.
                imageLoader.DisplayImage(response.getImageurl(), mContext, holder.appicon, "THUMB", R.drawable.auth_transp);
                if (response.getActiontype().equalsIgnoreCase("install")) {
                    holder.choice.setImageResource(R.drawable.auth_choice_download);

                } else if (response.getActiontype().equalsIgnoreCase("onewayShare")) {
                    holder.choice.setImageResource(R.drawable.auth_choice_share);

                }

                else if (response.getActiontype().equalsIgnoreCase("twowayShare")) {
                    holder.choice.setImageResource(R.drawable.auth_choice_share2);

                }
            }
            else if (response.history_type.equalsIgnoreCase("gift")) {

                holder.appicon.setImageResource(R.drawable.auth_giftgray_icon);

                holder.choice.setImageResource(R.drawable.auth_choice_gift);
            }
            else if (response.history_type.equalsIgnoreCase("earn")) {

                holder.appicon.setImageResource(R.drawable.auth_earn_icon);

                holder.choice.setImageResource(R.drawable.auth_choice_coin);
            }
            else if (response.history_type.equalsIgnoreCase("inapp")) {

                holder.appicon.setImageResource(R.drawable.auth_event_icon);

                holder.choice.setImageResource(R.drawable.auth_choice_action);
            }


            else if (response.history_type.equalsIgnoreCase("loyalty")) {

                holder.appicon.setImageResource(R.drawable.auth_loyalty_icon);

                holder.choice.setImageResource(R.drawable.auth_choice_loyalty);
            }

            holder.title.setText(response.getTitle().trim());

            holder.desc.setText(   AuthUtility.getDate(response.getSubtitle() ));
            // The credit is the bare trimmed value, so " 40 " shows as "40". A null title,
            // subtitle or credit point throws here.
            holder.credits.setText(response.getCreditpoint().trim());

        } else if (listdata instanceof RedeemDataDetail) {

            RedeemDataDetail response = (RedeemDataDetail) listdata;

            ViewHolderRedeemData holder;
            if (convertView == null) {
                convertView = mlayouInflater.inflate(R.layout.auth_history_redeem_rowsix, null);
                holder = new ViewHolderRedeemData(convertView, position);
            } else {
                holder = (ViewHolderRedeemData) convertView.getTag();
            }
            // Redeem rows have their own type names, and only "coins" loads a remote box image.
            if (response.history_type.equalsIgnoreCase("coins")) {

                imageLoader.DisplayImage(response.box_image, mContext, holder.appicon, "THUMB", R.drawable.auth_transp);
                holder.choice.setImageResource(R.drawable.auth_choice_coin);
            }
            else if (response.history_type.equalsIgnoreCase("gift")) {

                holder.appicon.setImageResource(R.drawable.auth_giftgray_icon);
                holder.choice.setImageResource(R.drawable.auth_choice_gift);
            }

            else if (response.history_type.equalsIgnoreCase("mewards_inapp")) {

                holder.appicon.setImageResource(R.drawable.auth_event_icon);

                holder.choice.setImageResource(R.drawable.auth_choice_action);
            }
            else if (response.history_type.equalsIgnoreCase("cart")) {

                holder.appicon.setImageResource(R.drawable.auth_cart_icon);

                holder.choice.setImageResource(R.drawable.auth_choice_cart);
            }


            holder.title.setText(response.title.trim());
            // The redeem timestamp is what AuthUtility.getDate receives here.
            holder.desc.setText(AuthUtility.getDate(response.timestamp));
            holder.credits.setText(response.coins.trim());

        }
        return convertView;
    }

}
