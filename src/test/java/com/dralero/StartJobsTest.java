package com.dralero;

import static com.dralero.StartApp.await;
import static com.dralero.StartApp.find;
import static com.dralero.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dralero.credits.DashBoardEarnRedeemHistory;
import com.example.silvi.megobasene.R;
import com.google.gson.JsonElement;
import com.syrofen.megobase.store.activity.StoreActivity;
import com.syrofen.megobase.themes.HomeZomatoFragmentnew;
import com.syrofen.megobase.util.MeSharedPrefMegoBase;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.AuthService;
import standin.LogService;
import standin.StandIn;

/** The start and the shell's jobs (S1 to S7, S9), from SplashActivity, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        FreshProcess.reset();
        standIn = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        // the requests still under way get their replies here, not in the next test
        await(1500, never());
        standIn.stop();
    }

    /** Runs the splash screen until it starts the next activity (null if it starts none within the time). */
    private static Intent splash(final Activity splash, long millis) throws Exception {
        final Intent[] next = new Intent[1];
        await(millis, new Callable<Boolean>() {
            public Boolean call() {
                return (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
            }
        });
        return next[0];
    }

    private static MainActivity start() throws Exception {
        return startController().get();
    }

    private static ActivityController<MainActivity> startController() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = splash(splash.get(), 20000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the splash finished itself: it goes away as the main screen comes up
        splash.pause();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        splash.stop().destroy();
        await(1000, never());
        return main;
    }

    private static Callable<Boolean> never() {
        return new Callable<Boolean>() {
            public Boolean call() {
                return false;
            }
        };
    }

    private static List<String> shown(View root) {
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        return texts;
    }

    /** Lays the drawer menu out tall enough to bind every entry, and gives its texts. */
    private static View menu(MainActivity main) {
        View menu = main.findViewById(R.id.menu_container);
        menu.setVisibility(View.VISIBLE);
        menu.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 800, 20000);
        return menu;
    }

    private static Intent clickMenu(MainActivity main, String title) throws Exception {
        View entry = find(menu(main), title);
        assertNotNull("menu entry " + title, entry);
        while (!entry.hasOnClickListeners())
            entry = (View) entry.getParent();
        entry.performClick();
        // MenuClickHandler acts 250 ms after the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        await(500, never());
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void startReachesMainWithConfiguredMenuHomeAndFreePlanWatermark() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = splash(splash, 20000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // S7: the free plan's watermark on the splash; its ad area opens the plan's link
        assertTrue(shown(splash.getWindow().getDecorView()).contains("Made with the free plan"));
        splash.findViewById(R.id.ll_new_ad).performClick();
        assertEquals("http://www.vendor.example/", shadowOf(splash).getNextStartedActivity().getDataString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        await(1000, never());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof HomeZomatoFragmentnew);
        List<String> menu = shown(menu(main));
        for (JsonElement entry : standIn.seed("config").getAsJsonObject("appfunctions").getAsJsonArray("navigation")) {
            String title = entry.getAsJsonObject().get("pagetitle").getAsString();
            if (!title.equals("Your location") && !title.equals("Blog"))
                assertTrue(title + " in " + menu, menu.contains(title));
        }
        assertTrue(menu.contains("Made with the free plan"));
        assertTrue(shown(main.findViewById(mig.mebase.handler.R.id.watermark_id)).contains("Made with the free plan"));
    }

    @Test
    public void menuEntryOpensItsTargetAndReferAndEarnSharesTheCode() throws Exception {
        MainActivity main = start();
        assertEquals(StoreActivity.class.getName(), clickMenu(main, "Our stores").getComponent().getClassName());

        Intent refer = clickMenu(main, "Refer and earn");
        Activity screen = Robolectric.buildActivity(ReferNEarnActivity.class, refer).setup().get();
        final TextView code = (TextView) screen.findViewById(R.id.refer_code);
        await(10000, new Callable<Boolean>() {
            public Boolean call() {
                return code.getText().length() > 0;
            }
        });
        final AuthService.Account account = standIn.service(AuthService.class).byMeward.values().iterator().next();
        assertEquals("REF" + account.mewardid.substring(2), code.getText().toString());
        List<String> offers = shown(screen.findViewById(R.id.refer_offers));
        assertEquals(2, offers.size());

        final int coins = account.coins;
        screen.findViewById(R.id.refer_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code.getText()));
        await(5000, new Callable<Boolean>() {
            public Boolean call() {
                return account.coins != coins;
            }
        });
        assertEquals(coins + 5, account.coins);
    }

    @Test
    public void creditsShowTheEarnHistory() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.credit).performClick();
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(DashBoardEarnRedeemHistory.class.getName(), history.getComponent().getClassName());
        final Activity screen = Robolectric.buildActivity(DashBoardEarnRedeemHistory.class, history).setup().get();
        await(10000, new Callable<Boolean>() {
            public Boolean call() {
                return find(laidOut(screen), "Welcome bonus") != null;
            }
        });
        assertNotNull(find(laidOut(screen), "First order"));
    }

    /** The screen laid out tall enough to bind every row of its lists. */
    private static View laidOut(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        return root;
    }

    @Test
    public void pickupAndDeliveryChoiceAndAddressScreen() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.pickup).performClick();
        assertTrue(CartPrefrence.getInstance(main).isPickUpMode());
        main.findViewById(R.id.delivery).performClick();
        assertFalse(CartPrefrence.getInstance(main).isPickUpMode());

        main.findViewById(R.id.changeltn).performClick();
        Intent address = shadowOf(main).getNextStartedActivity();
        assertEquals(EnterAddressBaseApp.class.getName(), address.getComponent().getClassName());
        assertTrue(address.hasExtra("key"));
    }

    @Test
    public void offlineStartConfiguredGoesToMainNeverConfiguredShowsNoInternet() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent next = splash(Robolectric.buildActivity(SplashActivity.class).setup().get(), 2000);
        assertEquals(com.dralero.NoInternet.class.getName(), next.getComponent().getClassName());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        start();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        next = splash(Robolectric.buildActivity(SplashActivity.class).setup().get(), 2000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusedAuthorisationStaysOnTheSplash() throws Exception {
        MeSharedPrefMegoBase demo = new MeSharedPrefMegoBase(RuntimeEnvironment.getApplication());
        demo.setDemoAppid("unknown_app");
        demo.setDemoSecreateKey("unknown_secret");
        demo.setDemoDevid("unknown_dev");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final Dialog building = ShadowDialog.getLatestDialog();
        assertTrue(building.isShowing());
        await(10000, new Callable<Boolean>() {
            public Boolean call() {
                return !building.isShowing();
            }
        });
        assertFalse(building.isShowing());
        assertNull(splash(splash, 1000));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void installReferrerStoredAndPauseUploadsTheCallLog() throws Exception {
        ActivityController<MainActivity> main = startController();
        Context app = RuntimeEnvironment.getApplication();
        new InstallReffrer().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "referral_code=REF777"));
        assertEquals("REF777", new com.syrofen.megoauth.AuthorisedPreference(app).getReffrelId(app));

        final LogService logs = standIn.service(LogService.class);
        main.pause().stop();
        await(10000, new Callable<Boolean>() {
            public Boolean call() {
                return logs.received.size() > 0;
            }
        });
        boolean authorisation = false;
        for (JsonElement entry : logs.received)
            authorisation |= "authorization".equals(entry.getAsJsonObject().get("action").getAsString());
        assertTrue(logs.received.toString(), authorisation);
    }
}
