/*
 * Pairs a box id, read from the JSON key Boxid, with its status string.
 */
package com.selrivik.megobooking.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreferenceBookStatus {
    @SerializedName("Boxid")
    @Expose
    public  String boxid;

    @SerializedName("status")
    @Expose
    public  String status;
}
