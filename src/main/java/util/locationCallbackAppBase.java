/*
 * Called with each location, possibly twice at start-up, once per enabled provider.
 */
package util;

import com.google.android.gms.maps.model.LatLng;

/**
 * Told of the device's location by GetCurrentLocationBase.
 */
public interface locationCallbackAppBase {
    void findlocation(LatLng latLng);
}
