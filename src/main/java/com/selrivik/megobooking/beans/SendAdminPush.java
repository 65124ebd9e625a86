/*
 * Request body for a push notification about a booking; the action, module and API values are
 * preset, and the constructor fills the booking id and the stored user credentials.
 */
package com.selrivik.megobooking.beans;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class SendAdminPush {

    @SerializedName("action")
    @Expose
    public String action="sendAdminPush";

    @SerializedName("module_type")
    @Expose
    public String module_type="booking";

    @SerializedName("api_type")
    @Expose
    public String api_type="fcm";

    @SerializedName("mewardid")
    @Expose
    public String mewardid;

    @SerializedName("tokenkey")
    @Expose
    public String tokenkey;

    @SerializedName("os")
    public String os="Android";

    /**
     * order_status and the TM_ fields are not set here and stay null unless assigned before
     * serialising.
     */
    @SerializedName("order_status")
    @Expose
    public String order_status;

    @SerializedName("TM_mewardid")
    @Expose
    public String TM_mewardid;

    @SerializedName("TM_tokenkey")
    @Expose
    public String TM_tokenkey;

    @SerializedName("booking_id")
    @Expose
    public  String booking_id;

    /**
     * Credentials are copied from AuthorisedPreference once, at construction, so later changes to
     * them are not reflected in this object.
     */
    public SendAdminPush(Context context,String booking_id){
        this.booking_id=booking_id;
        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        mewardid=authorisedPreference.getMewardId();
        tokenkey=authorisedPreference.getTokenKey();
    }
}
