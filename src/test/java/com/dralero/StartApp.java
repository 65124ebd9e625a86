package com.dralero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandIn;

/**
 * The start command: {@code mvn -B test -Dtest=StartApp [-Dmenu="<menu entry>"]}. Starts the stand-in backend,
 * runs the app from SplashActivity to MainActivity (and on to the menu entry named, if any), prints what each
 * screen shows and saves a PNG of it under target/screens/ (the texts also go to target/screens/screens.txt).
 * Not a test: its name keeps it out of a plain {@code mvn test}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final File dir = new File("target/screens");
    private int screens;

    @Test
    public void start() throws Exception {
        // Frames come only as the clock moves, so that endless animations (spinners) can't hold the looper.
        ShadowChoreographer.setPaused(true);
        StandIn standIn = StandIn.start();
        try {
            final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            final Intent[] next = new Intent[1];
            await(30000, new Callable<Boolean>() {
                public Boolean call() {
                    return (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
                }
            });
            show("splash", splash);
            if (next[0] == null)
                return;
            Activity main = open(next[0]);
            String menu = System.getProperty("menu", "");
            if (menu.isEmpty())
                return;
            View entry = find(main.getWindow().getDecorView(), menu);
            if (entry == null) {
                View drawer = findDrawer(main.getWindow().getDecorView());
                if (drawer != null)
                    ((DrawerLayout) drawer).openDrawer(Gravity.START, false);
                idle(500);
                // Lays the whole menu out, so that every entry of the list is bound.
                View root = main.findViewById(com.example.silvi.megobasene.R.id.menu_container);
                root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, root.getMeasuredWidth(), 20000);
                entry = find(root, menu);
            }
            if (entry == null) {
                report("no menu entry \"" + menu + "\"");
                return;
            }
            while (!entry.hasOnClickListeners())
                entry = (View) entry.getParent();
            entry.performClick();
            // MenuClickHandler acts 250 ms after the click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            idle(1500);
            Intent opened = shadowOf(main).getNextStartedActivity();
            if (opened != null && opened.getComponent() != null)
                open(opened);
            else
                show(menu, main);
        } finally {
            standIn.stop();
        }
    }

    /** Starts the activity the intent names, lets its replies arrive, and shows it. */
    private Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(3000);
        show(type.getSimpleName(), activity);
        return activity;
    }

    private void show(String name, Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        File png = new File(dir, ++screens + "-" + name.replaceAll("[^A-Za-z0-9]+", "_") + ".png");
        report("== " + activity.getClass().getName() + " (" + png + ")\n   " + texts);
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private void report(String line) throws IOException {
        System.out.println(line);
        dir.mkdirs();
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "screens.txt"), screens > 1))) {
            out.println(line);
        }
    }

    private static void idle(long millis) throws Exception {
        await(millis, new Callable<Boolean>() {
            public Boolean call() {
                return false;
            }
        });
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds or the time is up. */
    static void await(long millis, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call())
                return;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** The visible texts under a view. */
    static void texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), into);
    }

    /** The first visible text view under root showing this text (any case). */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE)
            return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().trim().equalsIgnoreCase(text))
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    private static View findDrawer(View root) {
        if (root instanceof DrawerLayout)
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findDrawer(((ViewGroup) root).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }
}
