/*
 * Gson-serialised feedback submission with action "submitFeedback". The constructor copies
 * mewardid and tokenkey from AuthorisedPreference. email, message, devemail, image and rating_star
 * keep their defaults until assigned through the public fields.
 */
package com.syrofen.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class FeedbackSubmition {

	@SerializedName("action")
	public String action="submitFeedback";
	
	@SerializedName("email")
	public String email="";
	
	@SerializedName("message")
	public String message="";
	
	@SerializedName("tokenkey")
	public String tokenkey="";
	
	@SerializedName("mewardid")
	public String mewardid="";
	
	
	@SerializedName("image")
	public String image="NA";
	
	@SerializedName("devemail")
	public String devemail="";
	
	@Expose
	@SerializedName("rating_star")
	public String rating_star;
	
	public FeedbackSubmition(Context context) {
		AuthorisedPreference pref=new AuthorisedPreference(context);
		this.mewardid=pref.getMewardId();
		this.tokenkey=pref.getTokenKey();
	}

	
	

}
