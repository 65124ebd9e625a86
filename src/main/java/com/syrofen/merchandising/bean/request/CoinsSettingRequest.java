/*
 * Carries a coins settings query. The fixed action name and the token key and mewardid are read
 * from AuthorisedPreference when the object is constructed.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class CoinsSettingRequest {

	@SerializedName("action")
	public String action = "CoinsSettings";
	@SerializedName("tokenkey")
	public String tokenKey;
	@SerializedName("mewardid")
	public String mewardid;

	/**
	 * Only stored preferences are read, so the caller supplies nothing beyond a Context.
	 */
	public CoinsSettingRequest(Context context) {

		AuthorisedPreference aPreference = new AuthorisedPreference(context);

		tokenKey = aPreference.getTokenKey();
		mewardid = aPreference.getMewardId();
	}
}
