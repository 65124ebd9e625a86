/*
 * Request body asking the server to resend the invoice email for one transaction. The constructor
 * fills in the credentials from two preference stores: an AuthorisedPreference gives mewardid and
 * tokenkey, and a CartPrefrence gives the TM_ pair and the currency. Values are read when the
 * object is built, so the request carries whatever the stores held at that moment.
 */
package com.app.deleveryman.rest.incoming;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class InvoiceMailRequest {
    /**
     * action is fixed by its initial value and never reassigned, so every request names the same
     * server action.
     */
    @Expose
    @SerializedName("action")
    public String action = "resendInvocieEmail";
    @Expose
    @SerializedName("transactionid")
    public String transactionid = "NA";
    /**
     * The constructor never sets email, so it is sent as "NA" unless a caller changes it.
     */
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

    public InvoiceMailRequest(Context mContext,String mTransactionId) {
        AuthorisedPreference pref = new AuthorisedPreference(mContext);
        this.mewardid = pref.getMewardId();
        this.tokenkey = pref.getTokenKey();
        // Overwrites the "NA" default with whatever the caller passes, including null.
        this.transactionid = mTransactionId;

        // A second preference store supplies the cart-side token pair and the currency code.
        CartPrefrence cartPrefrence = new CartPrefrence(mContext);
        this.TM_mewardid = cartPrefrence.getMeward();
        this.TM_tokenkey = cartPrefrence.getTOKEN();
        this.currency = cartPrefrence.getCurrencyType();
    }
}
