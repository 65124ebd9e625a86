/*
 * Buys one box with coins. The constructor assembles the fixed action, the stored token key and
 * mewardid, the country code from MeUtility, and the caller's box id.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.merchandising.utility.MeUtility;

public class PurchaseRequest {

	/**
	 * This field has no initializer, so its value comes only from the assignment in the
	 * constructor.
	 */
	@SerializedName("action")
	public String action;
	@SerializedName("tokenkey")
	public String tokenKey;
	@SerializedName("mewardid")
	public String mewardid;
	@SerializedName("countrycode")
	public String countryCode;
	@SerializedName("boxid")
	public String boxID;

	public PurchaseRequest(Context context, String boxId, String mewardid) {

		action = "BoxPurchaseThroughCoins";
		AuthorisedPreference aPreference = new AuthorisedPreference(context);

		tokenKey = aPreference.getTokenKey();
		this.mewardid = aPreference.getMewardId();
		this.countryCode = MeUtility.getInstance().getCountryCode(context);
		this.boxID = boxId;
	}
}
