/*
 * Request body reporting a failed payment for the gatewayFailure action, with the transaction ID
 * defaulting to "NA", an optional nested GatewayErrorResponse, and both credential pairs.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class GatewayFailureRequest {

    @Expose
    @SerializedName("transactionid")
    public String transactionid = "NA";

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    @Expose
    @SerializedName("action")
    public String action = "gatewayFailure";

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    /**
     * The constructor does not set this, so it stays null and Gson leaves it out of the JSON by
     * default unless a caller attaches one.
     */
    @Expose
    @SerializedName("gatewayErrorResponse")
    public GatewayErrorResponse gatewayErrorResponse;

    @Expose
    @SerializedName("TM_tokenkey")
    public String TM_tokenkey;

    @SerializedName("TM_mewardid")
    public String TM_mewardid;

    /**
     * Only the credentials are filled here; transactionid keeps "NA" until it is replaced.
     */
    public GatewayFailureRequest(Context context){
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        mewardid = authorisedPreference.getMewardId();
        tokenkey = authorisedPreference.getTokenKey();
        CartPrefrence cartPrefrence=new CartPrefrence(context);
        TM_mewardid = cartPrefrence.getMeward();
        TM_tokenkey = cartPrefrence.getTOKEN();

    }
}
