/*
 * Stateless helpers for the shell screens. isValid pairs with AppPreference's "NA" default,
 * distance and getAddressFromLatLng turn points into kilometres and addresses, closeKeyboard hides
 * the input method for the focused view, and isOnlineExec checks the device's network interfaces
 * locally. Only timeCompare needs an instance; the rest are static.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dralero.locationintro.AddressData;
import com.google.android.gms.maps.model.LatLng;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers of the app shell: value checks, distances, addresses and the keyboard.
 */
public class BaseUtility {

    /** ask_location_type 1: the user must choose a delivery location before going on. */
    public static final int LOCATION_MANDATORY = 1;

    /** Null, empty and "NA" (any case) count as no value. */
    public static boolean isValid(String value) {
        // Example: null, "", "   " and "na" all give false; " x " gives true.
        return value != null && value.trim().length() > 0 && !value.equalsIgnoreCase("NA");
    }

    public static boolean isLocationMandatory(int locationType) {
        return locationType == LOCATION_MANDATORY;
    }

    /** Milliseconds from the first date to the second. */
    public long timeCompare(Date from, Date to) {
        // Negative when the second date is earlier; example: 10:00 to 10:01 gives 60000.
        return to.getTime() - from.getTime();
    }

    /** Great-circle distance in kilometres between two points given in degrees. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Haversine formula with a mean Earth radius of 6371 km; example: (0, 0) to (1, 0) gives
        // 6371 × π / 180 ≈ 111.2 km.
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The address of the point, or null when the point is null or the geocoder knows none. */
    public static AddressData getAddressFromLatLng(LatLng latLng, Context context) {
        if (latLng == null)
            return null;
        try {
            // Asks for one result only. The geocoder can throw when it has no service or network,
            // and that, like any exception, ends as null.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses == null || addresses.isEmpty())
                return null;
            Address address = addresses.get(0);
            AddressData data = new AddressData();
            // The first address line fills both address and fulladdress; parts the geocoder lacks
            // stay null.
            data.address = address.getAddressLine(0);
            data.fulladdress = address.getAddressLine(0);
            data.city = address.getLocality();
            data.state = address.getAdminArea();
            data.country = address.getCountryName();
            data.postalCode = address.getPostalCode();
            data.knownName = address.getFeatureName();
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void closeKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Whether a network interface other than the loopback is up. */
    public static boolean isOnlineExec() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Any interface that is up and not loopback counts, so Wi-Fi without internet
                // access still gives true; a failure to list interfaces gives false.
                if (nif.isUp() && !nif.isLoopback())
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
