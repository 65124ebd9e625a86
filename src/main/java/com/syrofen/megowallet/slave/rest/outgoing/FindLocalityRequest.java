/*
 * SearchDialog builds this for its type 4 list, copying in the names it was given and the store id
 * from CartPrefrence.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Locality lookup through the location action, for a country, state and city the caller sets,
 * within the localities the store serves.
 */
public class FindLocalityRequest extends CartSessionRequest {

    /**
     * The action and type together select the locality lookup; only the names and the store id
     * vary from one request to the next.
     */
    @Expose
    @SerializedName("action")
    public String action = "location";

    @Expose
    @SerializedName("type")
    public String type = "locality";

    @Expose
    @SerializedName("countryName")
    public String countryName;

    @Expose
    @SerializedName("stateName")
    public String stateName;

    @Expose
    @SerializedName("cityName")
    public String cityName;

    @Expose
    @SerializedName("storeid")
    public String storeid;

    public FindLocalityRequest(Context context) {
        super(context);
    }
}
