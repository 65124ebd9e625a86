/*
 * Reports a payment gateway outcome through the updategatewayresponce action. The caller supplies
 * the order id, the status string and a GatewayErrorResponse. The constructor adds both credential
 * pairs plus the transaction id and store id already saved in CartPrefrence, so those must be
 * stored before this object is built.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class UpdateGatewayResponse {

    @SerializedName("mewardid")
    @Expose
    public String mewardid;

    @SerializedName("tokenkey")
    @Expose
    public String tokenkey;

    @SerializedName("action")
    @Expose
    public String action = "updategatewayresponce";

    @SerializedName("transactionid")
    @Expose
    public String transactionid;

    @SerializedName("gateway_response_status")
    @Expose
    public String gateway_response_status;

    @SerializedName("TM_mewardid")
    @Expose
    public String TM_mewardid;

    @SerializedName("TM_tokenkey")
    @Expose
    public String TM_tokenkey;

    @SerializedName("storeid")
    @Expose
    public String storeid;

    @SerializedName("orderId")
    @Expose
    public String orderId;

    @SerializedName("gatewayErrorResponse")
    @Expose
    public GatewayErrorResponse gatewayErrorResponse;

    public UpdateGatewayResponse(Context con, String orderId, String result, GatewayErrorResponse gatewayErrorResponse) {
        AuthorisedPreference pref = new AuthorisedPreference(con);
        mewardid = pref.getMewardId();
        tokenkey = pref.getTokenKey();
        this.orderId = orderId;
        // result is copied unchanged into gateway_response_status; nothing here maps or checks it.
        gateway_response_status = result;

        CartPrefrence tmt = new CartPrefrence(con);
        TM_mewardid = tmt.getMeward();
        TM_tokenkey = tmt.getTOKEN();

        // Taken from CartPrefrence.getPaUTransID rather than passed in, so it holds whatever
        // transaction id is saved there at construction time.
        transactionid = tmt.getPaUTransID();
        storeid = tmt.getStoreId();
        // If null is passed, Gson's default settings leave the gatewayErrorResponse key out of the
        // JSON.
        this.gatewayErrorResponse = gatewayErrorResponse;

    }

}
