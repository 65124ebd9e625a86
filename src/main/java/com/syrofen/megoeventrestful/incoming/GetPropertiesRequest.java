/*
 * Request body for the rule-conditions action, sending only the action name with the mewardid and
 * tokenkey fetched from AuthorisedPreference.
 */
package com.syrofen.megoeventrestful.incoming;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class GetPropertiesRequest {

    public String mewardid;
    public String tokenkey;
    public String action = "GetRuleConditions";

    public GetPropertiesRequest(Context context) {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        mewardid = preference.getMewardId();
        tokenkey = preference.getTokenKey();
    }

}
