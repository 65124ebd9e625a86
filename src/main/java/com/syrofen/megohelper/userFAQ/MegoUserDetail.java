/*
 * Per-field settings stored as integers, plus a custom label. Gson runs these initialisers through
 * the no-argument constructor, so keys missing from the JSON stay 0 and the label stays NA.
 */
package com.syrofen.megohelper.userFAQ;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MegoUserDetail {
    @Expose
    @SerializedName("firstname")
    public int firstname = 0;
    @Expose
    @SerializedName("lastname")
    public int lastname = 0;
    @Expose
    @SerializedName("email")
    public int email = 0;
    @Expose
    @SerializedName("phone")
    public int phone = 0;
    @Expose
    @SerializedName("map")
    public int map = 0;
    @Expose
    @SerializedName("custom_label")
    public String custom_label = "NA";
}
