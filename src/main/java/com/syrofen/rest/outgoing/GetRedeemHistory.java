/*
 * Carries the token key and meward id for a redeem history call, read from AuthorisedPreference in
 * the constructor; no action name or defaults are set.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class GetRedeemHistory {


    public String tokenkey ;
    public String mewardid ;

    public GetRedeemHistory(Context context) {
        super();
        AuthorisedPreference preference = new AuthorisedPreference(context);
        tokenkey = preference.getTokenKey();
        mewardid = preference.getMewardId();
    }
}
