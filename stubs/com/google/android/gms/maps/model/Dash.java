// Stand-in for Google Maps' Dash (play-services-maps, not served): a drawn stretch of a line pattern.
package com.google.android.gms.maps.model;

public final class Dash extends PatternItem {
    public Dash(float length) {
        super(length);
    }
}
