/*
 * Sends the TempRecord action, carrying only the token key and mewardID read from
 * AuthorisedPreference at construction.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class UpdateNotificationRequest {

	@SerializedName("action")
	public String action = "TempRecord";
	@SerializedName("tokenkey")
	public String tokenKey;
	@SerializedName("mewardid")
	public String mewardID;

	public UpdateNotificationRequest(Context context) {

		AuthorisedPreference aPreference = new AuthorisedPreference(context);

		this.tokenKey = aPreference.getTokenKey();
		this.mewardID = aPreference.getMewardId();
	}
}
