/*
 * Gson-serialised request for survey history with action "surveyHistory". The constructor
 * overwrites the "na" defaults with the mewardid and tokenkey stored in AuthorisedPreference.
 */
package com.syrofen.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class SurveySubmitHistoryRequest {

	@SerializedName("action")
	public String action="surveyHistory";
	
	@SerializedName("tokenkey")
	public String tokenkey="na";
	
	@SerializedName("mewardid")
	public String mewardid="na";

	public SurveySubmitHistoryRequest(Context context) {
		AuthorisedPreference pref=new AuthorisedPreference(context);
		this.mewardid=pref.getMewardId();
		this.tokenkey=pref.getTokenKey();
		
	}

	
	

}
