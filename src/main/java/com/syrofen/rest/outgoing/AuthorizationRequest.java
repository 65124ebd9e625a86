/*
 * Gathers app credentials, device details, screen size, locale and package data for an
 * authorization call. Both constructors run the same steps and differ only in where appid,
 * secretkey and devid come from. The one-argument form uses string resources or
 * AuthorisedPreference, chosen by MegoAuthorizer.pickFromString. The two-argument form makes that
 * choice only for TYPE_APP and sets fixed values for TYPE_MEVO and TYPE_ECHO. A null context skips
 * the whole body. As a side effect, a successful package lookup writes "user_appversion" back into
 * preferences.
 */
package com.syrofen.rest.outgoing;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoauth.R;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.TimeZone;

public class AuthorizationRequest {
	/**
	 * Holds the context weakly; getUniqueImei reads the context only through this reference while
	 * the constructor runs.
	 */
	public WeakReference<Context> reference;
	
	public String appid;

	public String appversion;

	public String secretkey;

	public String timezone;

	/**
	 * These initializers run before either constructor body, so they are set even when the context
	 * is null.
	 */
	public String timezonegmt = AuthUtility.getCurrentTimezoneOffset();

	public String os = "Android";

	public String macid;

	/**
	 * Stays "NA" unless a stored push device id longer than five characters exists.
	 */
	public String deviceid = "NA";

	public String store = "1";

	public String connectiontype;

	public String language = Locale.getDefault().getLanguage();

	public String osversion = String.valueOf(Build.VERSION.RELEASE);

	public String width;

	public String height;

	public String countrycode;

	public String deviceModel;

	public String apppackage;

	public String devid;

	/**
	 * Fills the fields in a fixed order. A null context skips everything, which leaves appid,
	 * width and the other unset fields null.
	 */
	public AuthorizationRequest(Context context) {
		if (context != null) {
			AuthorisedPreference ap = new AuthorisedPreference(context);
			// Must be set before the getUniqueImei call below, which dereferences this reference.
			reference = new WeakReference<Context>(context);
			TimeZone tz = TimeZone.getDefault();
			timezone = tz.getID();
			DisplayMetrics display;
			// A static switch: true reads the credentials from the app's string resources, false
			// reads values saved earlier in AuthorisedPreference.
			if (MegoAuthorizer.pickFromString) {
				appid = context.getResources().getString(R.string.appId);
				secretkey = context.getResources().getString(R.string.appSecret);
				devid = context.getResources().getString(R.string.devId);
			} else {
				appid = ap.getString("appid");
				secretkey = ap.getString("secretkey");
				devid = ap.getString("devid");
			}

			// A stored id of 5 characters keeps "NA"; one of 6 characters replaces it.
			if (ap.getString("pushdeviceid").length() > 5) {
				deviceid = ap.getString("pushdeviceid");
			}
			store = "1";
			connectiontype = AuthUtility.getConnectionType(context);
			new AuthorisedPreference(context);
			macid = getUniqueImei();
			countrycode = getCountryCode(context);
			// A missing or empty SIM country falls back to "IN"; otherwise the code is
			// upper-cased, so "us" becomes "US".
			if (countrycode == null || countrycode.equalsIgnoreCase("")) {
				countrycode = "IN";
			} else {
				countrycode = countrycode.toUpperCase();
			}
			display = new DisplayMetrics();
			// The real screen size is read only from an Activity's window; any other context
			// reports a fixed 480x800.
			if (context instanceof Activity) {
				Activity act = (Activity) context;
				act.getWindowManager().getDefaultDisplay().getMetrics(display);
				width = String.valueOf(display.widthPixels);
				height = String.valueOf(display.heightPixels);
			} else {
				width = "480";
				height = "800";
			}

			deviceModel = Build.MODEL;

			try {
				PackageInfo pInfo = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
				appversion = pInfo.versionName;
				// Joins the version code and name with '#', so code 12 and name "2.1" give
				// "12#2.1". If the lookup throws, appversion stays null and nothing is saved.
				ap.setString("user_appversion", String.valueOf(pInfo.versionCode) + "#" + appversion);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			if (context != null) {
				apppackage = context.getPackageName();
			}
		}
	}

	/**
	 * Runs the same steps as the one-argument constructor except for credential selection. An
	 * appType that matches none of the three constants leaves appid, secretkey and devid null.
	 */
	public AuthorizationRequest(Context context,int appType) {
		if (context != null) {
			AuthorisedPreference ap = new AuthorisedPreference(context);
			reference = new WeakReference<Context>(context);
			TimeZone tz = TimeZone.getDefault();
			timezone = tz.getID();
			DisplayMetrics display;
			if (appType == MegoAuthorizer.TYPE_APP) {
				if (MegoAuthorizer.pickFromString) {
					appid = context.getResources().getString(R.string.appId);
					secretkey = context.getResources().getString(R.string.appSecret);
					devid = context.getResources().getString(R.string.devId);
				} else {
					appid = ap.getString("appid");
					secretkey = ap.getString("secretkey");
					devid = ap.getString("devid");
				}
			} else if (appType == MegoAuthorizer.TYPE_MEVO) {
				appid = "YOUR_MEVO_APP_ID";
				secretkey = "YOUR_MEVO_SECRET_KEY";
				devid = "YOUR_MEVO_DEV_ID";

			} else if (appType == MegoAuthorizer.TYPE_ECHO) {
				appid = "YOUR_ECHO_APP_ID";
				secretkey = "YOUR_ECHO_SECRET_KEY";
				devid = "YOUR_ECHO_DEV_ID";
			}

			if (ap.getString("pushdeviceid").length() > 5) {
				deviceid = ap.getString("pushdeviceid");
			}
			store = "1";
			connectiontype = AuthUtility.getConnectionType(context);
			new AuthorisedPreference(context);
			macid = getUniqueImei();
			countrycode = getCountryCode(context);
			if (countrycode == null || countrycode.equalsIgnoreCase("")) {
				countrycode = "IN";
			} else {
				countrycode = countrycode.toUpperCase();
			}
			display = new DisplayMetrics();
			if (context instanceof Activity) {
				Activity act = (Activity) context;
				act.getWindowManager().getDefaultDisplay().getMetrics(display);
				width = String.valueOf(display.widthPixels);
				height = String.valueOf(display.heightPixels);
			} else {
				width = "480";
				height = "800";
			}

			deviceModel = Build.MODEL;

			try {
				PackageInfo pInfo = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
				appversion = pInfo.versionName;
				ap.setString("user_appversion", String.valueOf(pInfo.versionCode) + "#" + appversion);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			if (context != null) {
				apppackage = context.getPackageName();
			}
		}
	}

	/**
	 * Returns the SIM's ISO country code as reported by TelephonyManager; both callers handle a
	 * null or empty result.
	 */
	private String getCountryCode(Context context) {
		TelephonyManager tmgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String countrycode = tmgr.getSimCountryIso();
		return countrycode;
	}

	/**
	 * Builds the identifier sent as macid. It starts from the secure ANDROID_ID, or from the
	 * system setting under the same key when the secure value is shorter than two characters. It
	 * then appends "_" and the stored app type, so id "abc123" with app type 2 gives "abc123_2".
	 */
	private String getUniqueImei() {
		AuthorisedPreference ap = new AuthorisedPreference(reference.get());
		String androidId = Settings.Secure.getString(reference.get().getContentResolver(),
				Settings.Secure.ANDROID_ID);
		Log.d("ID", "Android ID: " + androidId);
		// Fall back to the system setting when the secure id is missing or too short
		if (androidId == null || androidId.length() < 2) {
			// Concatenating with "" turns a null lookup into the text "null" instead of a null
			// reference.
			androidId = "" + Settings.System.getString(
					reference.get().getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		androidId += "_"+ap.getAppType();
		return androidId;
	}
}
