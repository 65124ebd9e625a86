/*
 * All work happens in the constructor: it asks Geocoder for at most one address and copies five
 * parts of the first match into fields that the getters return unchanged.
 */
package com.syrofen.megowallet;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.List;
import java.util.Locale;

/**
 * Turns a position into its postal address with the platform's Geocoder. The lookup may block,
 * so it is built off the main thread; every part stays null when it fails or finds nothing.
 */
public class ReverseGeoCoding {

    private String address1;
    private String city;
    private String state;
    private String country;
    private String pin;

    public ReverseGeoCoding(Context context, double latitude, double longitude) {
        try {
            // Geocoder throws IOException when its service cannot be reached, and
            // IllegalArgumentException for a latitude outside -90..90 or a longitude outside
            // -180..180; both end in the catch.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                // Parts the geocoder lacks come back null, so any getter may return null even
                // after a match.
                address1 = address.getAddressLine(0);
                city = address.getLocality();
                state = address.getAdminArea();
                country = address.getCountryName();
                pin = address.getPostalCode();
            }
        } catch (Exception e) {
            // Only the stack trace is logged, so the caller cannot tell a failure from a position
            // with no address.
            e.printStackTrace();
        }
    }

    public String getAddress1() {
        return address1;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getPIN() {
        return pin;
    }
}
