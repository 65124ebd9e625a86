/*
 * Store search reply; the JSON array under store becomes a list of MultyStoreData entries.
 */
package com.selrivik.megobooking.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MultistoreResponse {

    @SerializedName("store")
    @Expose
    public ArrayList<MultyStoreData> multyStoreDataArrayList;

}
