package com.selrivik.megobooking.rest;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selrivik.megobooking.Utillity.BookingPreference;
import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Request body for the "setDeviceId" action: registers the push token of this device, so booking
 * updates reach it.
 */
public class SetDeviceRequest {

    @SerializedName("mewardid")
    @Expose
    public String mewardid;
    @SerializedName("tokenkey")
    @Expose
    public String tokenkey;
    @SerializedName("action")
    @Expose
    public String action = "setDeviceId";
    @SerializedName("device_token")
    @Expose
    public String device_token;
    @SerializedName("store_id")
    @Expose
    public String store_id;

    public SetDeviceRequest(Context context, String deviceToken) {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        mewardid = preference.getMewardId();
        tokenkey = preference.getTokenKey();
        device_token = deviceToken;
        store_id = new BookingPreference(context).getString("storeid", "NA");
    }
}
