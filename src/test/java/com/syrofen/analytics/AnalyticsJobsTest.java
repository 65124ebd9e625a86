package com.syrofen.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.dralero.SplashActivity;
import com.syrofen.analytics.sdk.net.MigPayload;
import com.syrofen.megopush.PushJobsTest;
import com.syrofen.megowallet.slave.utillity.CartAnalytics;
import com.syrofen.watermark.WatermarkPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import standin.AuthService;
import standin.StandIn;

/** Analytics, started by the app's authorisation: events handed to the served Segment SDK (whose upload service can't be reached, so they stay queued) and the exit data. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest {

    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        standIn = StandIn.start();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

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
        ActivityController<SplashActivity> splash = PushJobsTest.splashScreen();
        assertEquals(1, WatermarkPref.getInstance(app).getAppSession());

        // The cart reports a coupon typed in; Segment keeps the event on disk for its upload.
        CartAnalytics.initCouponEntered("COFFEE20");
        final File data = new File(app.getApplicationInfo().dataDir);
        PushJobsTest.await("the event in Segment's queue", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return stored(data, "Coupon Entered") && stored(data, "COFFEE20");
            }
        });

        // Leaving the app (its last screen stops) hands the exit data to MigPayload, which sends it on.
        splash.pause().stop();
        Intent exit;
        do
            exit = shadowOf(app).getNextStartedService();
        while (exit != null && !exit.getComponent().getClassName().equals(MigPayload.class.getName()));
        assertTrue("the exit upload was not started", exit != null);
        Robolectric.buildIntentService(MigPayload.class, exit).create().handleIntent();
        PushJobsTest.await("the exit data (sessions so far) in Segment's queue", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return stored(data, "App_sessions");
            }
        });
    }
}
