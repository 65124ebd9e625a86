/*
 * Request body for the multisearchStore action, sent as a seller. The constructor sets fixed
 * coordinates and the user type and adds mewardid and tokenkey from AuthorisedPreference, while
 * all_store starts as true.
 */
package com.selrivik.megobooking.rest.incoming;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class MultyStoreRequest {

    @Expose
    @SerializedName("action")
    public String action = "multisearchStore";

    @Expose
    @SerializedName("seller_uid")
    public String seller_uid;

    /**
     * The coordinates are doubles, so they serialize as JSON numbers and the 5656 assigned below
     * goes out as 5656.0.
     */
    @Expose
    @SerializedName("latitude")
    public double latitude;

    @Expose
    @SerializedName("longitude")
    public double longitude;

    @Expose
    @SerializedName("user_type")
    public String user_type;

    @Expose
    @SerializedName("all_store")
    public boolean all_store = true;

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    public MultyStoreRequest(Context context){
        AuthorisedPreference preference = new AuthorisedPreference(context);
        latitude = 5656;
        longitude = 5656;
        user_type = "seller";
        mewardid = preference.getMewardId();
        tokenkey = preference.getTokenKey();
    }
   
}
