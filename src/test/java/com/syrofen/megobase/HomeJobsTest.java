package com.syrofen.megobase;

import static com.dralero.StartApp.await;
import static com.dralero.StartApp.click;
import static com.dralero.StartApp.dotColour;
import static com.dralero.StartApp.edits;
import static com.dralero.StartApp.find;
import static com.dralero.StartApp.layOut;
import static com.dralero.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.dralero.MainActivity;
import com.dralero.StartApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrofen.megobase.contact.ContactActivity;
import com.syrofen.megobase.handler.EventsActivity;
import com.syrofen.megobase.handler.HomeActivity;
import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.handler.MyurlActivity;
import com.syrofen.megobase.handler.WebViewActivity;
import com.syrofen.megobase.store.activity.StoreActivity;
import com.syrofen.megobase.themes.HomeZomatoFragmentnew;
import com.syrofen.megobase.util.HomePdfViewer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.HomeService;

/** The home page in the main screen, a home-builder page and where their cards lead. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Rule
    public final StartApp.Backend standIn = new StartApp.Backend();

    /** The list of the home page fragment in this container once it shows the given text. */
    private static RecyclerView list(final FragmentActivity activity, final int container, final String text) throws Exception {
        final RecyclerView[] list = new RecyclerView[1];
        await("the home page to show " + text, () -> {
            Fragment home = activity.getSupportFragmentManager().findFragmentById(container);
            if (!(home instanceof HomeZomatoFragmentnew) || home.getView() == null)
                return false;
            list[0] = (RecyclerView) home.getView().findViewById(mig.mebase.handler.R.id.recyclermainview);
            layOut(list[0]);
            return find(list[0], text) != null;
        });
        return list[0];
    }

    private static Intent clickCard(Activity activity, RecyclerView list, String title) {
        click(find(list, title));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** After the start, the "Offers" home-builder page opened as the menu and the home cards open it. */
    private RecyclerView offersPage() throws Exception {
        StartApp.splash();
        MegoBaseController.getInstance(RuntimeEnvironment.getApplication()).getHomebuilder(RuntimeEnvironment.getApplication(), "homepage1", "Offers");
        page = StartApp.open(HomeActivity.class);
        return list(page, android.R.id.content, "Send");
    }

    private HomeActivity page;

    @Test(timeout = 240000)
    public void homePageShowsTheConfiguredCards() throws Exception {
        // An icon published for dates that can't be read is shown, as one with no dates.
        JsonArray icons = standIn.service(HomeService.class).pages.getAsJsonObject("home_page").getAsJsonArray("default_pages_config")
                .get(1).getAsJsonObject().getAsJsonArray("card_configuration");
        JsonObject catering = icons.get(0).getAsJsonObject().deepCopy();
        catering.addProperty("title", "Catering");
        catering.addProperty("publish", "2");
        catering.addProperty("start_date", "NA");
        catering.addProperty("end_date", "NA");
        icons.add(catering);
        MainActivity main = StartApp.main();
        // The contact card goes in below the rest once the product rows are answered.
        RecyclerView list = list(main, com.example.silvi.megobasene.R.id.content_main, "1 Market Street, Springfield");
        List<String> shown = texts(list);
        for (String card : new String[]{"Fresh bakes", "Explore", "Our stores", "Good to know", "Do you deliver?", "What guests say",
                "Best coffee in town.", "New menu launch", "hello@cafe.example", "Catering"})
            assertTrue(card + " in " + shown, shown.contains(card));
        // A banner published for dates gone by is left out.
        assertFalse(shown.contains("Weekend deals"));
        // The banner's three cards have a dot each; the current one draws in a colour of its own.
        final ViewGroup dots = (ViewGroup) list.findViewById(mig.mebase.handler.R.id.imagesviewpager1);
        assertEquals(3, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected() != dots.getChildAt(1).isSelected());
        assertNotEquals(dotColour(dots.getChildAt(0)), dotColour(dots.getChildAt(1)));
        // Its auto-scroll turns to the third card, dropping the first page, and back round to the first.
        await("the banner's third card", () -> dots.getChildAt(2).isSelected());
        assertTrue(find(list, "Fresh juices") != null);
        await("the banner's first card again", () -> dots.getChildAt(0).isSelected());

        Intent offers = clickCard(main, list, "Offers");
        assertEquals(HomeActivity.class.getName(), offers.getComponent().getClassName());
        assertEquals("homepage1", offers.getStringExtra("page_box_id"));
        assertEquals("Offers", offers.getStringExtra("title"));
    }

    @Test(timeout = 240000)
    public void homeBuilderPageCardsOpenTheirTargets() throws Exception {
        RecyclerView list = offersPage();
        assertEquals("Offers", page.getTitle().toString());
        assertTrue(texts(list).contains("This week's offers"));

        assertEquals(StoreActivity.class.getName(), clickCard(page, list, "Our stores").getComponent().getClassName());
        Intent contact = clickCard(page, list, "Contact us");
        assertEquals(ContactActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals("Contact us", contact.getStringExtra("title"));
        assertEquals("contact1", contact.getStringExtra("Boxid"));
    }

    /** The box page a card opens: its class and box. */
    private static Intent boxPage(Intent intent, Class<?> screen, String title, String box) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(box, intent.getStringExtra("Boxid"));
        return intent;
    }

    @Test(timeout = 240000)
    public void eventUrlAndWebCardsOpenTheirBoxPages() throws Exception {
        RecyclerView list = offersPage();
        boxPage(clickCard(page, list, "Events"), EventsActivity.class, "Events", "event1");
        boxPage(clickCard(page, list, "Links"), MyurlActivity.class, "Links", "url1");
        Intent web = boxPage(clickCard(page, list, "Blog"), WebViewActivity.class, "Blog", "web1");

        final WebViewActivity blog = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // its own title bar only
        assertNull(blog.getSupportActionBar());
        final View content = blog.findViewById(android.R.id.content);
        await("the blog page", () -> findWeb(content) != null);
        assertTrue(texts(content).contains("Blog"));
        assertEquals("http://blog.example/", shadowOf(findWeb(content)).getLastLoadedUrl());
    }

    private static WebView findWeb(View view) {
        if (view instanceof WebView)
            return (WebView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWeb(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test(timeout = 240000)
    public void mediaCardOpensThePdfViewer() throws Exception {
        RecyclerView list = offersPage();
        Intent pdf = clickCard(page, list, "Our menu");
        assertEquals(HomePdfViewer.class.getName(), pdf.getComponent().getClassName());
        HomePdfViewer viewer = Robolectric.buildActivity(HomePdfViewer.class, pdf).setup().get();
        WebView content = (WebView) viewer.findViewById(mig.mebase.handler.R.id.content_viewer);
        assertEquals("https://docs.google.com/gview?embedded=true&url=http://files.cafe.example/menu.pdf",
                shadowOf(content).getLastLoadedUrl());
        // A document address with a query of its own keeps it, inside the viewer's url.
        pdf.putExtra("url", "http://files.cafe.example/menu.pdf?lang=en&page=2");
        viewer = Robolectric.buildActivity(HomePdfViewer.class, pdf).setup().get();
        content = (WebView) viewer.findViewById(mig.mebase.handler.R.id.content_viewer);
        assertEquals("https://docs.google.com/gview?embedded=true&url=http://files.cafe.example/menu.pdf%3Flang%3Den%26page%3D2",
                shadowOf(content).getLastLoadedUrl());
        // Left before the page has loaded, it takes its loading dialog down with it.
        ActivityController<HomePdfViewer> left = Robolectric.buildActivity(HomePdfViewer.class, pdf).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        left.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }

    @Test(timeout = 240000)
    public void formIsMailedOnlyWhenItsFieldsAreValid() throws Exception {
        RecyclerView list = offersPage();
        final HomeService home = standIn.service(HomeService.class);
        List<EditText> fields = edits(list);
        assertEquals(2, fields.size());

        fields.get(1).setText("ravi@mail.example");
        click(find(list, "Send"));
        assertEquals("Please enter Name", ShadowToast.getTextOfLatestToast());
        fields.get(0).setText("Ravi");
        fields.get(1).setText("ravi@mail");
        click(find(list, "Send"));
        assertEquals("Please enter valid email", ShadowToast.getTextOfLatestToast());

        fields.get(1).setText("ravi@mail.example");
        click(find(list, "Send"));
        await("the mail to be stored", () -> !home.mails.isEmpty());
        assertEquals(1, home.mails.size());
        JsonObject mail = home.mails.get(0);
        assertEquals("events@cafe.example", mail.get("sendInfo").getAsString());
        assertEquals("ravi@mail.example", mail.get("fromInfo").getAsString());
        assertEquals("Ravi", mail.getAsJsonArray("fields").get(0).getAsJsonObject().get("values").getAsString());
    }

    /** An address whose domain has a subdomain is valid: the form is mailed and the sender thanked. */
    @Test(timeout = 240000)
    public void formTakesAnAddressWithASubdomainAndThanksTheSender() throws Exception {
        RecyclerView list = offersPage();
        final HomeService home = standIn.service(HomeService.class);
        List<EditText> fields = edits(list);
        fields.get(0).setText("Ravi");
        fields.get(1).setText("ravi@mail.cafe.example");
        click(find(list, "Send"));
        await("the mail to be stored", () -> !home.mails.isEmpty());
        assertEquals("ravi@mail.cafe.example", home.mails.get(0).get("fromInfo").getAsString());
        await("the thanks", () -> "Thank you".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The same form sent a second time is mailed again, not answered from the first reply. */
    @Test(timeout = 240000)
    public void theSameFormSentTwiceIsMailedTwice() throws Exception {
        RecyclerView list = offersPage();
        final HomeService home = standIn.service(HomeService.class);
        for (int sent = 1; sent <= 2; sent++) {
            final int mails = sent;
            layOut(list);
            edits(list).get(0).setText("Ravi");
            edits(list).get(1).setText("ravi@mail.example");
            click(find(list, "Send"));
            await("mail " + sent, () -> home.mails.size() == mails);
        }
    }
}
