/*
 * Collects the device and app identity for a host request in a single constructor pass. App id,
 * secret and developer id come either from string resources or from AuthorisedPreference, as
 * chosen by the MegoAuthorizer.pickFromString flag. The device id is read from the stored mac_id.
 * When that is empty, it is derived from the platform setting and written back, so later requests
 * reuse it. The app version is also saved to preferences in the form versionCode#versionName.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoauth.R;

import java.lang.ref.WeakReference;

public class GetHostRequest {
    public String appId;
    public String secretKey;
    public String devId;
    public String seller_uid;
    public String os;
    public String macId;
    public String user_appversion;

    /**
     * Held weakly; only getUniqueImei reads it, and that runs from the constructor while the
     * caller still holds the context.
     */
    private WeakReference<Context> contextWeakReference;

    public GetHostRequest(Context context) {
	contextWeakReference = new WeakReference<>(context);
	// With a null context every field stays null.
	if (context != null) {
	    AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
	    if (MegoAuthorizer.pickFromString) {
		appId = context.getResources().getString(R.string.appId);
		secretKey = context.getResources().getString(R.string.appSecret);
		devId = context.getResources().getString(R.string.devId);
	    } else {
		appId = authorisedPreference.getString("appid");
		secretKey = authorisedPreference.getString("secretkey");
		devId = authorisedPreference.getString("devid");
	    }
	    // A stored "NA" in any letter case leaves seller_uid null.
	    if (!authorisedPreference.getString("sellershortkey").equalsIgnoreCase(
		    "NA")) {
		seller_uid = authorisedPreference
			.getString("sellershortkey");
	    }
	    macId = authorisedPreference.getString("mac_id");
	    os = "Android";
	    if (macId.equals("")) {
		macId = getUniqueImei();
		authorisedPreference.setString("mac_id", macId);
	    }
	    try {
		PackageInfo pInfo = context.getPackageManager().getPackageInfo(
			context.getPackageName(), 0);
		System.out.println("GetHostRequest.GetHostRequest+pInfo.versionCode " + pInfo.versionCode
			+ " versionname  " + pInfo.versionName);
		user_appversion = String.valueOf(pInfo.versionName );
		// For versionCode 12 and versionName "1.4", the stored value is "12#1.4".
		authorisedPreference.setString("user_appversion",String.valueOf(pInfo.versionCode)+"#"+user_appversion);
	    } catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	    }
	}

    }

    // Secure ANDROID_ID, falling back to the System setting when it is missing or too short
    private String getUniqueImei() {
	String android_id = Settings.Secure.getString(contextWeakReference.get().getContentResolver(),
		Settings.Secure.ANDROID_ID);
	Log.d("ID", "Android ID: " + android_id);
	// A value such as "" or a single character counts as missing here.
	if (android_id == null || android_id.length() < 2) {
	    android_id = Settings.System.getString(contextWeakReference.get().getContentResolver(),
		    Settings.Secure.ANDROID_ID);
	}
	return android_id;
    }
}
