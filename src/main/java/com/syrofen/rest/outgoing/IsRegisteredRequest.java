/*
 * Builds the IsRegistrated request: the credentials and registration mode come from MegoUserData,
 * and email_phone holds the email for email registration or the contact for any other mode.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

/**
 * Use: Carry User Information For IsRegistered Request
 * 
 * 
 */
public final class IsRegisteredRequest {
    @Expose
    @SerializedName("action")
    public String action = "IsRegistrated";

    @Expose
    @SerializedName("mewardid")
    public String mewardid = "NA";

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey = "NA";

    @Expose
    @SerializedName("email_phone")
    public String email_phone = "NA";

    @Expose
    @SerializedName("registrationmode")
    public String registrationmode = "NA";

    public IsRegisteredRequest(Context context) {
	System.out.println("<<<checking IsRegisteredRequest.IsRegisteredRequest " + context);
	MegoUserData userData = MegoUserData.getInstance(context);

	mewardid = userData.getMewardId();
	tokenkey = userData.getTokenKey();
	registrationmode = userData.getReg_mode();

	if (userData.getReg_mode().equalsIgnoreCase("email")) {
	    email_phone = userData.getUserEmailId();
	} else {
	    // Unlike IsLoginRequest, the contact is not split here, so a stored "+91:9876543210" is
	    // sent unchanged, colon included.
	    email_phone = userData.getUserContac();
	}
    }
}
