/*
 * Declares event identifier constants and a helper that creates an AuthorisedPreference for the
 * given context and checks one fixed status key through it.
 */
package com.syrofen.merchandising.handler;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

public class MegoInAppEventLog {
	public static final String MEGOINAPP_EVENT_SUBSCRIPTION="HMWVEYN1Y";
	public static final String MEGOINAPP_EVENT_PURCHASEONE="F0DRQXW4D";
	public static final String MEGOINAPP_EVENT_UNSUBSCRIPTION="";
	public static void logEvent(Context context, String eventId){
		AuthorisedPreference mPrefs = new AuthorisedPreference(context);
		mPrefs.isActive("megorewardsinapp_status");
	}
}
