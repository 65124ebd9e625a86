/*
 * Request body for the survey menu list: Gson writes mewardid and tokenkey, copied from
 * AuthorisedPreference in the constructor, together with the fixed action menuSurvey.
 */
package com.syrofen.megosegment.megohelper.userSurvey;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class SurveyMenuRequest {

	@SerializedName("mewardid")
	public String mewardid="";

	@SerializedName("tokenkey")
 	public String tokenkey="";

	@SerializedName("action")
	public String action="menuSurvey";

	public SurveyMenuRequest(Context context) {
		AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
		this.mewardid=authorisedPreference.getMewardId();
		this.tokenkey=authorisedPreference.getTokenKey();
	}

}
