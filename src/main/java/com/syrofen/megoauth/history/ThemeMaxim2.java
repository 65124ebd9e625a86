/*
 * Fills one history list row for either an earned-reward entry or a redeem entry. Both are
 * inflated from auth_history_row__redeem13 but bound through different holder types. The
 * constructor derives an inflater and an image loader from one context, reused by every getView
 * call. Each call reuses the holder on a recycled view or inflates a new row. It then sets icons
 * by entry type, the title, a date and a credit label built from the auth_credits format.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.R;
import com.syrofen.megoauth.imageloader.ImageLoader;

import java.util.Locale;

public class ThemeMaxim2 {

    private LayoutInflater mlayouInflater;
    private Context mContext;

    private ImageLoader imageLoader;
    ThemeMaxim2(Context mContext) {
    this.mContext = mContext;
        this.mlayouInflater = LayoutInflater.from(this.mContext);
        imageLoader = new  ImageLoader(this.mContext);
    }

    /**
     * A recycled view's tag is cast to the current branch's holder, so a row first built for the
     * other entry type throws ClassCastException even though the layout is the same. A null or
     * unrecognised entry returns convertView unchanged, possibly null.
     */
    public View getView(int position, View convertView, AppListData listdata) {
        if (listdata instanceof AppEarnedData) {
            AppEarnedData response = (AppEarnedData) listdata;
            ViewHolderEarnedData holder;
            if (convertView == null) {
                convertView = mlayouInflater.inflate(R.layout.auth_history_row__redeem13, null);
                // The position reaches the holder only on first creation. A reused row keeps the
                // holder made at its earlier position.
                holder = new ViewHolderEarnedData(convertView, position);

            } else {
                holder = (ViewHolderEarnedData) convertView.getTag();
            }

            // Type and action names match ignoring case, and a null value throws. A type or action
            // matching no branch sets no image, so a reused row keeps its previous icons.
            if (response.history_type.equalsIgnoreCase("meward")) {
                // Only this branch loads the icon from a URL rather than a bundled drawable. The
                // badge then depends on the action type.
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
            // The trimmed credit point fills the auth_credits format string under the default
            // locale as plain text, not HTML. For example, " 25 " is substituted as "25". A null
            // title, subtitle or credit point throws on these lines.
            holder.credits.setText(String.format(Locale.getDefault(),mContext.getResources().getString(R.string.auth_credits),response.getCreditpoint().trim()));

        }
        else if (listdata instanceof RedeemDataDetail) {

            RedeemDataDetail response = (RedeemDataDetail) listdata;

            ViewHolderRedeemData holder;
            if (convertView == null) {
                convertView = mlayouInflater.inflate(R.layout.auth_history_row__redeem13, null);
                holder = new ViewHolderRedeemData(convertView, position);
            } else {
                holder = (ViewHolderRedeemData) convertView.getTag();
            }

            // Redeem entries have their own type names, and only "coins" loads a remote box image.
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


            holder.desc.setText(AuthUtility.getDate(response.timestamp));
            // Same label format as the earned branch, fed by the trimmed coins field; here the
            // date comes from the timestamp.
            holder.credits.setText(String.format(Locale.getDefault(),mContext.getResources().getString(R.string.auth_credits),response.coins.trim()));

        }
        return convertView;
    }

}
