package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

/**
 * Locality lookup through the location action, for a country, state and city the caller sets,
 * within the localities the store serves.
 */
public class FindLocalityRequest {

    @Expose
    @SerializedName("action")
    public String action = "location";

    @Expose
    @SerializedName("type")
    public String type = "locality";

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("TM_tokenkey")
    public String TM_tokenkey;

    @Expose
    @SerializedName("TM_mewardid")
    public String TM_mewardid;

    @Expose
    @SerializedName("countryName")
    public String countryName;

    @Expose
    @SerializedName("stateName")
    public String stateName;

    @Expose
    @SerializedName("cityName")
    public String cityName;

    @Expose
    @SerializedName("storeid")
    public String storeid;

    public FindLocalityRequest(Context context) {
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        mewardid = authorisedPreference.getMewardId();
        tokenkey = authorisedPreference.getTokenKey();
        CartPrefrence cartPrefrence = new CartPrefrence(context);
        TM_mewardid = cartPrefrence.getMeward();
        TM_tokenkey = cartPrefrence.getTOKEN();
    }
}
