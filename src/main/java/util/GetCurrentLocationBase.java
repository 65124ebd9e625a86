/*
 * The constructor does all the setup. For GPS and then network, it reports the last known location
 * at once and subscribes this object to updates, so the callback may run before the constructor
 * returns. Locations from both providers pass through onLocationChanged as they come, without
 * being compared or filtered.
 */
package util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;

/**
 * Follows the device's location from the GPS and network providers and hands each fix to the
 * callback, until stoplocationupdate(). The caller checks the location permission first.
 */
public class GetCurrentLocationBase implements LocationListener {

    private final LocationManager locationManager;
    private final locationCallbackAppBase callback;

    @SuppressLint("MissingPermission")
    public GetCurrentLocationBase(Context context, locationCallbackAppBase callback) {
        this.callback = callback;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Disabled providers are skipped; with both off, no callback ever comes.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    Location last = locationManager.getLastKnownLocation(provider);
                    if (last != null)
                        onLocationChanged(last);
                    // At most one update per 10 s and only after 50 m of movement. Updates are
                    // delivered on the calling thread's looper, so the constructor must run on a
                    // looper thread such as the main one.
                    locationManager.requestLocationUpdates(provider, 10000, 50, this);
                }
            }
        } catch (SecurityException e) {
            // Without the location permission, the setup stops here quietly and no locations
            // arrive.
            e.printStackTrace();
        }
    }

    public void stoplocationupdate() {
        // Removes this listener from every provider it was registered with.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        callback.findlocation(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
