/*
 * Gathers the token, id, OS name, push device id, mac id and app version needed to update an
 * unknown user's authorization. Any missing mac id is computed once and then saved for later
 * requests.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;

/**
 * this class is responsible for the sending  for update the unknown user
 *
 */
public class UpdateAuthorizationRequest {


	public String tokenkey;
	public String mewardid;
	public String os;
	public String device_id;
	public String mac_id;
	public String user_appversion;
	
	
	public UpdateAuthorizationRequest(Context context) {
	
		// A null context leaves every field null.
		if (null!=context) {
			AuthorisedPreference preference=new AuthorisedPreference(context);
			tokenkey = preference.getTokenKey();
			mewardid = preference.getMewardId();
			os       = "Android";

			device_id=preference.getString("pushdeviceid");
			mac_id=preference.getString("mac_id");

			// An empty stored mac id is computed through AuthUtility and then written back under
			// "mac_id", so later requests reuse it.
			if(mac_id.equals("")){
				mac_id = AuthUtility.getMacAddrMobileData(context);
				preference.setString("mac_id", mac_id);
			}

			try {
				PackageManager manager = context.getPackageManager();
				PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
				// String.valueOf turns a null versionName into the text "null". If the package
				// lookup fails, user_appversion stays null.
				user_appversion	= String.valueOf(info.versionName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}

	}
}
