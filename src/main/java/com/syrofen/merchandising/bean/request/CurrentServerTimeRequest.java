/*
 * Asks for the current server date. The request carries the fixed action and zone values, the
 * stored token key and mewardID, and the device time zone obtained through MeUtility.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.merchandising.utility.MeUtility;

public class CurrentServerTimeRequest {

	@SerializedName("action")
	public String action = "CurrentServerDate";
	/**
	 * Unlike the caller-derived fields, zone keeps this fixed initial value because no constructor
	 * changes it.
	 */
	@SerializedName("zone")
	public String zone = "mecoin";
	@SerializedName("tokenkey")
	public String tokenKey;
	@SerializedName("mewardid")
	public String mewardID;
	@SerializedName("timezone")
	public String timezone;

	public CurrentServerTimeRequest(Context context) {

		AuthorisedPreference aPreference = new AuthorisedPreference(context);

		this.tokenKey = aPreference.getTokenKey();
		this.mewardID = aPreference.getMewardId();
		// The time zone string is whatever MeUtility returns for this context.
		this.timezone = MeUtility.getInstance().getTimeZone(context);
	}

}
