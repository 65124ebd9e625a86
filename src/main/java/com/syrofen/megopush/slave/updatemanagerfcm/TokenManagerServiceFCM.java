/*
 * When Firebase refreshes the instance token, records in SharedPreference that the current token
 * has not been consumed; nothing is sent to a server here.
 */
package com.syrofen.megopush.slave.updatemanagerfcm;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.syrofen.megopush.slave.sdkpreference.SharedPreference;

public class TokenManagerServiceFCM extends FirebaseInstanceIdService {
	@Override
	public void onTokenRefresh() {
		System.out
				.println("UpdateRegistrationServiceFCM.onHandleIntent check test three ");
		SharedPreference preference = new SharedPreference(this);
		preference.setConsumeToken(false);
	}

	private void sendRegistrationToServer(String token) {
	}
}
