/*
 * Has the same "ProcessEvents" request shape as ProcessEvent. It is built from the caller-supplied
 * event id, status, title, rule ids and order uid, plus credentials read from one
 * AuthorisedPreference; no TM_ fields are sent.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

public class ProcessEventInvo {
    @Expose
    @SerializedName("action")
    public String action="ProcessEvents";

    @Expose
    @SerializedName("mewardid")
    public String mewardid;

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey;

    @Expose
    @SerializedName("order_uid")
    public String order_uid;

    @Expose
    @SerializedName("eventid")
    public String eventid;

    @Expose
    @SerializedName("eventstatus")
    public String eventstatus;

    /**
     * Declared as a raw ArrayList, so any element type the caller passes is serialized as Gson
     * finds it, whereas ProcessEvent takes ArrayList<String>.
     */
    @Expose
    @SerializedName("ruleids")
    public ArrayList ruleids;

    @Expose
    @SerializedName("eventTittle")
    public String eventTittle;

    public ProcessEventInvo(Context context, String eventid, String eventstatus, String eventTittle, ArrayList ruleids, String order_uid) {
         AuthorisedPreference  mewardlogin = new AuthorisedPreference(context);
        this.mewardid = mewardlogin.getMewardId();
        this.tokenkey = mewardlogin.getTokenKey();

        this.eventid = eventid;
        this.eventstatus = eventstatus;
        // Stored by reference, not copied, so later changes to the caller's list show up when Gson
        // serializes.
        this.ruleids = ruleids;
        this.eventTittle = eventTittle;
        this.order_uid = order_uid;
    }
}
