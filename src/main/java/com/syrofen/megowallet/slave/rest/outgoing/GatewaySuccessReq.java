/*
 * Request body reporting a successful payment for the gatewaySuccess action. The transaction, bank
 * reference, gateway transaction and raw gateway response fields all default to "NA", so unset
 * ones still appear in the JSON as strings, and both credential pairs are included.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

public class GatewaySuccessReq {

    @Expose
    @SerializedName("transactionid")
    public String transactionid = "NA";

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    @Expose
    @SerializedName("action")
    public String action = "gatewaySuccess";

    @Expose
    @SerializedName("bank_ref_num")
    public String bank_ref_num = "NA";

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("gatewayTransactionId")
    public String gatewayTransactionId = "NA";

    /**
     * The field is named payuresponse but is serialized under the key gatewayResponse.
     */
    @Expose
    @SerializedName("gatewayResponse")
    public String payuresponse = "NA";

    @Expose
    @SerializedName("TM_tokenkey")
    public String TM_tokenkey;

    @SerializedName("TM_mewardid")
    public String TM_mewardid;

    /**
     * Fills only the two credential pairs from stored preferences; callers overwrite the "NA"
     * defaults for which they have values.
     */
    public GatewaySuccessReq(Context context){
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        mewardid = authorisedPreference.getMewardId();
        tokenkey = authorisedPreference.getTokenKey();

        CartPrefrence cartPrefrence=new CartPrefrence(context);
        TM_mewardid = cartPrefrence.getMeward();
        TM_tokenkey = cartPrefrence.getTOKEN();
    }

}
