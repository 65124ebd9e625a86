/*
 * Holds the token key and meward id read from AuthorisedPreference at construction; unlike the
 * annotated request classes it has no action field and no "NA" defaults.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public final class GetEarnHistory {
    public String tokenkey;
    public String mewardid;

    public GetEarnHistory(Context context) {
	super();
	AuthorisedPreference preference = new AuthorisedPreference(context);
	tokenkey = preference.getTokenKey();
	mewardid = preference.getMewardId();
    }

}
