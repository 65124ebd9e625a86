/*
 * Builds history list rows for one visual theme. getView checks whether the entry is an
 * AppEarnedData or a RedeemDataDetail, inflates the matching row layout when no recycled view is
 * given, and otherwise takes the holder stored in the view's tag. For earned entries it picks the
 * icon and the small choice image from history_type, then fills in title, date and credits. The
 * inflater, context and one ImageLoader are created once per instance and shared by all calls.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.R;
import com.syrofen.megoauth.imageloader.ImageLoader;

class ThemeSkyblue{
	private LayoutInflater mlayouInflater;
	private Context mContext;
	private ImageLoader imageLoader ;
	
	ThemeSkyblue(Context mContext){
		this.mContext = mContext;
		mlayouInflater = LayoutInflater.from(mContext);
		imageLoader = new ImageLoader(this.mContext);
	}
	
	
	/**
	 * If listdata is neither of the two handled types, convertView is returned unchanged, which is
	 * null when none was passed.
	 */
	public View getView(int position, View convertView,AppListData listdata) {
		if(listdata instanceof AppEarnedData) {
			final AppEarnedData  mData   = (AppEarnedData) listdata;
			ViewHolderEarnedData holder = null;
			if(convertView == null){
				convertView = mlayouInflater.inflate(com.syrofen.megoauth.R.layout.auth_history_row_earn_10, null);
				holder = new ViewHolderEarnedData(convertView,position);

			}else{

				holder = (ViewHolderEarnedData) convertView.getTag();
			}
			// history_type must not be null. Matching ignores case, and a type that matches no
			// branch leaves both images as they were on a recycled row.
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
		
		
		// For example, a creditpoint of " 25 " is shown as "25 Credits".
		String value =mData.getCreditpoint().trim() +" Credits";
		holder.credits.setText(value);		
		
		} 
		else if(listdata instanceof RedeemDataDetail) {
			final RedeemDataDetail  mData   = (RedeemDataDetail) listdata;
			ViewHolderRedeemData holder = null;
			if(convertView == null){
				convertView = mlayouInflater.inflate(com.syrofen.megoauth.R.layout.auth_history_row_redeem_10, null);
				// Creating the holder stores it as the row's tag, so a later call with this row
				// can fetch it back with getTag.
				holder = new ViewHolderRedeemData(convertView,position);
			}else{

				holder = (ViewHolderRedeemData) convertView.getTag();
			}

		}
		
		return convertView;
	}
	
	
}
