package com.syrofen.megobase;

import static com.dralero.StartApp.await;
import static com.dralero.StartApp.layOut;
import static com.dralero.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dralero.StartApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.contact.ContactActivity;
import com.syrofen.megobase.gallery.activity.GalleryActivity;
import com.syrofen.megobase.handler.FetchConfiguration;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.MeBaseResponse;
import com.syrofen.megobase.rest.MegoBaseRestApiController;
import com.syrofen.megobase.rest.outgoing.GalleryRequest;
import com.syrofen.megobase.store.activity.StoreActivity;
import com.syrofen.megobase.util.MeSharedPrefMegoBase;
import com.syrofen.megosegment.homepage.SegmentUtility;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.BaseService;
import standin.HomeService;

/** The store locator, contact and gallery screens, opened as the menu opens them after the app has started. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    @Rule
    public final StartApp.Backend standIn = new StartApp.Backend();

    @Before
    public void setUp() throws Exception {
        StartApp.splash();
    }

    private static Intent open(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The store locator, once it lists the seed's two stores. */
    private static StoreActivity storesListed() throws Exception {
        final StoreActivity stores = Robolectric.buildActivity(StoreActivity.class, open(StoreActivity.class)).setup().get();
        final RecyclerView list = (RecyclerView) stores.findViewById(com.syrofen.megobase.R.id.recycler);
        await("the stores", () -> {
            layOut(list);
            return list.getChildCount() == 2;
        });
        return stores;
    }

    @Test(timeout = 240000)
    public void storeLocatorListsStoresAndCallsAndDirects() throws Exception {
        final StoreActivity stores = storesListed();
        final RecyclerView list = (RecyclerView) stores.findViewById(com.syrofen.megobase.R.id.recycler);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("Stand-in Cafe Central") && shown.contains("9 Hill Road, Springfield"));
        assertTrue(shown.toString(), shown.contains("Monday") && shown.contains("09:00-22:00") && shown.contains("10:00-18:00"));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Call", "Email", "Directions")));

        View central = list.getChildAt(0);
        // Without the call permission the first tap only asks for it.
        central.findViewById(com.syrofen.megobase.R.id.contactnumber).performClick();
        assertFalse(Intent.ACTION_CALL.equals(shadowOf(stores).getNextStartedActivity().getAction()));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(stores).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        central.findViewById(com.syrofen.megobase.R.id.contactnumber).performClick();
        Intent call = shadowOf(stores).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:+10000000001"), call.getData());

        central.findViewById(com.syrofen.megobase.R.id.location).performClick();
        assertEquals(Uri.parse("http://maps.google.com/maps?daddr=12.9716,77.5946"), shadowOf(stores).getNextStartedActivity().getData());
    }

    /** A day the reply gives no slot for takes nothing from the stores: both are listed, with their times. */
    @Test(timeout = 240000)
    public void aDayWithoutSlotsKeepsTheStores() throws Exception {
        final StoreActivity stores = storesListed();
        final RecyclerView list = (RecyclerView) stores.findViewById(com.syrofen.megobase.R.id.recycler);
        AuthorisedPreference preference = new AuthorisedPreference(stores);
        JsonObject request = new JsonObject();
        request.addProperty("mewardid", preference.getMewardId());
        request.addProperty("tokenkey", preference.getTokenKey());
        JsonObject reply = standIn.service(HomeService.class).answer("getstore", request).getAsJsonObject();
        reply.getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("timigs").add("tuesday", new JsonArray());
        stores.onResponseObtained(reply, 1, false);
        await("the stores again", () -> {
            layOut(list);
            List<String> shown = texts(list);
            return list.getChildCount() == 2 && shown.contains("Stand-in Cafe Central") && shown.contains("09:00-22:00");
        });
    }

    @Test(timeout = 240000)
    public void contactShowsTheConfiguredContactAndDirects() throws Exception {
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, open(ContactActivity.class)).setup().get();
        List<String> shown = texts(contact.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.contains("Stand-in Cafe") && shown.contains("+10000000000")
                && shown.contains("hello@cafe.example") && shown.contains("1 Market Street, Springfield"));
        assertEquals("Contact us", contact.getTitle().toString());

        contact.findViewById(com.syrofen.megobase.R.id.contact_address).performClick();
        Intent directions = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("maps.google.com", directions.getData().getHost());
        assertTrue(directions.getData().toString(), directions.getData().toString().contains("daddr=12.9716,77.5946"));
    }

    @Test(timeout = 240000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryShowsEachAccountsImages() throws Exception {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, open(GalleryActivity.class)).setup().get();
        TabLayout tabs = (TabLayout) gallery.findViewById(com.syrofen.megobase.R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("instagram", tabs.getTabAt(0).getText().toString());
        final ViewPager pager = (ViewPager) gallery.findViewById(com.syrofen.megobase.R.id.viewPager);
        await("the first account's images", () -> {
            RecyclerView grid = (RecyclerView) pager.findViewById(com.syrofen.megobase.R.id.galleryRecyclerView);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2;
        });
        // the pictures the stand-in serves (the seed's oven and counter, facebook's tray), not the grey placeholder
        tabs.getTabAt(1).select();
        await("each account's pictures", () -> StartApp.shows(pager, 0xFF8D6E63) && StartApp.shows(pager, 0xFFD7A86E) && StartApp.shows(pager, 0xFFA1887F));
    }

    /** A new config version whose fetch fails offline is fetched once the app is online again, not taken as fetched. */
    @Test(timeout = 240000)
    public void aNewConfigVersionIsFetchedAgainAfterAFailedFetch() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new AuthorisedPreference(host).setString("megobaseversionkey", "2");
        standIn.service(BaseService.class).config.addProperty("companyname", "Stand-in Cafe Two");
        ConnectivityManager connectivity = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        final List<Boolean> done = new ArrayList<>();
        FetchConfiguration.IConfigFetcher fetcher = (isSuccess, message) -> done.add(isSuccess);
        network.setActiveNetworkInfo(null);
        FetchConfiguration.getInstance().fetchConfig(FetchConfiguration.ConfigType.INIT, host, fetcher);
        assertEquals(Arrays.asList(false), done);
        network.setActiveNetworkInfo(online);
        FetchConfiguration.getInstance().fetchConfig(FetchConfiguration.ConfigType.INIT, host, fetcher);
        await("the second fetch", () -> done.size() == 2);
        assertEquals(Arrays.asList(false, true), done);
        assertTrue(MeSharedPrefMegoBase.getInstance(host).getUserObject1().contains("Stand-in Cafe Two"));
    }

    /** A config reply without its app functions is not kept: the config before it stays. */
    @Test(timeout = 240000)
    public void aConfigWithoutAppFunctionsIsNotKept() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MeSharedPrefMegoBase.getInstance(host).setCompulsurtHit("true");
        standIn.service(BaseService.class).config.remove("appfunctions");
        final List<Boolean> done = new ArrayList<>();
        FetchConfiguration.getInstance().fetchConfig(FetchConfiguration.ConfigType.INIT, host, (isSuccess, message) -> done.add(isSuccess));
        await("the fetch", () -> done.size() == 1);
        assertEquals(Arrays.asList(false), done);
        assertTrue(MeSharedPrefMegoBase.getInstance(host).getUserObject1().contains("appfunctions"));
    }

    /** A service link is the stored base's, with its type's path. */
    @Test(timeout = 240000)
    public void aServiceLinkIsTheStoredBasesOfItsType() throws Exception {
        String base = new AuthorisedPreference(RuntimeEnvironment.getApplication()).getString("megobasekey");
        assertEquals(base + Utility.MASTER_EXTENSION, Utility.getLink(Utility.MASTER, base));
        assertEquals(base + Utility.MEUSER_EXTENSION, Utility.getLink(Utility.MEUSER, base));
        assertEquals(base + SegmentUtility.MEUSER_EXTENSION, SegmentUtility.getLink(SegmentUtility.MEUSER, base));
    }

    /** Offline, a gallery request is answered under the gallery's type, with no connection. */
    @Test(timeout = 240000)
    public void anOfflineGalleryRequestIsAnsweredAsTheGallerys() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        final List<String> answers = new ArrayList<>();
        new MegoBaseRestApiController(app, new MeBaseResponse() {
            public void onResponseObtained(Object response, int type, boolean cached) { answers.add("reply " + type); }
            public void onErrorObtained(String error, int type) { answers.add("error " + type); }
        }, MegoBaseRestApiController.GALLERY_LIST, false).makeGalleryRequest(new GalleryRequest(app));
        assertEquals(Arrays.asList("error " + MegoBaseRestApiController.GALLERY_LIST), answers);
    }
}
