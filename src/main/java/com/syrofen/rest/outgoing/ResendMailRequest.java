/*
 * Builds the Mailresend request: the meward id, token key and email address are all taken from
 * MegoUserData at construction, replacing their "NA" defaults.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

public final class ResendMailRequest {
	@Expose
	@SerializedName("action")
	public String action = "Mailresend";

	@Expose
	@SerializedName("mewardid")
	public String mewardid = "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = "NA";

	@Expose
	@SerializedName("email")
	public String email = "NA";
	
	public ResendMailRequest(Context context) {
		MegoUserData userData = MegoUserData.getInstance(context);
		mewardid = userData.getMewardId();
		tokenkey = userData.getTokenKey();
		// The email is sent whatever the registration mode, unlike IsLoginRequest, which checks
		// the mode first.
		email = userData.getUserEmailId();
	}

}
