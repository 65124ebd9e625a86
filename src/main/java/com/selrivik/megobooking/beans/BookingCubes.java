/*
 * Booking configuration for one box, read from JSON by Gson and also rebuilt from the local
 * BookingConfig table, where BookingDAO fills it.
 */
package com.selrivik.megobooking.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BookingCubes {

    @SerializedName("config_id")
    @Expose
    public  String config_id;

    @SerializedName("bookingType")
    @Expose
    public  String bookingtype;

    @SerializedName("maxPeople")
    @Expose
    public  String maxPeople;

    @SerializedName("bookedStatus")
    @Expose
    public  String bookedStatus;

    @SerializedName("showSlotStatus")
    @Expose
    public String showSlotStatus;

    @SerializedName("userType")
    @Expose
    public  String userType;

    /**
     * Not annotated for JSON; BookingDAO sets it from the Boxid column, in place of the boxId
     * list.
     */
    public String cubid;

    @SerializedName("occasion")
    @Expose
    public ArrayList<String> occasionarray;

    /**
     * Set only from the Occasion column, as one string; occasionarray stays null on that path.
     */
    public String occasions;

    @SerializedName("boxId")
    @Expose
    public ArrayList<String> boxId;


}
