/*
 * Builds history list rows for another theme, using one layout, auth_history_row_15, for both
 * earned and redeem entries, so both holder classes look up the same view ids. getView reuses a
 * passed-in row by reading the holder from its tag, or inflates a fresh row whose holder tags
 * itself. Each branch picks the icon and choice image from history_type: "meward" and "coins"
 * entries load a remote image through the shared ImageLoader, and other types use fixed drawables.
 * It then sets the title, the date line and the credits.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.R;
import com.syrofen.megoauth.imageloader.ImageLoader;

public class ThemeTruia {
	private LayoutInflater mlayouInflater;
	private Context mContext;
	private ImageLoader imageLoader ;

	ThemeTruia(Context mContext){
		this.mContext = mContext;
		mlayouInflater = LayoutInflater.from(mContext);
		imageLoader = new ImageLoader(this.mContext);
	}

	public View getView(int position, View convertView,AppListData listdata) {
		if(listdata instanceof AppEarnedData) {
			final AppEarnedData  mData   = (AppEarnedData) listdata;
			ViewHolderEarnedData holder = null;
			if(convertView == null){
				convertView = mlayouInflater.inflate(R.layout.auth_history_row_15, null);
				holder = new ViewHolderEarnedData(convertView,position);
			}else{
				holder = (ViewHolderEarnedData) convertView.getTag();
			}
			// Only the "meward" branch loads the app icon from a URL, showing auth_transp as the
			// placeholder. Its choice image then depends on the action type, and an action type
			// outside the three listed leaves the choice image unchanged.
			if(mData.history_type.equalsIgnoreCase("meward")){
				imageLoader.DisplayImage(mData.getImageurl(),mContext,holder.appicon,"THUMB",R.drawable.auth_transp);
				if (mData.getActiontype().equalsIgnoreCase("install")) {
					holder.choice.setImageResource(R.drawable.auth_choice_download);
				}else if (mData.getActiontype().equalsIgnoreCase("onewayShare")) {
					holder.choice.setImageResource(R.drawable.auth_choice_share);
				}else if (mData.getActiontype().equalsIgnoreCase("twowayShare")) {
					holder.choice.setImageResource(R.drawable.auth_choice_share2);
				}

			}else if(mData.history_type.equalsIgnoreCase("gift")){
				holder.appicon.setImageResource(R.drawable.auth_giftgray_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_gift);
			}else if(mData.history_type.equalsIgnoreCase("earn")){
				holder.appicon.setImageResource(R.drawable.auth_earn_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_coin);
			}else if(mData.history_type.equalsIgnoreCase("inapp")){
				holder.appicon.setImageResource(R.drawable.auth_event_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_action);
			}else if(mData.history_type.equalsIgnoreCase("loyalty")){
				holder.appicon.setImageResource(R.drawable.auth_loyalty_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_loyalty);
			}
			holder.title.setText(mData.getTitle().trim());
			holder.desc.setText(AuthUtility.getDate(mData.getSubtitle()));
			// Credits are trimmed and shown with no suffix, so " 25 " becomes "25".
			holder.credits.setText(mData.getCreditpoint().trim());
		} 
		else if(listdata instanceof RedeemDataDetail) {
			final RedeemDataDetail  mData   = (RedeemDataDetail) listdata;
			ViewHolderRedeemData holder = null;
			if(convertView == null){
				convertView = mlayouInflater.inflate(R.layout.auth_history_row_15, null);
				holder = new ViewHolderRedeemData(convertView,position);
			}else{
				holder = (ViewHolderRedeemData) convertView.getTag();
			}
			// history_type, title and coins must be non-null, since methods are called on them
			// directly; case is ignored when matching.
			if(mData.history_type.equalsIgnoreCase("coins")){
				imageLoader.DisplayImage(mData.box_image,mContext,holder.appicon,"THUMB",R.drawable.auth_transp);
				holder.choice.setImageResource(R.drawable.auth_choice_coin);
			}else if(mData.history_type.equalsIgnoreCase("gift")){
				holder.appicon.setImageResource(R.drawable.auth_giftgray_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_gift);
			}else if(mData.history_type.equalsIgnoreCase("mewards_inapp")){
				holder.appicon.setImageResource(R.drawable.auth_event_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_action);
			}else if(mData.history_type.equalsIgnoreCase("cart")){
				holder.appicon.setImageResource(R.drawable.auth_cart_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_cart);
			}
			holder.title.setText(mData.title.trim());
			holder.desc.setText(AuthUtility.getDate(mData.timestamp));
			holder.credits.setText(mData.coins.trim());
		}
		
		// Null is returned when listdata matches neither type and no row was passed in.
		return convertView;
	}

}
