/*
 * Buys several boxes in one in-app purchase call. The request carries the stored token key and
 * mewardid, the country code from MeUtility, and a caller-supplied list of box ids.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.merchandising.utility.MeUtility;

import java.util.ArrayList;

public class MultiplePurchaseRequest {

	@SerializedName("action")
	public String action = "MultiBoxPurchaseThroughInApp";
	@SerializedName("tokenkey")
	public String tokenKey;
	@SerializedName("mewardid")
	public String mewardid;
	@SerializedName("countrycode")
	public String countryCode;
	/**
	 * Here the boxid key holds a list, so Gson writes it as a JSON array rather than the single
	 * string used by the single-box purchase.
	 */
	@SerializedName("boxid")
	public ArrayList<String> boxID;

	public MultiplePurchaseRequest(Context context, ArrayList<String> boxId,
			String mewardid) {

		AuthorisedPreference aPreference = new AuthorisedPreference(context);

		tokenKey = aPreference.getTokenKey();
		this.mewardid = aPreference.getMewardId();
		this.countryCode = MeUtility.getInstance().getCountryCode(context);
		// The caller's list is kept by reference, not copied.
		this.boxID = boxId;
	}
}
