/*
 * Pairs the stored token and user id with the app version string passed in by the caller.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class VersionUpdateRequest {

	public String tokenkey;
	public String mewardid;
	public String appversion;
	
	public VersionUpdateRequest(Context context,String appversion) {
	
		AuthorisedPreference preference=new AuthorisedPreference(context);
		tokenkey = preference.getTokenKey();
		mewardid = preference.getMewardId();
		this.appversion=appversion;
		

	}
	
}
