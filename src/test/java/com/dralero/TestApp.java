package com.dralero;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * The app as the tests start it (robolectric.properties): one JVM hosts a new App for every test, so the Picasso
 * singleton that App.onCreate sets once per process is cleared before it.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
