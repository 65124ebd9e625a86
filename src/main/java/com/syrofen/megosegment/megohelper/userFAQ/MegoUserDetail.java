/*
 * Integer flags for user fields plus a custom label. Gson builds this through the default
 * constructor, so keys missing from the JSON keep 0 and "NA".
 */
package com.syrofen.megosegment.megohelper.userFAQ;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MegoUserDetail {
    @SerializedName("firstname")
    @Expose
    public int firstname=0;
    @SerializedName("lastname")
    @Expose
    public int lastname=0;
    @SerializedName("email")
    @Expose
    public int email=0;
    @SerializedName("phone")
    @Expose
    public int phone=0;
    @SerializedName("map")
    @Expose
    public int map=0;
    @SerializedName("custom_label")
    @Expose
    public String custom_label ="NA";
}
