/*
 * Request body for the location action with type city; the id field stays null unless a caller
 * sets it, and credentials come from AuthorisedPreference and CartPrefrence.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class CityRequest {
    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;
    @Expose
    @SerializedName("type")
    public String type = "city";
    @Expose
    @SerializedName("mewardid")
    public String mewardid;
    @Expose
    @SerializedName("action")
    public String action = "location";
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("TM_tokenkey")
    public String TM_tokenkey;
    @SerializedName("TM_mewardid")
    public String TM_mewardid;


    /**
     * Copies the meward ID and token key, then the TM_ meward and token from CartPrefrence; unlike
     * CountryRequest, it reads no store ID and sets no default id.
     */
    public CityRequest(Context context) {
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        mewardid = authorisedPreference.getMewardId();
        tokenkey = authorisedPreference.getTokenKey();

        CartPrefrence cartPrefrence=new CartPrefrence(context);
        TM_mewardid = cartPrefrence.getMeward();
        TM_tokenkey = cartPrefrence.getTOKEN();
    }
}
