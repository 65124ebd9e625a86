/*
 * Request body for the UpdateBookingStatus action, reporting a payment status and order id for one
 * booking. The constructor copies those values and adds mewardid and tokenkey from
 * AuthorisedPreference, the store id kept in BookingPreference and the current time. It then
 * prints its inputs to standard output.
 */
package com.selrivik.megobooking.rest.incoming;

import android.content.Context;

import com.selrivik.megobooking.Utillity.BookingPreference;
import com.selrivik.megobooking.Utillity.Util;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class UpdateBookingStatus {

    @SerializedName("mewardid")
    @Expose
    public String mewardid;
    @SerializedName("tokenkey")
    @Expose
    public String tokenkey;
    @SerializedName("action")
    @Expose
    public String action = "UpdateBookingStatus";
    @SerializedName("BookingId")
    @Expose
    public String BookingId;
    @SerializedName("paymentStatus")
    @Expose
    public String paymentStatus;
    @SerializedName("order_id")
    @Expose
    public String order_id;
    @SerializedName("currentTime")
    @Expose
    public String currentTime;

    @SerializedName("store_id")
    @Expose
    public String store_id;

    /**
     * Of the arguments, only bookingId, paymentStatus and order_id are stored; the Context opens
     * both preference stores.
     */
    public UpdateBookingStatus(Context context, String bookingId, String paymentStatus, String order_id, String event_type) {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        BookingId = bookingId;
        this.paymentStatus = paymentStatus;
        mewardid = preference.getMewardId();
        tokenkey = preference.getTokenKey();
        this.order_id = order_id;
        store_id =new BookingPreference(context).getString("storeid","NA");
        // Formatted to minutes and given a literal ":00" seconds suffix, so 09:30 becomes
        // 09:30:00.
        currentTime = Util.getCurrentDate("yyyy-MM-dd HH:mm") + ":00";

        System.out.println("GetBookingHistoryRequest somnath UpdateBookingStatus data "+context +
                " bookingid "+bookingId+ " pamentstatus "+paymentStatus + " orderid "+ order_id +" storeid "+ store_id);
    }
}
