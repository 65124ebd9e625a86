/*
 * Serializable Gson model of one favourite item: icon, text, upload time and flags, each kept as a
 * string.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Appfavouite implements Serializable {

    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("text")
    @Expose
    public String text;
    /**
     * Upload time arrives as a raw string; nothing here parses it.
     */
    @SerializedName("isuploadedTime")
    @Expose
    public String isuploadedTime;

    /**
     * Flags are strings, so callers compare text rather than booleans.
     */
    @SerializedName("isfavourite")
    @Expose
    public String isfavourite;

    @SerializedName("ismystuff")
    @Expose
    public String ismystuff;

}
