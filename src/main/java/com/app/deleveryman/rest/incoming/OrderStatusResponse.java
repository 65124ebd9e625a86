/*
 * Gson mapping of an order's delivery status response. It carries the status, messages, and the
 * contact details of the customer and seller. It also holds the store location and the stage
 * times, all as Strings.
 */
package com.app.deleveryman.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderStatusResponse {

    @Expose
    @SerializedName("status")
    public String status;


    /**
     * Both message fields are lists of strings, and each is null when its key is absent.
     */
    @Expose
    @SerializedName("Delivery_fail_message")
    public ArrayList<String> Delivery_fail_message;

    @Expose
    @SerializedName("message")
    public ArrayList<String> message;

    @Expose
    @SerializedName("phoneno")
    public String phoneno;

    @Expose
    @SerializedName("profile_pic")
    public String profile_pic;

    @Expose
    @SerializedName("user_name")
    public String user_name;

    @Expose
    @SerializedName("delivery_tk")
    public String delivery_tk;

    /**
     * Kept as a String, not a boolean, so callers compare its text.
     */
    @Expose
    @SerializedName("picked_by_customer")
    public String picked_by_customer;

    /**
     * JSON "store_longitude" maps to store_lng, and "store_latitude" below maps to store_lat. They
     * are Strings, so they must be parsed to double before building a LatLng.
     */
    @Expose
    @SerializedName("store_longitude")
    public String store_lng;

    @Expose
    @SerializedName("store_latitude")
    public String store_lat;

    @Expose
    @SerializedName("pickup_by")
    public String pickup_by;

    @Expose
    @SerializedName("seller_phone")
    public String seller_phone;

    /**
     * The four stage times are raw Strings, with no date parsing done here.
     */
    @Expose
    @SerializedName("approved_time")
    public String approved_time;

    @Expose
    @SerializedName("packed_time")
    public String packed_time;

    @Expose
    @SerializedName("delivered_time")
    public String delivered_time;

    @Expose
    @SerializedName("created_time")
    public String created_time;
}
