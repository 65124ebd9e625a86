/*
 * Sends a coin update with the same action as UpdateCoinSettingRequest but without order details.
 * It carries the stored token key and mewardID plus the caller's coins and mode.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class UpdateCoinsRequest {

	@SerializedName("action")
	public String action = "Updatecoins";
	@SerializedName("tokenkey")
	public String tokenKey;
	@SerializedName("mewardid")
	public String mewardID;
	/**
	 * No constructor changes the title, so it is always "coins".
	 */
	@SerializedName("title")
	public String title = "coins";
	@SerializedName("coins")
	public String coins;
	@SerializedName("mode")
	public String mode;
	
	public UpdateCoinsRequest(Context context, String coins, String mode) {

		AuthorisedPreference aPreference = new AuthorisedPreference(context);

		this.tokenKey = aPreference.getTokenKey();
		this.mewardID = aPreference.getMewardId();
		this.coins = coins;
		this.mode = mode;
	}
}
