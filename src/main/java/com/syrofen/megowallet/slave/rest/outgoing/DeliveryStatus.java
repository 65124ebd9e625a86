/*
 * As a CartSessionRequest subclass, every delivery check also carries the session ids and tokens
 * next to the fields below.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks whether the store delivers to the shipping point. The caller sets the store, the place and
 * the coordinates after construction.
 */
public class DeliveryStatus extends CartSessionRequest {

    /**
     * A fixed action value selects the server operation; the other fields stay null until the
     * caller sets them.
     */
    @Expose
    @SerializedName("action")
    public String action = "checkDeliveryStatus";

    @Expose
    @SerializedName("storeid")
    public String storeId;

    @Expose
    @SerializedName("city")
    public String city;

    @Expose
    @SerializedName("state")
    public String state;

    @Expose
    @SerializedName("country")
    public String country;

    /**
     * Coordinates are sent as strings, so the caller converts them before assigning.
     */
    @Expose
    @SerializedName("latitude")
    public String latitude;

    @Expose
    @SerializedName("longitude")
    public String longitude;

    public DeliveryStatus(Context context) {
        super(context);
    }
}
