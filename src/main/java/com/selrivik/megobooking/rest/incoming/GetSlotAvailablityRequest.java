/*
 * Request body asking for the available slots of a box on a date. The constructor stores the box
 * id and date, then adds credentials from AuthorisedPreference, the current time and the store id
 * kept in BookingPreference. The JSON action key is carried by a field named getAvailableSlotsl,
 * and boxid_type is fixed to category.
 */
package com.selrivik.megobooking.rest.incoming;

import android.content.Context;

import com.selrivik.megobooking.Utillity.BookingPreference;
import com.selrivik.megobooking.Utillity.Util;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class GetSlotAvailablityRequest {
    @SerializedName("action")
    @Expose
    public String getAvailableSlotsl = "getAvailableSlots";

    @SerializedName("mewardid")
    @Expose
    public String mewardid ;

    @SerializedName("tokenkey")
    @Expose
    public String tokenkey ;

    @SerializedName("storeid")
    @Expose
    public String storeid;

    @SerializedName("time")
    @Expose
    public String time;

    @SerializedName("date")
    @Expose
    public String date;

    @SerializedName("boxid")
    @Expose
    public String boxid;

    @SerializedName("boxid_type")
    @Expose
    public String boxid_type = "category";


    public GetSlotAvailablityRequest(Context context, String boxid, String storeid, String date){
        AuthorisedPreference  preference = new AuthorisedPreference(context);
        this.boxid = boxid;
        mewardid = preference.getMewardId();
        tokenkey = preference.getTokenKey();
        this.date = date;
        // This pattern uses a hyphen, so 14:05 is sent as 14-05, unlike the colon form of
        // currentTime in the other requests.
        time = Util.getCurrentDate("HH-mm");
        // The value assigned here is the one read from BookingPreference, with "NA" as the
        // default.
        this.storeid =new BookingPreference(context).getString("storeid","NA");
        System.out.println("GetBookingHistoryRequest.GetBookingHistoryRequest store id "+storeid);
    }
}
