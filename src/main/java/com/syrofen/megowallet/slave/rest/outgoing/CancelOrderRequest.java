/*
 * Request body for the cancelOrder action. It carries a transaction ID plus two credential pairs:
 * one from AuthorisedPreference and a TM_ pair from CartPrefrence.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class CancelOrderRequest {
    @Expose
    @SerializedName("transactionid")
    public String transactionid;
    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;
    @Expose
    @SerializedName("action")
    public String action = "cancelOrder";
    @Expose
    @SerializedName("mewardid")
    public String mewardid;
    @Expose
    @SerializedName("TM_tokenkey")
    public String TM_tokenkey;
    @SerializedName("TM_mewardid")
    public String TM_mewardid;

    /**
     * Fills both credential pairs from stored preferences at construction, so they are snapshots;
     * transactionid stays null until a caller assigns it.
     */
    public CancelOrderRequest(Context context) {
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        mewardid = authorisedPreference.getMewardId();
        tokenkey = authorisedPreference.getTokenKey();

        CartPrefrence cartPrefrence=new CartPrefrence(context);
        TM_mewardid = cartPrefrence.getMeward();
        TM_tokenkey = cartPrefrence.getTOKEN();

    }

}
