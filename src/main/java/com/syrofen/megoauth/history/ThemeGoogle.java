/*
 * Renders one history row for theme 8, using a single layout for both earned and redemption
 * entries. For each item it inflates a row or reuses the recycled one with its tagged holder. It
 * then chooses an icon and badge from history_type, fetching remote icons through ImageLoader, and
 * writes title, formatted date and coin text. Items of neither type return the passed view
 * unchanged.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.R;
import com.syrofen.megoauth.imageloader.ImageLoader;

class ThemeGoogle {

	private Context mContext;
	private LayoutInflater mlayouInflater;
	/**
	 * One loader per renderer instance, and the adapter builds a new renderer for each row it
	 * draws.
	 */
	private ImageLoader imageLoader ;

	ThemeGoogle(Context context) 
	{
		this.mContext = context;
		mlayouInflater = LayoutInflater.from(this.mContext);
		imageLoader = new ImageLoader(this.mContext);
	}

	/**
	 * position is passed on only to the holder constructors.
	 */
	public View getView(int position,View convertView, AppListData item) {

		if (item instanceof AppEarnedData) 
		{

			AppEarnedData appEarnedDataItem = (AppEarnedData) item;
			ViewHolderEarnedData viewHolderEarnedData;

			if (convertView == null) 
			{
				// Inflated without a parent, so the root layout attributes are not applied here.
				convertView = mlayouInflater.inflate(R.layout.auth_history_roweight, null);
				viewHolderEarnedData = new ViewHolderEarnedData(convertView,position);
			}
			else 
			{
				// Reads back the holder stored on the row so its child views need no new lookup.
				viewHolderEarnedData =  (ViewHolderEarnedData) convertView.getTag();
			}

			// Ignores case, so "Meward" matches too; history_type must be non-null. This is the
			// only earned branch that loads its icon from a URL, with auth_transp as the
			// placeholder.
			if (appEarnedDataItem.history_type.equalsIgnoreCase("meward")) 
			{
				imageLoader.DisplayImage(appEarnedDataItem.getImageurl(), mContext, viewHolderEarnedData.appicon,"THUMB",R.drawable.auth_transp);

				// The badge alone depends on the action type; an unknown action leaves the
				// recycled badge in place.
				if (appEarnedDataItem.getActiontype().equalsIgnoreCase("install")) 
				{
					viewHolderEarnedData.choice.setImageResource(R.drawable.auth_choice_download);
				}else 
					if (appEarnedDataItem.getActiontype().equalsIgnoreCase("onewayShare")) 
					{
						viewHolderEarnedData.choice.setImageResource(R.drawable.auth_choice_share);
					}else
						if (appEarnedDataItem.getActiontype().equalsIgnoreCase("twowayShare")) 
						{
							viewHolderEarnedData.choice.setImageResource(R.drawable.auth_choice_share2);
						}
			}else 
				if (appEarnedDataItem.history_type.equalsIgnoreCase("gift")) 
				{
					viewHolderEarnedData.appicon.setImageResource(R.drawable.auth_giftgray_icon);
					viewHolderEarnedData.choice.setImageResource(R.drawable.auth_choice_gift);

				}else
					if (appEarnedDataItem.history_type.equalsIgnoreCase("earn")) 
					{
						viewHolderEarnedData.appicon.setImageResource(R.drawable.auth_earn_icon);
						viewHolderEarnedData.choice.setImageResource(R.drawable.auth_choice_coin);

					}else
						if (appEarnedDataItem.history_type.equalsIgnoreCase("inapp")) 
						{
							viewHolderEarnedData.appicon.setImageResource(R.drawable.auth_event_icon);
							viewHolderEarnedData.choice.setImageResource(R.drawable.auth_choice_action);

						}else
							if (appEarnedDataItem.history_type.equalsIgnoreCase("loyalty")) 
							{
								viewHolderEarnedData.appicon.setImageResource(R.drawable.auth_loyalty_icon);
								viewHolderEarnedData.choice.setImageResource(R.drawable.auth_choice_loyalty);

							}

			// These fields are written on every call, whereas an unlisted history_type leaves the
			// icon and badge from the recycled row; "  Bonus " displays as "Bonus".
			viewHolderEarnedData.title.setText(appEarnedDataItem.getTitle().trim());
			// AuthUtility.getDate formats the raw long timestamp.
			viewHolderEarnedData.desc.setText(AuthUtility.getDate(appEarnedDataItem.getSubtitle()));
			viewHolderEarnedData.credits.setText(appEarnedDataItem.getCreditpoint().trim());

		} 
		else if(item instanceof RedeemDataDetail) {

			RedeemDataDetail appRedeemData = (RedeemDataDetail) item;
			ViewHolderRedeemData viewHolderRedeemData;

			if (convertView == null) 
			{
				convertView = mlayouInflater.inflate(R.layout.auth_history_roweight, null);
				// Shares the earned-entry layout but stores a ViewHolderRedeemData in the tag.
				viewHolderRedeemData=new ViewHolderRedeemData(convertView,position);

			}else 
			{
				viewHolderRedeemData =  (ViewHolderRedeemData) convertView.getTag();
			}
			// "coins" loads box_image remotely, while "gift", "mewards_inapp" and "cart" use
			// bundled drawables; any other value leaves both images untouched.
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
			// Redemption coins arrive as text and are shown as stored, only trimmed.
			viewHolderRedeemData.credits.setText(appRedeemData.coins.trim());

		}

		// Null when nothing was recycled and the item matched neither entry type.
		return convertView;
	}

}
