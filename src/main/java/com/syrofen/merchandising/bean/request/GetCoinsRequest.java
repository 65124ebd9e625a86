/*
 * Requests the user's coins using the stored token key and mewardID.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class GetCoinsRequest {

	@SerializedName("action")
	public String action = "Getcoins";
	/**
	 * The "unknown" initial values are always replaced, because the only constructor assigns both
	 * fields from AuthorisedPreference.
	 */
	@SerializedName("tokenkey")
	public String tokenKey = "unknown";
	@SerializedName("mewardid")
	public String mewardID = "unknown";

	public GetCoinsRequest(Context context) {
		AuthorisedPreference aPreference = new AuthorisedPreference(context);
		this.tokenKey = aPreference.getTokenKey();
		this.mewardID = aPreference.getMewardId();
	}
}
