/*
 * Picks which load MewardIntializer starts, from the rules version stored under a preference key.
 */
package com.syrofen.megoeventsdkintializer;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoevent.MewardIntializer;
import com.syrofen.megoeventbuilder.util.RestUtility;

/**
 * Starts the event rules: loads the rules and their conditions, afresh when the rules version the
 * host reported differs from the stored one.
 */
public class SdkConnector {

	private Context context;

	public SdkConnector(Context context) {
		this.context = context;
	}

	public void intialize() {
		MewardIntializer intializer = new MewardIntializer(context);
		String version = new AuthorisedPreference(context).getString("megorewardsinappversionkey");
		// A missing or empty version never counts as an upgrade, so the plain events request runs;
		// only an upgraded version triggers the version request.
		if (version != null && version.length() > 0 && RestUtility.isVersionUpgraded(context, version))
			intializer.makeVersionRequest();
		else
			intializer.makeGeteventsRequest();
	}
}
