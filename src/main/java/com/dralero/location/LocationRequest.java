/*
 * The constructor fills the token key and meward id from AuthorisedPreference. latitude and
 * longitude stay at 0.0 until the caller or a subclass such as MultyStoreRequest sets them, and a
 * subclass may also overwrite action.
 */
package com.dralero.location;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Body of the "locateme" action of the base service: which store delivers to the point.
 */
public class LocationRequest {
    @Expose
    @SerializedName("action")
    public String action = "locateme";
    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;
    @Expose
    @SerializedName("mewardid")
    public String mewardid;
    @Expose
    @SerializedName("latitude")
    public double latitude;
    @Expose
    @SerializedName("longitude")
    public double longitude;

    public LocationRequest(Context context) {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        tokenkey = preference.getTokenKey();
        mewardid = preference.getMewardId();
    }
}
