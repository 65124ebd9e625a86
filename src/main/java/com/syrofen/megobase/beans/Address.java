/*
 * Gson maps one JSON address record onto these public fields: the address text, latitude and
 * longitude kept as strings, and lists of end times, holidays, start times and week-off days.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Address implements Serializable {

    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("endtime")
    @Expose
    public List<String> endtime = null;
    @SerializedName("holidays")
    @Expose
    public List<String> holidays = null;
    @SerializedName("latitude")
    @Expose
    public String latitude;
    @SerializedName("longitude")
    @Expose
    public String longitude;
    @SerializedName("starttime")
    @Expose
    public List<String> starttime = null;

    /**
     * Gson reads this from the key spelled exactly "weakends"; changing that spelling in the
     * annotation stops the field being filled.
     */
    @SerializedName("weakends")
    @Expose
    public List<String> weakends = null;

}
