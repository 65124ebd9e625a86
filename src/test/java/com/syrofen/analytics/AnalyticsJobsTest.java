package com.syrofen.analytics;

import static com.dralero.StartApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.dralero.SplashActivity;
import com.dralero.StartApp;
import com.syrofen.analytics.sdk.net.MigPayload;
import com.syrofen.megowallet.slave.utillity.CartAnalytics;
import com.syrofen.watermark.WatermarkPref;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.AnalyticsService;
import standin.AuthService;

/** Analytics, started by the app's authorisation: events handed to the served Segment SDK, which uploads them to its service (the stand-in's), and the exit data. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest {

    @Rule
    public final StartApp.Backend standIn = new StartApp.Backend();

    /** Whether any file the app keeps holds this text. */
    private static boolean stored(File dir, String text) throws Exception {
        File[] files = dir.listFiles();
        if (files != null)
            for (File file : files)
                if (file.isDirectory() ? stored(file, text)
                        : new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).contains(text))
                    return true;
        return false;
    }

    @Test(timeout = 240000)
    public void eventsAreQueuedForSegmentAndTheExitDataIsSentWhenTheAppIsLeft() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // Granted on install, as the manifest asks for it (Segment checks it).
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // The service sends this app's analytics to Segment as well as to its own (destination 2).
        standIn.service(AuthService.class).analytics.addProperty("destinaltion", 2);
        // The start: the authorisation reply carries the analytics settings, and the launch is counted.
        ActivityController<SplashActivity> splash = StartApp.splash();
        assertEquals(1, WatermarkPref.getInstance(app).getAppSession());

        // The cart reports a coupon typed in; Segment keeps the event on disk for its upload.
        CartAnalytics.initCouponEntered("COFFEE20");
        final File data = new File(app.getApplicationInfo().dataDir);
        await("the event in Segment's queue", () -> stored(data, "Coupon Entered") && stored(data, "COFFEE20"));
        // A product taken out of the cart is queued as a removal, not as an addition.
        EventId.initRemoveonCart("cat1", "Coffee", "Latte", null, null, "120", "3", "1", "INR", null);
        await("the removal in Segment's queue", () -> stored(data, "Latte"));
        assertTrue(stored(data, "Product Removed from the cart"));
        // Segment uploads its queue every 30 seconds.
        final AnalyticsService segment = standIn.service(AnalyticsService.class);
        assertTrue("the event uploaded to Segment", StartApp.within(60000, () -> segment.received.toString().contains("Coupon Entered")));

        // Leaving the app (its last screen stops) hands the exit data to MigPayload, which sends it on.
        splash.pause().stop();
        Robolectric.buildIntentService(MigPayload.class, StartApp.service(MigPayload.class)).create().handleIntent();
        await("the exit data (sessions so far) in Segment's queue", () -> stored(data, "App_sessions"));
    }
}
