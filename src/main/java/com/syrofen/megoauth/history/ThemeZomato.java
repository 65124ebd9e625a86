/*
 * Builds history list rows with the auth_history_rowseven layout for both earned and redeem
 * entries, following the same steps as the other theme classes. It reuses the row and its tagged
 * holder when one is passed, or inflates and tags a new one. It then chooses the icon and choice
 * image by history_type and fills in title, date and credits. Remote images go through the one
 * ImageLoader created in the constructor, with auth_transp as the placeholder.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.R;
import com.syrofen.megoauth.imageloader.ImageLoader;

class ThemeZomato{
	private LayoutInflater mlayouInflater;
	private Context mContext;
	private ImageLoader imageLoader ;
	
	ThemeZomato(Context mContext){
		this.mContext = mContext;
		mlayouInflater = LayoutInflater.from(mContext);
		imageLoader = new ImageLoader(this.mContext);
	}	
	
	public View getView(int position, View convertView,AppListData listdata) {
		// Declared for the earned branch. The redeem branch keeps a separate ViewHolderRedeemData
		// in holder1, the type it creates and tags on its own rows.
		ViewHolderEarnedData holder = null;
		if(listdata instanceof AppEarnedData) {
			final AppEarnedData  mData   = (AppEarnedData) listdata;
			
			if(convertView == null){
				convertView = mlayouInflater.inflate(R.layout.auth_history_rowseven, null);
				holder = new ViewHolderEarnedData(convertView,position);
			}else{
				holder = (ViewHolderEarnedData) convertView.getTag();
			}
			// The check ignores case. A type matching no branch sets neither image, so a recycled
			// row keeps the images it last showed.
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
			// The description line shows the subtitle passed through AuthUtility.getDate; the
			// credits below are trimmed and shown without a suffix.
			holder.desc.setText(AuthUtility.getDate(mData.getSubtitle()));
			holder.credits.setText(mData.getCreditpoint().trim());
		}else if(listdata instanceof RedeemDataDetail) {
			final RedeemDataDetail  mData   = (RedeemDataDetail) listdata;
			
			ViewHolderRedeemData holder1 = null;
			if(convertView == null){
				convertView = mlayouInflater.inflate(R.layout.auth_history_rowseven, null);
				holder1 = new ViewHolderRedeemData(convertView,position);
			}else{
				holder1 = (ViewHolderRedeemData) convertView.getTag();
			}
			// Only "coins" entries load box_image through the image loader; "gift",
			// "mewards_inapp" and "cart" use fixed drawables.
			if(mData.history_type.equalsIgnoreCase("coins")){
				imageLoader.DisplayImage(mData.box_image,mContext,holder1.appicon,"THUMB",R.drawable.auth_transp);
				holder1.choice.setImageResource(R.drawable.auth_choice_coin);
			}else if(mData.history_type.equalsIgnoreCase("gift")){
				holder1.appicon.setImageResource(R.drawable.auth_giftgray_icon);
				holder1.choice.setImageResource(R.drawable.auth_choice_gift);
			}else if(mData.history_type.equalsIgnoreCase("mewards_inapp")){
				holder1.appicon.setImageResource(R.drawable.auth_event_icon);
				holder1.choice.setImageResource(R.drawable.auth_choice_action);
			}else if(mData.history_type.equalsIgnoreCase("cart")){
				holder1.appicon.setImageResource(R.drawable.auth_cart_icon);
				holder1.choice.setImageResource(R.drawable.auth_choice_cart);
			}
			holder1.title.setText(mData.title.trim());
			holder1.desc.setText(AuthUtility.getDate(mData.timestamp));
			holder1.credits.setText(mData.coins.trim());
		}
		
		// Returns the filled row, or null when listdata is neither type and no row was passed.
		return convertView;
	}
	
	
}
