/*
 * Static route fixtures, each with exactly two LatLng points in a fixed order. Every call builds a
 * new ArrayList, so a caller can change the list it gets without affecting later calls.
 */
package com.app.deleveryman.animation.data;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Data {

    public static List<LatLng> getRoute() {
        List<LatLng> routePoints = new ArrayList<>();
        // The two points of the default route. They are added in this order, so the first one is
        // index 0.
        routePoints.add(new LatLng(12.94695, 77.64058));
        routePoints.add(new LatLng(12.95981, 77.64909));
        return routePoints;
    }

    public static List<LatLng> getTokyoRoute() {
        List<LatLng> routePoints = new ArrayList<>();
        // Both Tokyo points share latitude 35.6, so this route runs mostly east to west.
        routePoints.add(new LatLng(35.64719, 139.79163));
        routePoints.add(new LatLng(35.63884, 139.75788));
        return routePoints;
    }

    public static List<LatLng> getNewYorkRoute() {
        List<LatLng> routePoints = new ArrayList<>();
        // Here the longitudes are negative, that is, west of Greenwich.
        routePoints.add(new LatLng(40.69293, -73.90815));
        routePoints.add(new LatLng(40.65007, -73.88435));
        return routePoints;
    }

}
