/*
 * Request body for the "ordersummary" action, carrying only the action and the caller's mewardid
 * and token key, both read from AuthorisedPreference when the object is built and serialized by
 * Gson under their @SerializedName keys.
 */
package com.app.deleveryman.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class OrderSummaryRequest
{
    @Expose
    @SerializedName("action")
    public String action="ordersummary";
    @Expose
    @SerializedName("mewardid")
    public String mewardid;
    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    public OrderSummaryRequest(Context context)
    {
        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        mewardid=authorisedPreference.getMewardId();
        tokenkey=authorisedPreference.getTokenKey();
    }
}
