/*
 * Wraps the list of item stat entries found under the details key.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public  class ItemStats {

    @Expose
    @SerializedName("details")

    public ArrayList<ItemDetails> itemDetails;
}
