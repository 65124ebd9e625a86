/*
 * One store from a store search reply, with its location, name, distances, address, rating and
 * booking, delivery and pickup flags. The flags arrive as strings, not booleans.
 */
package com.selrivik.megobooking.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MultyStoreData {
  
    @Expose
    @SerializedName("storeid")
    public String storeid;

    @Expose
    @SerializedName("latitude")
    public String latitude;

    @Expose
    @SerializedName("longitude")
    public String longitude;

    @Expose
    @SerializedName("store_name")
    public String store_name;

    @Expose
    @SerializedName("dist")
    public String dist;

    @Expose
    @SerializedName("distance")
    public String distance;

    @Expose
    @SerializedName("locality")
    public String locality;

    @Expose
    @SerializedName("fulladdress")
    public String fulladdress;

    @Expose
    @SerializedName("eta")
    public String eta;

    @Expose
    @SerializedName("rating")
    public String rating;

    @Expose
    @SerializedName("status")
    public String status;

    /**
     * The in_range key is stored in a field named is_enable.
     */
    @Expose
    @SerializedName("in_range")
    public String is_enable;

    /**
     * The field is an int, so a missing prebooking_days key leaves 0.
     */
    @Expose
    @SerializedName("prebooking_days")
    public int prebooking_days;

    /**
     * Gson builds this class through its no-argument constructor, so these initializers run, and a
     * reply that omits either key keeps the string "true".
     */
    @Expose
    @SerializedName("is_booking_available")
    public String is_booking_available = "true";

    @Expose
    @SerializedName("is_booking_configure")
    public String is_booking_configure  = "true";
    /*
     true if store has delivery available
     */
    @Expose
    @SerializedName("is_delivery_available")
    public String is_delivery_available;

    /*
     true if store has pickup available
     */
    @Expose
    @SerializedName("is_pickup_available")
    public String is_pickup_available;
}
