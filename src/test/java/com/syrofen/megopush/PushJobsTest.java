package com.syrofen.megopush;

import static com.dralero.StartApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralero.SplashActivity;
import com.dralero.StartApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.db.LocationsDbHandler;
import com.syrofen.megopush.slave.landing.CustomUploadLandingPage;
import com.syrofen.megopush.slave.landing.MessageCenter;
import com.syrofen.megopush.slave.landing.attr.MegoPushLanding;
import com.syrofen.megopush.slave.landing.attr.MegoPushMessageCenter;
import com.syrofen.megopush.slave.landing.attr.MyLandingPage;
import com.syrofen.megopush.slave.sdkpreference.SharedPreference;
import com.syrofen.megopush.slave.updatemanagerfcm.UpdateRegistrationServiceFCM;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.AuthService;
import standin.PushService;

/** Pushes, from the start of the app, against the stand-in backend and the messaging stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @Rule
    public final StartApp.Backend standIn = new StartApp.Backend();

    /** Registers the device's push token as the main screen does (MainActivity.initMegoPush). */
    static void register() throws Exception {
        new MegoPushController(RuntimeEnvironment.getApplication()).initializeSDKMevoFCM();
        runRegistration();
    }

    /** Runs the push token registration that the main screen started, as the system would, until it is done. */
    static void runRegistration() throws Exception {
        Robolectric.buildIntentService(UpdateRegistrationServiceFCM.class, StartApp.service(UpdateRegistrationServiceFCM.class)).create().handleIntent();
        await("the push token to be registered", () -> new SharedPreference(RuntimeEnvironment.getApplication()).getTokenSuccess());
    }

    static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test(timeout = 240000)
    public void pushIsRegisteredReceivedShownAndOpensItsLandingPage() throws Exception {
        StartApp.main();
        runRegistration();
        final Application app = RuntimeEnvironment.getApplication();
        final String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, new AuthorisedPreference(app).getString("pushdeviceid"));
        AuthService.Account account = standIn.service(AuthService.class).byMeward.get(new AuthorisedPreference(app).getMewardId());
        assertEquals(token, account.pushToken);

        standIn.service(PushService.class).send(app, "501");
        await("the push notification", () -> notifications().size() == 1);
        Notification shown = notifications().get(0);
        assertEquals("Weekend offer", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("20% off every pizza this weekend", shown.extras.getString(Notification.EXTRA_TEXT));

        // The push was also kept in the push inbox, with its landing page.
        MegoPushMessageCenter inbox = Robolectric.buildActivity(MegoPushMessageCenter.class).setup().get();
        ListView list = (ListView) inbox.findViewById(R.id.mylist);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent opened = StartApp.started(MyLandingPage.class);
        MyLandingPage landing = Robolectric.buildActivity(MyLandingPage.class, opened).setup().get();
        assertEquals("Weekend offer", ((TextView) landing.findViewById(R.id.mediaText)).getText().toString());
        // The whole page, down to its button: the text page's subtitle and content too.
        assertEquals("See the offer", ((TextView) landing.findViewById(R.id.btn_redirection)).getText().toString());
        List<String> page = Arrays.asList("Pizza days", "Every pizza is 20% off on Saturday and Sunday.");
        assertTrue(StartApp.texts(landing.getWindow().getDecorView()).containsAll(page));
        // A deep-link button whose link is a web address without a scheme opens that address.
        Intent deep = new Intent(opened).putExtra("action_type", "deeplink").putExtra("buttonlink", "www.vendor.example/menu");
        MyLandingPage linked = Robolectric.buildActivity(MyLandingPage.class, deep).setup().get();
        linked.findViewById(R.id.btn_redirection).performClick();
        Intent web = shadowOf(linked).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.vendor.example/menu", web.getDataString());
        // The push module's other landing page shows them from the same page.
        MegoPushLanding other = Robolectric.buildActivity(MegoPushLanding.class, opened).setup().get();
        assertTrue(StartApp.texts(other.getWindow().getDecorView()).containsAll(page));
        assertTrue(other.findViewById(R.id.btn_redirection).isShown());
        // A page with no media shows no media views.
        for (Activity screen : Arrays.asList(landing, other))
            for (int id : new int[]{R.id.mediaImage, R.id.mediathumb})
                assertFalse(screen.findViewById(id).isShown());
        assertTrue(standIn.service(PushService.class).fetched.contains("501"));

        // A picture push, its picture served by the stand-in: its landing page shows the picture and the tagline.
        File picture = StartApp.picture(new File(app.getCacheDir(), "bakes.png"));
        standIn.service(PushService.class).page("504").addProperty("mediafile", standIn.serve(Files.readAllBytes(picture.toPath())));
        standIn.service(PushService.class).send(app, "504");
        await("the picture push", () -> notifications().size() == 2);
        inbox = Robolectric.buildActivity(MegoPushMessageCenter.class).setup().get();
        list = (ListView) inbox.findViewById(R.id.mylist);
        int row = 0;
        while (!StartApp.texts(list.getAdapter().getView(row, null, list)).contains("Fresh from the oven"))
            row++;
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        MyLandingPage pictured = Robolectric.buildActivity(MyLandingPage.class, StartApp.started(MyLandingPage.class)).setup().get();
        assertTrue(StartApp.texts(pictured.getWindow().getDecorView()).contains("Baked at six every morning"));
        ImageView image = (ImageView) pictured.findViewById(R.id.mediaImage);
        await("the picture", () -> image.isShown() && image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 40);
    }

    @Test(timeout = 240000)
    public void automationPushKeepsEachMessageCentreActionWithItsPage() throws Exception {
        StartApp.main();
        runRegistration();
        final Application app = RuntimeEnvironment.getApplication();
        standIn.service(PushService.class).send(app, "511");
        await("the automation push", () -> notifications().size() == 1);
        // Both message-centre actions (after a link action) are kept in the push inbox, each opening its page.
        MegoPushMessageCenter inbox = Robolectric.buildActivity(MegoPushMessageCenter.class).setup().get();
        ListView list = (ListView) inbox.findViewById(R.id.mylist);
        assertEquals(2, list.getAdapter().getCount());
        for (int row = 0; row < 2; row++) {
            list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
            MyLandingPage landing = Robolectric.buildActivity(MyLandingPage.class, StartApp.started(MyLandingPage.class)).setup().get();
            assertTrue(StartApp.texts(landing.getWindow().getDecorView()).contains("Finish your order and the coffees are on their way."));
        }
    }

    /** A custom-upload page swaps in the web layout: the button shown is its own, with the page's text and link. */
    @Test(timeout = 240000)
    public void aCustomUploadPageShowsAWorkingButton() throws Exception {
        CustomUploadLandingPage page = new CustomUploadLandingPage();
        page.type = "customupload";
        page.button_text = "See the menu";
        page.customlink = "http://www.vendor.example/page";
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), MegoPushLanding.class).putExtra("landdata", page)
                .putExtra("action_type", "url").putExtra("buttonlink", "www.vendor.example/menu");
        MegoPushLanding landing = Robolectric.buildActivity(MegoPushLanding.class, opened).setup().get();
        TextView button = (TextView) landing.findViewById(R.id.btn_redirection);
        assertTrue(button.isShown());
        assertEquals("See the menu", button.getText().toString());
        button.performClick();
        assertEquals("http://www.vendor.example/menu", shadowOf(landing).getNextStartedActivity().getDataString());
    }

    @Test(timeout = 240000)
    public void inboxLabelsAPushWithTheTimeSinceItWasSent() throws Exception {
        // A message-centre push kept as the push listeners keep it, sent 3 hours and 5 minutes ago.
        MessageCenter kept = new MessageCenter();
        kept.header = "Weekend offer";
        kept.isLandingPage = "0";
        kept.dateTime = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(3 * 60 + 5);
        new LocationsDbHandler(RuntimeEnvironment.getApplication()).insertMessageContent(kept);
        MegoPushMessageCenter inbox = Robolectric.buildActivity(MegoPushMessageCenter.class).setup().get();
        ListView list = (ListView) inbox.findViewById(R.id.mylist);
        TextView time = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.icon_time);
        assertEquals("3 hours ago", time.getText().toString());
    }

    @Test(timeout = 240000)
    public void inAppPushPopsUpWhileTheAppIsLiveAndWaitsOtherwise() throws Exception {
        ActivityController<SplashActivity> splash = StartApp.splash();
        register();
        final Application app = RuntimeEnvironment.getApplication();
        // Live (a screen of the app is in the foreground): it pops up after a short delay and shows the push once.
        standIn.service(PushService.class).send(app, "502");
        final Intent[] popup = new Intent[1];
        await("the pop-up", () -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            popup[0] = shadowOf(app).getNextStartedActivity();
            return popup[0] != null && popup[0].getComponent().getClassName().equals(DesktopNotification.class.getName());
        });
        ActivityController<DesktopNotification> popupScreen = Robolectric.buildActivity(DesktopNotification.class, popup[0]).setup();
        final DesktopNotification shown = popupScreen.get();
        await("the pop-up's content", () -> {
            TextView title = (TextView) shown.findViewById(R.id.title);
            return title != null && title.getText().toString().equals("Thanks for your order");
        });
        assertEquals("Your first order earned 20 coins", ((TextView) shown.findViewById(R.id.subTitle)).getText().toString());
        assertEquals("none", AppPrefrences.getAppPrefrences().getDesktopNotification(app));

        // Not live (the app's screens have left the foreground): the pop-up is only kept.
        popupScreen.pause().stop();
        splash.pause().stop();
        standIn.service(PushService.class).send(app, "502");
        await("the in-app push to be kept", () -> AppPrefrences.getAppPrefrences().getDesktopNotification(app).contains("Thanks for your order"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null)
            assertNotEquals(DesktopNotification.class.getName(), started.getComponent().getClassName());

        // The kept push as the event pop-up shows it: each action shows its word and opens its action's page.
        EventDesktopNotification kept = Robolectric.buildActivity(EventDesktopNotification.class).setup().get();
        StartApp.idle(100);
        TextView open = (TextView) kept.findViewById(R.id.tv_action1), more = (TextView) kept.findViewById(R.id.tv_action2);
        assertTrue("the pop-up's actions on the screen", StartApp.whole(open) && StartApp.whole(more));
        assertEquals(Arrays.asList("Open", "More"), Arrays.asList(open.getText().toString(), more.getText().toString()));
        open.performClick();
        assertEquals("http://www.vendor.example/coins", shadowOf(kept).getNextStartedActivity().getDataString());
        more.performClick();
        assertEquals("http://www.vendor.example/rewards", shadowOf(kept).getNextStartedActivity().getDataString());
    }

    @Test(timeout = 240000)
    public void locationPushIsShown() throws Exception {
        StartApp.splash();
        register();
        final Application app = RuntimeEnvironment.getApplication();
        standIn.service(PushService.class).send(app, "503");
        await("the location push", () -> notifications().size() == 1);
        assertEquals("You are near our Park Street store", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test(timeout = 240000)
    public void untypedPushesAreDroppedAndAZeroRegionRefused() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // A message without a type is dropped without asking the service.
        Map<String, String> data = new HashMap<>();
        data.put("message", "{\"notification_id\":\"501\"}");
        FirebaseMessagingService.deliver(app, new RemoteMessage(data));
        // So is one without its "message" entry.
        FirebaseMessagingService.deliver(app, new RemoteMessage(new HashMap<String, String>()));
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
