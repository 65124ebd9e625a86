/*
 * Request for the "ordersummary" action. It carries only the account's mewardid and tokenkey from
 * AuthorisedPreference and the TM_ pair from CartPrefrence, each read once when the constructor
 * runs.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class OrderSummaryRequest {
    @Expose
    @SerializedName("action")
    public String action = "ordersummary";

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("tokenkey")
    public  String tokenkey;

    @SerializedName("TM_mewardid")
    public  String TM_mewardid;

    @Expose
    @SerializedName("TM_tokenkey")
    public  String TM_tokenkey;


    public OrderSummaryRequest(Context context) {
        AuthorisedPreference mewardlogin = new AuthorisedPreference(context);
        this.mewardid = mewardlogin.getMewardId();
        this.tokenkey = mewardlogin.getTokenKey();

        CartPrefrence cartPrefrence = new CartPrefrence(context);
        TM_mewardid = cartPrefrence.getMeward();
        TM_tokenkey = cartPrefrence.getTOKEN();
    }
}
