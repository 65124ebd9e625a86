/*
 * Request body reporting a processed event. It carries the caller's event id, status, rule ids,
 * optional amount and order id, plus stored credentials and a fixed user type. Gson turns the
 * public fields into JSON keys, sending orderiD as order_uid.
 */
package com.syrofen.megoeventrestful.incoming;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoeventpersistence.AppPrefrence;

import java.util.ArrayList;

public class SucessRequest {
    public String action = "ProcessEvent";
    public String pushMewradid;
    public String pushTokenkey;
    public String user_type;

    public String mewardid;
    public String tokenkey;
    public String eventstatus;
    public String eventid;
    public String billingAmount;
    public ArrayList<String> ruleids;
    @SerializedName("order_uid")
    public String orderiD;


    public SucessRequest(Context context,String eventid,ArrayList<String> ruleids,String eventstatus,String billingAmount,String orderId) {
        AuthorisedPreference preference = new AuthorisedPreference(context);

        this.eventid = eventid;
        this.eventstatus = eventstatus;
        new AppPrefrence();

        this.ruleids = ruleids;

        // A null amount or order id leaves the field null, and Gson leaves null fields out of the
        // JSON.
        if(billingAmount != null)
            this.billingAmount = billingAmount;
        if(orderId != null)
            this.orderiD = orderId;

        mewardid = preference.getMewardId();
        tokenkey = preference.getTokenKey();
        //for sellers
        user_type = "seller";
    }
}
