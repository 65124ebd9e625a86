/*
 * Request body for the rule registration action, with event id and unique ids from the
 * UniqueHandler and credentials from AuthorisedPreference. Gson reads the private fields by
 * reflection, so they still reach the JSON body.
 */
package com.syrofen.megoeventrestful.incoming;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoeventbuilder.bean.UniqueIds;
import com.syrofen.megoeventssdkhandler.UniqueHandler;

public class UniqueRegistrarRequest {

    private String mewardid;
    private String tokenkey;
    private String action = "RegisterRule";
    private String eventid;
    private UniqueIds uniqueid;

    public UniqueRegistrarRequest(UniqueHandler handler, Context context)
    {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        mewardid = preference.getMewardId();
        tokenkey = preference.getTokenKey();

        this.eventid = handler.eventId;
        this.uniqueid = handler.uniqueIds;
    }
}
