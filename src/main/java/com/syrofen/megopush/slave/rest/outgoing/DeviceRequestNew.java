/*
 * Builds a SetDevice request from a Context. The token, meward id and MAC address come from
 * AuthorisedPreference, the app version comes from the package manager, and the device id comes
 * from the caller. With a null context, every field stays null.
 */
package com.syrofen.megopush.slave.rest.outgoing;

import android.content.Context;
import android.content.pm.PackageManager;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;

public class DeviceRequestNew {

	public String device_id;
	public String action;
	public String os;
	public String user_appversion;
	public String tokenkey, mewardid;
	public String mac_id;


	public DeviceRequestNew(Context context, String device_id) {
if(context!=null) {
	action = "SetDevice";
	AuthorisedPreference prefs = new AuthorisedPreference(context);
	tokenkey = prefs.getTokenKey();
	mewardid = prefs.getMewardId();
	os = "Android";
	this.device_id = device_id;

	// Reuse the stored MAC address, resolving it once if not yet saved
	mac_id = prefs.getString("mac_id");
	// An empty stored value means no MAC address has been saved yet, so it is looked up once and
	// stored for later requests to reuse.
	if (mac_id.equals("")) {
		mac_id = AuthUtility.getMacAddrMobileData(context);
		prefs.setString("mac_id", mac_id);
	}

	try {
		// If the package lookup fails, user_appversion stays null.
		user_appversion = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}

}
	}
}
