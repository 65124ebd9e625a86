/*
 * Gson-serialised request body asking for feedback content with action "feedback". Its public
 * fields are read directly when the object is serialised.
 */
package com.syrofen.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.MegoAuthorizer;

public class FeedbackRequest {

	@SerializedName("action")
	public String action="feedback";
	
	@SerializedName("tokenkey")
	public String tokenkey="";
	
	@SerializedName("mewardid")
	public String mewardid="";

	/**
	 * Sets mewardid to the fixed "Android" and tokenkey from the dummy token, so the empty-string
	 * defaults are replaced at construction.
	 */
	public FeedbackRequest(Context context) {
		MegoAuthorizer auth = new MegoAuthorizer(context);
		this.mewardid="Android";
		this.tokenkey=auth.getDummyToken(context);
		
	}

	
	

}
