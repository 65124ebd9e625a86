/*
 * Gson request body for the "menuSurvey" action, carrying only the meward id and token key read
 * from AuthorisedPreference when the object is constructed.
 */
package com.syrofen.megohelper.userSurvey;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class SurveyMenuRequest {

	@SerializedName("action")
	public String action = "menuSurvey";

	@SerializedName("mewardid")
	public String mewardid;

	@SerializedName("tokenkey")
	public String tokenkey;

	public SurveyMenuRequest(Context context) {
		AuthorisedPreference share = new AuthorisedPreference(context);
		this.mewardid = share.getMewardId();
		this.tokenkey = share.getTokenKey();
	}
}
