/*
 * Request body for the "ProcessEvents" action, posted by RestApiController.sentEmailInvoice to the
 * event-rules URL rather than the base URL. The constructor takes the event details and reads
 * mewardid and token key from AuthorisedPreference, so every field is set at construction.
 */
package com.app.deleveryman.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

public class ProcessEventInvo
{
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
    @SerializedName("eventid")
    public String eventid;
    @Expose
    @SerializedName("eventstatus")
    public String eventstatus;
    /**
     * Gson writes the list as a JSON array of strings; the constructor keeps the caller's list
     * itself, so changes made to it before sending appear in the body.
     */
    @Expose
    @SerializedName("ruleids")
    public ArrayList<String> ruleids;
    @Expose
    @SerializedName("eventTittle")
    public String eventTittle;
    @Expose
    @SerializedName("order_uid")
    public String order_uid;

    public ProcessEventInvo(Context context,String eventid,String eventstatus,String eventTittle,ArrayList<String> ruleids,String order_uid)
    {
        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        mewardid=authorisedPreference.getMewardId();
        tokenkey=authorisedPreference.getTokenKey();
        this.eventid=eventid;
        this.eventstatus=eventstatus;
        this.ruleids=ruleids;
        this.eventTittle=eventTittle;
        this.order_uid=order_uid;
    }
}
