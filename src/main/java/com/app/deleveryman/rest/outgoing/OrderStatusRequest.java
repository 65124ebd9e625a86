/*
 * Request body for the "orderStatus" action; the constructor fills only the token key and mewardid
 * from AuthorisedPreference.
 */
package com.app.deleveryman.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

public class OrderStatusRequest

{
    /**
     * Sent under the JSON key "orderId"; the constructor leaves it null, so callers assign it
     * before sending, and Gson by default omits a null field.
     */
    @Expose
    @SerializedName("orderId")
    public String tranactionid;
    @Expose
    @SerializedName("action")
    public String action="orderStatus";
    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;
    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    public OrderStatusRequest(Context context)
    {
        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        tokenkey=authorisedPreference.getTokenKey();
        mewardid=authorisedPreference.getMewardId();
    }
}
