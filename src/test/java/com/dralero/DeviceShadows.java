/*
 * Two Robolectric shadows. Focus answers getCurrentFocus from the real window. Places answers
 * Geocoder look-ups from a static list that tests fill with add() and empty with reset(). Because
 * the list is static, every Geocoder in the process sees the same places until reset() runs.
 */
package com.dralero;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Where Robolectric's host parts answer otherwise than a device's, for every test (robolectric.properties): the focus
 * an activity reports and the geocoder's places.
 */
public final class DeviceShadows {

    private DeviceShadows() {
    }

    /**
     * Activity.getCurrentFocus as on a device, the window's focused view (Robolectric's ShadowActivity gives only a
     * view a test has set).
     */
    @Implements(Activity.class)
    public static class Focus extends ShadowActivity {
        @Implementation
        @Override
        protected View getCurrentFocus() {
            // Goes through the activity's real window, so whichever view holds focus there is
            // returned, or null when none does.
            return realActivity.getWindow().getCurrentFocus();
        }
    }

    /**
     * The device's geocoder, with the places a test gives it (Robolectric's own shadow answers no look-up by name and
     * keeps its answers per instance): a name finds the places whose address holds it, a point the nearest place.
     */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Static, so all Geocoder instances share it. The copy-on-write list lets look-ups iterate
         * over a snapshot while another thread adds.
         */
        private static final List<Address> known = new CopyOnWriteArrayList<>();

        /** A place "street, town" at that point. */
        public static void add(String line, double latitude, double longitude) {
            Address place = new Address(Locale.getDefault());
            place.setAddressLine(0, line);
            // The line must contain ", ". The feature name is the text before the first comma, and
            // the locality is the text after the comma and its space. Example: "Main Street,
            // Lakeside" gives feature "Main Street" and locality "Lakeside". A line without a
            // comma throws.
            place.setFeatureName(line.substring(0, line.indexOf(',')));
            place.setLocality(line.substring(line.indexOf(',') + 2));
            place.setLatitude(latitude);
            place.setLongitude(longitude);
            known.add(place);
        }

        /** No places: each test's device starts with none (TestApp). */
        public static void reset() {
            known.clear();
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            List<Address> found = new ArrayList<>();
            // Case-insensitive substring match on the address line; places come in the order they
            // were added, at most maxResults of them.
            for (Address place : known)
                if (found.size() < maxResults && place.getAddressLine(0).toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT)))
                    found.add(place);
            return found;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> nearest = new ArrayList<>();
            // Each place closer than the current head is put in front, so the head ends as the
            // nearest; ties keep the earlier place. Example: distances 5, 3 and 4 give [3, 5],
            // with 3 first. At most one place is returned, and none when maxResults is 0 or no
            // place is known.
            for (Address place : known)
                if (nearest.isEmpty() || distance(place, latitude, longitude) < distance(nearest.get(0), latitude, longitude))
                    nearest.add(0, place);
            return nearest.subList(0, Math.min(Math.min(1, maxResults), nearest.size()));
        }

        private static double distance(Address place, double latitude, double longitude) {
            // Plain distance in degrees, with latitude and longitude weighted alike; it only ranks
            // places.
            return Math.hypot(place.getLatitude() - latitude, place.getLongitude() - longitude);
        }
    }
}
