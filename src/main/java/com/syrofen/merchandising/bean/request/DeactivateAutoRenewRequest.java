/*
 * Turns off auto-renew for a single box. The caller gives the box id, and the token key and
 * mewardID are read from AuthorisedPreference.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class DeactivateAutoRenewRequest {

	@SerializedName("action")
	public String action = "InActiveAutoRenew";
	@SerializedName("tokenkey")
	public String tokenKey;
	@SerializedName("mewardid")
	public String mewardID;
	@SerializedName("boxid")
	public String boxID;

	public DeactivateAutoRenewRequest(Context context, String boxID) {

		// Assigning boxID first has no effect on the result, because the preference reads do not
		// depend on it.
		this.boxID = boxID;

		AuthorisedPreference aPreference = new AuthorisedPreference(context);

		this.tokenKey = aPreference.getTokenKey();
		this.mewardID = aPreference.getMewardId();
	}

}
