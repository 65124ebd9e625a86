/*
 * Builds a "ProcessEvents" request. The caller passes the event id, status, title, rule ids and
 * order uid, and the constructor adds the account's mewardid and tokenkey from
 * AuthorisedPreference. Unlike most requests here, it sends no TM_ credentials.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

public class ProcessEvent {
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

    @Expose
    @SerializedName("ruleids")
    public ArrayList<String> ruleids;

    @Expose
    @SerializedName("eventTittle")
    public String eventTittle;

    public ProcessEvent(Context context,  String eventid, String eventstatus, String eventTittle,
            ArrayList<String> ruleids, String order_uid) {
         // Two separate AuthorisedPreference objects are created for the id and the token, both
         // built on the same context.
         mewardid = new AuthorisedPreference(context).getMewardId();
         tokenkey = new AuthorisedPreference(context).getTokenKey();
        this.eventid = eventid;
        this.eventstatus = eventstatus;
        // The caller's list is stored by reference, so entries added or removed before
        // serialization appear in the JSON.
        this.ruleids = ruleids;
        this.eventTittle = eventTittle;
        this.order_uid = order_uid;
    }
}
