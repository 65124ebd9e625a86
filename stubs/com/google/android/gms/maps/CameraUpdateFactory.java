// Stand-in for Google Maps' CameraUpdateFactory (play-services-maps, not served).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition from) {
                return new CameraPosition(target, zoom);
            }
        });
    }

    /** Centres the bounds; with no map surface to measure, the zoom is the widest that holds the box on a 256 px tile. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, int padding) {
        // Padding goes unused here, unlike the real factory, which keeps that many pixels between
        // the bounds and the map's edges.
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition from) {
                double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
                        bounds.northeast.longitude - bounds.southwest.longitude);
                float zoom = span <= 0 ? 21f : (float) Math.max(0, Math.min(21, Math.log(360.0 / span) / Math.log(2)));
                return new CameraPosition(bounds.getCenter(), zoom);
            }
        });
    }
}
