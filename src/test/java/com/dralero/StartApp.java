/*
 * Drives the app under Robolectric, with frames held until the clock moves. start() walks from
 * SplashActivity to MainActivity and optionally into a drawer menu entry, reporting each screen
 * through show() and report(). The static helpers give tests the same start and ways to find, tap
 * and inspect views. All waiting goes through within(), which moves the main looper's clock in 50
 * ms steps while real time passes, so replies arriving from background threads get delivered.
 */
package com.dralero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.rest.AuthController;

import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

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
import java.util.concurrent.TimeUnit;

import standin.CatalogueService;
import standin.Service;
import standin.StandIn;

/**
 * The start command: {@code mvn -B test -Dtest=StartApp [-Dmenu="<menu entry>"]}. Starts the stand-in backend,
 * runs the app from SplashActivity to MainActivity (and on to the menu entry named, if any), prints what each
 * screen shows and saves a PNG of it under target/screens/ (the texts also go to target/screens/screens.txt).
 * Not a test: its name keeps it out of a plain {@code mvn test}.
 * <p>
 * Its static steps start the app the same way for the tests (on a running stand-in) and wait for what the
 * stand-in's replies bring.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Relative to the working directory; both the PNGs and screens.txt go here.
     */
    private final File dir = new File("target/screens");
    /**
     * Screens shown so far. show() raises it before naming the file, so the first PNG is
     * 1-splash.png, and report() appends to screens.txt only once it is above 1.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        // No screenshot of an earlier run stays beside this run's.
        File[] earlier = dir.listFiles();
        // Only files are deleted; a null listing (no directory yet) is treated as empty.
        for (File file : earlier == null ? new File[0] : earlier)
            file.delete();
        // Frames come only as the clock moves, so that endless animations (spinners) can't hold the looper.
        ShadowChoreographer.setPaused(true);
        // Started before the splash screen so that its first requests have a backend; the finally
        // block stops it however the walk ends.
        StandIn standIn = StandIn.start();
        try {
            // setup() runs create, start and resume, then leaves the splash screen's requests and
            // timers to the looper.
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Waits up to 30 s for the splash screen to start another activity. The splash screen
            // is shown only afterwards, so its screenshot is its last state.
            Intent next = next(30000);
            show("splash", splash);
            // With no next activity, the run ends after reporting the splash screen alone.
            if (next == null)
                return;
            Activity main = open(next);
            // Set with -Dmenu; empty means stop at the main screen.
            String menu = System.getProperty("menu", "");
            if (menu.isEmpty())
                return;
            // Looked for first among views already visible. find() compares the whole trimmed text
            // ignoring case, so "orders" matches " Orders ".
            View entry = find(main.getWindow().getDecorView(), menu);
            if (entry == null) {
                View drawer = findDrawer(main.getWindow().getDecorView());
                // false opens the drawer without animating, so no frames are needed for it to
                // open.
                if (drawer != null)
                    ((DrawerLayout) drawer).openDrawer(Gravity.START, false);
                idle(500);
                // menu() makes the container visible and lays it out, because find() skips views
                // that are not VISIBLE and unbound rows have no text.
                entry = find(menu(main), menu);
            }
            if (entry == null) {
                report("no menu entry \"" + menu + "\"");
                return;
            }
            clickMenuEntry(entry);
            idle(1000);
            // Only starts made from the main activity count. An intent naming a component is
            // opened as its own screen. An implicit intent, or none, leaves the main screen to be
            // reported under the entry's name.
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
        // The intent must name its component. The class is loaded from that name and built with
        // the same intent, so its extras reach the activity.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = build(type, intent);
        // 3 s lets the activity's first replies arrive before it is drawn.
        idle(3000);
        show(type.getSimpleName(), activity);
        return activity;
    }

    /**
     * Starts the activity; the catalogue answers once the screen has drawn its first frames (and made its menu), as on a
     * device, where a reply takes longer than a frame.
     */
    public static <T extends Activity> T build(Class<T> type, Intent intent) {
        // The catalogue service's monitor is held through setup and a 50 ms looper slice, and
        // released on return or on an exception.
        synchronized (StandIn.current().service(CatalogueService.class)) {
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            // 50 ms of main-looper time for the first frames, and the menu made with them, while
            // the monitor is still held.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return activity;
        }
    }

    /** Whether the view shows whole on the screen: shown, with a height, and not cut off by the screen's edge or a scroll's. */
    public static boolean whole(View view) {
        Rect seen = new Rect();
        // getGlobalVisibleRect gives the part no ancestor clips. Example: a 200 px row scrolled so
        // that 120 px show gives a 120 px rect, so it is not whole.
        return view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight();
    }

    private void show(String name, Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Runs of anything but letters and digits become one underscore; example: a third screen
        // named "My Orders" is saved as 3-My_Orders.png.
        File png = new File(dir, ++screens + "-" + name.replaceAll("[^A-Za-z0-9]+", "_") + ".png");
        // Reported before drawing, so the texts are listed even when no picture is made. report()
        // also creates the directory the PNG needs.
        report("== " + activity.getClass().getName() + " (" + png + ")\n   " + texts(root));
        // A view never laid out has zero size, and a zero-sized bitmap can't be created, so such a
        // screen gets text only.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // Under native graphics mode the decor view really renders into the bitmap, so the PNG
            // holds the screen's pixels.
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private void report(String line) throws IOException {
        System.out.println(line);
        dir.mkdirs();
        // The first screen's report truncates screens.txt, so the file holds only this run's
        // lines.
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "screens.txt"), screens > 1))) {
            out.println(line);
        }
    }

    private static View findDrawer(View root) {
        // Depth-first: the first DrawerLayout met is returned, or null when the tree has none.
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

    // ---------------------------------------------------------------- the start, as the tests take it

    /** The stand-in backend around each test, as its {@code @Rule}: started before the test, stopped after it. */
    public static class Backend extends ExternalResource {
        private StandIn standIn;

        @Override
        protected void before() throws IOException {
            // An IOException here fails the test before its body runs.
            standIn = StandIn.start();
        }

        @Override
        protected void after() {
            // ExternalResource calls after() whether the test passed or failed, once before() has
            // succeeded.
            standIn.stop();
        }

        public <T extends Service> T service(Class<T> type) {
            return standIn.service(type);
        }

        public JsonObject seed(String part) {
            return standIn.seed(part);
        }

        /** The address on the stand-in from which a GET returns these bytes. */
        public String serve(byte[] data) {
            return standIn.serve(data);
        }
    }

    /** Runs the main looper, its clock moving on, until the condition holds or the time is up; whether it holds. */
    public static boolean within(long millis, Callable<Boolean> condition) throws Exception {
        // The deadline is real time, not looper time. Each round advances the looper 50 ms, checks
        // the condition, then sleeps 20 ms so background threads can post results. Example: 1000
        // ms allows at most about 50 rounds, so the looper clock can run up to 2.5 s ahead.
        long end = System.currentTimeMillis() + millis;
        // The condition is checked at least once, even with 0 ms.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                // Once the condition holds, tasks already due also run, so what its change set off
                // is done before returning.
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Runs the main looper, its clock moving on, until the condition holds (30 s at most). */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        // The message names what was awaited, so a timeout shows which step hung.
        if (!within(30000, condition))
            throw new AssertionError("timed out waiting for " + what);
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        await("the condition", condition);
    }

    /** Runs the main looper, its clock moving on, for this long. */
    public static void idle(long millis) throws Exception {
        // A condition that never holds runs the looper for the full time; the false result is
        // dropped.
        within(millis, () -> false);
    }

    /** The intent of the next activity the app starts, waited for (null if it starts none in the time). */
    public static Intent next(long millis) throws Exception {
        final Intent[] next = new Intent[1];
        // Each call takes the next recorded start off the application's list. The one-element
        // array carries the result out of the lambda, which can't assign to a local.
        within(millis, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The intent of the next activity the app starts, which must be of this type. */
    public static Intent started(Class<? extends Activity> type) throws Exception {
        Intent intent = next(30000);
        // No start within 30 s fails with the expected type's name; a start of another type fails
        // on the class name.
        assertNotNull("no activity started, " + type.getSimpleName() + " expected", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next activity the app starts, which must be of this type, created and shown. */
    public static <T extends Activity> T open(Class<T> type) throws Exception {
        // Built with the started intent, so the extras the app put in it reach the new activity.
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** The intent the app started this service with, waited for (services started before it are passed over). */
    public static Intent service(final Class<? extends android.app.Service> type) throws Exception {
        final Intent[] found = new Intent[1];
        await(type.getSimpleName(), () -> {
            Intent i;
            // Drains recorded service starts until one matches. Starts of other services, and
            // intents naming no component, are taken off the list and lost to later calls.
            while (found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()))
                    found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** Runs the splash screen (authorisation, configuration, home page, ads) until it has opened the main screen. */
    public static ActivityController<SplashActivity> splash() throws Exception {
        // Frames are held as in start(), so a spinner's endless animation can't keep the looper
        // busy.
        ShadowChoreographer.setPaused(true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Fails unless MainActivity is started within 30 s; that start is taken off the list here.
        started(MainActivity.class);
        // Returned still resumed, so the caller decides the rest of its life cycle.
        return splash;
    }

    /** The whole start: the main screen comes up as the splash screen, which finished itself, goes away. */
    public static ActivityController<MainActivity> mainScreen() throws Exception {
        // The splash screen is paused first and stopped only after the main screen is set up. That
        // is a device's order when one activity replaces another, so code run on pause or stop
        // finds the main screen already there.
        ActivityController<SplashActivity> splash = splash().pause();
        // the intent it was opened with, which carries nothing more
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(splash.get(), MainActivity.class)).setup();
        splash.stop().destroy();
        return main;
    }

    public static MainActivity main() throws Exception {
        return mainScreen().get();
    }

    /** The splash screen's authorisation alone (host lookup, the app's credentials), on a plain activity it gives. */
    public static Activity authorised() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AuthorisedPreference preference = new AuthorisedPreference(host);
        // All these settings are written before register() is called.
        AuthController.setHostMode(true);
        preference.setString("dynamic_link", "https://host.example/host_manager/HostName/GetHostName");
        preference.setString("appid", host.getString(com.dranemex.admobad.R.string.appId));
        preference.setString("secretkey", host.getString(com.dranemex.admobad.R.string.appSecret));
        preference.setString("devid", host.getString(com.dranemex.admobad.R.string.devId));
        // A one-element array, so the anonymous callback can set it and the await below can read
        // it.
        final boolean[] authorised = {false};
        new MegoAuthorizer(host).register(new IAuthorized() {
            public void onSucessAuthorization(String domainUrl, String verticalUrl, String enterpriseUrl) {
                authorised[0] = true;
            }

            // A failure is ignored, so it shows up as the 30 s timeout of "the authorisation".
            public void onFailureAuthorization(String msg) {
            }
        });
        await("the authorisation", () -> authorised[0]);
        return host;
    }

    /** Lays a view out tall enough to bind all its rows. */
    public static View layOut(View view) {
        // Exactly 1080 × 20000 px: a list inside binds every row that fits in 20000 px; rows
        // further down stay unbound.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return view;
    }

    /** The drawer menu of the main screen, laid out so that every entry is bound. */
    public static View menu(Activity main) {
        View menu = main.findViewById(com.example.silvi.megobasene.R.id.menu_container);
        // Forced visible because find() and texts() skip anything that is not VISIBLE.
        menu.setVisibility(View.VISIBLE);
        return layOut(menu);
    }

    /** Clicks the drawer menu's entry of this title and lets MenuClickHandler act on it. */
    public static void clickMenu(Activity main, String title) throws Exception {
        View entry = find(menu(main), title);
        // On failure the message lists the menu's texts, so a misspelt title shows what was there.
        assertNotNull("menu entry " + title + " in " + texts(menu(main)), entry);
        clickMenuEntry(entry);
    }

    private static void clickMenuEntry(View entry) throws Exception {
        click(entry);
        // MenuClickHandler acts 250 ms after the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        idle(500);
    }

    /** Clicks the nearest view at or above this one that listens to clicks. */
    public static void click(View view) {
        // Climbs through the parents until one has a click listener. The view or an ancestor below
        // the top must have one, since the climb does not stop at the top.
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        view.performClick();
    }

    /** The view itself or its nearest ancestor that has a colour background (the top one where none has). */
    public static View colouredBehind(View view) {
        // Stops at the first ColorDrawable background, or at the top view, whose parent is not a
        // View.
        while (!(view.getBackground() instanceof ColorDrawable) && view.getParent() instanceof View)
            view = (View) view.getParent();
        return view;
    }

    /** The colour an image view's picture draws at its middle (under native graphics). */
    public static int drawn(ImageView view) {
        // A new drawable from the constant state, so setting its bounds leaves the one on screen
        // unchanged. It is drawn at 24 × 24 and read at the centre pixel (12, 12).
        Drawable picture = view.getDrawable().getConstantState().newDrawable();
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        picture.setBounds(0, 0, 24, 24);
        picture.draw(new Canvas(bitmap));
        return bitmap.getPixel(12, 12);
    }

    /** Whether the view, or an image in it, is a shown image that draws this colour at its middle (under native graphics). */
    public static boolean shows(View view, int colour) {
        // Only images are checked with isShown(). Groups are searched depth-first, and the first
        // matching image ends the search.
        if (view instanceof ImageView && view.isShown() && ((ImageView) view).getDrawable() != null && drawn((ImageView) view) == colour)
            return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (shows(((ViewGroup) view).getChildAt(i), colour))
                return true;
        return false;
    }

    /** The colour a pager dot fills its current state with: its picture's, else its background's (null if no plain shape). */
    public static Integer dotColour(View dot) {
        Drawable picture = dot instanceof ImageView ? ((ImageView) dot).getDrawable() : null;
        // The picture wins over the background, and a dot needs one of the two. getCurrent() picks
        // the drawable a selector shows for the present state.
        Drawable shown = (picture != null ? picture : dot.getBackground()).getCurrent();
        // Only a GradientDrawable gives a colour, its fill list's default one; any other drawable
        // gives null.
        return shown instanceof GradientDrawable ? ((GradientDrawable) shown).getColor().getDefaultColor() : null;
    }

    /** A finger's tap at the middle of the view, as its window passes it on. */
    public static void tap(View view) {
        int[] at = new int[2];
        // Window coordinates, dispatched from the root view, so the touch passes the same
        // hit-testing and interception a finger's would. Example: a 200 × 80 view at (100, 300) is
        // tapped at (200, 340).
        view.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
    }

    /** A finger's tap on the view once its screen has scrolled it into sight, whole. */
    public static void tapOnScreen(View view) throws Exception {
        // true scrolls at once rather than animated, so the view is in place before whole() checks
        // it; the assertion fails if it is still cut off.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        assertTrue(whole(view));
        tap(view);
        // 100 ms for the tap's effects to run.
        idle(100);
    }

    /** The texts shown under a view: visible text views that show any and the HTML the web views were given. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> into) {
        // INVISIBLE and GONE views are skipped with their whole subtree; ancestors above the
        // starting view are not checked.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            into.add(((TextView) view).getText().toString());
        // A web view adds only the HTML of its last loadDataWithBaseURL call; pages loaded by URL
        // add nothing.
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null)
            into.add(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), into);
    }

    /** The first visible view under root that shows this text, any case (or was given it as HTML). */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE)
            return null;
        // A text view matches on its whole trimmed text in any case; a web view matches only HTML
        // exactly equal to the text.
        if (root instanceof TextView && ((TextView) root).getText().toString().trim().equalsIgnoreCase(text))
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

    /** The text fields shown under a view. */
    public static List<EditText> edits(View view) {
        List<EditText> edits = new ArrayList<>();
        // isShown() also takes in the ancestors above the starting view, which texts() does not
        // look at.
        if (view instanceof EditText && view.isShown())
            edits.add((EditText) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                edits.addAll(edits(((ViewGroup) view).getChildAt(i)));
        return edits;
    }

    /** A small picture, saved as a PNG file. */
    public static File picture(File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            // A new, blank 40 × 40 ARGB bitmap; PNG ignores the quality of 100, and an existing
            // file is overwritten.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
