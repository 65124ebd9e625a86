// Stand-in for Google Maps' Gap (play-services-maps, not served): a blank stretch of a line pattern.
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {
    public Gap(float length) {
        super(length);
    }
}
