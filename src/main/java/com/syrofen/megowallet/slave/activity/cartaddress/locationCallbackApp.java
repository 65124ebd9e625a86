/*
 * Single-method callback that hands over the position it found as a Maps LatLng.
 */
package com.syrofen.megowallet.slave.activity.cartaddress;

import com.google.android.gms.maps.model.LatLng;

/**
 * Told by GetCurrentLocation where the device is.
 */
public interface locationCallbackApp {
    void findlocation(LatLng latLng);
}
