/*
 * Request body for cancelling one booking. The constructor combines the given booking id with the
 * saved mewardid and tokenkey, the store id held in BookingPreference and the current time, and
 * action is fixed to CancelBooking.
 */
package com.selrivik.megobooking.rest.incoming;

import android.content.Context;

import com.selrivik.megobooking.Utillity.BookingPreference;
import com.selrivik.megobooking.Utillity.Util;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class CancelBooking {

    @SerializedName("mewardid")
    @Expose
    public String mewardid;
    @SerializedName("tokenkey")
    @Expose
    public String tokenkey;
    @SerializedName("action")
    @Expose
    public String action = "CancelBooking";
    @SerializedName("BookingId")
    @Expose
    public String BookingId;
    @SerializedName("currentTime")
    @Expose
    public String currentTime;
    @SerializedName("storeid")
    @Expose
    public String storeid;

    public CancelBooking(String bookingId, Context context) {
        AuthorisedPreference  preference = new AuthorisedPreference(context);
        mewardid = preference.getMewardId();
        tokenkey= preference.getTokenKey();
        BookingId = bookingId;
        // Minutes-precision time with a literal ":00" appended, the same form the confirmation and
        // status requests send.
        currentTime = Util.getCurrentDate("yyyy-MM-dd HH:mm")+":00";
        // Falls back to the default "NA" when no store id is stored.
        storeid =new BookingPreference(context).getString("storeid","NA");
        System.out.println("GetBookingHistoryRequest.GetBookingHistoryRequest store id "+storeid);

    }
}
