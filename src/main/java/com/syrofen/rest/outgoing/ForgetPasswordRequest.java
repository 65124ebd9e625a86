/*
 * Builds the JSON body for a "saveForgetEmailId" call. The constructor fills only the id and token
 * from MegoUserData, so the caller must assign emailid afterwards or "NA" is sent.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

public final class ForgetPasswordRequest {
	
	@Expose
	@SerializedName("action")
	public String action = "saveForgetEmailId";

	@Expose
	@SerializedName("email_id")
	public String emailid = "NA";
	
	@Expose
	@SerializedName("mewardid")
	public String mewardid = "NA";

	@Expose
	@SerializedName("tokenkey")
	public String tokenkey = "NA";

	public ForgetPasswordRequest(Context context) {
		MegoUserData mud = MegoUserData.getInstance(context);

		this.mewardid = mud.getMewardId();
		this.tokenkey = mud.getTokenKey();
	}

}
