package com.syrofen.megoeventsdkintializer;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoevent.MewardIntializer;
import com.syrofen.megoeventbuilder.util.RestUtility;
import com.syrofen.megoeventpersistence.AppPrefrence;

/**
 * Starts the event rules: stores the install time once, then loads the rules and their
 * conditions, afresh when the rules version the host reported differs from the stored one.
 */
public class SdkConnector {

	private Context context;

	public SdkConnector(Context context) {
		this.context = context;
	}

	public void intialize() {
		String installTime = AppPrefrence.getString(context, AppPrefrence.APP_INSTALLTIME);
		if (installTime == null || installTime.length() == 0)
			AppPrefrence.setString(context, AppPrefrence.APP_INSTALLTIME, String.valueOf(System.currentTimeMillis()));

		MewardIntializer intializer = new MewardIntializer(context);
		String version = new AuthorisedPreference(context).getString("megorewardsinappversionkey");
		if (version != null && version.length() > 0 && RestUtility.isVersionUpgraded(context, version))
			intializer.makeVersionRequest();
		else
			intializer.makeGeteventsRequest();
	}
}
