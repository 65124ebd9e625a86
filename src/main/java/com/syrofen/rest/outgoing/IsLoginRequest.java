/*
 * Builds the IsLogin request from the MegoUserData credentials, the stored mac_id, and an
 * email_phone value chosen by the user's registration mode.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;
import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Use: Carrys Login Request Details
 * 
 * 
 */
public final class IsLoginRequest {

    @Expose
    @SerializedName("action")
    public String action = "IsLogin";

    @Expose
    @SerializedName("mewardid")
    public String mewardid = "NA";

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey = "NA";

    @Expose
    @SerializedName("macid")
    public String macid = "NA";

    @Expose
    @SerializedName("email_phone")
    public String email_phone = "NA";

    public IsLoginRequest(Context context) {
	AuthorisedPreference preference = new AuthorisedPreference(context);
	MegoUserData userData = MegoUserData.getInstance(context);
	mewardid = userData.getMewardId();
	tokenkey = userData.getTokenKey();
	macid = preference.getString("mac_id");
	// Only a mode of "email", in any letter case, sends the email address; every other mode sends
	// the contact.
	if (userData.getReg_mode().equalsIgnoreCase("email")) {
		email_phone = userData.getUserEmailId();
	} else {
		// Expects the stored contact to contain a ':'. The first two parts are joined with no
		// separator, so "+91:9876543210" becomes "+919876543210", and any third part is dropped.
		String[] contacts = userData.getUserContac().split(":");
		email_phone = contacts[0] + contacts[1];
	}

    }
}
