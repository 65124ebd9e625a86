/*
 * Request body asking whether cash on delivery is available for a pincode; action is fixed to
 * isCodAvailable and fn_v to 1.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class CODAvailabilityRequest {

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    @Expose
    @SerializedName("action")
    public String action = "isCodAvailable";

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("pincode")
    public String pincode;

    @Expose
    @SerializedName("fn_v")
    public String fn_v = "1";

    /**
     * Copies getMewardId and getTokenKey from AuthorisedPreference when the object is built, so
     * the request carries the values stored at that moment; the pincode is taken as given, with no
     * check.
     */
    public CODAvailabilityRequest(Context context, String pincode) {
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        mewardid = authorisedPreference.getMewardId();
        tokenkey = authorisedPreference.getTokenKey();
        this.pincode = pincode;
    }

}
