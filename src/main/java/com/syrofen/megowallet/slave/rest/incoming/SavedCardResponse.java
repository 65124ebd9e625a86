/*
 * A status string plus a SavedCardData list that stays null when the reply has no data key.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SavedCardResponse {
    @Expose
    @SerializedName("status")
    public String status;
    @SerializedName("data")
    @Expose
    public ArrayList<SavedCardData> data;

}
