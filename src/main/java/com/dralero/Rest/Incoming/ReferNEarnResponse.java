/*
 * Gson model for a refer-and-earn reply: a list of Status entries, plus the user's referral code
 * and download link.
 */
package com.dralero.Rest.Incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReferNEarnResponse {
    @SerializedName("status")
    @Expose
    public ArrayList<Status> status = null;
    @SerializedName("referral_code")
    @Expose
    public String referralCode;
    @SerializedName("downloadlink")
    @Expose
    public String downloadlink;
}
