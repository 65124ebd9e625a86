/*
 * Passes this device's current Firebase instance-id token on to DeviceRequestNew. The token is
 * read once at construction, and getToken() returns null while no token has been generated yet.
 */
package com.syrofen.beans;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.syrofen.megopush.slave.rest.outgoing.DeviceRequestNew;

/**
 * "SetDevice" body sent to the user service after the identity changes: the push token of this
 * device under the current meward id and token key.
 */
public final class SetDeviceRequest extends DeviceRequestNew {

	public SetDeviceRequest(Context context) {
		super(context, FirebaseInstanceId.getInstance().getToken());
	}
}
