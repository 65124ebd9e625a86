/*
 * Registers the device's current Firebase token with the push backend on an IntentService worker
 * thread. onHandleIntent marks first run and token consumption, fetches the token, saves it as
 * pushdeviceid and sends it through RestApiController. The Response callbacks then set
 * tokenSuccess from the outcome.
 */
package com.syrofen.megopush.slave.updatemanagerfcm;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopush.R;
import com.syrofen.megopush.slave.apicontroller.Response;
import com.syrofen.megopush.slave.apicontroller.RestApiController;
import com.syrofen.megopush.slave.rest.outgoing.DeviceRequestNew;
import com.syrofen.megopush.slave.sdkpreference.SharedPreference;
import com.syrofen.megopush.slave.utility.Utility;

public class UpdateRegistrationServiceFCM extends IntentService implements
		Response {
	private String token;
	private SharedPreference preference;

	public UpdateRegistrationServiceFCM(String name) {
		super(name);
	}

	/**
	 * The system creates the service through this no-argument constructor; the worker thread name
	 * is empty.
	 */
	public UpdateRegistrationServiceFCM() {
		super("");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		System.out
				.println("UpdateRegistrationServiceFCM.onHandleIntent check test one ");
		preference = new SharedPreference(getApplicationContext());

		try {

			preference.setFirstTime();
			preference.setConsumeToken(true);
			System.out
					.println("UpdateRegistrationServiceFCM.onHandleIntent check test one 2");

			// This local shadows the preference field, so from here the name means the
			// AuthorisedPreference store, not SharedPreference.
			AuthorisedPreference preference = new AuthorisedPreference(
					getApplicationContext());

			// The id logged here is the one stored before this run, since the new token is saved
			// only below.
			Utility.writeStringAsFile(getApplicationContext(), "deviceid="
					+ preference.getString("pushdeviceid") + "\n",
					"deletioniddeletion.txt");

			// The token can be null before FCM has issued one; nothing is stored or sent then.
			token = FirebaseInstanceId.getInstance().getToken();
			if (token == null) {
				return;
			}
			System.out.println("152 senderID is  " + getString(R.string.senderID));
			
			preference
					.setString("pushdeviceid", token);
			sendingRegistrationToServer(token);
		} catch (Exception e) {
			// Any exception in these steps is only printed, and tokenSuccess keeps its previous
			// value.
			System.out.println("152 failed to update senderID  " + e);
		}
	}

	private void sendingRegistrationToServer(String token) {
		System.out.println("152 token id is here fcm");
		DeviceRequestNew drn = new DeviceRequestNew(getApplicationContext(),
				token);
		RestApiController controller = new RestApiController(
				getApplicationContext(), this, RestApiController.DEVICE_ID);
		Utility.writeStringAsFile(getApplicationContext(), "tokenkey="
				+ drn.tokenkey + "\n mewards=" + drn.mewardid + "\n deviceid ="
				+ token + "\n", "deviceupdate.txt");
		// The result arrives later through onResponseObtained or onErrorObtained, which use the
		// preference field set in onHandleIntent.
		controller.authorized_(drn);

	}

	@Override
	public void onResponseObtained(Object object, int reqCode, boolean bValue) {
		// Only the DEVICE_ID request code marks success; responses with other codes change
		// nothing.
		if (reqCode == RestApiController.DEVICE_ID) {
			preference.setTokenSuccess(true);
			System.out.println("152 DEVICE_ID response " + object.toString());
		}
	}

	@Override
	public void onErrorObtained(String object, int reqCode) {
		preference.setTokenSuccess(false);
	}
}
