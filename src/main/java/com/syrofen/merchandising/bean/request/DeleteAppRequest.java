/*
 * Sends the app delete action. The request carries only the token key and mewardId taken from
 * AuthorisedPreference at construction time.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class DeleteAppRequest {

	@SerializedName("action")
	public String action = "AppDelete";
	@SerializedName("tokenkey")
	public String tokenKey;
	@SerializedName("mewardid")
	public String mewardId;

	public DeleteAppRequest(Context context) {

		AuthorisedPreference aPreference = new AuthorisedPreference(context);

		this.tokenKey = aPreference.getTokenKey();
		this.mewardId = aPreference.getMewardId();
	}

}
