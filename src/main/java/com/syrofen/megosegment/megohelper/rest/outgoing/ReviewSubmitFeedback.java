/*
 * Builds a review submission whose action is submitReview. The constructor copies mewardid and
 * tokenkey from AuthorisedPreference. The caller supplies message, rating_star and devemail before
 * passing the object to makeReviewSubmitResponce.
 */
package com.syrofen.megosegment.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class ReviewSubmitFeedback {
	@SerializedName("action")
	public String action = "submitReview";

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
	public String image = "NA";

	@Expose
	@SerializedName("rating_star")
	public String rating_star;

	public ReviewSubmitFeedback(Context context) {
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		this.mewardid = authorisedPreference.getMewardId();
		this.tokenkey = authorisedPreference.getTokenKey();

	}
}
