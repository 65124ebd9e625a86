/*
 * Fills one history list row for either an earned-reward entry or a redeem entry, choosing the row
 * layout and holder type from the entry's runtime class. The constructor builds a layout inflater
 * and an image loader from one context, and getView reuses both on every call. A new row is
 * inflated only when no view is passed in. Otherwise the holder stored as the view's tag is
 * reused. Either way, icons, title, date and a formatted credit amount are then written into it.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.R;
import com.syrofen.megoauth.imageloader.ImageLoader;

import java.util.Locale;

class ThemeMaxim {

    private LayoutInflater mlayouInflater;
    private Context mContext;

    private ImageLoader imageLoader;
    ThemeMaxim(Context mContext) {
    this.mContext = mContext;
        this.mlayouInflater = LayoutInflater.from(this.mContext);
        imageLoader = new ImageLoader(this.mContext);
    }

    /**
     * A recycled view's tag is cast to the holder of the current branch, so callers must pass back
     * only rows made for the same entry type. An earned row passed in for a redeem entry throws
     * ClassCastException. For a null or unrecognised entry, convertView comes back unchanged,
     * possibly null.
     */
    public View getView(View convertView, AppListData listdata) {
        if (listdata instanceof AppEarnedData) {
            AppEarnedData response = (AppEarnedData) listdata;
            ViewHolderEarnedData holder;
            if (convertView == null) {
                // With no parent given, the root's layout_ attributes are not resolved against
                // one. The holder always gets position 0 because this method takes no position.
                convertView = mlayouInflater.inflate(R.layout.auth_history_rowfour, null);
                holder = new ViewHolderEarnedData(convertView, 0);

            } else {
                holder = (ViewHolderEarnedData) convertView.getTag();
            }

            // Types match ignoring case, and a null type throws. A type outside every branch sets
            // no image, so a reused row keeps the icons it showed before.
            if (response.history_type.equalsIgnoreCase("meward")) {
                // Only this branch loads the icon from a URL. The badge follows the action type,
                // and any action type other than the three listed leaves the previous badge in
                // place.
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
            // The trimmed credit point fills the auth_credits_maxim format in the default locale,
            // and the result is parsed as HTML, so markup in that resource renders as styling. For
            // example, " 25 " is substituted as "25". A null title, subtitle or credit point
            // throws on these lines.
            holder.credits.setText(Html.fromHtml(String.format(Locale.getDefault(),mContext.getString(R.string.auth_credits_maxim),response.getCreditpoint().trim())));

        }
        else if (listdata instanceof RedeemDataDetail) {
            RedeemDataDetail response = (RedeemDataDetail) listdata;

            ViewHolderRedeemData holder;
            if (convertView == null) {
                convertView = mlayouInflater.inflate(R.layout.auth_history_redeem_rowfour, null);
                holder = new ViewHolderRedeemData(convertView, 0);
            } else {
                holder = (ViewHolderRedeemData) convertView.getTag();
            }

            // Redeem entries use their own set of type names, and only "coins" loads a remote box
            // image. The other types use bundled drawables.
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

            // Here the redeem timestamp, not a subtitle, is what gets passed to
            // AuthUtility.getDate.
            holder.desc.setText(AuthUtility.getDate(response.timestamp));
            holder.credits.setText(Html.fromHtml(String.format(Locale.getDefault(),mContext.getString(R.string.auth_credits_maxim),response.coins.trim())));

        }
        return convertView;
    }

}
