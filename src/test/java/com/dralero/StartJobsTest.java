package com.dralero;

import static com.dralero.StartApp.await;
import static com.dralero.StartApp.find;
import static com.dralero.StartApp.idle;
import static com.dralero.StartApp.layOut;
import static com.dralero.StartApp.mainScreen;
import static com.dralero.StartApp.menu;
import static com.dralero.StartApp.next;
import static com.dralero.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.dralero.credits.DashBoardEarnRedeemHistory;
import com.dralero.locationintro.MapUtilityActivity;
import com.dralero.locationsearchnew.SearchLocationActivity;
import com.example.silvi.megobasene.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syrofen.megobase.store.activity.StoreActivity;
import com.syrofen.megobase.themes.HomeZomatoFragmentnew;
import com.syrofen.megobase.util.MeSharedPrefMegoBase;
import com.syrofen.megopublish.CatalogueJobsTest;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import standin.AuthService;
import standin.BaseService;
import standin.LogService;

/** The start and the shell's jobs, from SplashActivity, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Rule
    public final StartApp.Backend standIn = new StartApp.Backend();

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() throws Exception {
        // the requests still under way get their replies here, not in the next test
        idle(1500);
    }

    private static ActivityController<MainActivity> startController() throws Exception {
        ActivityController<MainActivity> main = mainScreen();
        idle(1000);
        return main;
    }

    private static MainActivity start() throws Exception {
        return startController().get();
    }

    private static Intent clickMenu(MainActivity main, String title) throws Exception {
        StartApp.clickMenu(main, title);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void startReachesMainWithConfiguredMenuHomeAndFreePlanWatermark() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = StartApp.started(MainActivity.class);
        // the free plan's watermark on the splash; its ad area opens the plan's link
        assertTrue(texts(splash.getWindow().getDecorView()).contains("Made with the free plan"));
        splash.findViewById(R.id.ll_new_ad).performClick();
        assertEquals("http://www.vendor.example/", shadowOf(splash).getNextStartedActivity().getDataString());
        // the splash picture can't load here; the placeholder under it keeps the white name readable
        assertTrue(Color.luminance(((ColorDrawable) splash.findViewById(R.id.splashimage).getBackground()).getColor()) < 0.3f);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(1000);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof HomeZomatoFragmentnew);
        List<String> menu = texts(menu(main));
        for (JsonElement entry : standIn.seed("config").getAsJsonObject("appfunctions").getAsJsonArray("navigation")) {
            String title = entry.getAsJsonObject().get("pagetitle").getAsString();
            if (!title.equals("Your location") && !title.equals("Blog"))
                assertTrue(title + " in " + menu, menu.contains(title));
        }
        assertTrue(menu.contains("Made with the free plan"));
        assertTrue(texts(main.findViewById(mig.mebase.handler.R.id.watermark_id)).contains("Made with the free plan"));
        // the watermark's links, in the footer and in the menu, open from the application's context
        for (View watermark : new View[]{main.findViewById(mig.mebase.handler.R.id.watermark_id), menu(main)}) {
            find(watermark, "Made with the free plan").performClick();
            assertEquals("http://www.fitbrand.example/", shadowOf(main.getApplication()).getNextStartedActivity().getDataString());
            find(watermark, "Download now").performClick();
            assertTrue(shadowOf(main.getApplication()).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/"));
        }
    }

    @Test
    public void menuEntryOpensItsTargetAndReferAndEarnSharesTheCode() throws Exception {
        MainActivity main = start();
        assertEquals(StoreActivity.class.getName(), clickMenu(main, "Our stores").getComponent().getClassName());
        clickMenu(main, "Follow us");
        assertEquals("https://www.instagram.example/megobase", clickMenu(main, "Instagram").getDataString());
        Intent shared = clickMenu(main, "Share the app").getParcelableExtra(Intent.EXTRA_INTENT);
        JsonObject keys = standIn.seed("auth").getAsJsonObject("keys");
        assertEquals(keys.get("sharetext").getAsString() + " \n" + keys.get("shareappurl").getAsString(), shared.getStringExtra(Intent.EXTRA_TEXT));

        Intent refer = clickMenu(main, "Refer and earn");
        Activity screen = Robolectric.buildActivity(ReferNEarnActivity.class, refer).setup().get();
        final TextView code = (TextView) screen.findViewById(R.id.refer_code);
        await("the referral code", () -> code.getText().length() > 0);
        final AuthService.Account account = standIn.service(AuthService.class).byMeward.values().iterator().next();
        assertEquals("REF" + account.mewardid.substring(2), code.getText().toString());
        List<String> offers = texts(screen.findViewById(R.id.refer_offers));
        assertEquals(2, offers.size());

        final int coins = account.coins;
        screen.findViewById(R.id.refer_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code.getText()));
        await("the sharing's coins", () -> account.coins != coins);
        assertEquals(coins + 5, account.coins);
    }

    @Test
    public void styleThreeMenuIsDraggedToItsLastEntryWhichOpens() throws Exception {
        standIn.service(BaseService.class).config.getAsJsonObject("appinfo").addProperty("menuplacement", "3");
        MainActivity main = start();
        View root = main.getWindow().getDecorView();
        ArrayList<View> up = new ArrayList<>();
        root.findViewsWithText(up, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        StartApp.tap(up.get(0));
        // the page shrinks aside, off the menu
        View page = ((ViewGroup) ((ViewGroup) root).getChildAt(0)).getChildAt(2);
        await("the menu", () -> page.getScaleX() == 0.6f);
        View last = null;
        for (int drags = 0; drags < 6 && (last == null || !StartApp.whole(last)); drags++) {
            drag(root);
            last = find(root, "Share the app");
        }
        assertTrue(last != null && StartApp.whole(last));
        StartApp.tap(last);
        Intent shared = next(2000).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(standIn.seed("auth").getAsJsonObject("keys").get("shareappurl").getAsString()));
    }

    /** A finger's drag up the side menu, 300 px. */
    private static void drag(View root) throws Exception {
        for (int step = 0; step <= 11; step++)
            root.dispatchTouchEvent(MotionEvent.obtain(0, step * 30, step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 60, 400 - Math.min(step, 10) * 30, 0));
        idle(300);
    }

    @Test
    public void creditsShowTheEarnHistory() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.credit).performClick();
        Intent history = StartApp.started(DashBoardEarnRedeemHistory.class);
        final Activity screen = Robolectric.buildActivity(DashBoardEarnRedeemHistory.class, history).setup().get();
        await("the earn history", () -> find(layOut(screen.getWindow().getDecorView()), "Welcome bonus") != null);
        assertNotNull(find(layOut(screen.getWindow().getDecorView()), "First order"));
    }

    @Test
    public void creditsHistoryHeadsEachMonth() throws Exception {
        start().findViewById(R.id.credit).performClick();
        final Activity screen = Robolectric.buildActivity(DashBoardEarnRedeemHistory.class, StartApp.started(DashBoardEarnRedeemHistory.class)).setup().get();
        await("the earn history", () -> find(layOut(screen.getWindow().getDecorView()), "Welcome bonus") != null);
        // the seed's entries: two in December 2025, then one in November 2025
        assertNotNull(find(screen.getWindow().getDecorView(), "December 2025"));
        assertNotNull(find(screen.getWindow().getDecorView(), "November 2025"));
    }

    @Test
    public void savedAddressWithoutCommaIsListed() throws Exception {
        MainActivity main = start();
        new util.DatabaseHelper(main).insertData("Springfield", "1");
        main.findViewById(R.id.changeltn).performClick();
        EnterAddressBaseApp saved = StartApp.open(EnterAddressBaseApp.class);
        assertNotNull(find(layOut(saved.findViewById(R.id.addresslist)), "Springfield"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickupAndDeliveryChoiceAndAddressScreens() throws Exception {
        ActivityController<MainActivity> controller = startController();
        final MainActivity main = controller.get();
        main.findViewById(R.id.pickup).performClick();
        assertTrue(CartPrefrence.getInstance(main).isPickUpMode());
        main.findViewById(R.id.delivery).performClick();
        assertFalse(CartPrefrence.getInstance(main).isPickUpMode());
        // the chosen one draws apart from the other
        assertTrue(StartApp.drawn(main.findViewById(R.id.radiodelivery)) != StartApp.drawn(main.findViewById(R.id.radiopickup)));

        main.findViewById(R.id.changeltn).performClick();
        Intent address = StartApp.started(EnterAddressBaseApp.class);
        assertTrue(address.hasExtra("key"));

        // the device's places, and its position by GPS
        // (both stores deliver to the typed street, the nearest first)
        DeviceShadows.Places.add("14 Market Street, Springfield", 13.000, 77.596);
        DeviceShadows.Places.add("3 Lake View, Springfield", 12.990, 77.590);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.990);
        here.setLongitude(77.590);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(gps).simulateLocation(here);

        // with no store chosen yet, a product's Add asks where to deliver: the map, then the address search
        StartApp.clickMenu(main, "Products");
        StartApp.click(find(layOut(CatalogueJobsTest.loaded(main, R.id.content_main).getView()), "Coffee"));
        AppMainActitivty coffee = CatalogueJobsTest.next(main, AppMainActitivty.class);
        View espresso = find(layOut(CatalogueJobsTest.loaded(coffee, R.id.product_container).getView()), "Espresso");
        while (espresso.findViewById(R.id.additem) == null)
            espresso = (View) espresso.getParent();
        controller.pause();
        espresso.findViewById(R.id.additem).performClick();
        MapUtilityActivity map = StartApp.open(MapUtilityActivity.class);
        idle(100);
        // each address type holds its word, and the one a finger taps, scrolled to, draws apart from the others
        assertSame(map.findViewById(R.id.texthome), find(map.findViewById(R.id.homebtn), "Home"));
        assertSame(map.findViewById(R.id.textoffice), find(map.findViewById(R.id.officebtn), "Office"));
        assertSame(map.findViewById(R.id.textlocation), find(map.findViewById(R.id.otherbtn), "Other"));
        StartApp.tapOnScreen(map.findViewById(R.id.officebtn));
        int office = StartApp.drawn(map.findViewById(R.id.iconoffice));
        assertTrue(office != StartApp.drawn(map.findViewById(R.id.iconhome)) && office != StartApp.drawn(map.findViewById(R.id.iconlocation)));
        StartApp.tapOnScreen(map.findViewById(R.id.aaadddsss));
        final SearchLocationActivity search = StartApp.open(SearchLocationActivity.class);
        assertTrue(search.findViewById(R.id.mycurrentlocation).isShown());
        assertEquals("3 Lake View, Springfield", ((TextView) search.findViewById(R.id.currentLocation)).getText().toString());

        final AutoCompleteTextView typed = (AutoCompleteTextView) search.findViewById(R.id.edtxtSearch);
        typed.setText("market");
        await("the suggestions", () -> typed.getAdapter().getCount() > 0);
        // Robolectric reports the screen's window as gone, so the field doesn't drop its list down itself
        typed.showDropDown();
        ListPopupWindow suggestions = ShadowListPopupWindow.getLatestListPopupWindow();
        assertEquals("[14 Market Street, Springfield]", texts(layOut(suggestions.getListView())).toString());
        suggestions.performItemClick(0);
        // the stores around it, back on the main screen, which offers them
        Intent back = StartApp.started(MainActivity.class);
        controller.newIntent(back).resume();
        Dialog stores = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) layOut(stores.findViewById(R.id.recyclerView));
        StartApp.click(find(list, "Stand-in Cafe North"));
        stores.findViewById(R.id.txtOk).performClick();
        await("the store", () -> "2".equals(new com.syrofen.megopublish.prefrences.AppPreference(main).getString("appstoreid")));
        assertEquals("Deliver to 14 Market Street, Springfield", ((TextView) main.findViewById(R.id.currentLocation)).getText().toString());
        // the second store's home takes the place of the homes shown before, and shows its cards;
        // the replies to the homes it replaced come to nothing
        assertEquals("2", MeSharedPrefMegoBase.getInstance(main).getstoreid());
        await("the new store's home", () -> {
            Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.content_main);
            return home instanceof HomeZomatoFragmentnew && home.getView() != null && find(layOut(home.getView()), "Explore") != null;
        });

        // "Change": an address typed there, which the second store delivers to, is the header's on return;
        // so is one the first store delivers to
        DeviceShadows.Places.add("5 Park Lane, Springfield", 13.030, 77.600);
        change(controller, "park", "5 Park Lane, Springfield");
        DeviceShadows.Places.add("2 Temple Street, Springfield", 12.975, 77.600);
        change(controller, "temple", "2 Temple Street, Springfield");

        // a saved address's row there: Main starts again, with that address in its header; a store chosen then is taken
        main.findViewById(R.id.changeltn).performClick();
        EnterAddressBaseApp saved = StartApp.open(EnterAddressBaseApp.class);
        StartApp.click(find(layOut(saved.findViewById(R.id.addresslist)), "5 Park Lane"));
        Intent restart = StartApp.started(MainActivity.class);
        controller.pause().stop().destroy();
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class, restart).setup();
        assertEquals("Deliver to 5 Park Lane, Springfield", ((TextView) again.get().findViewById(R.id.currentLocation)).getText().toString());
        // back on it, it offers the stores
        idle(1500);
        again.pause().resume();
        Dialog offered = ShadowDialog.getLatestDialog();
        assertTrue(offered.isShowing());
        StartApp.click(find(layOut(offered.findViewById(R.id.recyclerView)), "Stand-in Cafe Central"));
        offered.findViewById(R.id.txtOk).performClick();
        await("the store", () -> "1".equals(new com.syrofen.megopublish.prefrences.AppPreference(again.get()).getString("appstoreid")));
        idle(1500);
    }

    /** "Change" on the main screen: the place typed there, which a store delivers to, is the header's on return. */
    private static void change(ActivityController<MainActivity> controller, String typed, String address) throws Exception {
        controller.get().findViewById(R.id.changeltn).performClick();
        controller.pause();
        final EnterAddressBaseApp change = StartApp.open(EnterAddressBaseApp.class);
        final AutoCompleteTextView street = (AutoCompleteTextView) change.findViewById(R.id.edEnterLocation);
        street.setText(typed);
        await("the suggestions", () -> street.getAdapter().getCount() > 0);
        street.showDropDown();
        ListPopupWindow places = ShadowListPopupWindow.getLatestListPopupWindow();
        layOut(places.getListView());
        places.performItemClick(0);
        await("the store", change::isFinishing);
        controller.resume();
        assertEquals("Deliver to " + address, ((TextView) controller.get().findViewById(R.id.currentLocation)).getText().toString());
    }

    /** One store delivers there while the geocoder finds no address (offline): the map's "Continue" and the search's current place take it. */
    @Test
    public void singleStoreTakenWithoutAnAddress() throws Exception {
        // the central store alone, which delivers to Lake View
        standIn.service(BaseService.class).stores.remove(1);
        MainActivity main = start();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.990);
        here.setLongitude(77.590);
        // the map finds the place where it stops; the device is offline by the time "Continue" takes the store
        DeviceShadows.Places.add("3 Lake View, Springfield", 12.990, 77.590);
        final MapUtilityActivity map = Robolectric.buildActivity(MapUtilityActivity.class).setup().get();
        idle(100);
        map.onLocationChanged(here);
        await("the address", () -> "3 Lake View, Springfield".equals(((TextView) map.findViewById(R.id.address)).getText().toString()));
        DeviceShadows.Places.reset();
        map.findViewById(R.id.countinue).performClick();
        await("the store", map::isFinishing);
        assertEquals("1", new com.syrofen.megopublish.prefrences.AppPreference(map).getString("appstoreid"));
        // the search's current place, which has no address
        LocationManager gps = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(gps).simulateLocation(here);
        final SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class, new Intent(main, SearchLocationActivity.class).putExtra("where", "main")).setup().get();
        search.findViewById(R.id.mycurrentlocation).performClick();
        await("the store", search::isFinishing);
    }

    /** A location request cancelled on the map or the search (empty results) brings the denial's warning. */
    @Test
    public void cancelledLocationRequestWarnsAsADenial() throws Exception {
        MainActivity main = start();
        MapUtilityActivity map = Robolectric.buildActivity(MapUtilityActivity.class).setup().get();
        map.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class, new Intent(main, SearchLocationActivity.class).putExtra("where", "main")).setup().get();
        ShadowDialog.reset();
        search.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
    }

    /** Back on the map, the address type chosen before it was left is still the one chosen. */
    @Test
    public void mapKeepsTheChosenAddressTypeWhenResumed() throws Exception {
        MainActivity main = start();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MapUtilityActivity> map = Robolectric.buildActivity(MapUtilityActivity.class).setup();
        idle(100);
        map.get().findViewById(R.id.officebtn).performClick();
        map.pause().resume();
        assertEquals(Color.parseColor("#de2b2b"), ((TextView) map.get().findViewById(R.id.textoffice)).getCurrentTextColor());
    }

    /** Location granted on the search's request: one GPS request runs while it is shown, none once it is left. */
    @Test
    public void searchHoldsItsLocationUpdatesOnlyWhileShown() throws Exception {
        MainActivity main = start();
        LocationManager gps = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<SearchLocationActivity> search = Robolectric.buildActivity(SearchLocationActivity.class, new Intent(main, SearchLocationActivity.class).putExtra("where", "main")).setup();
        search.pause();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        search.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        search.resume();
        assertEquals(1, shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).size());
        search.pause().stop().destroy();
        assertEquals(0, shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void offlineStartConfiguredGoesToMainNeverConfiguredShowsNoInternet() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = next(2000);
        assertEquals(com.dralero.NoInternet.class.getName(), next.getComponent().getClassName());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        start();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        next = next(2000);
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
        await("the refusal", () -> !building.isShowing());
        assertNull(next(1000));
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
        await("the call log", () -> logs.received.size() > 0);
        boolean authorisation = false;
        for (JsonElement entry : logs.received)
            authorisation |= "authorization".equals(entry.getAsJsonObject().get("action").getAsString());
        assertTrue(logs.received.toString(), authorisation);
    }
}
