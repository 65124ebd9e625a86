/*
 * Fills one history list row for either an earned-reward entry or a redeem entry. Both kinds are
 * inflated from the same auth_history_row_14 layout but bound through different holder types. The
 * constructor prepares a layout inflater and an image loader from one context, reused by every
 * getView call. Each call reuses the holder on a recycled view or inflates a new row, then writes
 * icons chosen by entry type, the title, a date and the trimmed credit amount.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.R;
import com.syrofen.megoauth.imageloader.ImageLoader;

public class ThemeMaxim1nd {

    private LayoutInflater mlayouInflater;
    private Context mContext;

    private ImageLoader imageLoader;
    ThemeMaxim1nd(Context mContext) {
    this.mContext = mContext;
        this.mlayouInflater = LayoutInflater.from(this.mContext);
        imageLoader = new ImageLoader(this.mContext);
    }

    /**
     * Both branches share one layout, but a recycled view's tag is cast to the current branch's
     * holder. A row first built for the other entry type therefore throws ClassCastException. A
     * null or unrecognised entry returns convertView as given, possibly null.
     */
    public View getView(int position, View convertView, AppListData listdata) {
        if (listdata instanceof AppEarnedData) {
            AppEarnedData response = (AppEarnedData) listdata;
            ViewHolderEarnedData holder;
            if (convertView == null) {
                convertView = mlayouInflater.inflate(R.layout.auth_history_row_14, null);
                // The list position reaches the holder only when the row is first created. A
                // reused row keeps the holder built at its first position.
                holder = new ViewHolderEarnedData(convertView, position);

            } else {
                holder = (ViewHolderEarnedData) convertView.getTag();
            }



            // Type and action names match ignoring case, and a null value throws. A type or action
            // outside these branches sets no image, leaving whatever a reused row showed last.
            if (response.history_type.equalsIgnoreCase("meward")) {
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
            // The credit text is just the trimmed value with no label format around it, so " 40 "
            // shows as "40".
            holder.credits.setText(response.getCreditpoint().trim());

        }
        else if (listdata instanceof RedeemDataDetail) {

            RedeemDataDetail response = (RedeemDataDetail) listdata;

            ViewHolderRedeemData holder;
            if (convertView == null) {
                convertView = mlayouInflater.inflate(R.layout.auth_history_row_14, null);
                holder = new ViewHolderRedeemData(convertView, position);
            } else {
                holder = (ViewHolderRedeemData) convertView.getTag();
            }

            // Redeem entries use a separate set of type names. Only "coins" loads its box image
            // through the shared loader; the rest use bundled drawables.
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

            // The timestamp field is what AuthUtility.getDate receives for redeem rows.
            holder.desc.setText(AuthUtility.getDate(response.timestamp));
            holder.credits.setText(response.coins.trim());

        }
        return convertView;
    }

}
