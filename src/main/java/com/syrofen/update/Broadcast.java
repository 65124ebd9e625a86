/*
 * Sends an authorization update request and first makes sure a device MAC address is saved in
 * AuthorisedPreference. When no usable address is stored and the device is not on wifi, wifi is
 * turned on, the address is read and saved, and a flag is set. After 500 ms a posted task turns
 * wifi back off if that flag is set, then builds the request and sends it through AuthController.
 * The response and error callbacks only print a line.
 */
package com.syrofen.update;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.rest.AuthController;
import com.syrofen.rest.AuthResponse;
import com.syrofen.rest.outgoing.UpdateAuthorizationRequest;

public class Broadcast {

	/**
	 * Sets the shared MegoAuthorizer.isUpdateAuth flag before sending. Calling
	 * updateAuthorizationReq directly leaves that flag as it is.
	 */
	public void updateAuthorizationRequest(Context ctx) {
		MegoAuthorizer.isUpdateAuth = true;
		updateAuthorizationReq(ctx);
	}

	public void updateAuthorizationReq(final Context ctx) {

		boolean flag = false;
		final WifiManager wifiManager;
		final AuthorisedPreference preference = new AuthorisedPreference(ctx);

		// Without a stored MAC, briefly enable wifi to read it, then switch it off again
		if (preference.getString("mac_id").equals("")
				|| preference.getString("mac_id")
						.equals("02:00:00:00:00:00")) {
			// On wifi nothing is toggled, so wifiManager stays null and the flag stays false.
			if (!AuthUtility.getConnectionType(ctx).equals("wifi")) {

				wifiManager = (WifiManager) ctx
						.getSystemService(Context.WIFI_SERVICE);
				wifiManager.setWifiEnabled(true);
				preference.setString("mac_id", AuthUtility.getMacAddrMobileData(ctx));
				flag = true;
			} else {
				wifiManager = null;
				flag = false;
			}
		} else {
			flag = false;
			wifiManager = null;
		}

		final boolean finalFlag = flag;

		// new Handler() binds to the calling thread's Looper, so this method must run on a thread
		// that has one, such as the main thread.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// finalFlag is true only when wifi was switched on above, which is exactly when
				// wifiManager is non-null.
				if (finalFlag) {
					wifiManager.setWifiEnabled(false);
				}

				final UpdateAuthorizationRequest uAuthReq = new UpdateAuthorizationRequest(
						ctx);
				AuthController controller = new AuthController(ctx,
						new AuthResponse() {

							@Override
							public void onResponseObtained(Object data, int event,
									boolean status) {
								System.out.println("Broadcast.onResponseObtained");
									
							}

							@Override
							public void onErrorObtained(String error, int event) {
								System.out.println("Broadcast.onErrorObtained");
							}
						}, 102);

				controller.makeAuthorizationUpdateRequest(uAuthReq);

			}
		}, 500);

	}
}
