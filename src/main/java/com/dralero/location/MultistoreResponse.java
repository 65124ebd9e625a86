/*
 * Gson fills the list from the "store" array. The list stays null when the reply has no such key.
 */
package com.dralero.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply to the multistore request: the stores under "store".
 */
public class MultistoreResponse {
    @Expose
    @SerializedName("store")
    public ArrayList<MultyStoreData> multyStoreDataArrayList;
}
