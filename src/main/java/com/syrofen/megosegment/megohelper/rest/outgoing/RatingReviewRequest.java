package com.syrofen.megosegment.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Every Rating Review Request is Identified By Fallowing parameters  ie , 
 * @param action Action Push  Int Request Handler
 *  @param tokenKey Authorised Token Key
 *  @param mewardId mewardId Reference
 * 
 *
 */

public class RatingReviewRequest {

	/**
	 * Body for the "review" action; the rating and text themselves go through
	 * ReviewSubmitFeedback.
	 */
	@SerializedName("action")
	public String action="review";
	@SerializedName("tokenkey")
	public String tokenkey="";
	@SerializedName("mewardid")
	public String mewardid="";
	
	/**
	 * Identity is copied once at construction, so a token refreshed later is not picked up by this
	 * object.
	 */
	public RatingReviewRequest(Context context) {
		AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
		this.mewardid=authorisedPreference.getMewardId();
		this.tokenkey=authorisedPreference.getTokenKey();
		
	}
}
