/*
 * Builds the "sendAdminPush" request for one order. The caller supplies orderId, and the
 * constructor fixes order_status to "created" and os to "Android". Credentials come from
 * AuthorisedPreference and the TM_ pair from CartPrefrence.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class OnOrderReceiveReq {
    @Expose
    @SerializedName("action")
    public String action="sendAdminPush";

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    @SerializedName("api_type")
    public String api_type = "fcm";

    @Expose
    @SerializedName("order_status")
    public String order_status;

    @SerializedName("os")
    public String os;

    @Expose
    @SerializedName("orderId")
    public String orderId;

    @Expose
    @SerializedName("TM_mewardid")
    public String TM_mewardid;

    @Expose
    @SerializedName("TM_tokenkey")
    public String TM_tokenkey;

    public OnOrderReceiveReq(Context context, String orderId) {
        AuthorisedPreference authPref = new AuthorisedPreference(context);
        mewardid = authPref.getMewardId();
        tokenkey = authPref.getTokenKey();
        order_status = "created";
        os = "Android";
        this.orderId = orderId;

        CartPrefrence cartPrefrence = new CartPrefrence(context);
        TM_mewardid = cartPrefrence.getMeward();
        TM_tokenkey = cartPrefrence.getTOKEN();
    }
}
