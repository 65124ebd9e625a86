/*
 * Builds the JSON body for a booking confirmation call. The constructor fills in the slot, box and
 * timestamp values it is passed, adds the caller's mewardid and tokenkey from
 * AuthorisedPreference, reads the store id from BookingPreference and stamps the current time. The
 * action, req_app_type and os fields are fixed values sent with every instance.
 */
package com.selrivik.megobooking.rest.incoming;

import android.content.Context;

import com.selrivik.megobooking.Utillity.BookingPreference;
import com.selrivik.megobooking.Utillity.Util;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class BookingConfirmationRequest {

    @Expose
    @SerializedName("action")
    public String action = "BookingConfirmation";

    @Expose
    @SerializedName("req_app_type")
    public String req_app_type = "seller_app";
    
    @Expose
    @SerializedName("os")
    public String os = "Android";
    
    @Expose
    @SerializedName("timeStamp")
    public String  timeStamp;

    /**
     * Sent under the key slot_start_time, although the Java field is spelled slot_start_timqe.
     */
    @Expose
    @SerializedName("slot_start_time")
    public String  slot_start_timqe;

    @Expose
    @SerializedName("itemsBoxId")
    public String  itemsBoxId;

    @Expose
    @SerializedName("slot_end_time")
    public String  slot_end_time;
    @Expose
    @SerializedName("currentTime")
    public String currentTime;
    
    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;
    
    
    @Expose
    @SerializedName("store_id")
    public String store_id;

    
    /**
     * The Context is used only to open the two preference stores, and the object keeps no
     * reference to it.
     */
    public BookingConfirmationRequest(Context context, String itemsBoxId,  String timeStamp, String slot_start_timqe, String slot_end_time){
        AuthorisedPreference preference = new AuthorisedPreference(context);
        this.itemsBoxId = itemsBoxId;
        this.timeStamp = timeStamp;
        // The pattern stops at minutes, so the appended ":00" adds a zero seconds field, turning a
        // time like 14:05 into 14:05:00.
        currentTime = Util.getCurrentDate("yyyy-MM-dd HH:mm")+":00";
        mewardid = preference.getMewardId();
        tokenkey = preference.getTokenKey();
        // "NA" is passed as the default for when no store id has been saved under the key storeid.
        store_id =new BookingPreference(context).getString("storeid","NA");
        this.slot_end_time = slot_end_time;
        this.slot_start_timqe = slot_start_timqe;
        System.out.println("GetBookingHistoryRequest.GetBookingHistoryRequest store id "+store_id);

    }
}
