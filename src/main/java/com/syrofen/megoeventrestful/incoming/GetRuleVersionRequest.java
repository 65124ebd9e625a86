/*
 * Request body for the rule-version action, holding the action name plus mewardid and tokenkey
 * taken from AuthorisedPreference when built.
 */
package com.syrofen.megoeventrestful.incoming;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class GetRuleVersionRequest {


    public String mewardid;
    public String tokenkey;
    public String action = "GetRuleVersion";

    public GetRuleVersionRequest(Context context) {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        mewardid = preference.getMewardId();
        tokenkey = preference.getTokenKey();
    }
}
