/*
 * Implemented by the screen that reacts to a recent address being picked, given as coordinates.
 */
package util;

import com.google.android.gms.maps.model.LatLng;

/**
 * Told which recent address the user picked, as a point.
 */
public interface ItemClicked {
    void addressitemClicked(LatLng latLng);
}
