/*
 * Body for the ProcessEvents action. The constructor stores the event id, status, title, rule ids
 * and order uid given by the caller and adds mewardid and tokenkey from AuthorisedPreference.
 */
package com.selrivik.megobooking.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

public class ProcessEventBook  {

    @SerializedName("mewardid")
    @Expose
    public String mewardid;

    @SerializedName("tokenkey")
    @Expose
    public String tokenkey;

    @SerializedName("action")
    @Expose
    public String action = "ProcessEvents";

    @SerializedName("eventid")
    @Expose
    public String eventid;

    @SerializedName("eventstatus")
    @Expose
    public String eventstatus;

    /**
     * Holds the caller's list itself, not a copy, so any change made to that list before
     * serialization is also sent.
     */
    @SerializedName("ruleids")
    @Expose
    public ArrayList<String> ruleids;

    @SerializedName("eventTittle")
    @Expose
    public String eventTittle;

    @SerializedName("order_uid")
    @Expose
    public String order_uid;

    /**
     * The bookingStatus argument fills eventstatus, and event_title fills the field sent under the
     * key eventTittle.
     */
    public ProcessEventBook(Context context, String eventId, String bookingStatus, String event_title, ArrayList<String>rules, String order_uid) {
        AuthorisedPreference  preference = new AuthorisedPreference(context);
        mewardid = preference.getMewardId();
        tokenkey= preference.getTokenKey();
        eventid = eventId;
        eventstatus = bookingStatus;
        ruleids = rules;
        eventTittle = event_title;
        this.order_uid = order_uid;
    }
}
