/*
 * Reuses the token key and meward id filled in by LocationRequest, then replaces the action and
 * sets the point and the user type.
 */
package com.dralero.location;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the "getmultistore" action: the stores around the point, each saying whether it
 * delivers there, for the given user type.
 */
public class MultyStoreRequest extends LocationRequest {
    @Expose
    @SerializedName("user_type")
    public String user_type;

    public MultyStoreRequest(Context context, double latitude, double longitude, String userType) {
        super(context);
        action = "getmultistore";
        this.latitude = latitude;
        this.longitude = longitude;
        this.user_type = userType;
    }
}
