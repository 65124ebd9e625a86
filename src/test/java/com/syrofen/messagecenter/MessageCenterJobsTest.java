package com.syrofen.messagecenter;

import static com.dralero.StartApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dralero.SplashActivity;
import com.dralero.StartApp;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.messagecenter.bean.incoming.MessageConfigResponse;
import com.syrofen.messagecenter.prefrences.AppPreference;
import com.syrofen.messagecenter.utility.Utility;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;

import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.PushService;

/** The message centre chat, from the main screen, against the stand-in backend and the Realtime Database stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterJobsTest {

    @Rule
    public final StartApp.Backend standIn = new StartApp.Backend();

    @Before
    public void setUp() throws Exception {
        FirebaseDatabase.getInstance().clear();
    }

    /** The chat last opened by openChat. */
    private static ActivityController<MessageCenterActivity> chatScreen;

    /** Fetches the message centre's configuration and opens the chat, as the main screen's button does. */
    private static MessageCenterActivity openChat(final Activity from) throws Exception {
        final String[] colour = new String[1];
        MessageCenterSDK.initMessageCenter(from, new MessageCenterSDK.MessageCenterInterface() {
            @Override
            public void success(String themeColor) {
                colour[0] = themeColor;
            }

            @Override
            public void failure(String failureMessage) {
                colour[0] = "failed: " + failureMessage;
            }
        });
        await("the message centre configuration", () -> colour[0] != null);
        assertEquals("#E53935", colour[0]);
        MessageCenterSDK.startMessageCenterUser(from, false);
        Intent opened;
        do
            opened = shadowOf(from).getNextStartedActivity();
        while (!opened.getComponent().getClassName().equals(MessageCenterActivity.class.getName()));
        return (chatScreen = Robolectric.buildActivity(MessageCenterActivity.class, opened).setup()).get();
    }

    /** The unread count as the main screen asks for it. */
    private static int unread(Activity from) throws Exception {
        final Object[] count = new Object[1];
        new MessageCountApp(from).getMessageCenterCount(new MessageCountApp.MessageCenter() {
            @Override
            public void success(int value) {
                count[0] = value;
            }

            @Override
            public void faiuler(String message) {
                count[0] = message;
            }
        });
        await("the unread count", () -> count[0] != null);
        return (Integer) count[0];
    }

    private static Map<?, ?> chat(String token) {
        return (Map<?, ?>) FirebaseDatabase.getInstance().valueAt("Messages/" + token);
    }

    @Test(timeout = 240000)
    public void chatCarriesTextBothWaysAndTheUnreadCountReachesTheMainScreen() throws Exception {
        final SplashActivity splash = StartApp.splash().get();
        final String token = new AuthorisedPreference(splash).getTokenKey();
        final MessageCenterActivity chat = openChat(splash);

        // An empty message is not sent.
        chat.findViewById(R.id.layout_send_image_id).performClick();
        assertNull(chat(token));

        ((EditText) chat.findViewById(R.id.textMessage_id)).setText("Do you deliver on Sundays?");
        chat.findViewById(R.id.layout_send_image_id).performClick();
        final RecyclerView list = (RecyclerView) chat.findViewById(R.id.recyclerview_message_list);
        await("the message and the welcome answer in the chat", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        MessageListAdapter adapter = (MessageListAdapter) list.getAdapter();
        assertEquals("Do you deliver on Sundays?", adapter.messages.get(0).message);
        assertEquals("user", adapter.messages.get(0).mode);
        assertEquals("Thanks for writing to us. We usually reply within an hour.", adapter.messages.get(1).message);

        // The business answers; the reply shows in the open chat and counts as unread on the main screen.
        standIn.service(PushService.MessageCentre.class).reply(token, "Yes, every day until 10 pm.");
        await("the reply in the chat", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("Admin", ((MessageListAdapter) list.getAdapter()).messages.get(2).mode);
        chat.finish();

        assertEquals(1, unread(splash));

        // Opening the chat reads the reply: the count is back to none.
        openChat(splash);
        await("the reply to be read", () -> "0".equals(FirebaseDatabase.getInstance().valueAt("Users/" + token + "/user_unread")));
        assertEquals(0, unread(splash));
    }

    @Test(timeout = 240000)
    public void pictureFromTheGalleryIsSentAndAnotherFormatRefused() throws Exception {
        final SplashActivity splash = StartApp.splash().get();
        final String token = new AuthorisedPreference(splash).getTokenKey();
        final MessageCenterActivity chat = openChat(splash);

        // A GIF is not among the configured formats: refused with a message, nothing to send.
        pick(chat, picture(chat, "party.gif"));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.main_title)).getText().toString()
                .startsWith("Required file should be of the format"));
        assertEquals(View.GONE, chat.findViewById(R.id.imagemessage_main).getVisibility());

        pick(chat, picture(chat, "menu.png"));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.imagemessage_main).getVisibility());
        chat.findViewById(R.id.layout_send_image_id).performClick();
        final PushService.MessageCentre centre = standIn.service(PushService.MessageCentre.class);
        await("the picture in the chat", () -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Map<?, ?> messages = chat(token);
            if (messages == null)
                return false;
            for (Object message : messages.values())
                if (((Map<?, ?>) message).get("mediaUrl") != null)
                    return true;
            return false;
        });
        assertEquals(1, centre.media.get(token).size());
        assertEquals("png", centre.media.get(token).get(0).getAsJsonObject().get("mediatype").getAsString());
        // the typing bar is clear, and the chat's row draws the picture from where it is served
        assertFalse(chat.findViewById(R.id.textmessage).findViewById(R.id.file_name).isShown());
        final RecyclerView list = (RecyclerView) chat.findViewById(R.id.recyclerview_message_list);
        await("the sent picture drawn", () -> list.findViewHolderForAdapterPosition(0) != null && ((ImageView) list
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imagemess)).getDrawable() != null);
        assertTrue(reads(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_listback)));

        // a pdf, as the device's file picker gives it (CHOOSE_FILE_REQUESTCODE): its row names the file as it is served
        File pdf = new File(chat.getFilesDir(), "menu.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        File big = new File(chat.getFilesDir(), "big.pdf");
        Files.write(big.toPath(), new byte[2 << 20]);
        assertFalse("a 2 MiB pdf is over its limit", Utility.isMessageSendSize(big.getPath(), new Gson().fromJson(
                new AppPreference(chat).getString("messagecenter_config"), MessageConfigResponse.class)));
        chat.onActivityResult(7, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        chat.findViewById(R.id.layout_send_image_id).performClick();
        await("the pdf's row", () -> StartApp.texts(list).contains("2.pdf"));
        assertTrue(reads((View) StartApp.find(list, "2.pdf").getParent()));
    }

    /** Leaving the chat without writing in it: the business gets no user record and no unread message. */
    @Test(timeout = 240000)
    public void leavingTheChatWithoutWritingAddsNoUser() throws Exception {
        final SplashActivity splash = StartApp.splash().get();
        final String token = new AuthorisedPreference(splash).getTokenKey();
        openChat(splash);
        StartApp.idle(500);
        chatScreen.pause().stop().destroy();
        StartApp.idle(1000);
        assertNull(FirebaseDatabase.getInstance().valueAt("Users/" + token));
        assertNull(FirebaseDatabase.getInstance().valueAt("LiveUsers/" + token));
    }

    /** The chat opened from the menu before the configuration was fetched: the first text is stored, without the welcome answer. */
    @Test(timeout = 240000)
    public void firstTextWithoutTheConfigurationIsStored() throws Exception {
        final SplashActivity splash = StartApp.splash().get();
        final String token = new AuthorisedPreference(splash).getTokenKey();
        MessageCenterSDK.startMessageCenterUser(splash, false);
        Intent opened;
        do
            opened = shadowOf(splash).getNextStartedActivity();
        while (!opened.getComponent().getClassName().equals(MessageCenterActivity.class.getName()));
        final MessageCenterActivity chat = Robolectric.buildActivity(MessageCenterActivity.class, opened).setup().get();
        ((EditText) chat.findViewById(R.id.textMessage_id)).setText("Are you open today?");
        chat.findViewById(R.id.layout_send_image_id).performClick();
        await("the text in the chat", () -> chat(token) != null && chat(token).size() == 1);
        assertEquals("Are you open today?", ((Map<?, ?>) chat(token).values().iterator().next()).get("message"));
    }

    /** A document as the system's picker gives it, a content Uri: it is sent with its type and its bytes. */
    @Test(timeout = 240000)
    public void documentPickedAsContentIsSent() throws Exception {
        final SplashActivity splash = StartApp.splash().get();
        final String token = new AuthorisedPreference(splash).getTokenKey();
        final MessageCenterActivity chat = openChat(splash);
        Uri document = Uri.parse("content://device.documents/document/42");
        ShadowContentResolver.registerProviderInternal("device.documents", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor row = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
                row.addRow(new Object[]{"prices.pdf"});
                return row;
            }
            public String getType(Uri uri) { return "application/pdf"; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String where, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
        shadowOf(chat.getContentResolver()).registerInputStream(document, new ByteArrayInputStream("%PDF-1.4".getBytes()));
        chat.onActivityResult(7, Activity.RESULT_OK, new Intent().setData(document));
        chat.findViewById(R.id.layout_send_image_id).performClick();
        final PushService.MessageCentre centre = standIn.service(PushService.MessageCentre.class);
        await("the document sent", () -> centre.media.get(token) != null);
        assertEquals("pdf", centre.media.get(token).get(0).getAsJsonObject().get("mediatype").getAsString());
        assertEquals("%PDF-1.4", new String(java.util.Base64.getMimeDecoder().decode(
                centre.media.get(token).get(0).getAsJsonObject().get("media").getAsString())));
    }

    /** Whether a media row's name and time read on its bubble, which the theme colours. */
    private static boolean reads(View bubble) {
        int behind = StartApp.dotColour(bubble);
        return ColorUtils.calculateContrast(((TextView) bubble.findViewById(R.id.file_name)).getCurrentTextColor(), behind) >= 3
                && ColorUtils.calculateContrast(((TextView) bubble.findViewById(R.id.send_time)).getCurrentTextColor(), behind) >= 3;
    }

    /** The attachment pop-up, by finger: Gallery, Camera and File show whole, and each starts its own picker. */
    @Test(timeout = 240000)
    public void attachmentChoicesShowWholeAndEachStartsItsPicker() throws Exception {
        final MessageCenterActivity chat = openChat(StartApp.splash().get());
        // a camera app and a file picker on the device
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = app.activityInfo.name = "device.app";
        Intent[] starts = {new Intent(chat, Gallery.class), new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_DEFAULT)};
        shadowOf(chat.getPackageManager()).addResolveInfoForIntent(starts[1], app);
        shadowOf(chat.getPackageManager()).addResolveInfoForIntent(starts[2], app);
        String[] choices = {"Gallery", "Camera", "File"};
        final PopupWindow[] popup = new PopupWindow[1];
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        Intent gallery = null;
        StartApp.idle(500);
        for (int i = 0; i < choices.length; i++) {
            StartApp.tap(chat.findViewById(R.id.click_attachment));
            await("the pop-up", () -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                    && popup[0].isShowing() && popup[0].getContentView().getHeight() > 0);
            for (String choice : choices)
                assertTrue(choice, StartApp.whole(StartApp.find(popup[0].getContentView(), choice)));
            StartApp.tap(StartApp.find(popup[0].getContentView(), choices[i]));
            await(choices[i], () -> (started[0] = shadowOf(chat).getNextStartedActivityForResult()) != null);
            assertTrue(choices[i], starts[i].filterEquals(started[0].intent));
            gallery = i == 0 ? started[0].intent : gallery;
        }

        // the Gallery, with a folder of one photo: the folder's photos are laid over the folders' grid and hide it
        final String photo = picture(chat, "cake.png");
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor photos = new MatrixCursor(Utility.projectionImage);
                photos.addRow(new Object[]{"1", "cake.png", photo, "1", "image/png", "b1", "Camera"});
                return photos;
            }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String where, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
        final ViewGroup place = (ViewGroup) Robolectric.buildActivity(Gallery.class, gallery).setup().get().findViewById(R.id.placeholder);
        await("the folders", () -> ((RecyclerView) place.findViewById(R.id.galleryroot)).getChildCount() == 1);
        StartApp.tap(((RecyclerView) place.findViewById(R.id.galleryroot)).getChildAt(0));
        await("the folder's photos", () -> place.getChildCount() == 2);
        assertTrue(place.getChildAt(1).isOpaque());
    }

    /** A small picture file on the device. */
    private static String picture(MessageCenterActivity chat, String name) throws Exception {
        return StartApp.picture(new File(chat.getFilesDir(), name)).getPath();
    }

    /** Chooses the picture in the attachment gallery, as the user does. */
    private static void pick(MessageCenterActivity chat, String path) {
        chat.findViewById(R.id.click_attachment).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Gallery.class.getName(), gallery.intent.getComponent().getClassName());
        assertEquals("image", gallery.intent.getStringExtra("type"));
        shadowOf(chat).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putExtra("key", path));
    }
}
