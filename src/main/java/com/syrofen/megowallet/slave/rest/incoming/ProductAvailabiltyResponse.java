/*
 * Gson model pairing a list of ProductAvailabilty records with the user time and store status
 * strings; the list starts empty rather than null.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductAvailabiltyResponse {

    @SerializedName("data")
    public ArrayList<ProductAvailabilty> data = new ArrayList<>();

    @Expose
    @SerializedName("user_time")
    public String user_time;

    @Expose
    @SerializedName("store_status")
    public String store_status;
}
