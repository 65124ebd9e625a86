package com.syrofen.megosegment.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Every Feedback Request is Identified By Fallowing parameters  ie , 
 * @param action Action Push  Int Request Handler
 *  @param tokenKey Authorised Token Key
 *  @param mewardId mewardId Reference
 * 
 *
 */

public class FeedbackRequest {

	/**
	 * The action value selects the feedback handler on the server; the other fields only identify
	 * the caller.
	 */
	@SerializedName("action")
	public String action="feedback";
	/**
	 * Starts empty, but the constructor replaces it with the stored token key.
	 */
	@SerializedName("tokenkey")
	public String tokenkey="";
	@SerializedName("mewardid")
	public String mewardid="";

	public FeedbackRequest(Context context) {
		AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
		this.mewardid=authorisedPreference.getMewardId();
		this.tokenkey=authorisedPreference.getTokenKey();

	}
}
