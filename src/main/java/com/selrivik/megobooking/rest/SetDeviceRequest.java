/*
 * Adds nothing to its parent and only passes the context and token on. Its own type lets
 * BookingServerController.setDeviceIdRequest accept it and send it to the booking host.
 */
package com.selrivik.megobooking.rest;

import android.content.Context;

/**
 * Registers this device's push token with the booking service: the app's own device request
 * (com.dralero.firebase.SetDeviceRequest) sent to the booking address.
 */
public class SetDeviceRequest extends com.dralero.firebase.SetDeviceRequest {

    public SetDeviceRequest(Context context, String deviceToken) {
        super(context, deviceToken);
    }
}
