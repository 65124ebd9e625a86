/*
 * Gson-serialised review submission with action "submitReview". mewardid and tokenkey come from
 * AuthorisedPreference at construction. The remaining public fields, such as message and
 * rating_star, are assigned directly.
 */
package com.syrofen.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class ReviewSubmitFeedback {

	@SerializedName("action")
	public String action="submitReview";
	
	/**
	 * The Java field devemail is written under the JSON key "email", so the field name and the
	 * wire name differ.
	 */
	@Expose
	@SerializedName("email")
	public String devemail;
	
	@Expose
	@SerializedName("message")
	public String message;
	
	@Expose
	@SerializedName("tokenkey")
	public String tokenkey;
	
	@Expose
	@SerializedName("mewardid")
	public String mewardid;
	
	@SerializedName("image")
	public String image="NA";
	
	@Expose
	@SerializedName("rating_star")
	public String rating_star;
	
	public ReviewSubmitFeedback(Context context) {
		AuthorisedPreference pref=new AuthorisedPreference(context);
		this.mewardid=pref.getMewardId();
		this.tokenkey=pref.getTokenKey();
	}

	
	

}
