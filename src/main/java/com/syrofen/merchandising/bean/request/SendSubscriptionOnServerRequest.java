/*
 * Sends a subscription purchase to the server for one box. The request combines the stored token
 * key and mewardID, the app's package name, and the product id and purchase token supplied by the
 * caller.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class SendSubscriptionOnServerRequest {

	@SerializedName("action")
	public String action = "GoogleSubscribeProduct";
	@SerializedName("tokenkey")
	public String tokenKey;
	@SerializedName("mewardid")
	public String mewardID;
	/**
	 * These three keys are camelCase, unlike the lowercase keys used elsewhere, so the server sees
	 * exactly these spellings.
	 */
	@SerializedName("packageName")
	public String packageName;
	@SerializedName("boxid")
	public String boxID;
	@SerializedName("productId")
	public String productID;
	@SerializedName("purchaseToken")
	public String purchaseToken;

	public SendSubscriptionOnServerRequest(Context context, String boxID, String productID, String purchaseToken) {

		AuthorisedPreference aPreference = new AuthorisedPreference(context);

		this.tokenKey = aPreference.getTokenKey();
		this.mewardID = aPreference.getMewardId();
		// The package name comes from the Context, so it is always the package of the app that is
		// running.
		this.packageName = context.getPackageName();
		this.boxID = boxID;
		this.productID = productID;
		this.purchaseToken = purchaseToken;
	}

}
