/*
 * Request body asking for the rule list, carrying only the action plus mewardid and tokenkey read
 * from AuthorisedPreference at construction.
 */
package com.syrofen.megoeventrestful.incoming;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class GetEventsRequest {
    public String mewardid;
    public String tokenkey;
    public String action = "GetRules";

    public GetEventsRequest(Context context) {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        mewardid = preference.getMewardId();
        tokenkey = preference.getTokenKey();
    }
}
