/*
 * Builds the body of a feedback submission whose action is submitFeedback. The constructor copies
 * mewardid and tokenkey from AuthorisedPreference. The caller fills email, message, devemail and
 * rating_star, and image if needed, which otherwise stays NA. Gson writes each field under its
 * SerializedName key.
 */
package com.syrofen.megosegment.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class FeedbackSubmition {
	@SerializedName("action")
	public String action = "submitFeedback";
	@SerializedName("email")
	public String email = "";
	@SerializedName("message")
	public String message = "";
	@SerializedName("tokenkey")
	public String tokenkey = "";
	@SerializedName("mewardid")
	public String mewardid = "";
	@SerializedName("image")
	public String image = "NA";
	@SerializedName("devemail")
	public String devemail = "";

	/**
	 * rating_star has no default, so it stays null until the caller assigns it.
	 */
	@Expose
	@SerializedName("rating_star")
	public String rating_star;

	public FeedbackSubmition(Context context) {
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		this.mewardid = authorisedPreference.getMewardId();
		this.tokenkey = authorisedPreference.getTokenKey();

	}
}
