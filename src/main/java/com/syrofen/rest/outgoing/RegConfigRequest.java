/*
 * Builds the RegistrationConfig request; the constructor swaps the "NA" placeholders for the
 * meward id and token key held by MegoUserData for the given context.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

/**
 * Use: Get Registration Configuration Request
 * 
 *
 */
public final class RegConfigRequest {

    @Expose
    @SerializedName("action")
    public String action = "RegistrationConfig";
    @Expose
    @SerializedName("mewardid")
    public String mewardid = "NA";
    @Expose
    @SerializedName("tokenkey")
    public String tokenkey = "NA";

    public RegConfigRequest(Context context) {
	MegoUserData userData = MegoUserData.getInstance(context);

	mewardid = userData.getMewardId();
	tokenkey = userData.getTokenKey();

    }
}
