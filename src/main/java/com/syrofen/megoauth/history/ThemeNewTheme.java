/*
 * Fills one history list row for either an earned-reward entry or a redeem entry. It inflates
 * auth_history_rowfive or auth_history_redeem_rowfive depending on the entry's runtime class. The
 * constructor derives a layout inflater and an image loader from one context, and every getView
 * call reuses both. Each call takes the holder from a recycled view's tag or inflates a new row,
 * then writes icons chosen by type name, the title, a date and the trimmed credit value.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.R;
import com.syrofen.megoauth.imageloader.ImageLoader;

class ThemeNewTheme {

    private LayoutInflater mlayouInflater;
    private Context mContext;

    private ImageLoader imageLoader;
    ThemeNewTheme(Context mContext) {
        this.mContext = mContext;
        this.mlayouInflater = LayoutInflater.from(this.mContext);
        imageLoader = new ImageLoader(this.mContext);
    }

    /**
     * The recycled view's tag is cast to the holder for the current entry type, so callers must
     * only pass back rows built for that same type; any other row throws ClassCastException. A
     * null or unrecognised entry returns convertView as given, possibly null.
     */
    public View getView(int position, View convertView, AppListData listdata) {
        if (listdata instanceof AppEarnedData) {
            AppEarnedData response = (AppEarnedData) listdata;

            ViewHolderEarnedData holder;
            if (convertView == null) {
                convertView = mlayouInflater.inflate(R.layout.auth_history_rowfive, null);
                // The position is handed to the holder only when the row is first inflated. A
                // reused row keeps its original holder.
                holder = new ViewHolderEarnedData(convertView, position);

            } else {
                holder = (ViewHolderEarnedData) convertView.getTag();
            }

            // Names match ignoring case, and a null type or action type throws. A value outside
            // these branches sets no image, leaving what a reused row showed before.
            if (response.history_type.equalsIgnoreCase("meward")) {
                // Only this branch loads the icon from a URL; the badge follows the action type.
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
            // The credit is shown as the bare trimmed value, so " 40 " becomes "40". A null title,
            // subtitle or credit point throws on these lines.
            holder.credits.setText(response.getCreditpoint().trim());

        }
        else if (listdata instanceof RedeemDataDetail) {

            RedeemDataDetail response = (RedeemDataDetail) listdata;

            ViewHolderRedeemData holder;

            if (convertView == null) {
                convertView = mlayouInflater.inflate(R.layout.auth_history_redeem_rowfive, null);
                holder = new ViewHolderRedeemData(convertView, position);
            } else {
                holder = (ViewHolderRedeemData) convertView.getTag();
            }

            // Redeem rows use their own set of type names, and only "coins" fetches a remote box
            // image.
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


            // Redeem rows pass their timestamp to AuthUtility.getDate and show coins as bare
            // trimmed text.
            holder.desc.setText(AuthUtility.getDate(response.timestamp));
            holder.credits.setText(response.coins.trim());

        }
        return convertView;
    }

}
