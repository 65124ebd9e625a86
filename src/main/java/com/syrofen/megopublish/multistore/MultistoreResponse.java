/*
 * Gson maps the JSON "store" array into this list of MultyStoreData.
 */
package com.syrofen.megopublish.multistore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MultistoreResponse {

    @Expose
    @SerializedName("store")
    public ArrayList<MultyStoreData> multyStoreDataArrayList;
}
