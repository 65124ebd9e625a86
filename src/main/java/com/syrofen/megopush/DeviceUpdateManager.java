/*
 * Keeps a Context set by a caller in the package and passes each incoming FCM data map, with that
 * context, to a new NotificationListener.
 */
package com.syrofen.megopush;

import android.content.Context;

import com.syrofen.megopush.slave.bean.NotificationListener;

import java.util.Map;

/**
 * Hands a push received on the device to the listener of its notification type, which fetches
 * its content and shows it.
 */
public class DeviceUpdateManager {

	private Context context;

	protected void setDeviceContext(Context context) {
		this.context = context;
	}

	/**
	 * @param data the FCM data pairs; "message" holds the JSON with notification_id and
	 *             notificationType
	 */
	public void updateDeviceMessageMevolifeFCM(Map<String, String> data) {
		// The listener is created and not kept; if setDeviceContext has not run, the context
		// passed here is still null.
		new NotificationListener(context, data);
	}
}
