/*
 * Builds the body of a GetChannel call: the action name is fixed, and the constructor replaces the
 * "NA" placeholders for mewardid and tokenkey with the values that MegoUserData holds for the
 * given context.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;

/**
 * Use: Carries the GetChannel request
 */
public final class GetChannelRequest {
    @Expose
    @SerializedName("action")
    public String action = "GetChannel";
    @Expose
    @SerializedName("mewardid")
    public String mewardid = "NA";
    @Expose
    @SerializedName("tokenkey")
    public String tokenkey = "NA";

    public GetChannelRequest(Context context) {
	MegoUserData userData = MegoUserData.getInstance(context);
	mewardid = userData.getMewardId();
	tokenkey = userData.getTokenKey();

    }

}
