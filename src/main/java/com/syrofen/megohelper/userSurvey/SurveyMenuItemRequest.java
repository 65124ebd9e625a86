/*
 * Gson request body for the "menuSurveyDetail" action: the user's meward id and token key are read
 * from AuthorisedPreference when the object is built, and the box id is sent under the key
 * "boxid".
 */
package com.syrofen.megohelper.userSurvey;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class SurveyMenuItemRequest {

	@SerializedName("action")
	public String action = "menuSurveyDetail";
	@SerializedName("mewardid")
	public String mewardid;
	@SerializedName("tokenkey")
	public String tokenkey;
	@SerializedName("boxid")
	public String master_box_id;

	public SurveyMenuItemRequest(Context context, String master_box_id) {
		AuthorisedPreference share = new AuthorisedPreference(context);
		this.mewardid = share.getMewardId();
		this.tokenkey = share.getTokenKey();
		this.master_box_id = master_box_id;
	}

}
