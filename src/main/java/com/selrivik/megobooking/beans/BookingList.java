/*
 * One booking entry as Gson reads it from a booking list response, with venue, timing, customer
 * and price details as strings plus a nested Cancellation holding refund rules.
 */
package com.selrivik.megobooking.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingList {
    @SerializedName("BookingId")
    @Expose
    public  String BookingId;

    @SerializedName("BoookingStatus")
    @Expose
    public  String BoookingStatus;

    @SerializedName("BookedDate")
    @Expose
    public  String BookedDate;

    @SerializedName("ItemBoxId")
    @Expose
    public  String ItemBoxId;

    /**
     * The JSON key ItemTitle lands in tablename, while the field named ItemTitle is filled from
     * resturantName; reading or renaming either must follow the annotation, not the field name.
     */
    @SerializedName("ItemTitle")
    @Expose
    public  String tablename;

    @SerializedName("ImageUrl")
    @Expose
    public  String ImageUrl;

    @SerializedName("BookingAmmount")
    @Expose
    public  String BookingAmmount;

    @SerializedName("BookingDate")
    @Expose
    public  String BookingDate;

    @SerializedName("resturantName")
    @Expose
    public  String ItemTitle;

    @SerializedName("noPeople")
    @Expose
    public String noPeople;

    @SerializedName("resturantPhone")
    @Expose
    public String resturant_phoneno;

    @SerializedName("end_time")
    @Expose
    public String endtime;

    @SerializedName("start_time")
    @Expose
    public String starttime;

    /**
     * Coordinates arrive as strings and must be parsed before numeric use; an absent key leaves
     * the field null.
     */
    @SerializedName("location_lat")
    @Expose
    public  String location_lat;

    @SerializedName("location_lng")
    @Expose
    public  String location_lng;

    @SerializedName("currency")
    @Expose
    public  String currency;

    @SerializedName("category_title")
    @Expose
    public  String category_title;

    /**
     * The decline_reason key is stored under canceled_message.
     */
    @SerializedName("decline_reason")
    @Expose
    public String canceled_message;

    @SerializedName("customername")
    @Expose
    public String customername;

    @SerializedName("customerphone")
    @Expose
    public String customerphone;

    @SerializedName("resturantAddress")
    @Expose
    public String resturantAddress;


    @SerializedName("mapUrl")
    @Expose
    public String mapUrl;

    @SerializedName("currency_symbol")
    @Expose
    public String currency_symbol;

    /**
     * Null when the response has no cancellation object.
     */
    @SerializedName("cancellation")
    @Expose
    public Cancellation cancellation;


}
