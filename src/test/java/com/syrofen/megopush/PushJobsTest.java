package com.syrofen.megopush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dralero.MainActivity;
import com.dralero.SplashActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.landing.attr.MegoPushMessageCenter;
import com.syrofen.megopush.slave.landing.attr.MyLandingPage;
import com.syrofen.megopush.slave.sdkpreference.SharedPreference;
import com.syrofen.megopush.slave.updatemanagerfcm.UpdateRegistrationServiceFCM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.AuthService;
import standin.PushService;
import standin.StandIn;

/** Pushes, from the start of the app, against the stand-in backend and the messaging stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        // The main screen's loading dialog animates for ever: frames run only when a test asks.
        ShadowChoreographer.setPaused(true);
        standIn = StandIn.start();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    public static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // Time moves on a little each pass, so that animations and delayed steps go ahead.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call())
                return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Runs the splash screen (authorisation, configuration, ads) until it opens the main screen; returns it. */
    public static SplashActivity splash() throws Exception {
        return splashScreen().get();
    }

    /** The same, returning the splash screen's controller. */
    public static ActivityController<SplashActivity> splashScreen() throws Exception {
        final ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        await("the splash screen to open the main screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowOf(splash.get()).peekNextStartedActivity();
                return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
            }
        });
        return splash;
    }

    /** Starts the app from the splash screen and returns the main screen it opens. */
    public static MainActivity startApp() throws Exception {
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash()).getNextStartedActivity()).setup().get();
    }

    /** Registers the device's push token as the main screen does (MainActivity.initMegoPush). */
    static void register() throws Exception {
        new MegoPushController(RuntimeEnvironment.getApplication()).initializeSDKMevoFCM();
        runRegistration();
        final Application app = RuntimeEnvironment.getApplication();
        await("the push token to be registered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new SharedPreference(app).getTokenSuccess();
            }
        });
    }

    /** Runs the push token registration that the main screen started, as the system would. */
    static void runRegistration() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (started.getComponent().getClassName().equals(UpdateRegistrationServiceFCM.class.getName())) {
                Robolectric.buildIntentService(UpdateRegistrationServiceFCM.class, started).create().handleIntent();
                return;
            }
        }
        throw new AssertionError("the token registration was not started");
    }

    static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test(timeout = 240000)
    public void pushIsRegisteredReceivedShownAndOpensItsLandingPage() throws Exception {
        startApp();
        runRegistration();
        final Application app = RuntimeEnvironment.getApplication();
        final String token = FirebaseInstanceId.getInstance().getToken();
        await("the push token to be registered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new SharedPreference(app).getTokenSuccess();
            }
        });
        assertEquals(token, new AuthorisedPreference(app).getString("pushdeviceid"));
        AuthService.Account account = standIn.service(AuthService.class).byMeward.get(new AuthorisedPreference(app).getMewardId());
        assertEquals(token, account.pushToken);

        standIn.service(PushService.class).send(app, "501");
        await("the push notification", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notifications().size() == 1;
            }
        });
        Notification shown = notifications().get(0);
        assertEquals("Weekend offer", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("20% off every pizza this weekend", shown.extras.getString(Notification.EXTRA_TEXT));

        // The push was also kept in the push inbox, with its landing page.
        MegoPushMessageCenter inbox = Robolectric.buildActivity(MegoPushMessageCenter.class).setup().get();
        ListView list = (ListView) inbox.findViewById(R.id.mylist);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent opened = shadowOf(inbox).getNextStartedActivity();
        assertEquals(MyLandingPage.class.getName(), opened.getComponent().getClassName());
        MyLandingPage landing = Robolectric.buildActivity(MyLandingPage.class, opened).setup().get();
        assertEquals("Weekend offer", ((TextView) landing.findViewById(R.id.mediaText)).getText().toString());
        assertTrue(standIn.service(PushService.class).fetched.contains("501"));
    }

    @Test(timeout = 240000)
    public void inAppPushPopsUpWhileTheAppIsLiveAndWaitsOtherwise() throws Exception {
        ActivityController<SplashActivity> splash = splashScreen();
        register();
        final Application app = RuntimeEnvironment.getApplication();
        // Live (a screen of the app is in the foreground): it pops up after a short delay and shows the push once.
        standIn.service(PushService.class).send(app, "502");
        final Intent[] popup = new Intent[1];
        await("the pop-up", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                popup[0] = shadowOf(app).getNextStartedActivity();
                return popup[0] != null && popup[0].getComponent().getClassName().equals(DesktopNotification.class.getName());
            }
        });
        ActivityController<DesktopNotification> popupScreen = Robolectric.buildActivity(DesktopNotification.class, popup[0]).setup();
        final DesktopNotification shown = popupScreen.get();
        await("the pop-up's content", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView title = (TextView) shown.findViewById(R.id.title);
                return title != null && title.getText().toString().equals("Thanks for your order");
            }
        });
        assertEquals("Your first order earned 20 coins", ((TextView) shown.findViewById(R.id.subTitle)).getText().toString());
        assertEquals("none", AppPrefrences.getAppPrefrences().getDesktopNotification(app));

        // Not live (the app's screens have left the foreground): the pop-up is only kept.
        popupScreen.pause().stop();
        splash.pause().stop();
        standIn.service(PushService.class).send(app, "502");
        await("the in-app push to be kept", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppPrefrences.getAppPrefrences().getDesktopNotification(app).contains("Thanks for your order");
            }
        });
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null)
            assertNotEquals(DesktopNotification.class.getName(), started.getComponent().getClassName());
    }

    @Test(timeout = 240000)
    public void locationPushIsShown() throws Exception {
        splash();
        register();
        final Application app = RuntimeEnvironment.getApplication();
        standIn.service(PushService.class).send(app, "503");
        await("the location push", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notifications().size() == 1;
            }
        });
        assertEquals("You are near our Park Street store", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test(timeout = 240000)
    public void untypedPushesAreDroppedAndAZeroRegionRefused() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // A message without a type is dropped without asking the service.
        Map<String, String> data = new HashMap<>();
        data.put("message", "{\"notification_id\":\"501\"}");
        FirebaseMessagingService.deliver(app, new RemoteMessage(data));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(standIn.service(PushService.class).fetched.isEmpty());
        assertTrue(notifications().isEmpty());
        // A location region of zero metres is refused.
        try {
            new MegoPushController(app).getLocationController().setMinimumPushRegion(0);
            throw new AssertionError("zero region accepted");
        } catch (MegoPushException expected) {
        }
    }
}
