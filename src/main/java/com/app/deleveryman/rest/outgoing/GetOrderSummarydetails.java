/*
 * Builds the request body for the "getOrderSummuryDetails" action, which RestClient turns into
 * JSON with Gson, keeping only @Expose fields under their @SerializedName keys. The constructor
 * stores the order id and copies the token key and mewardid from AuthorisedPreference.
 */
package com.app.deleveryman.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class GetOrderSummarydetails
{
    @Expose
    @SerializedName("action")
    public String action="getOrderSummuryDetails";
    @Expose
    @SerializedName("orderId")
    public String orderId;
    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;
    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    public GetOrderSummarydetails(String orderId,Context context)
    {
        this.orderId = orderId;
        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        tokenkey=authorisedPreference.getTokenKey();
        mewardid=authorisedPreference.getMewardId();
    }
}
