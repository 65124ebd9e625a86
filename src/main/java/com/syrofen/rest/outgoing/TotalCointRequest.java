/*
 * Carries the "Getcoins" action with the stored token and id, which replace the "unknown" defaults
 * when the constructor runs.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Total coin request of the user 
 *
 */
public class TotalCointRequest {

	public String action="Getcoins";
	public String tokenKey="unknown";
	public String mewardID="unknown";
	
	public TotalCointRequest(Context context) {
		
		AuthorisedPreference preference=new AuthorisedPreference(context);
		tokenKey=preference.getTokenKey();
		mewardID=preference.getMewardId();
		
	}
}
