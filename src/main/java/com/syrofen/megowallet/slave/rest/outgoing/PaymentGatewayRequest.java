/*
 * Builds the "PaymentGateways" request, which adds the cart's store id and pincode to the usual
 * credentials. Credentials come from AuthorisedPreference, store and pincode from the shared
 * CartPrefrence instance, and the TM_ pair from a new CartPrefrence.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class PaymentGatewayRequest {

    @Expose
    @SerializedName("action")
    public String action="PaymentGateways";

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    @Expose
    @SerializedName("storeid")
    public String storeId;

    @Expose
    @SerializedName("pincode")
    public String pincode;

    @SerializedName("TM_mewardid")
    public String TM_mewardid;

    @Expose
    @SerializedName("TM_tokenkey")
    public String TM_tokenkey;

    public PaymentGatewayRequest(Context activity)
    {
        AuthorisedPreference mewardlogin = new AuthorisedPreference(activity);
        this.mewardid = mewardlogin.getMewardId();
        this.tokenkey = mewardlogin.getTokenKey();

        this.storeId=CartPrefrence.getInstance(activity).getStoreId();
        // The pincode comes from getSPinCode on the cart preferences, read at construction.
        this.pincode=CartPrefrence.getInstance(activity).getSPinCode();

        CartPrefrence cartPrefrence = new CartPrefrence(activity);
        TM_mewardid = cartPrefrence.getMeward();
        TM_tokenkey = cartPrefrence.getTOKEN();
    }

}
