package com.selrivik.megobooking.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One bookable time window, listed under a meal group in AvailableSlots.
 */
public class Slot {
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
    @SerializedName("slot_status")
    @Expose
    public  String slot_status;

    @SerializedName("available_product_ids")
    @Expose
    public  String available_product_ids;



}
