/*
 * Carries a help-content query with action fixed to help. The constructor copies mewardid and
 * tokenkey from AuthorisedPreference, so the request is tied to the stored account before it is
 * passed to makeHelpRequest.
 */
package com.syrofen.megosegment.megohelper.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class HelpRequest {
	@SerializedName("action")
	public String action = "help";
	@SerializedName("tokenkey")
	public String tokenkey = "";
	@SerializedName("mewardid")
	public String mewardid = "";

	public HelpRequest(Context context) {
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(
				context);
		this.mewardid = authorisedPreference.getMewardId();
		this.tokenkey = authorisedPreference.getTokenKey();
	}

}
