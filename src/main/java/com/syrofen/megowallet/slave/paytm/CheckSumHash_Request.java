/*
 * Request body for the server call that produces a Paytm checksum, serialized by Gson under the
 * @SerializedName keys. The constructor overwrites the field defaults with merchant settings from
 * the Paytm config, and it adds the user's mewardid and tokenkey from AuthorisedPreference. Only
 * action keeps its initializer, and PAYTM_ENVIRONMENT stays null. PaytmController builds one per
 * transaction and sends it as request type 28.
 */
package com.syrofen.megowallet.slave.paytm;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.slave.rest.incoming.Paytm;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

public class CheckSumHash_Request {
    @SerializedName("action")
    @Expose
    public String action = "GetChecksumHash";
    @SerializedName("MID")
    @Expose
    public String MID = "YOUR_PAYTM_MERCHANT_ID";
    @SerializedName("CHANNEL_ID")
    @Expose
    public String CHANNEL_ID = "WAP";
    @SerializedName("INDUSTRY_TYPE_ID")
    @Expose
    public String INDUSTRY_TYPE_ID = "Retail";
    @SerializedName("WEBSITE")
    @Expose
    public String WEBSITE = "APPSTAGING";
    @SerializedName("PAYTM_MERCHANT_KEY")
    @Expose
    public String PAYTM_MERCHANT_KEY = "YOUR_PAYTM_MERCHANT_KEY";
    @SerializedName("PAYTM_ENVIRONMENT")
    @Expose
    public String PAYTM_ENVIRONMENT;
    @SerializedName("CALLBACK_URL")
    @Expose
    public String CALLBACK_URL = "https://pguat.paytm.com/paytmchecksum/paytmCallback.jsp";
    @SerializedName("ORDER_ID")
    @Expose
    public String ORDER_ID;
    @SerializedName("MERC_UNQ_REF")
    @Expose
    public String MERC_UNQ_REF;
    @SerializedName("CUST_ID")
    @Expose
    public String CUST_ID;
    @SerializedName("TXN_AMOUNT")
    @Expose
    public String TXN_AMOUNT;

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    /**
     * amount is passed through unchanged as TXN_AMOUNT. PaytmController.onStartTransaction sends
     * the same customer id and Paytm settings again as SDK parameters.
     */
    public CheckSumHash_Request(Context context, String orderId, String customerId, String amount, Paytm paytm) {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        this.mewardid = preference.getMewardId();
        this.tokenkey = preference.getTokenKey();
        this.ORDER_ID = orderId;
        this.CALLBACK_URL = "https://securegw-stage.paytm.in/theia/paytmCallback?ORDER_ID" + orderId;
        this.MID = paytm.merchantId;
        this.CHANNEL_ID = paytm.channelId;
        this.WEBSITE = paytm.website;
        this.PAYTM_MERCHANT_KEY = paytm.merchantKey;
        this.INDUSTRY_TYPE_ID = paytm.industryType;
        // MERC_UNQ_REF comes from MeCartUtill.getMercUnqRef, the same call onStartTransaction uses
        // for its own MERC_UNQ_REF parameter.
        this.MERC_UNQ_REF = MeCartUtill.getMercUnqRef(context);
        System.out.println("CheckSumHash_Request.CheckSumHash_Requestsd---- "+orderId);
        this.CUST_ID = customerId;
        this.TXN_AMOUNT = amount;
    }
}
