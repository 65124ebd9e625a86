package com.syrofen.megobase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dralero.MainActivity;
import com.dralero.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Starts the app the way a user does and waits for what the stand-in's replies bring. */
final class AppStart {

    private AppStart() {
    }

    static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call())
                return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Runs the splash screen (authorisation, configuration, home page) to the intent that opens the main screen. */
    static Intent splash() throws Exception {
        // Frames run only as the clock is moved on (await): a spinner's endless animation would
        // otherwise keep the looper busy forever.
        ShadowChoreographer.setPaused(true);
        // One JVM hosts a new app for every test: the preference singletons made for the last
        // test's app are dropped (in the app they live as long as its one process).
        for (Class<?> type : new Class<?>[]{com.syrofen.megobase.util.MeSharedPrefMegoBase.class,
                com.syrofen.megobase.handler.MeSharedPrefMegoBase.class}) {
            Field singleton = type.getDeclaredField("meRegSharedPref");
            singleton.setAccessible(true);
            singleton.set(null, null);
        }
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        await("the splash screen to open the main screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(splash).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static MainActivity main() throws Exception {
        return Robolectric.buildActivity(MainActivity.class, splash()).setup().get();
    }

    /** Lays a list out tall enough to bind all its rows. */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    /** The texts shown under a view: visible text views and the HTML the web views were given. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView)
            into.add(((TextView) view).getText().toString());
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null)
            into.add(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), into);
    }

    /** The first view under root that shows this text (or was given it as HTML). */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE)
            return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text))
            return root;
        if (root instanceof WebView && shadowOf((WebView) root).getLastLoadDataWithBaseURL() != null
                && text.equals(shadowOf((WebView) root).getLastLoadDataWithBaseURL().data))
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Clicks the nearest view at or above this one that listens to clicks. */
    static void click(View view) {
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        view.performClick();
    }
}
