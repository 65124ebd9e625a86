// Stand-in for Google Maps' PatternItem (play-services-maps, not served): one element of a line's stroke pattern.
package com.google.android.gms.maps.model;

public class PatternItem {
    final float length;

    PatternItem(float length) {
        this.length = length;
    }
}
