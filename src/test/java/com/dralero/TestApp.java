/*
 * Clears the process-wide static state that App.onCreate relies on, so each test's new App starts
 * up as it would in a fresh process.
 */
package com.dralero;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * The app as the tests start it (robolectric.properties). One JVM hosts a new App for every test, so the static state
 * of the last test's "process" is cleared first, as a new process would have it: the app's own singletons
 * (FreshProcess) and the Picasso singleton that App.onCreate sets once per process; and the geocoder's places
 * (DeviceShadows) of the last test's device.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        FreshProcess.reset();
        DeviceShadows.Places.reset();
        try {
            // The resets must come before super.onCreate, which sets the Picasso singleton again.
            // A reflection failure becomes an IllegalStateException, so the app fails at start-up.
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
