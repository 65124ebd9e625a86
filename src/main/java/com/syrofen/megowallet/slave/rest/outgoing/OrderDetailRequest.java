/*
 * Holds the "invoicedetails" request. The constructor fills credentials and the TM_ pair, leaving
 * tranactionid null until the caller assigns the public field before sending.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class OrderDetailRequest {
    @Expose
    @SerializedName("action")
    public String action = "invoicedetails";

    /**
     * The JSON key is spelled "tranactionid" and must match what the server reads; changing the
     * annotation changes the wire format.
     */
    @Expose
    @SerializedName("tranactionid")
    public String tranactionid;


    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    @SerializedName("TM_mewardid")
    public String TM_mewardid;

    @Expose
    @SerializedName("TM_tokenkey")
    public String TM_tokenkey;

    public OrderDetailRequest(Context context) {
        AuthorisedPreference mewardlogin = new AuthorisedPreference(context);
        this.mewardid = mewardlogin.getMewardId();
        this.tokenkey = mewardlogin.getTokenKey();

        CartPrefrence cartPrefrence = new CartPrefrence(context);
        TM_mewardid = cartPrefrence.getMeward();
        TM_tokenkey = cartPrefrence.getTOKEN();
    }
}
