/*
 * Gson model holding two user-field settings blocks, one read from "mego_user" and one from
 * "all_user".
 */
package com.syrofen.megosegment.megohelper.userFAQ;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MegoUser {
    @SerializedName("mego_user")
    @Expose
    public MegoUserDetail mego_user;
    @SerializedName("all_user")
    @Expose
    public MegoUserDetail megouser;
}
