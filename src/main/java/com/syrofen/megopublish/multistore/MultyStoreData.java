/*
 * Gson model of one store in a multistore reply: id, name, locality, full address, estimated time
 * and three availability flags, all kept as strings.
 */
package com.syrofen.megopublish.multistore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One store of a multistore reply, as the store picker shows it. Flags arrive as strings.
 */
public class MultyStoreData {

    @Expose
    @SerializedName("storeid")
    public String storeid;

    @Expose
    @SerializedName("store_name")
    public String store_name;

    @Expose
    @SerializedName("locality")
    public String locality;

    @Expose
    @SerializedName("fulladdress")
    public String fulladdress;

    @Expose
    @SerializedName("eta")
    public String eta;

    /**
     * Reads the JSON key "in_range": "true" when the store serves the chosen address.
     */
    @Expose
    @SerializedName("in_range")
    public String is_enable;

    /**
     * Being strings, these flags need a text comparison such as against "true" rather than a
     * boolean test, and a missing key leaves them null.
     */
    @Expose
    @SerializedName("is_delivery_available")
    public String is_delivery_available;

    @Expose
    @SerializedName("is_pickup_available")
    public String is_pickup_available;
}
