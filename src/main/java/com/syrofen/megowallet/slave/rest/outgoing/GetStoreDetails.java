/*
 * Builds the request body for the "getstorecity" action. Account credentials come from
 * AuthorisedPreference and the TM_ pair from CartPrefrence, while storeid comes from MegoUserData
 * rather than the cart preferences the other requests here use.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class GetStoreDetails {

    @Expose
    @SerializedName("action")
    public String action = "getstorecity";

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    @Expose
    @SerializedName("storeid")
    public String storeid;

    @SerializedName("TM_mewardid")
    public String TM_mewardid;

    @Expose
    @SerializedName("TM_tokenkey")
    public String TM_tokenkey;


    public GetStoreDetails(Context context) {
        AuthorisedPreference mewardlogin = new AuthorisedPreference(context);
        this.mewardid = mewardlogin.getMewardId();
        this.tokenkey = mewardlogin.getTokenKey();
        // Taken from the user profile's store id at construction time, not from the cart.
        this.storeid = MegoUserData.getInstance(context).getUserStoreId();

        CartPrefrence cartPrefrence = new CartPrefrence(context);
        TM_mewardid = cartPrefrence.getMeward();
        TM_tokenkey = cartPrefrence.getTOKEN();
    }
}
