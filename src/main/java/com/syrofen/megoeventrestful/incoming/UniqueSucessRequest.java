/*
 * Request body for the check-user-rules action, carrying only the action name and stored
 * credentials; RestApiController sends it to the in-app rules address.
 */
package com.syrofen.megoeventrestful.incoming;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class UniqueSucessRequest {

    public String mewardid;
    public String tokenkey;
    public String action = "CheckUserRules";


    public UniqueSucessRequest(Context context) {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        mewardid = preference.getMewardId();
        tokenkey = preference.getTokenKey();
    }
}
