/*
 * Gson model for one entry of the refer-and-earn status list; "enablestatus" is read as a JSON
 * boolean and the other four keys as strings.
 */
package com.dralero.Rest.Incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status {

    @SerializedName("enablestatus")
    @Expose
    public boolean enablestatus;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("referral")
    @Expose
    public String referral;
    @SerializedName("refer")
    @Expose
    public String refer;
    @SerializedName("description")
    @Expose
    public String description;
}
