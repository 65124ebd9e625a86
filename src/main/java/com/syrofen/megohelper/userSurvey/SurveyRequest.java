/*
 * Gson request body that asks for the user survey, carrying the fixed action name plus the id and
 * token read from AuthorisedPreference.
 */
package com.syrofen.megohelper.userSurvey;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Asks the helper service for the survey that is open to this user; the reply is a
 * SurveyResponceNew.
 */
public class SurveyRequest {

	@SerializedName("action")
	public String action = "userSurvey";

	@SerializedName("mewardid")
	public String mewardid;

	@SerializedName("tokenkey")
	public String tokenkey;

	/**
	 * The id and token are read once, here, so new values after a login change need a new request
	 * object.
	 */
	public SurveyRequest(Context context) {
		AuthorisedPreference share = new AuthorisedPreference(context);
		this.mewardid = share.getMewardId();
		this.tokenkey = share.getTokenKey();
	}
}
