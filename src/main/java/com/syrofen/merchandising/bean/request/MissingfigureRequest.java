/*
 * Reports in-app product ids to the server. The stored token key and mewardid are sent alongside a
 * caller-supplied list of ids.
 */
package com.syrofen.merchandising.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

public class MissingfigureRequest {

	@SerializedName("action")
	public String action = "Misconfig_Inapp";
	/**
	 * The empty-string initial values are always overwritten by the constructor.
	 */
	@SerializedName("tokenkey")
	public String tokenkey = "";
	@SerializedName("mewardid")
	public String mewardid = "";
	@SerializedName("inappids")
	public ArrayList<String> inappids;

	public MissingfigureRequest(Context context, ArrayList<String> inAppList) {

		AuthorisedPreference aPreference = new AuthorisedPreference(context);

		tokenkey = aPreference.getTokenKey();
		mewardid = aPreference.getMewardId();
		// Only the list reference is stored, so later changes to the caller's list appear when the
		// object is serialized.
		inappids = inAppList;
	}
}
