/*
 * Each method works from the context given at construction and answers on the calling thread; the
 * geocoder lookups may block while they run. The two lookups written here catch their own failures
 * and return null.
 */
package com.dralero.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.dralero.locationintro.AddressData;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

import util.BaseUtility;

/**
 * Turns points into address text and back with the device's geocoder, and gives the last known
 * position of the device.
 */
public class LocationFetcherBaseApp {

    private final Context context;

    public LocationFetcherBaseApp(Context context) {
        this.context = context;
    }

    /** The address text of the point, "NA" when none is known. */
    public String getAddressFromLatLng(LatLng latLng) {
        AddressData data = BaseUtility.getAddressFromLatLng(latLng, context);
        // A null result and a result with no full address both give "NA".
        return data != null && data.fulladdress != null ? data.fulladdress : "NA";
    }

    /** The point of the address text, or null when the geocoder knows none. */
    public LatLng getLocationFromAddress(String address) {
        try {
            // Only the first match is requested and used.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocationName(address, 1);
            if (addresses != null && !addresses.isEmpty())
                return new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** The last known position from GPS, else from the network, or null without one or without permission. */
    @SuppressLint("MissingPermission")
    public LatLng getLocationByGPS_lat_log() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // GPS is tried first; the network provider is used only when GPS has no fix cached.
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null)
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
        } catch (SecurityException e) {
            return null;
        }
    }
}
