/*
 * Gson holder for one time slot, with title, start and end times, box id, booking flag and product
 * ids all kept as strings; Slot carries the same keys plus slot_status.
 */
package com.selrivik.megobooking.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mealtype {
    @SerializedName("slot_title")
    @Expose
    public  String slot_title;

    @SerializedName("start_time")
    @Expose
    public  String start_time;

    @SerializedName("end_time")
    @Expose
    public  String end_time;

    @SerializedName("itemBoxId")
    @Expose
    public  String itemBoxId;

    @SerializedName("is_booked")
    @Expose
    public  String is_booked;

    @SerializedName("available_product_ids")
    @Expose
    public  String available_product_ids;
}
