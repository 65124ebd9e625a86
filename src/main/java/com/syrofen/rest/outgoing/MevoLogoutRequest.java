/*
 * Builds the MevoLogout request, replacing the "NA" placeholders for meward id and token key with
 * the values MegoUserData holds for the given context.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

public class MevoLogoutRequest{

    @Expose
    @SerializedName("action")
    public String action = "MevoLogout";

    @Expose
    @SerializedName("mewardid")
    public String mewardid = "NA";

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey = "NA";

    public MevoLogoutRequest(Context context) {
	MegoUserData userData = MegoUserData.getInstance(context);
	mewardid = userData.getMewardId();
	tokenkey = userData.getTokenKey();
    }

}
