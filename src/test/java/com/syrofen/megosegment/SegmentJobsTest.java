package com.syrofen.megosegment;

import static com.dralero.StartApp.await;
import static com.dralero.StartApp.edits;
import static com.dralero.StartApp.find;
import static com.dralero.StartApp.layOut;
import static com.dralero.StartApp.tap;
import static com.dralero.StartApp.dotColour;
import static com.dralero.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dralero.MainActivity;
import com.dralero.StartApp;
import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.testing.http.MockHttpTransport;
import com.google.api.services.calendar.Calendar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megobase.handler.EventsActivity;
import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.handler.MyurlActivity;
import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.megosegment.eventpage.CalendarEventActivity;
import com.syrofen.megosegment.eventpage.CreateEventTask;
import com.syrofen.megosegment.eventpage.ElementEvent;
import com.syrofen.megosegment.homepage.HomePageSegItemLoader;
import com.syrofen.megosegment.homepage.SegmentCard_configuration;
import com.syrofen.megosegment.homepage.SegmentUtility;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.tutorialtheme.TutorialChildNewTheme;
import com.syrofen.megosegment.megohelper.rest.incoming.Tutorial_Obj_Data;
import com.syrofen.megosegment.megohelper.userFAQ.UserFAQActivity;
import com.syrofen.megosegment.pagebuilder.PageBuilderActivity;
import com.syrofen.megosegment.rest.outgoing.Segment;
import com.syrofen.megosegment.rest.outgoing.SegmentResponse;
import com.syrofen.megosegment.segment.GalleryViewAdvance_Hook;
import com.syrofen.megosegment.segment.Module;
import com.syrofen.megosegment.segment.SegmentAdapter;
import com.syrofen.megosegment.segment.SegmentLoader;
import com.syrofen.megosegment.segment.SegmentRecyclerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;

import standin.HelpDeskService;
import standin.SegmentService;

/** The page-builder pages, their forms and the segments, from the start of the app on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SegmentJobsTest {

    @Rule
    public final StartApp.Backend standIn = new StartApp.Backend();

    /** Each theme whose page has a form, and that form's Send. */
    private static final int[][] FORM_THEMES_AND_SUBMITS = {{1, R.id.form_submit_houzz_main}, {2, R.id.form_submit_iluina_main},
            {3, R.id.form_submit_leo_main}, {4, R.id.form_submit_maxim_main}, {5, R.id.form_submit_newtheme}, {7, R.id.form_submit_iluina_main},
            {9, R.id.form_submit_main}, {10, R.id.form_submit_iluina_main}, {11, R.id.form_submit_iluina_main},
            {12, R.id.form_submit_houzz_main}, {13, R.id.form_submit_houzz_main}, {14, R.id.form_submit_iluina}, {15, R.id.form_submit_iluina}};

    /** Opens the page of box "page1" the way the menu handler does, and waits for it. */
    private static PageBuilderActivity aboutPage() throws Exception {
        return aboutPage(StartApp.main());
    }

    private static PageBuilderActivity aboutPage(MainActivity main) throws Exception {
        MegoBaseController.getInstance(main).getpagebuilder("About us", "page1");
        final PageBuilderActivity page = StartApp.open(PageBuilderActivity.class);
        await("the page's form", () -> edits(page.findViewById(R.id.pagebuilder_view_activity)).size() == 2);
        return page;
    }

    @Test(timeout = 240000)
    public void pageFormIsStoredOnlyWhenItsFieldsAreValid() throws Exception {
        PageBuilderActivity page = aboutPage();
        final SegmentService segment = standIn.service(SegmentService.class);
        View content = page.findViewById(R.id.pagebuilder_view_activity);
        List<EditText> fields = edits(content);
        // Each element of the page has its own (hidden unless a form) submit button.
        View submit = shown(content, R.id.form_submit_iluina_main);

        fields.get(0).setText("Ann1");
        fields.get(1).setText("ann@mail.example");
        submit.performClick();
        await("the name to be refused", () -> fields.get(0).getError() != null);
        assertTrue(segment.forms.isEmpty());

        fields.get(0).setText("Ann Lee");
        submit.performClick();
        await("the form to be stored", () -> !segment.forms.isEmpty());
        JsonObject form = segment.forms.get(0);
        assertEquals("shop@mail.example", form.get("type").getAsString());
        JsonArray sent = form.getAsJsonArray("fields");
        assertEquals("Ann Lee", sent.get(0).getAsJsonObject().get("values").getAsString());
        assertEquals("ann@mail.example", sent.get(1).getAsJsonObject().get("values").getAsString());
    }

    /**
     * The page at themes 3, 4, 7 and 9 (each its own layouts): its text element's description shows, no field label
     * stands empty, and the buttons of theme 3's form row each get a width. A valid form is stored and its dialog
     * stands wide enough for a finger's tap on OK, which finishes the page at 3, 4 and 9, as Cancel (Save at theme 3)
     * does, and closes the dialog at 7.
     */
    @Test(timeout = 240000)
    public void pageShowsItsTextAndFormAtEachTheme() throws Exception {
        MainActivity main = StartApp.main();
        SegmentService segment = standIn.service(SegmentService.class);
        // theme, its Send and its Cancel (theme 3: Save); theme 7's Cancel is hidden and its dialog's OK only closes it
        int[][] forms = {{3, R.id.form_submit_leo_main, R.id.form_save_main}, {4, R.id.form_submit_maxim_main,
                R.id.form_cancel_maxim}, {7, R.id.form_submit_iluina_main, 0}, {9, R.id.form_submit_main,
                R.id.form_cancel_main}};
        for (int[] form : forms) {
            String theme = String.valueOf(form[0]);
            new AuthorisedPreference(main).setString("app_theme_id", theme);
            PageBuilderActivity page = aboutPage(main);
            View content = page.findViewById(R.id.pagebuilder_view_activity);
            // laid out in the next frames
            StartApp.idle(500);
            assertTrue("description at theme " + theme, shownHtml(content, "<p>A family shop since 1990.</p>"));
            assertFalse("empty label at theme " + theme, shownEmptyText(content));
            ViewGroup buttons = (ViewGroup) shown(content, R.id.form_parentbutton);
            assertEquals("3".equals(theme), buttons != null);
            for (int i = 0; buttons != null && i < buttons.getChildCount(); i++)
                assertTrue("button " + i + " at theme 3", buttons.getChildAt(i).getWidth() > 0);
            edits(content).get(0).setText("Bo Ek");
            edits(content).get(1).setText("bo@mail.example");
            int stored = segment.forms.size();
            shown(content, form[1]).performClick();
            await("the form to be stored at theme " + theme, () -> segment.forms.size() > stored);
            // "Form send successfully" (theme 9: the element's successmsg)
            await("the dialog at theme " + theme, () -> ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.ll_btn_ok) != null);
            String shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
            assertTrue(shown, shown.contains("Form send successfully") || shown.contains("Thank you, we will answer soon."));
            StartApp.idle(500);
            View ok = ShadowDialog.getLatestDialog().findViewById(R.id.ll_btn_ok);
            assertTrue("dialog width at theme " + theme, ok.getRootView().getWidth() > 240 && ok.getHeight() > 0);
            tap(ok);
            if (form[2] == 0) {
                await("OK to close the dialog at theme 7", () -> !ShadowDialog.getLatestDialog().isShowing());
                continue;
            }
            await("OK to finish the page at theme " + theme, page::isFinishing);
            PageBuilderActivity again = aboutPage(main);
            shown(again.findViewById(R.id.pagebuilder_view_activity), form[2]).performClick();
            await("Cancel to finish the page at theme " + theme, again::isFinishing);
        }
    }

    /**
     * The segments screen that a card of a product page's card segment opens: its event page, URL page, page element,
     * small, icon and thumb cards, testimonials and an external segment's icon.
     */
    @Test(timeout = 240000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void segmentsShowTheirHookData() throws Exception {
        // Cold brew's page: its event page, URL page and large card come as it is scrolled to its end.
        ItemDetailActivity product = productPage("p5", "Cold brew", "the card", page -> find(page, "Fresh bakes") != null);
        // the card's picture is the one the stand-in serves (the seed's oven), as are the testimonials' below
        await("the card's picture", () -> StartApp.shows(product.findViewById(R.id.frame_main_maxim), 0xFF8D6E63));
        // the card's title reads on what is drawn behind it, picture and page alike
        assertTrue(leastContrast((TextView) find(product.findViewById(R.id.frame_main_maxim), "Fresh bakes")) >= 3);
        StartApp.click(find(product.findViewById(R.id.frame_main_maxim), "Fresh bakes"));
        SegmentRecyclerActivity segments = StartApp.open(SegmentRecyclerActivity.class);
        final View list = segments.findViewById(R.id.list);
        // Scrolled at 320x470, the list asks for the next segment each time its end is on screen, to the testimonials.
        await("the testimonials", () -> {
            list.scrollBy(0, list.getHeight());
            return texts(list).contains("Friendly staff.");
        });
        await("the testimonials' pictures", () -> StartApp.shows(row(list, "Anna"), 0xFFD7A86E) && StartApp.shows(row(list, "Ben"), 0xFFA1887F));
        // as does a thumb card's, on its picture
        await("the thumb card Rolls", () -> {
            View rolls = find(list, "Rolls");
            if (rolls != null && StartApp.whole(rolls))
                return StartApp.shows((View) rolls.getParent(), 0xFF8D6E63);
            list.scrollBy(0, -list.getHeight() / 2);
            return false;
        });
        assertTrue(leastContrast((TextView) find(list, "Rolls")) >= 3);
        layOut(list);
        // The external segment's icon (160x120) at a readable height.
        final ImageView icon = list.findViewById(R.id.external_image);
        await("the external icon", () -> icon.getDrawable() instanceof BitmapDrawable);
        assertEquals(120, icon.getDrawable().getIntrinsicHeight());
        // with no empty name bar above it
        assertFalse(((View) icon.getParent()).findViewById(R.id.external_name).isShown());
        List<String> shown = texts(layOut(list));
        for (String text : new String[]{"Summer tasting", "Town hall", "Our blog", "Recipes", "Offer",
                "Anna", "Regular", "Best bread in town.", "Friendly staff.", "Rolls", "Cakes", "Tarts",
                "Bread of the day", "Coffee"})
            assertTrue(text + " in " + shown, shown.contains(text));
        // A text link's words read on the colour its link paints behind them.
        TextView link = (TextView) find(list, "Recipes");
        assertTrue(ColorUtils.calculateContrast(link.getCurrentTextColor(), ((ColorDrawable) link.getBackground()).getColor()) >= 3);
        // The icon card's icons sit side by side: its third icon in the first one's row, to its right.
        View third = find(list, "Sandwiches");
        assertTrue("Sandwiches in " + shown, third != null);
        int[] first = new int[2], last = new int[2];
        find(list, "Coffee").getLocationInWindow(first);
        third.getLocationInWindow(last);
        assertEquals(first[1], last[1]);
        assertTrue(last[0] > first[0]);
        // The small card: its image box, of the small banner's height, with its title under it.
        View title = find(list, "Bread of the day");
        View small = title;
        while (small.findViewById(R.id.img_card) == null)
            small = (View) small.getParent();
        View image = small.findViewById(R.id.img_card);
        assertEquals(SegmentUtility.getBannerHeight(segments, 6), image.getHeight());
        assertTrue(title.getTop() >= ((View) image.getParent()).getBottom());
        // The thumb row of the odd card out hides its second card, and with it that card's title.
        View row = find(list, "Tarts");
        while (row.findViewById(R.id.text_thumb2) == null)
            row = (View) row.getParent();
        assertFalse(row.findViewById(R.id.text_thumb2).isShown());
    }

    /**
     * Croissant's page shows its gallery segment, three pictures the stand-in serves; a tap on one opens them full
     * screen with close, next and previous on the screen, and they act.
     */
    @Test(timeout = 240000)
    public void galleryPictureOpensTheGallery() throws Exception {
        ItemDetailActivity product = productPage("p3", "Croissant", "the gallery's pictures", page -> {
            ImageView last = page.findViewById(R.id.image_rightgallery);
            return last != null && last.getDrawable() instanceof BitmapDrawable && last.getWidth() > 0;
        });
        assertTrue(texts(product.findViewById(R.id.frame_main_maxim)).contains("From our bakery"));
        product.findViewById(R.id.image_centergallery).performClick();
        final GalleryViewAdvance_Hook gallery = StartApp.open(GalleryViewAdvance_Hook.class);
        final ViewPager pager = gallery.findViewById(R.id.full_imagespager);
        await("the picture", () -> pager.getChildCount() > 0 && ((ImageView) pager.findViewById(R.id.full_image111)).getDrawable() instanceof BitmapDrawable);
        assertEquals(1, pager.getCurrentItem());
        View close = gallery.findViewById(R.id.cross_image), next = gallery.findViewById(R.id.content_forward),
                previous = gallery.findViewById(R.id.content_backward);
        for (View control : new View[]{close, next, previous})
            assertTrue(StartApp.whole(control) && ((ImageView) control).getDrawable() != null);
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        previous.performClick();
        previous.performClick();
        assertEquals(0, pager.getCurrentItem());
        close.performClick();
        assertTrue(gallery.isFinishing());
    }

    /** Croissant's page opens with a button; its prompt's OK opens its call-out, call, message and email each whole; its Email's dialog sends or cancels. */
    @Test(timeout = 240000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void buttonCallOutShowsCallMessageAndEmail() throws Exception {
        ItemDetailActivity product = productPage("p3", "Croissant", "the button", page -> find(page, "Call us") != null
                && StartApp.whole(find(page, "Call us")));
        tap(find(product.findViewById(R.id.frame_main_maxim), "Call us"));
        await("the prompt", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        final PopupWindow[] callout = new PopupWindow[1];
        await("the call-out", () -> (callout[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && callout[0].getContentView().getHeight() > 0);
        for (String label : new String[]{"Call", "Message", "Email"}) {
            TextView text = (TextView) find(callout[0].getContentView(), label);
            // its icon above its one line, uncut
            assertTrue(label, StartApp.whole(text) && text.getLineCount() == 1 && text.getHeight()
                    >= text.getCompoundPaddingTop() + text.getLayout().getHeight() + text.getCompoundPaddingBottom());
        }
        // its Email's dialog: a finger on Cancel closes it, on Send it sends the typed message, which the stand-in stores
        for (String button : new String[]{"Cancel", "Send"}) {
            tap(find(callout[0].getContentView(), "Email"));
            await("the Email dialog", () -> ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.postbtn) != null);
            Dialog email = ShadowDialog.getLatestDialog();
            EditText message = (EditText) email.findViewById(R.id.editText_feedback_text);
            assertEquals("Write your feedback here", String.valueOf(message.getHint()));
            message.setText("Open on Sunday? (" + button + ")");
            tap(find(email.getWindow().getDecorView(), button));
            await(button, () -> !email.isShowing());
        }
        List<JsonObject> sent = standIn.service(HelpDeskService.class).feedback;
        await("the message stored", () -> sent.size() == 1);
        assertEquals("Open on Sunday? (Send)", sent.get(0).get("message").getAsString());
        assertEquals("shop@mail.example", sent.get(0).get("email").getAsString());
        // its Message on a device with no messaging app (a tablet) leaves the page standing
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(find(callout[0].getContentView(), "Message"));
        StartApp.idle(1000);
        assertFalse(product.isFinishing());
    }

    /** Espresso's page ends with an external segment's name; a finger's tap on it opens its link. */
    @Test(timeout = 240000)
    public void externalSegmentNameOpensItsLink() throws Exception {
        ItemDetailActivity product = productPage("p1", "Espresso", "the external segment's name",
                page -> find(page, "Catering") != null && StartApp.whole(find(page, "Catering")));
        // its words read on the segment's colour, on a bar a finger's height
        TextView name = (TextView) find(product.findViewById(R.id.frame_main_maxim), "Catering");
        assertTrue(ColorUtils.calculateContrast(name.getCurrentTextColor(), StartApp.dotColour(name)) >= 3 && name.getHeight() >= 40);
        tap(name);
        Intent link = StartApp.next(5000);
        assertEquals("http://catering.example/", link == null ? null : link.getDataString());
    }

    /** A product's page, as a product link opens it, scrolled to its end until what it shows meets the condition. */
    private static ItemDetailActivity productPage(String id, String title, String what, Predicate<View> shows) throws Exception {
        MegoPublishSDK.callProductDetail(StartApp.main(), id, title);
        final ItemDetailActivity product = StartApp.build(ItemDetailActivity.class, StartApp.started(ItemDetailActivity.class));
        await(what, () -> {
            NestedScrollView scroll = (NestedScrollView) product.findViewById(R.id.frame_main_maxim);
            if (scroll != null)
                scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - scroll.getHeight());
            return scroll != null && shows.test(scroll);
        });
        return product;
    }

    /**
     * An events page shows its events; an event's add-to-calendar runs with the account picked up to
     * the Google Calendar service, which can't be reached here, and its failure path ends the screen;
     * the bulk task sends each event it is given.
     */
    @Test(timeout = 240000)
    public void eventIsAddedToCalendarUpToTheService() throws Exception {
        StartApp.splash();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventsActivity.class)
                .putExtra("title", "Events").putExtra("Boxid", "event1");
        final EventsActivity events = Robolectric.buildActivity(EventsActivity.class, intent).setup().get();
        await("the events", () -> texts(events.findViewById(android.R.id.content)).contains("Town hall"));
        assertTrue(texts(events.findViewById(android.R.id.content)).contains("Summer tasting"));
        assertTrue(texts(events.findViewById(android.R.id.content)).contains("Add to calendar"));
        assertNull(events.getSupportActionBar());
        events.findViewById(R.id.imageView_menu_googlecalender).performClick();
        Intent add = StartApp.started(CalendarEventActivity.class);
        assertEquals("Summer tasting", ((ElementEvent) add.getSerializableExtra("elementEvent")).eventname);

        final CalendarEventActivity calendar = Robolectric.buildActivity(CalendarEventActivity.class, add).setup().get();
        // The device's Google account, as the account picker answers.
        shadowOf(AccountManager.get(calendar)).addAccount(new Account("ann@mail.example", "com.google"));
        calendar.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "ann@mail.example"));
        await("the failure to be told", () -> "Not added,Please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(calendar.isFinishing());
        // The bulk task sends one insert for each event it is given.
        final List<String> sent = new ArrayList<>();
        Calendar service = new Calendar.Builder(new MockHttpTransport() {
            @Override
            public LowLevelHttpRequest buildRequest(String method, String url) throws IOException {
                sent.add(method + " " + url);
                return super.buildRequest(method, url);
            }
        }, JacksonFactory.getDefaultInstance(), null).build();
        ElementEvent event = (ElementEvent) add.getSerializableExtra("elementEvent");
        new CreateEventTask(service, calendar, Arrays.asList(event, event)).execute().get();
        assertEquals(2, sent.size());

        // At theme 4 the events are pages of one pager with a dot each; the current one draws in a colour of its own.
        new AuthorisedPreference(events).setString("app_theme_id", "4");
        final EventsActivity pager = Robolectric.buildActivity(EventsActivity.class, intent).setup().get();
        await("the event pages' dots", () -> pager.findViewById(R.id.imagesviewpager) != null);
        ViewGroup dots = (ViewGroup) pager.findViewById(R.id.imagesviewpager);
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected() && !dots.getChildAt(1).isSelected());
        assertNotEquals(dotColour(dots.getChildAt(0)), dotColour(dots.getChildAt(1)));
        // The current dot follows the pages, to the second event and back.
        final Integer current = dotColour(dots.getChildAt(0));
        for (int page : new int[] {1, 0}) {
            ((ViewPager) pager.findViewById(R.id.pager_maxim)).setCurrentItem(page);
            assertEquals(current, dotColour(dots.getChildAt(page)));
            assertNotEquals(current, dotColour(dots.getChildAt(1 - page)));
        }
    }

    /** A URL page shows its links, and a link, of text or (at theme 5) of a picture, opens its address. */
    @Test(timeout = 240000)
    public void urlPageShowsItsLinks() throws Exception {
        StartApp.splash();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyurlActivity.class)
                .putExtra("title", "Links").putExtra("Boxid", "url1");
        final MyurlActivity links = Robolectric.buildActivity(MyurlActivity.class, intent).setup().get();
        final View content = links.findViewById(android.R.id.content);
        await("the links", () -> texts(content).contains("Recipes"));
        assertTrue(texts(content).toString(), texts(content).contains("Our blog"));
        assertNull(links.getSupportActionBar());
        View recipes = null;
        for (View text : content.getTouchables())
            if (text instanceof android.widget.TextView && "Recipes".contentEquals(((android.widget.TextView) text).getText()))
                recipes = text;
        recipes.performClick();
        assertEquals("http://recipes.example/", shadowOf(links).getNextStartedActivity().getDataString());
        // At theme 5 a link's picture opens its address too.
        new AuthorisedPreference(links).setString("app_theme_id", "5");
        final MyurlActivity pictures = Robolectric.buildActivity(MyurlActivity.class, new Intent(intent).putExtra("Boxid", "url2")).setup().get();
        await("the picture link", () -> pictures.findViewById(R.id.adapter_image_newtheme) != null);
        pictures.findViewById(R.id.adapter_image_newtheme).performClick();
        assertEquals("http://menu.example/", shadowOf(pictures).getNextStartedActivity().getDataString());
    }

    /** A card's row that groups its items leaves out the expired one (small cards at themes 6 and 3, the pager at 10). */
    @Test(timeout = 240000)
    public void cardRowLeavesOutItsExpiredItem() throws Exception {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        String card = "{\"card_type\":\"image\",\"card_configuration\":[{\"publish\":\"1\",\"title\":\"Rolls\",\"media\":\"oven\","
                + "\"deeplink\":\"\",\"start_date\":\"\",\"end_date\":\"\"},{\"publish\":\"0\",\"title\":\"Last year\",\"media\":\"tray\","
                + "\"deeplink\":\"\",\"start_date\":\"2020-01-01 00:00:00\",\"end_date\":\"2020-12-31 00:00:00\"}]}";
        int theme = SegmentUtility.themeId;
        try {
            // the theme and the card's tab, as SegmentLoader gives it (6 small card, 5 medium card)
            for (int[] row : new int[][]{{6, 6}, {3, 6}, {10, 5}}) {
                List<SegmentResponse> rows = new HomePageSegItemLoader(main, row[0]).getCardConfig(card, row[1]);
                assertEquals("rows at theme " + row[0], 1, rows.size());
                List<SegmentCard_configuration> items = ((SegmentCard_configuration) rows.get(0)).cardiconitems;
                assertEquals("items at theme " + row[0], 1, items.size());
                assertEquals("Rolls", items.get(0).title);
            }
        } finally {
            SegmentUtility.themeId = theme;
        }
    }

    /** An icon card's icon that comes with no title binds at each theme, and a tap on it opens its link. */
    @Test(timeout = 240000)
    public void untitledIconOpensItsLink() throws Exception {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        String card = "{\"card_type\":\"image\",\"card_configuration\":[{\"publish\":\"1\",\"media\":\"oven\",\"deeplink\":\"\","
                + "\"start_date\":\"\",\"end_date\":\"\"}]}";
        int theme = SegmentUtility.themeId;
        try {
            for (int id : new int[]{2, 3, 4, 5, 8, 9, 11, 12, 13}) {
                HomePageSegItemLoader loader = new HomePageSegItemLoader(main, id);
                // as SegmentAdapter binds an icon card's row (view type 8)
                SegmentCard_configuration icons = (SegmentCard_configuration) loader.getCardConfig(card, 8).get(0);
                FrameLayout row = new FrameLayout(main);
                loader.addView(main, row, 8);
                loader.updateSegmentView(main, icons, row, 8);
                RecyclerView list = (RecyclerView) first(layOut(row),
                        view -> view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null);
                layOut(row);
                while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
                first(list.getChildAt(0), View::hasOnClickListeners).performClick();
                assertEquals("at theme " + id, SegmentRecyclerActivity.class.getName(),
                        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            }
        } finally {
            SegmentUtility.themeId = theme;
        }
    }

    /** The first view, the given one or one inside it, that passes the test. */
    private static View first(View view, Predicate<View> test) {
        if (test.test(view))
            return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), test);
            if (found != null)
                return found;
        }
        return null;
    }

    private static boolean shownHtml(View view, String html) {
        if (view instanceof WebView && view.isShown() && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null)
            return html.equals(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (shownHtml(((ViewGroup) view).getChildAt(i), html))
                return true;
        return false;
    }

    /** The least contrast of the title's words with what the screen draws behind them. */
    private static double leastContrast(TextView title) {
        int colour = title.getCurrentTextColor();
        View screen = title.getRootView();
        Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        title.setTextColor(0);
        screen.draw(new Canvas(drawn));
        title.setTextColor(colour);
        Rect words = new Rect();
        title.getGlobalVisibleRect(words);
        double least = 21;
        for (int x = words.left; x < words.left + title.getLayout().getLineWidth(0); x++)
            for (int y = words.top; y < words.bottom; y++)
                least = Math.min(least, ColorUtils.calculateContrast(colour, drawn.getPixel(x, y)));
        return least;
    }

    /** The list's row that shows the text. */
    private static View row(View list, String text) {
        View row = find(list, text);
        while (row.getParent() != list)
            row = (View) row.getParent();
        return row;
    }

    private static boolean shownEmptyText(View view) {
        if (view instanceof TextView && !(view instanceof EditText) && view.isShown() && ((TextView) view).length() == 0)
            return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (shownEmptyText(((ViewGroup) view).getChildAt(i)))
                return true;
        return false;
    }

    /** Leaving the page (back, a rotation) destroys the page alone, not the app's process. */
    @Test(timeout = 240000)
    public void leavingThePageKeepsTheAppRunning() throws Exception {
        MegoBaseController.getInstance(StartApp.main()).getpagebuilder("About us", "page1");
        ActivityController<PageBuilderActivity> page = Robolectric.buildActivity(PageBuilderActivity.class,
                StartApp.started(PageBuilderActivity.class)).setup();
        page.pause().stop().destroy();
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /** At themes 14 and 15 a press on Send that turns into a scroll sends nothing; a tap sends the form once. */
    @Test(timeout = 240000)
    public void theme14And15FormIsSentOnATapNotOnAPress() throws Exception {
        MainActivity main = StartApp.main();
        SegmentService segment = standIn.service(SegmentService.class);
        for (String theme : new String[]{"14", "15"}) {
            new AuthorisedPreference(main).setString("app_theme_id", theme);
            View content = aboutPage(main).findViewById(R.id.pagebuilder_view_activity);
            StartApp.idle(500);
            edits(content).get(0).setText("Bo Ek");
            edits(content).get(1).setText("bo@mail.example");
            View send = shown(content, R.id.form_submit_iluina);
            int[] at = new int[2];
            send.getLocationInWindow(at);
            int stored = segment.forms.size();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL})
                send.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + send.getWidth() / 2f, at[1] + send.getHeight() / 2f, 0));
            StartApp.idle(1000);
            assertEquals("theme " + theme, stored, segment.forms.size());
            tap(send);
            await("the form to be stored at theme " + theme, () -> segment.forms.size() == stored + 1);
        }
    }

    /** At each theme with a form, a mandatory field whose validation is "alphanumeric", "alpha numeric" or empty takes typing, and is refused blank. */
    @Test(timeout = 240000)
    public void blankMandatoryFieldIsRefusedWhateverItsValidation() throws Exception {
        MainActivity main = StartApp.main();
        SegmentService segment = standIn.service(SegmentService.class);
        JsonObject page = ReflectionHelpers.<JsonObject>getField(segment, "pages").getAsJsonObject("page1");
        JsonArray fields = page.getAsJsonArray("elements").get(1).getAsJsonObject().getAsJsonArray("fields");
        fields.get(1).getAsJsonObject().addProperty("validation", "");
        for (String spelling : new String[]{"alphanumeric", "alpha numeric"}) {
            fields.get(0).getAsJsonObject().addProperty("validation", spelling);
            // the page is fetched again, not taken from the client's cache
            MegoAuthorizer.getVolleyRequestQueue(main).getCache().clear();
            for (int[] form : FORM_THEMES_AND_SUBMITS) {
                new AuthorisedPreference(main).setString("app_theme_id", String.valueOf(form[0]));
                View content = aboutPage(main).findViewById(R.id.pagebuilder_view_activity);
                StartApp.idle(500);
                List<EditText> boxes = edits(content);
                for (EditText edit : boxes)
                    assertTrue("keyboard at theme " + form[0] + ", " + spelling, edit.onCheckIsTextEditor());
                tap(shown(content, form[1]));
                await("the blank fields refused at theme " + form[0] + ", " + spelling, () -> boxes.get(0).getError() != null && boxes.get(1).getError() != null);
                assertTrue(segment.forms.isEmpty());
            }
        }
    }

    /** At each theme whose page shows a wait dialog, a form that the server refuses closes it. */
    @Test(timeout = 240000)
    public void refusedFormClosesItsWaitDialog() throws Exception {
        MainActivity main = StartApp.main();
        SegmentService segment = standIn.service(SegmentService.class);
        // a form with no address to send to, which the server refuses
        ReflectionHelpers.<JsonObject>getField(segment, "pages").getAsJsonObject("page1").getAsJsonArray("elements")
                .get(1).getAsJsonObject().addProperty("sendInfo", "");
        for (int[] form : FORM_THEMES_AND_SUBMITS) {
            new AuthorisedPreference(main).setString("app_theme_id", String.valueOf(form[0]));
            View content = aboutPage(main).findViewById(R.id.pagebuilder_view_activity);
            StartApp.idle(500);
            edits(content).get(0).setText("Bo Ek");
            edits(content).get(1).setText("bo@mail.example");
            int before = ShadowDialog.getShownDialogs().size();
            tap(shown(content, form[1]));
            await("the wait dialog at theme " + form[0], () -> ShadowDialog.getShownDialogs().size() > before);
            Dialog wait = ShadowDialog.getShownDialogs().get(before);
            await("the wait dialog to close at theme " + form[0], () -> !wait.isShowing());
        }
    }

    /** A segment's tutorial page, recreated after a rotation, shows its page again. */
    @Test(timeout = 240000)
    public void tutorialPageRecreatedAfterARotationShowsItsPage() throws Exception {
        Tutorial_Obj_Data welcome = new Tutorial_Obj_Data();
        welcome.title = "Welcome";
        welcome.content = "Order your favourite dishes in a few taps.";
        welcome.imageurl = "none";
        ActivityController<Activity> shown = Robolectric.buildActivity(Activity.class).setup();
        shown.get().getFragmentManager().beginTransaction().add(android.R.id.content,
                new TutorialChildNewTheme(new ArrayList<>(Arrays.asList(welcome)), "Theme 2", "", 0)).commitNow();
        List<String> page = texts(layOut(shown.recreate().get().findViewById(android.R.id.content)));
        assertTrue(page.toString(), page.containsAll(Arrays.asList("Welcome", "Order your favourite dishes in a few taps.")));
    }

    /** A segment's query screen is built at each theme (1-15) with its own layout, Send and all. */
    @Test(timeout = 240000)
    public void queryScreenIsBuiltAtEachTheme() throws Exception {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        int theme = HelpConstant.theme_type;
        String colour = HelpConstant.theme_color;
        try {
            HelpConstant.theme_color = "#3F51B5";
            for (HelpConstant.theme_type = 1; HelpConstant.theme_type <= 15; HelpConstant.theme_type++) {
                View query = new UserFAQActivity().onCreateView(main);
                assertTrue("theme " + HelpConstant.theme_type, query.findViewById(R.id.send) != null);
            }
        } finally {
            HelpConstant.theme_type = theme;
            HelpConstant.theme_color = colour;
        }
    }

    /** A segment's FAQ, built as SegmentAdapter builds it, shows its group's title and question (all row layouts). */
    @Test(timeout = 240000)
    public void faqGroupRowShowsItsTitle() throws Exception {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        String faq = "{\"data\":[{\"header_title\":\"Orders\",\"Questions\":[{\"question\":\"When?\",\"answer\":\"Daily.\"}]}]}";
        int theme = SegmentUtility.themeId;
        try {
            for (int id : new int[]{6, 7, 14}) {
                SegmentUtility.themeId = id;
                LinearLayout segment = new LinearLayout(main);
                new SegmentAdapter(main, null, new ArrayList<>()).setHelpSegmentMain(Module.FAQ, faq, segment, 0);
                List<String> shown = texts(layOut(segment));
                assertTrue("theme " + id + ": " + shown, shown.containsAll(Arrays.asList("Orders", "Q. When?")));
            }
        } finally {
            SegmentUtility.themeId = theme;
        }
    }

    /** A segment's feedback form (themes 7, 14, 15) whose send the help desk refuses takes its progress away and says it was not sent. */
    @Test(timeout = 240000)
    public void segmentFeedbackTheHelpDeskRefusesIsReportedNotSent() throws Exception {
        MainActivity main = StartApp.main();
        standIn.service(standin.AuthService.class).byMeward.get(new AuthorisedPreference(main).getMewardId()).tokenkey = "expired";
        String config = "{\"Prompt\":\"Tell us how we are doing\",\"email\":\"owner@cafe.example\",\"addscreenshot\":\"true\","
                + "\"buttontext\":{\"iscancel\":\"true\",\"islater\":\"false\",\"issubmit\":\"true\"}}";
        int theme = HelpConstant.theme_type;
        String colour = HelpConstant.theme_color;
        try {
            HelpConstant.theme_color = "#3F51B5";
            for (int id : new int[]{7, 14, 15}) {
                HelpConstant.theme_type = id;
                Activity host = Robolectric.buildActivity(Activity.class).setup().get();
                LinearLayout segment = new LinearLayout(host);
                host.setContentView(segment);
                new SegmentAdapter(host, null, new ArrayList<>()).setHelpSegmentMain(Module.FEEDBACK, config, segment, 0);
                ((EditText) segment.findViewById(R.id.EditText_feedback_email)).setText("ann@mail.example");
                ((EditText) segment.findViewById(R.id.EditText_feedback_text)).setText("Lovely food");
                List<Dialog> earlier = new ArrayList<>(ShadowDialog.getShownDialogs());
                segment.findViewById(R.id.postbtn).performClick();
                await("the not-sent prompt at theme " + id, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Your feedback could not be sent"));
                for (Dialog shown : ShadowDialog.getShownDialogs())
                    assertFalse("theme " + id, !earlier.contains(shown) && shown instanceof dmax.dialog.SpotsDialog && shown.isShowing());
                ShadowDialog.getLatestDialog().dismiss();
            }
        } finally {
            HelpConstant.theme_type = theme;
            HelpConstant.theme_color = colour;
        }
    }

    /**
     * A segment query's attachment as the pickers give it: a gallery pick that can't be read attaches nothing, a document
     * as a content Uri is read, a camera photo taken after it is what Send encodes, no longer labelled as the document.
     */
    @Test(timeout = 240000)
    public void queryAttachmentAsThePickersGiveIt() throws Exception {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        int theme = HelpConstant.theme_type;
        String colour = HelpConstant.theme_color;
        try {
            HelpConstant.theme_type = 1;
            HelpConstant.theme_color = "#3F51B5";
            UserFAQActivity query = new UserFAQActivity();
            View screen = query.onCreateView(main);
            ImageView attached = (ImageView) screen.findViewById(R.id.attach_main);
            Drawable before = attached.getDrawable();
            query.onActivityResult(UserFAQActivity.REQUEST_GALLERY, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/gone.png"))));
            assertEquals(before, attached.getDrawable());
            Uri document = Uri.parse("content://device.documents/document/prices.pdf");
            shadowOf(main.getContentResolver()).registerInputStream(document, new ByteArrayInputStream("%PDF-1.4".getBytes()));
            query.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(document));
            assertEquals("%PDF-1.4", new String(Base64.getMimeDecoder().decode(ReflectionHelpers.<String>getField(query, "encodedImage"))));
            Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
            query.onActivityResult(UserFAQActivity.REQUEST_CAMERA, Activity.RESULT_OK, new Intent().putExtra("data", photo));
            assertNull(ReflectionHelpers.<com.syrofen.megosegment.megohelper.rest.outgoing.UserDetailForSub>getField(query, "detailForSub").extension);
            screen.findViewById(R.id.btn_ripple_send).performClick();
            StartApp.idle(500);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
            assertEquals(android.util.Base64.encodeToString(jpeg.toByteArray(), 0), ReflectionHelpers.<String>getField(query, "encodedImage"));
        } finally {
            HelpConstant.theme_type = theme;
            HelpConstant.theme_color = colour;
        }
    }

    /** A segment's rating prompt shows its settings (theme 4); settings that don't read as such leave it out at each theme (1-15), the page going on. */
    @Test(timeout = 240000)
    public void ratingSegmentShowsOnlyReadableSettings() throws Exception {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        int theme = SegmentUtility.themeId;
        String colour = HelpConstant.theme_color;
        try {
            SegmentUtility.themeId = 4;
            HelpConstant.theme_color = "#3F51B5";
            LinearLayout segment = new LinearLayout(main);
            new SegmentAdapter(main, null, new ArrayList<>()).setHelpSegmentMain(Module.REVIEW, "{\"prompt\":\"Enjoying the app?\",\"rating_type\":\"basic\",\"buttontext\":{\"isSubmit\":\"true\",\"iscancel\":\"true\"}}", segment, 0);
            assertTrue(texts(layOut(segment)).contains("Enjoying the app?"));
            for (SegmentUtility.themeId = 1; SegmentUtility.themeId <= 15; SegmentUtility.themeId++) {
                new SegmentAdapter(main, null, new ArrayList<>()).setHelpSegmentMain(Module.REVIEW, "[]", segment, 0);
                assertTrue("theme " + SegmentUtility.themeId, texts(layOut(segment)).isEmpty());
            }
        } finally {
            SegmentUtility.themeId = theme;
            HelpConstant.theme_color = colour;
        }
    }

    /** Reaching a page's end again while its next segment loads asks for that segment alone, not the one after it too. */
    @Test(timeout = 240000)
    public void pageEndReachedTwiceWhileLoadingLoadsOneSegment() throws Exception {
        Activity host = StartApp.authorised();
        NestedScrollView page = new NestedScrollView(host);
        LinearLayout content = new LinearLayout(host);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(new View(host), new LinearLayout.LayoutParams(1, 5000));
        page.addView(content);
        host.setContentView(page);
        ArrayList<Segment> segments = new Gson().fromJson("[{\"segment_id\":503,\"segment_type\":\"hook\"},{\"segment_id\":501,\"segment_type\":\"testimonial\"}]",
                new TypeToken<ArrayList<Segment>>() {}.getType());
        content.addView(new SegmentLoader(host, segments, SegmentUtility.themeId).initSegment(page));
        StartApp.idle(500);
        int end = content.getBottom() - page.getHeight();
        page.scrollTo(0, end);
        page.scrollTo(0, end - 1);
        page.scrollTo(0, end);
        await("the first segment", () -> find(page, "Call us") != null);
        StartApp.idle(1000);
        assertNull(find(page, "Friendly staff."));
    }

    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown())
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null)
                    return found;
            }
        return null;
    }
}
