/*
 * Sends a count update for one box. The token key and mewardID come from AuthorisedPreference, and
 * the box id, count and limit come from the caller.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class CountUpdateRequest {

	@SerializedName("action")
	public String action= "CountUpdate";

	@SerializedName("tokenkey")
	public String tokenKey;

	@SerializedName("mewardid")
	public String mewardID;

	@SerializedName("boxid")
	public String boxID;

	@SerializedName("countvalue")
	public String countValue;

	@SerializedName("limitvalue")
	public String limitValue;

	/**
	 * The count and limit arrive as strings and are stored unchanged, so any number formatting is
	 * up to the caller.
	 */
	public CountUpdateRequest(Context context, String boxID, String countValue, String limitValue) {

		AuthorisedPreference aPreference = new AuthorisedPreference(context);

		this.tokenKey = aPreference.getTokenKey();
		this.mewardID = aPreference.getMewardId();
		this.boxID = boxID;
		this.countValue = countValue;
		this.limitValue = limitValue;
	}
}
