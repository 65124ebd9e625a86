/*
 * Receives each Firebase data message and passes its key-value payload to the update manager of a
 * MegoPushController created fresh for that message from the application context.
 */
package com.syrofen.megopush.slave.updatemanagerfcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.syrofen.megopush.MegoPushController;

public class UpdateMessageServiceFCM extends FirebaseMessagingService {
	private MegoPushController megoPushController;


	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		System.out
				.println("UpdateMessageService.onMessageReceived check it is call test"
						+ remoteMessage.getData());
		megoPushController = new MegoPushController(getApplicationContext());
		megoPushController.getUpdateManager().updateDeviceMessageMevolifeFCM(
				remoteMessage.getData());
	}

	private void handleNow() {
	}
}
