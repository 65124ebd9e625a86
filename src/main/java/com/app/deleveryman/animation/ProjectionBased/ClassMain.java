/*
 * Shows a Google map with two fixed markers and draws a dashed circular arc between them. onCreate
 * inflates the layout and asks the map fragment for its map asynchronously; the map arrives later
 * in onMapReady, which stores it, adds the markers, centres the camera and calls
 * showCurvedPolyline. The arc's centre and radius come from spherical offsets of the chord's
 * midpoint, and the arc is sampled as 100 points. The drawing method needs mMap to be set, so it
 * can only run after onMapReady.
 */
package com.app.deleveryman.animation.ProjectionBased;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.app.deleveryman.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;

import java.util.Arrays;
import java.util.List;

public class ClassMain extends FragmentActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady assigns it; showCurvedPolyline reads it, so it must not run any
     * earlier.
     */
    private GoogleMap mMap;
    private LatLng sydney1, sydney2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
         SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Registers this activity as the callback; onMapReady is called once the map is ready, not
        // during this call.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);
        // Add a marker in Sydney and move the camera
        sydney1 = new LatLng(-33.904438, 151.249852);
        sydney2 = new LatLng(-33.905823, 151.252422);
        mMap.addMarker(new MarkerOptions().position(sydney1).draggable(false).visible(true).title("Marker in Sydney 1"));
        mMap.addMarker(new MarkerOptions().position(sydney2).draggable(false).visible(true).title("Marker in Sydney 2"));
        // Centres on the first marker at zoom level 16 with no animation.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney1, 16));

        //Line curvature == Height of curve / Half the distance between two points
        double curvature = 0.5;
        // The curvature k must be non-zero, because the radius and centre formulas divide by 2k.
        showCurvedPolyline(sydney1,sydney2,curvature);
    }

    private void showCurvedPolyline (LatLng p1, LatLng p2, double k) {
        //Calculate distance and heading between two points
        double d = SphericalUtil.computeDistanceBetween(p1,p2);
        // d is in metres and h in degrees. The code below works with k = 0.5: r = (1 + 0.25)·d·0.5
        // / 1 = 0.625·d, and the centre lies 0.375·d from the midpoint at a right angle to h. This
        // matches r² = (d/2)² + offset², since 0.390625 = 0.25 + 0.140625, so the circle passes
        // through both points.
        double h = SphericalUtil.computeHeading(p1, p2);

        //Midpoint position
        LatLng p = SphericalUtil.computeOffset(p1, d*0.5, h);

        //Radius of the arc
        double r = (1+k*k) * d * 0.5 / (2*k);

        //Center of the arc
        LatLng c = SphericalUtil.computeOffset(p, (1-k*k)*d*0.5/(2*k), h+90.0);

        //Polyline options
        PolylineOptions options = new PolylineOptions();
        // A dash of 30 px followed by a gap of 20 px, repeated along the line.
        List<PatternItem> pattern = Arrays.asList(
                new Dash(30), new Gap(20));

        // computeHeading() returns values between -180 and +180 degrees.
        double h1 = SphericalUtil.computeHeading(c, p1);
        // Each heading is taken from the centre, so sweeping from h1 to h2 at radius r traces the
        // arc from p1 towards p2.
        double h2 = SphericalUtil.computeHeading(c, p2);

        // angular step between consecutive points on the arc
        double da = (h2 - h1) / 100;

        // draw it
        for (int i = 0; i < 100; i++) {
            // i runs from 0 to 99, so the points run from h1 to h1 + 99·da. The last point is one
            // step (da) short of h2.
            options.add(SphericalUtil.computeOffset(c, r, h1 + da * i));
        }
        // Add polyline with styling
        mMap.addPolyline(options.width(10).color(Color.parseColor("#292d50")).geodesic(false).pattern(pattern));
    }
}
