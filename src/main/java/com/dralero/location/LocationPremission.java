/*
 * Creating the object is the request itself; nothing is kept afterwards.
 */
package com.dralero.location;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for the fine location permission when it is not granted yet; the answer comes to the
 * activity's onRequestPermissionsResult with REQUEST_CODE.
 */
public class LocationPremission {

    public static final int REQUEST_CODE = 99;

    public LocationPremission(Activity activity) {
        // Only the fine permission is checked, but both fine and coarse are requested, so a device
        // with only coarse granted is asked again.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE);
        }
    }
}
