/*
 * Renders a history row for any theme number the adapter does not map to a named renderer. Earned
 * and redemption entries share one layout but use different holder types kept in the row tag. A
 * row is inflated when none is recycled, and otherwise the tagged holder is reused. Icon and badge
 * then follow history_type, and title, date and coins are written. Items of other types return the
 * recycled view untouched.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.R;
import com.syrofen.megoauth.imageloader.ImageLoader;

class ThemeDefault {

	private Context mContext;
	private LayoutInflater mlayouInflater;
	/**
	 * One loader per renderer instance, used only for entries whose icon comes from a URL.
	 */
	private ImageLoader imageLoader ;
	
	ThemeDefault(Context context) 
	{
		this.mContext = context;
		mlayouInflater=LayoutInflater.from(this.mContext);
		imageLoader = new ImageLoader(this.mContext);
	}
	
	/**
	 * Takes no position, unlike the numbered themes' renderers, so both holders below are built
	 * with 0.
	 */
	public View getView( View convertView, AppListData item) {
		if (item instanceof AppEarnedData) {
			
			AppEarnedData appEarnedDataItem = (AppEarnedData) item;
			ViewHolderEarnedData viewHolderEarnedData;
			if (convertView == null) {
				// The same layout serves redemption rows further down; only the holder type put in
				// the tag differs.
				convertView = mlayouInflater.inflate(R.layout.auth_history_row, null);
				viewHolderEarnedData=new ViewHolderEarnedData(convertView,0);
			}
			else{
				// Takes the holder from the recycled row's tag instead of searching its views
				// again.
				viewHolderEarnedData =  (ViewHolderEarnedData) convertView.getTag();
			}
			
			// Case-insensitive match on a required non-null history_type; "meward" is the only
			// earned type whose icon is fetched from getImageurl, with auth_transp shown
			// meanwhile.
			if (appEarnedDataItem.history_type.equalsIgnoreCase("meward")) {
				imageLoader.DisplayImage(appEarnedDataItem.getImageurl(), mContext, viewHolderEarnedData.appicon,"THUMB",R.drawable.auth_transp);
				
				// Only the badge depends on the action type; an action outside these three leaves
				// the badge unchanged from the recycled row.
				if (appEarnedDataItem.getActiontype().equalsIgnoreCase("install")) {
					viewHolderEarnedData.choice.setImageResource(R.drawable.auth_choice_download);
				}else if (appEarnedDataItem.getActiontype().equalsIgnoreCase("onewayShare")) {
					viewHolderEarnedData.choice.setImageResource(R.drawable.auth_choice_share);
				}else
				if (appEarnedDataItem.getActiontype().equalsIgnoreCase("twowayShare")) {
					viewHolderEarnedData.choice.setImageResource(R.drawable.auth_choice_share2);
				}
			}else if (appEarnedDataItem.history_type.equalsIgnoreCase("gift")) {
				viewHolderEarnedData.appicon.setImageResource(R.drawable.auth_giftgray_icon);
				viewHolderEarnedData.choice.setImageResource(R.drawable.auth_choice_gift);

			}else
				if (appEarnedDataItem.history_type.equalsIgnoreCase("earn")) {
					viewHolderEarnedData.appicon.setImageResource(R.drawable.auth_earn_icon);
					viewHolderEarnedData.choice.setImageResource(R.drawable.auth_choice_coin);

				}else
				if (appEarnedDataItem.history_type.equalsIgnoreCase("inapp")) {
					viewHolderEarnedData.appicon.setImageResource(R.drawable.auth_event_icon);
					viewHolderEarnedData.choice.setImageResource(R.drawable.auth_choice_action);

				}else
				if (appEarnedDataItem.history_type.equalsIgnoreCase("loyalty")) {
					viewHolderEarnedData.appicon.setImageResource(R.drawable.auth_loyalty_icon);
					viewHolderEarnedData.choice.setImageResource(R.drawable.auth_choice_loyalty);

				}

			
			// Written on every call whatever the history_type, so a recycled row never shows stale
			// text; an unlisted type does keep the old icon and badge.
			viewHolderEarnedData.title.setText(appEarnedDataItem.getTitle().trim());
			// The raw long from getSubtitle is formatted by AuthUtility.getDate.
			viewHolderEarnedData.desc.setText(AuthUtility.getDate(appEarnedDataItem.getSubtitle()));
			// getCreditpoint already turns the count into text, such as 25 into "25".
			viewHolderEarnedData.credits.setText(appEarnedDataItem.getCreditpoint().trim());

		} else if(item instanceof RedeemDataDetail){
			RedeemDataDetail appRedeemData = (RedeemDataDetail) item;
			ViewHolderRedeemData viewHolderRedeemData;
			

			if (convertView == null) {

				convertView = mlayouInflater.inflate(R.layout.auth_history_row, null);
				viewHolderRedeemData=new ViewHolderRedeemData(convertView,0);

			}else 
			{
				viewHolderRedeemData =  (ViewHolderRedeemData) convertView.getTag();
			}

			// "coins" fetches box_image remotely; "gift", "mewards_inapp" and "cart" switch to
			// bundled drawables, and any other value leaves the icons as they were.
			if (appRedeemData.history_type.equalsIgnoreCase("coins")) 
			{
				imageLoader.DisplayImage(appRedeemData.box_image, mContext, viewHolderRedeemData.appicon,"THUMB",R.drawable.auth_transp);
				viewHolderRedeemData.choice.setImageResource(R.drawable.auth_choice_coin);

			}else 
				if (appRedeemData.history_type.equalsIgnoreCase("gift")) 
				{
					viewHolderRedeemData.appicon.setImageResource(R.drawable.auth_giftgray_icon);
					viewHolderRedeemData.choice.setImageResource(R.drawable.auth_choice_gift);
				}else
					if (appRedeemData.history_type.equalsIgnoreCase("mewards_inapp")) 
					{
						viewHolderRedeemData.appicon.setImageResource(R.drawable.auth_event_icon);
						viewHolderRedeemData.choice.setImageResource(R.drawable.auth_choice_action);
					}else
						if (appRedeemData.history_type.equalsIgnoreCase("cart")) 
						{
							viewHolderRedeemData.appicon.setImageResource(R.drawable.auth_cart_icon);
							viewHolderRedeemData.choice.setImageResource(R.drawable.auth_choice_cart);
						}

			viewHolderRedeemData.title.setText(appRedeemData.title.trim());
			viewHolderRedeemData.desc.setText(AuthUtility.getDate(appRedeemData.timestamp));
			// coins is stored as text and shown after trimming only.
			viewHolderRedeemData.credits.setText(appRedeemData.coins.trim());

		}

		// Stays null when no view was recycled and the item is neither entry type.
		return convertView;
	}

}
