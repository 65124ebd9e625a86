package com.syrofen.megosegment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dralero.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrofen.megobase.handler.EventsActivity;
import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.handler.MyurlActivity;
import com.syrofen.megosegment.eventpage.CalendarEventActivity;
import com.syrofen.megosegment.eventpage.ElementEvent;
import com.syrofen.megosegment.homepage.SegmentUtility;
import com.syrofen.megosegment.pagebuilder.PageBuilderActivity;
import com.syrofen.megosegment.segment.SegmentRecyclerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.SegmentService;
import standin.StandIn;

/** The page-builder pages, their forms and the segments, from the start of the app on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SegmentJobsTest {

    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.start();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** The home part's AppStart (package-private there): its start and wait. */
    private static Object appStart(String method, Object... args) throws Exception {
        Class<?> type = Class.forName("com.syrofen.megobase.AppStart");
        Method m = args.length == 0 ? type.getDeclaredMethod(method) : type.getDeclaredMethod(method, String.class, Callable.class);
        m.setAccessible(true);
        return m.invoke(null, args);
    }

    private static void await(String what, Callable<Boolean> condition) throws Exception {
        appStart("await", what, condition);
    }

    /** Opens the page of box "page1" the way the menu handler does, and waits for it. */
    private static PageBuilderActivity aboutPage() throws Exception {
        MainActivity main = (MainActivity) appStart("main");
        MegoBaseController.getInstance(main).getpagebuilder("About us", "page1");
        Intent intent = shadowOf(main).getNextStartedActivity();
        if (intent == null)
            intent = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(PageBuilderActivity.class.getName(), intent.getComponent().getClassName());
        // Only created: its onDestroy ends the process (here the test JVM).
        final PageBuilderActivity page = Robolectric.buildActivity(PageBuilderActivity.class, intent).setup().get();
        await("the page's form", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edits(page.findViewById(R.id.pagebuilder_view_activity)).size() == 2;
            }
        });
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

    /** The segments screen of a home card's deep link: its event page, URL page, page element and testimonials. */
    @Test(timeout = 240000)
    public void segmentsShowTheirHookData() throws Exception {
        MainActivity main = (MainActivity) appStart("main");
        SegmentUtility.callDeeplink("segments", "", main, null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SegmentRecyclerActivity.class.getName(), intent.getComponent().getClassName());
        SegmentRecyclerActivity segments = Robolectric.buildActivity(SegmentRecyclerActivity.class, intent).setup().get();
        final View list = segments.findViewById(R.id.list);
        final Method layOut = Class.forName("com.syrofen.megobase.AppStart").getDeclaredMethod("layOut", View.class);
        layOut.setAccessible(true);
        // The list asks for the next segment each time its end is laid out on screen.
        try {
            await("the segments", () -> {
                layOut.invoke(null, list);
                return texts(list).contains("Friendly staff.");
            });
        } catch (java.lang.reflect.InvocationTargetException timedOut) {
            // shown below
        }
        List<String> shown = texts(list);
        for (String text : new String[]{"Summer tasting", "Town hall", "Our blog", "Recipes", "Offer",
                "Anna", "Regular", "Best bread in town.", "Friendly staff."})
            assertTrue(text + " in " + shown, shown.contains(text));
    }

    /**
     * An events page shows its events; an event's add-to-calendar runs with the account picked up to
     * the Google Calendar service, which can't be reached here, and its failure path ends the screen.
     */
    @Test(timeout = 240000)
    public void eventIsAddedToCalendarUpToTheService() throws Exception {
        appStart("splash");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventsActivity.class)
                .putExtra("title", "Events").putExtra("Boxid", "event1");
        final EventsActivity events = Robolectric.buildActivity(EventsActivity.class, intent).setup().get();
        await("the events", () -> texts(events.findViewById(android.R.id.content)).contains("Town hall"));
        assertTrue(texts(events.findViewById(android.R.id.content)).contains("Summer tasting"));
        events.findViewById(R.id.imageView_menu_googlecalender).performClick();
        Intent add = shadowOf(events).getNextStartedActivity();
        assertEquals(CalendarEventActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("Summer tasting", ((ElementEvent) add.getSerializableExtra("elementEvent")).eventname);

        final CalendarEventActivity calendar = Robolectric.buildActivity(CalendarEventActivity.class, add).setup().get();
        // The device's Google account, as the account picker answers.
        shadowOf(AccountManager.get(calendar)).addAccount(new Account("ann@mail.example", "com.google"));
        calendar.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "ann@mail.example"));
        await("the failure to be told", () -> "Not added,Please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(calendar.isFinishing());
    }

    /** A URL page shows its links, and a link opens its address. */
    @Test(timeout = 240000)
    public void urlPageShowsItsLinks() throws Exception {
        appStart("splash");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyurlActivity.class)
                .putExtra("title", "Links").putExtra("Boxid", "url1");
        final MyurlActivity links = Robolectric.buildActivity(MyurlActivity.class, intent).setup().get();
        final View content = links.findViewById(android.R.id.content);
        await("the links", () -> texts(content).contains("Recipes"));
        assertTrue(texts(content).toString(), texts(content).contains("Our blog"));
        View recipes = null;
        for (View text : content.getTouchables())
            if (text instanceof android.widget.TextView && "Recipes".contentEquals(((android.widget.TextView) text).getText()))
                recipes = text;
        recipes.performClick();
        assertEquals("http://recipes.example/", shadowOf(links).getNextStartedActivity().getDataString());
    }

    @SuppressWarnings("unchecked")
    private static List<String> texts(View view) throws Exception {
        Method texts = Class.forName("com.syrofen.megobase.AppStart").getDeclaredMethod("texts", View.class);
        texts.setAccessible(true);
        return (List<String>) texts.invoke(null, view);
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

    private static List<EditText> edits(View view) {
        List<EditText> into = new ArrayList<>();
        collect(view, into);
        return into;
    }

    private static void collect(View view, List<EditText> into) {
        if (view instanceof EditText && view.isShown())
            into.add((EditText) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), into);
    }
}
