/*
 * Request body for the deleteCarts action. The constructor fills both credential pairs from
 * AuthorisedPreference and CartPrefrence, while last4 and customerid stay null until a caller sets
 * them.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class DeleteCardRequest {

    @Expose
    @SerializedName("last4")
    public String last4;
    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;
    @Expose
    @SerializedName("action")
    public String action = "deleteCarts";
    @Expose
    @SerializedName("mewardid")
    public String mewardid;
    @Expose
    @SerializedName("customerid")
    public String customerid;
    @Expose
    @SerializedName("TM_tokenkey")
    public String TM_tokenkey;
    @SerializedName("TM_mewardid")
    public String TM_mewardid;


    /**
     * Reads the stored credentials once, so a request kept around after they change still carries
     * the old values.
     */
    public DeleteCardRequest(Context context) {
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        mewardid = authorisedPreference.getMewardId();
        tokenkey = authorisedPreference.getTokenKey();

        CartPrefrence cartPrefrence=new CartPrefrence(context);
        TM_mewardid = cartPrefrence.getMeward();
        TM_tokenkey = cartPrefrence.getTOKEN();
    }
}
