/*
 * Holds two field-setting blocks from the JSON, one under mego_user and one under all_user.
 */
package com.syrofen.megohelper.userFAQ;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MegoUser {
    @Expose
    @SerializedName("mego_user")
    public MegoUserDetail mego_user;
    @Expose
    @SerializedName("all_user")
    public MegoUserDetail megouser;
}
