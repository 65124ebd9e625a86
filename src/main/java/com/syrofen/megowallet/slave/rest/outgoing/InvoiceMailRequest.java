/*
 * Builds the "resendInvocieEmail" request. transactionid and email start as "NA" and are public,
 * so the caller can set them after construction. The constructor fills credentials from
 * AuthorisedPreference, and the TM_ pair and currency from a single CartPrefrence object.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class InvoiceMailRequest {
    @Expose
    @SerializedName("action")
    public String action = "resendInvocieEmail";

    @Expose
    @SerializedName("transactionid")
    public String transactionid = "NA";

    @Expose
    @SerializedName("email")
    public String email = "NA";

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    @Expose
    @SerializedName("currency")
    public String currency;

    @SerializedName("TM_mewardid")
    public String TM_mewardid;

    @Expose
    @SerializedName("TM_tokenkey")
    public String TM_tokenkey;


    public InvoiceMailRequest(Context context) {
        AuthorisedPreference mewardlogin = new AuthorisedPreference(context);
        this.mewardid = mewardlogin.getMewardId();
        this.tokenkey = mewardlogin.getTokenKey();

        CartPrefrence cartPrefrence = new CartPrefrence(context);
        TM_mewardid = cartPrefrence.getMeward();
        TM_tokenkey = cartPrefrence.getTOKEN();
        // Currency comes from the cart's stored currency type, read once here.
        currency = cartPrefrence.getCurrencyType();
    }
}
