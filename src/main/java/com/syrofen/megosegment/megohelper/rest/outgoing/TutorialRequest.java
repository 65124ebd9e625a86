package com.syrofen.megosegment.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Every Tutorial Request is Identified By Fallowing parameters  ie , 
 * @param action Action Push  Int Request Handler
 *  @param tokenKey Authorised Token Key
 *  @param mewardId mewardId Reference
 * 
 *
 */

public class TutorialRequest {

	/**
	 * Body for the "tutorials" action with the stored identity fields.
	 */
	@SerializedName("action")
	public String action="tutorials";
	@SerializedName("tokenkey")
	public String tokenkey="";
	@SerializedName("mewardid")
	public String mewardid="";
	
	/**
	 * The preference store is read once here; later changes to it are not reflected.
	 */
	public TutorialRequest(Context context) {
		AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
		this.mewardid=authorisedPreference.getMewardId();
		this.tokenkey=authorisedPreference.getTokenKey();
		
	}
}
