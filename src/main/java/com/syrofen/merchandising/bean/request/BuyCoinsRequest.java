/*
 * Builds the body of a coins purchase call. The constructor fills the token key and mewardID from
 * AuthorisedPreference and the country code from MeUtility, and the action name is fixed.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.merchandising.utility.MeUtility;

public class BuyCoinsRequest {

	@SerializedName("action")
	public String action = "CoinsPurchase";
	@SerializedName("tokenkey")
	public String tokenKey;
	@SerializedName("mewardid")
	public String mewardID;
	@SerializedName("countrycode")
	public String countryCode;

	public BuyCoinsRequest(Context context) {

		AuthorisedPreference aPreference = new AuthorisedPreference(context);
		mewardID = aPreference.getMewardId();
		tokenKey = aPreference.getTokenKey();

		countryCode = MeUtility.getInstance().getCountryCode(context);
	}
}
