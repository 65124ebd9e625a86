/*
 * A single static formatter, so no instance is needed.
 */
package com.dralero.location;

import java.util.Locale;

/**
 * Text for a point when no geocoder is at hand: its coordinates.
 */
public class LocationBean {

    /**
     * Locale.US keeps the decimal separator a dot. For example, "12.9716" and "77.5946" give
     * "12.97160, 77.59460". Non-numeric text throws NumberFormatException.
     */
    public static String getAddress(String latitude, String longitude) {
        return String.format(Locale.US, "%.5f, %.5f", Double.parseDouble(latitude), Double.parseDouble(longitude));
    }
}
