/*
 * Request body for the register-rule action that copies event, property, unique ids, count and
 * mode from a UniqueHandler and adds stored credentials. The fields are private with no getters,
 * but Gson reads them by reflection, so each non-null one becomes a JSON key.
 */
package com.syrofen.megoeventrestful.incoming;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoeventbuilder.bean.UniqueIds;
import com.syrofen.megoeventssdkhandler.UniqueHandler;

public class UniqueCoinGeneratorRequest {

    private String mewardid;
    private String tokenkey;
    private String action = "PerformRegisterRule";
    private String eventid = "";
    private UniqueIds uniqueid;
    private String propertyid;
    private String count;
    private String mode;

    public UniqueCoinGeneratorRequest(UniqueHandler handler, Context context)
    {
        this.eventid = handler.eventId;
        this.propertyid = handler.propertyId;
        this.uniqueid = handler.uniqueIds;
        this.count = handler.count;
        this.mode = handler.mode;

        AuthorisedPreference preference = new AuthorisedPreference(context);
        mewardid = preference.getMewardId();
        tokenkey = preference.getTokenKey();
    }
}
