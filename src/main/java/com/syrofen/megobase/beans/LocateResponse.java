/*
 * Gson model of a response with a boolean status and a "data" array parsed into Stores entries.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public  class LocateResponse {

    @SerializedName("status")
    @Expose
    public boolean status;
    /**
     * Starts empty, so a missing data key still gives an iterable list.
     */
    @SerializedName("data")
    @Expose
    public ArrayList<Stores> stores = new ArrayList<Stores>();

}
