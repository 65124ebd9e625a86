package com.syrofen.megohelper;

import static com.dralero.StartApp.await;
import static com.dralero.StartApp.clickMenu;
import static com.dralero.StartApp.colouredBehind;
import static com.dralero.StartApp.dotColour;
import static com.dralero.StartApp.drawn;
import static com.dralero.StartApp.edits;
import static com.dralero.StartApp.find;
import static com.dralero.StartApp.idle;
import static com.dralero.StartApp.layOut;
import static com.dralero.StartApp.open;
import static com.dralero.StartApp.tap;
import static com.dralero.StartApp.texts;
import static com.dralero.StartApp.whole;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralero.MainActivity;
import com.dralero.MenuClickHandler;
import com.dralero.StartApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.handler.FetchConfiguration;
import com.syrofen.megobase.util.BaseDataSupplier;
import com.syrofen.megohelper.Handler.FAQActivity;
import com.syrofen.megohelper.Handler.FeedbackActivity;
import com.syrofen.megohelper.Handler.HelpActivity;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.MeHelperCustomDialog;
import com.syrofen.megohelper.Handler.MegoHelperManager;
import com.syrofen.megohelper.Handler.RateUsOld;
import com.syrofen.megohelper.Handler.RatingReviewPropmt;
import com.syrofen.megohelper.Handler.ShowRatingReview;
import com.syrofen.megohelper.Handler.TutorialActivity;
import com.syrofen.megohelper.staticsurvey.FixSurveyOpen;
import com.syrofen.megohelper.staticsurvey.ResultSubmitActivity;
import com.syrofen.megohelper.staticsurvey.SurveySubmitHistory;
import com.syrofen.megohelper.staticsurvey.SurveySubmitMenuHistoryAct;
import com.syrofen.megohelper.userFAQ.UserFAQActivity;
import com.syrofen.megohelper.userSurvey.SurveyAddMenuAct;
import com.syrofen.megohelper.userSurvey.UserSurveyActivity;
import com.syrofen.secure.AESCryptoGrapher;
import com.syrofen.secure.SecurePreference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.BaseService;
import standin.HelpDeskService;

/** The help desk's jobs, from SplashActivity, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class HelpDeskJobsTest {

    @Rule
    public final StartApp.Backend standIn = new StartApp.Backend();
    private HelpDeskService desk;
    private ActivityController<MainActivity> screen;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        desk = standIn.service(HelpDeskService.class);
        screen = StartApp.mainScreen();
        main = screen.get();
        // MainActivity's first start fetches the help desk's data (module status, the chain, FAQ
        // and feedback) into the helper's store.
        final MeHelpSharedPref share = MeHelpSharedPref.getInstance(main);
        await("the help desk data", () -> !share.getUserObject("Faq").equalsIgnoreCase("na")
                && !share.getUserObject("FeedBack").equalsIgnoreCase("na") && !share.getUserObject("UserSurveyMenu").equalsIgnoreCase("na"));
    }

    /** Clicks the menu entry of this page type and opens the activity it starts. */
    private <T extends Activity> T menu(String pageType, Class<T> expected) throws Exception {
        new MenuClickHandler(main).clickMenuItem("", pageType, pageType);
        return open(expected);
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : String.valueOf(texts(dialog.getWindow().getDecorView()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackFromTheMenuIsStoredWithItsImage() throws Exception {
        FeedbackActivity feedback = menu("helperFeedback", FeedbackActivity.class);
        idle(500);
        View root = layOut(feedback.getWindow().getDecorView());
        formReads(root);
        // The screenshot's picture shows; a tap opens the gallery, whose pick comes back.
        View shot = root.findViewById(R.id.imagesnapshot);
        assertTrue(whole(shot));
        StartApp.click(shot);
        assertEquals(Intent.ACTION_PICK, StartApp.next(1000).getAction());
        File png = StartApp.picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png"));
        android.app.Fragment form = feedback.getFragmentManager().getFragments().get(0);
        form.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ((EditText) root.findViewById(R.id.EditText_feedback_email)).setText("ann@mail.example");
        // An empty message is refused before anything is sent.
        root.findViewById(R.id.postbtn).performClick();
        idle(1000);
        assertNotNull(((EditText) root.findViewById(R.id.EditText_feedback_text)).getError());
        ((EditText) root.findViewById(R.id.EditText_feedback_text)).setText("Lovely food");
        root.findViewById(R.id.postbtn).performClick();
        await("the thanks prompt", () -> String.valueOf(dialogText()).contains("feedback"));
        assertEquals(1, desk.feedback.size());
        JsonObject sent = desk.feedback.get(0);
        assertEquals("ann@mail.example", sent.get("email").getAsString());
        assertEquals("Lovely food", sent.get("message").getAsString());
        assertEquals("owner@cafe.example", sent.get("devemail").getAsString());
        assertTrue(sent.get("image").getAsString().length() > 20);

        // At app theme 8, its own form: the screenshot line opens the gallery and the feedback is sent.
        new AuthorisedPreference(main).setString("app_theme_id", "8");
        View google = menu("helperFeedback", FeedbackActivity.class).getWindow().getDecorView();
        idle(500);
        formReads(google);
        StartApp.click(google.findViewById(R.id.textsnapsecondline));
        assertEquals(Intent.ACTION_PICK, StartApp.next(1000).getAction());
        ((EditText) google.findViewById(R.id.EditText_feedback_email)).setText("ann@mail.example");
        ((EditText) google.findViewById(R.id.EditText_feedback_text)).setText("Cold coffee");
        google.findViewById(R.id.postbtn).performClick();
        await("the theme 8 feedback", () -> desk.feedback.size() == 2);
        assertEquals("Cold coffee", desk.feedback.get(1).get("message").getAsString());
    }

    /** With no feedback settings stored, the feedback screen closes instead of failing. */
    @Test
    public void feedbackWithNoSettingsStoredCloses() throws Exception {
        MeHelpSharedPref.getInstance(main).setUserObject("FeedBack", "na");
        assertTrue(StartApp.build(FeedbackActivity.class, new Intent(main, FeedbackActivity.class)).isFinishing());
    }

    /** Feedback the help desk refuses takes the progress away and tells the user, at the seed's theme 7 and at theme 8. */
    @Test
    public void feedbackTheHelpDeskRefusesIsReportedNotSent() throws Exception {
        standIn.service(standin.AuthService.class).byMeward.get(new AuthorisedPreference(main).getMewardId()).tokenkey = "expired";
        for (String theme : new String[]{"7", "8"}) {
            new AuthorisedPreference(main).setString("app_theme_id", theme);
            View form = menu("helperFeedback", FeedbackActivity.class).getWindow().getDecorView();
            idle(500);
            ((EditText) form.findViewById(R.id.EditText_feedback_email)).setText("ann@mail.example");
            ((EditText) form.findViewById(R.id.EditText_feedback_text)).setText("Lovely food");
            List<Dialog> earlier = new ArrayList<>(ShadowDialog.getShownDialogs());
            form.findViewById(R.id.postbtn).performClick();
            await("the not-sent prompt at theme " + theme, () -> String.valueOf(dialogText()).contains("Your feedback could not be sent")
                    && ShadowDialog.getLatestDialog().isShowing());
            for (Dialog shown : ShadowDialog.getShownDialogs())
                assertFalse(!earlier.contains(shown) && shown instanceof dmax.dialog.SpotsDialog && shown.isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    /** The form's fields say what they are for, under its prompt, and Send and Cancel read (>= 3) on what is drawn behind them. */
    private static void formReads(View form) {
        TextView text = (TextView) form.findViewById(R.id.EditText_feedback_text);
        assertEquals("Write your feedback here", String.valueOf(text.getHint()));
        // The email is required (the form refuses to send without a valid one): its hint doesn't call it optional.
        assertEquals("Your email", String.valueOf(((TextView) form.findViewById(R.id.EditText_feedback_email)).getHint()));
        assertTrue(form.findViewById(R.id.textView11).getBottom() <= text.getTop());
        for (int id : new int[]{R.id.postbtnforText, R.id.cancelbtnforText}) {
            TextView word = (TextView) form.findViewById(id);
            Bitmap drawn = Bitmap.createBitmap(word.getWidth(), word.getHeight(), Bitmap.Config.ARGB_8888);
            word.draw(new Canvas(drawn));
            int fill = drawn.getPixel(word.getWidth() / 8, word.getHeight() / 2);
            int under = Color.alpha(fill) == 255 ? fill : colourBehind(word);
            assertTrue(word.getText() + " readable", ColorUtils.calculateContrast(word.getCurrentTextColor(), under) >= 3);
        }
    }

    @Test
    public void helpAndTutorialOpenWithTheServicesPages() throws Exception {
        MegoHelperManager manager = new MegoHelperManager(main);
        // The first call fetches the help page, the next one opens it.
        manager.showHelp();
        final MeHelpSharedPref share = MeHelpSharedPref.getInstance(main);
        await("the help page", () -> !share.getUserObject("Help").equalsIgnoreCase("na"));
        manager.showHelp();
        HelpActivity help = open(HelpActivity.class);
        WebView page = (WebView) help.findViewById(R.id.help_textview_hcontent);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Browse the menu"));
        assertEquals("Help", ((TextView) help.findViewById(R.id.txt_headername_help)).getText().toString());
        // The tutorial came with the start's chain of requests.
        manager.showTutorial();
        TutorialActivity tutorial = open(TutorialActivity.class);
        ViewPager pager = (ViewPager) tutorial.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // A dot for each page; the current one draws in a colour of its own, and moves with the page.
        ViewGroup dots = (ViewGroup) tutorial.findViewById(R.id.imagesviewpager);
        assertEquals(2, dots.getChildCount());
        Integer current = dotColour(dots.getChildAt(0));
        assertNotEquals(current, dotColour(dots.getChildAt(1)));
        pager.setCurrentItem(1);
        assertEquals(current, dotColour(dots.getChildAt(1)));
        assertNotEquals(current, dotColour(dots.getChildAt(0)));
        layOut(pager);
        idle(300);
        List<String> pages = texts(pager);
        // each page shows its title and text once, in the section of its placement
        for (String shown : Arrays.asList("Welcome", "Order your favourite dishes in a few taps.", "Earn rewards"))
            assertEquals(pages.toString(), 1, Collections.frequency(pages, shown));
    }

    /** At app theme 16 the tutorial opens with a page for each stored item, the first showing its title. */
    @Test
    public void theTutorialAtTheme16OpensWithItsPages() throws Exception {
        new AuthorisedPreference(main).setString("app_theme_id", "16");
        new MegoHelperManager(main).initializeSdk();
        new MegoHelperManager(main).showTutorial();
        ViewPager pager = (ViewPager) open(TutorialActivity.class).findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        layOut(pager);
        idle(300);
        assertTrue(texts(pager).contains("Welcome"));
    }

    @Test
    public void theTutorialRecreatedAfterARotationShowsItsPage() throws Exception {
        new MegoHelperManager(main).showTutorial();
        Intent intent = StartApp.started(TutorialActivity.class);
        android.os.Bundle state = new android.os.Bundle();
        ActivityController<TutorialActivity> shown = org.robolectric.Robolectric.buildActivity(TutorialActivity.class, intent).setup();
        layOut(shown.get().findViewById(R.id.pager));
        idle(300);
        shown.saveInstanceState(state).pause().stop().destroy();
        TutorialActivity tutorial = org.robolectric.Robolectric.buildActivity(TutorialActivity.class, intent).setup(state).get();
        idle(300);
        List<String> page = texts(layOut(tutorial.findViewById(R.id.pager)));
        assertTrue(page.toString(), page.containsAll(Arrays.asList("Welcome", "Order your favourite dishes in a few taps.")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rateUsOpensTheStoreForAGoodRatingAndThanksForALowOne() throws Exception {
        RateUsOld rate = menu("helperrate", RateUsOld.class);
        assertTrue(texts(rate.getWindow().getDecorView()).containsAll(Arrays.asList("Rate now", "Cancel", "No, thanks")));
        assertEquals(5, ((RatingBar) rate.findViewById(R.id.ratingBar1)).getNumStars());
        ((RatingBar) rate.findViewById(R.id.ratingBar1)).setRating(5);
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + rate.getPackageName(), store.getDataString());

        RateUsOld low = menu("helperrate", RateUsOld.class);
        ((RatingBar) low.findViewById(R.id.ratingBar1)).setRating(2);
        assertNull(shadowOf(low).getNextStartedActivity());
        assertEquals("Thanks for Rating", ShadowToast.getTextOfLatestToast());
        // The screen stays for Rate now, which takes the rating on: to the feedback form (advance rating) ...
        assertFalse(low.isFinishing());
        find(low.getWindow().getDecorView(), "Rate now").performClick();
        assertEquals(2, StartApp.started(FeedbackActivity.class).getIntExtra("ratingcount", 0));
        // ... or, as a basic rating, to the server, the screen staying for the reply's prompt.
        JsonObject basic = new JsonParser().parse(MeHelpSharedPref.getInstance(main).getUserObject("review")).getAsJsonObject();
        basic.addProperty("rating_type", "basic");
        MeHelpSharedPref.getInstance(main).setUserObject("review", basic.toString());
        RateUsOld sent = menu("helperrate", RateUsOld.class);
        ((RatingBar) sent.findViewById(R.id.ratingBar1)).setRating(3);
        find(sent.getWindow().getDecorView(), "Rate now").performClick();
        await("the submit prompt", () -> String.valueOf(dialogText()).contains("Submit Rate Successfully"));
        assertEquals("3.0", desk.reviews.get(0).get("rating_star").getAsString());
        assertFalse(sent.isFinishing());

        // The rating prompt that showrating() opens: its Submit reads on what is drawn behind it at app themes 8 and 12.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).firstInstallTime = System.currentTimeMillis();
        await("the rating prompt's settings", () -> !MeHelpSharedPref.getInstance(main).getUserObject("review").equalsIgnoreCase("na"));
        new MegoHelperManager(main).showrating();
        Intent prompt = StartApp.started(RatingReviewPropmt.class);
        for (String theme : new String[]{"8", "12"}) {
            new AuthorisedPreference(main).setString("app_theme_id", theme);
            View shown = StartApp.build(RatingReviewPropmt.class, prompt).getWindow().getDecorView();
            idle(500);
            assertTrue("Submit readable at theme " + theme, contrastAsDrawn((TextView) find(shown, "Submit")) >= 3);
        }
    }

    @Test
    public void rateNowWithNoRatingSettingsStoredClosesTheScreen() throws Exception {
        MeHelpSharedPref.getInstance(main).setUserObject("review", "na");
        RateUsOld rate = menu("helperrate", RateUsOld.class);
        find(rate.getWindow().getDecorView(), "Rate now").performClick();
        assertTrue(rate.isFinishing());
    }

    @Test
    public void theRatingPromptClosesWhenNoReviewSettingsAreStored() throws Exception {
        final MeHelpSharedPref share = MeHelpSharedPref.getInstance(main);
        await("the rating prompt's settings", () -> !share.getUserObject("review").equalsIgnoreCase("na"));
        share.setUserObject("review", "na");
        new ShowRatingReview(main).showRatingReviewPrompt();
        assertTrue(StartApp.build(RatingReviewPropmt.class, StartApp.started(RatingReviewPropmt.class)).isFinishing());
    }

    /** Rating settings that turn Submit off: the prompt at app themes 12 and 14 opens, without its Submit. */
    @Test
    public void theRatingPromptWithSubmitTurnedOffOpensWithoutIt() throws Exception {
        final MeHelpSharedPref share = MeHelpSharedPref.getInstance(main);
        await("the rating prompt's settings", () -> !share.getUserObject("review").equalsIgnoreCase("na"));
        JsonObject review = new JsonParser().parse(share.getUserObject("review")).getAsJsonObject();
        review.getAsJsonObject("buttontext").addProperty("isSubmit", "false");
        share.setUserObject("review", review.toString());
        new ShowRatingReview(main).showRatingReviewPrompt();
        Intent prompt = StartApp.started(RatingReviewPropmt.class);
        for (String theme : new String[]{"12", "14"}) {
            new AuthorisedPreference(main).setString("app_theme_id", theme);
            View shown = StartApp.build(RatingReviewPropmt.class, prompt).getWindow().getDecorView();
            assertNotNull("opens at theme " + theme, find(shown, "Enjoying the app? Rate us!"));
            assertNull("no Submit at theme " + theme, find(shown, "Submit"));
        }
    }

    /** A rating prompt limited to a count of prompts with no days per period opens on its day as one without a period. */
    @Test
    public void theRatingPromptLimitedWithNoDaysPerPeriodOpens() throws Exception {
        JsonObject review = desk.seed.getAsJsonObject("review");
        review.addProperty("limit_status", 1);
        review.addProperty("dontshow_status", 1);
        review.addProperty("prompts_count", 2);
        new AuthorisedPreference(main).setString("megohelperversionkey", "2");
        new MegoHelperManager(main).initializeSdk();
        final MeHelpSharedPref share = MeHelpSharedPref.getInstance(main);
        await("the limited rating settings", () -> share.getUserObject("review").replace(" ", "").contains("\"dontshow_status\":1"));
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).firstInstallTime = System.currentTimeMillis();
        new MegoHelperManager(main).showrating();
        StartApp.started(RatingReviewPropmt.class);
    }

    /** The word's contrast on its background as drawn at its middle (the word left out), else on the nearest colour behind it. */
    private static double contrastAsDrawn(TextView word) {
        int fill = word.getBackground() == null ? Color.TRANSPARENT : middleColour(word.getBackground(), word.getWidth(), word.getHeight());
        return ColorUtils.calculateContrast(word.getCurrentTextColor(), Color.alpha(fill) == 255 ? fill : colourBehind(word));
    }

    /** The colour that a background draws at the middle of a box of the given size. */
    private static int middleColour(Drawable background, int width, int height) {
        Bitmap drawn = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        background.setBounds(0, 0, width, height);
        background.draw(new Canvas(drawn));
        return drawn.getPixel(width / 2, height / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aUserQueryIsSentWithItsAttachment() throws Exception {
        // The query sections are fetched on the first call and the screen opens with them.
        new MegoHelperManager(main).showUserFaq("");
        UserFAQActivity query = open(UserFAQActivity.class);
        idle(1000);
        Spinner sub = (Spinner) query.findViewById(R.id.spinner_level_two);
        assertTrue(texts(sub.getAdapter().getDropDownView(0, null, sub)).contains("My order is late"));
        // An empty comment is refused.
        query.findViewById(R.id.btn_ripple_send).performClick();
        idle(1000);
        assertEquals(query.getString(R.string.comment_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, desk.queries.size());
        // A photo is attached from the gallery, chosen under the attach control.
        StartApp.click(find(query.getWindow().getDecorView(), "Attach a file"));
        View choices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(choices).containsAll(Arrays.asList("Camera", "Gallery", "File")));
        StartApp.click(find(choices, "Gallery"));
        Intent pick = shadowOf(query).getNextStartedActivityForResult().intent;
        assertEquals(pick, shadowOf(query).getNextStartedActivity()); // Robolectric lists it as started too: taken off there, or a read of the next start (last first) can get it
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = StartApp.picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "late.png"));
        shadowOf(query).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ((EditText) query.findViewById(R.id.comment)).setText("Still waiting for my pizza");
        query.findViewById(R.id.btn_ripple_send).performClick();
        await("the query to be stored", () -> desk.queries.size() == 1);
        assertEquals("q100", desk.queries.get(0).get("queryid").getAsString());
        assertEquals("Still waiting for my pizza", desk.queries.get(0).get("comments").getAsString());
        assertTrue(desk.queries.get(0).get("image").getAsString().length() > 20);
        await("the sent prompt", () -> String.valueOf(dialogText()).contains("Your query has been sent successfully!"));
        // The sent dialog shows its message and its OK only (no Send, Attach or Cancel).
        View sent = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(Arrays.asList("Your query has been sent successfully!", "OK"), texts(sent));
        assertTrue(whole(find(sent, "OK")));

        // Opened again, the query lists the comment; "All comments" shows it too.
        new MegoHelperManager(main).showUserFaq("");
        UserFAQActivity again = open(UserFAQActivity.class);
        ListView recent = (ListView) again.findViewById(R.id.listViewrecentcomment);
        await("the query's comments", () -> recent.getAdapter() != null && recent.getAdapter().getCount() == 1);
        assertTrue(texts(recent.getAdapter().getView(0, null, recent)).contains("Still waiting for my pizza"));
        assertHeadingOnHeader(again.getWindow().getDecorView(), R.id.actionHeaderId);
        again.findViewById(R.id.idAllcomments).performClick();
        Activity all = open(com.syrofen.megohelper.userFetchComment.FetchAllComments.class);
        assertHeadingOnHeader(all.getWindow().getDecorView(), R.id.actionHeaderId);
        ListView comments = (ListView) all.findViewById(R.id.listView);
        assertTrue(texts(comments.getAdapter().getView(0, null, comments)).contains("Still waiting for my pizza"));
        // The comment's attachment shows, and a tap opens the attached picture, fetched.
        View attachment = layOut(comments.getAdapter().getView(0, null, comments)).findViewById(R.id.attaichmentview);
        assertTrue(attachment.getVisibility() == View.VISIBLE && attachment.getHeight() > 0);
        attachment.performClick();
        await("the attachment to open", () -> shadowOf(all).peekNextStartedActivity() != null);
        Intent opened = shadowOf(all).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(new File(opened.getData().getPath()).length() > 0);
        // At theme 3 "All comments" shows the comment in that theme's rows too.
        new AuthorisedPreference(main).setString("app_theme_id", "3");
        again.findViewById(R.id.idAllcomments).performClick();
        ListView leo = (ListView) open(com.syrofen.megohelper.userFetchComment.FetchAllComments.class).findViewById(R.id.listView);
        assertTrue(texts(leo.getAdapter().getView(0, null, leo)).contains("Still waiting for my pizza"));

        // At each app theme the heading is on the header, and the screen shows one Send and one attach control (its
        // row); scrolled, Send and the listed comment show whole; a tap on Send refuses an empty comment and sends a
        // written one.
        for (int theme = 1; theme <= 15; theme++) {
            new AuthorisedPreference(main).setString("app_theme_id", "" + theme);
            new MegoHelperManager(main).initializeSdk(); // as the app's start does, so the comment rows and chosen words take the theme
            new MegoHelperManager(main).showUserFaq("");
            UserFAQActivity at = open(UserFAQActivity.class);
            View root = at.getWindow().getDecorView(), row = at.findViewById(R.id.attatchFile), send = find(root, "Send");
            ListView listed = (ListView) at.findViewById(R.id.listViewrecentcomment);
            await("the comment at theme " + theme, () -> listed.getAdapter() != null && listed.getAdapter().getCount() == 1);
            assertHeadingOnHeader(root, R.id.actionHeaderId);
            // The chosen section and question read on what is drawn behind them.
            for (int id : new int[]{R.id.spinner_level_one, R.id.spinner_level_two}) {
                Spinner spinner = (Spinner) at.findViewById(id);
                TextView chosen = (TextView) spinner.getSelectedView().findViewById(R.id.titletextspinner);
                assertTrue("chosen at theme " + theme, ColorUtils.calculateContrast(chosen.getCurrentTextColor(), colourBehind(chosen)) >= 3);
                // so do the words its list drops down, on the list's background as drawn
                TextView dropped = (TextView) spinner.getAdapter().getDropDownView(0, null, spinner).findViewById(R.id.titledrop);
                assertTrue("listed at theme " + theme, ColorUtils.calculateContrast(dropped.getCurrentTextColor(), middleColour(spinner.getPopupBackground(), 48, 48)) >= 3);
            }
            List<String> shown = texts(root);
            assertEquals("theme " + theme, 1, Collections.frequency(shown, "Send"));
            shown.removeAll(texts(row));
            assertTrue("theme " + theme + " " + shown, row.isShown() && !shown.toString().contains("Attach"));
            // Once a comment is listed, "View all comments" (the row's at theme 1, the screen's own link at the others)
            // reads on what stands behind it, and a tap opens the full list (a dialog at themes 1, 4 and 6), which lists
            // the comment; its picture is decoded (natively) with no throw.
            View more = find(theme == 1 ? listed : at.findViewById(R.id.idAllcomments), "View all comments");
            more.requestRectangleOnScreen(new Rect(0, 0, more.getWidth(), more.getHeight()), true);
            assertTrue("theme " + theme, whole(more));
            assertTrue("link readable at theme " + theme, ColorUtils.calculateContrast(((TextView) more).getCurrentTextColor(), colourBehind(more)) >= 3);
            tap(more);
            idle(500);
            boolean inDialog = theme == 1 || theme == 4 || theme == 6;
            View full = inDialog ? ShadowDialog.getLatestDialog().getWindow().getDecorView()
                    : open(com.syrofen.megohelper.userFetchComment.FetchAllComments.class).getWindow().getDecorView();
            ListView allListed = (ListView) full.findViewById(R.id.listView);
            assertNotNull("theme " + theme, allListed);
            assertTrue("theme " + theme, texts(allListed.getAdapter().getView(0, null, allListed)).contains("Still waiting for my pizza"));
            // Its heading is on the header in the theme colour, and the comment's row shows whole.
            assertHeadingOnHeader(full, theme == 9 ? R.id.includethemefive : R.id.actionHeaderId);
            assertTrue("theme " + theme, whole(allListed.getChildAt(0)));
            if (inDialog)
                ShadowDialog.getLatestDialog().dismiss();
            for (View seen : Arrays.asList(listed, row, send)) {
                seen.requestRectangleOnScreen(new Rect(0, 0, seen.getWidth(), seen.getHeight()), true);
                assertTrue("theme " + theme, whole(seen));
            }
            int stored = desk.queries.size();
            ShadowToast.reset();
            tap(send);
            idle(1000);
            assertEquals(at.getString(R.string.comment_empty), ShadowToast.getTextOfLatestToast());
            assertEquals(stored, desk.queries.size());
            ((EditText) at.findViewById(R.id.comment)).setText("Theme " + theme);
            tap(send);
            await("the query at theme " + theme, () -> desk.queries.size() == stored + 1);
            assertEquals("Theme " + theme, desk.queries.get(stored).get("comments").getAsString());
        }

        // A query answer that asks for the user's details (a new help desk version, fetched again): at theme 9 Send opens the
        // details dialog, which refuses an empty first name, whose Send and Cancel read, and which stores the details with the query.
        desk.seed.getAsJsonObject("queries").add("input", new JsonParser().parse("{\"all_user\":{\"firstname\":\"1\",\"lastname\":\"1\","
                + "\"email\":\"1\",\"phone\":\"1\",\"map\":\"1\",\"custom_label\":\"Order number\"}}"));
        new AuthorisedPreference(main).setString("app_theme_id", "9");
        new AuthorisedPreference(main).setString("megohelperversionkey", "2");
        new MegoHelperManager(main).initializeSdk();
        new MegoHelperManager(main).showUserFaq("");
        UserFAQActivity asked = open(UserFAQActivity.class);
        ((EditText) asked.findViewById(R.id.comment)).setText("Where is my order?");
        idle(300); // laid out
        StartApp.tapOnScreen(asked.findViewById(R.id.btn_ripple_send));
        await("the details dialog", () -> ShadowDialog.getLatestDialog() instanceof MeHelperCustomDialog);
        View details = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int stored = desk.queries.size();
        idle(100);
        tap(details.findViewById(R.id.btnsend));
        idle(500);
        assertTrue(((EditText) details.findViewById(R.id.edtfirstname)).getError() != null && desk.queries.size() == stored);
        for (int id : new int[]{R.id.btnsend, R.id.btncancel})
            assertTrue("details readable at theme 9", contrastAsDrawn((TextView) details.findViewById(id)) >= 3);
        List<EditText> fields = edits(details);
        String[] keys = {"firstname", "lastname", "email", "phone", "location", "customelable"}, given = {"Ann", "Lee", "ann@mail.example", "5550101234", "Leeds", "A12"};
        for (int i = 0; i < keys.length; i++)
            fields.get(i).setText(given[i]);
        tap(details.findViewById(R.id.btnsend));
        await("the query with its details", () -> desk.queries.size() == stored + 1);
        for (int i = 0; i < keys.length; i++)
            assertEquals((i == 5 ? "Order number#" : "") + given[i], desk.queries.get(stored).get(keys[i]).getAsString());
        assertEquals("Where is my order?", desk.queries.get(stored).get("comments").getAsString());
    }

    /** The "All comments" heading (white) under root is drawn whole on the header that takes the theme colour. */
    private static void assertHeadingOnHeader(View root, int header) throws Exception {
        idle(100); // laid out
        View heading = find(root, "All comments");
        assertTrue(heading != null && whole(heading));
        assertEquals(root.findViewById(header), colouredBehind(heading));
    }

    @Test(timeout = 360000)
    public void faqFromTheDrawerListsTheQuestionsAndExpandsAnAnswer() throws Exception {
        FAQActivity faq = null;
        View list = null;
        String cancel = null;
        // each menu style the configuration can give (its menuplacement), from the start
        for (String style : new String[]{"2", "4", "5", "1"}) {
            // the configuration gives the style; fetched again as a store change does, the next start shows its menu
            screen.pause().stop().destroy();
            standIn.service(BaseService.class).config.getAsJsonObject("appinfo").addProperty("menuplacement", style);
            final boolean[] fetched = {false};
            FetchConfiguration.getInstance().fetchConfigAfterChange(main, "1", (done, message) -> fetched[0] = done);
            await("the configuration", () -> fetched[0]);
            screen = StartApp.mainScreen();
            main = screen.get();
            assertEquals(style, new BaseDataSupplier(main).getMenuThemeId());
            // The help desk's entries sit under "Help" in the drawer.
            clickMenu(main, "Help");
            clickMenu(main, "FAQ");
            faq = open(FAQActivity.class);
            idle(500);
            list = faq.findViewById(R.id.Expandable_list_faq);
            // The screen's own layout gives the list its rows.
            cancel = faq.getString(R.string.Question, "Can I cancel an order?");
            assertEquals("style " + style, Arrays.asList("Orders", faq.getString(R.string.Question, "How do I track my order?"), cancel,
                    "Payments", faq.getString(R.string.Question, "Which payment methods are accepted?")), texts(list));
        }
        // A question's answer opens under it when it is tapped.
        View question = find(list, cancel);
        WebView answer = (WebView) ((View) question.getParent()).findViewById(R.id.answer);
        assertEquals(View.GONE, answer.getVisibility());
        question.performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("Yes, until the kitchen accepts it.", shadowOf(answer).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void theFaqRecreatedAfterARotationShowsItsQuestionsOnce() throws Exception {
        clickMenu(main, "Help");
        clickMenu(main, "FAQ");
        Intent intent = StartApp.started(FAQActivity.class);
        android.os.Bundle state = new android.os.Bundle();
        org.robolectric.Robolectric.buildActivity(FAQActivity.class, intent).setup().saveInstanceState(state).pause().stop().destroy();
        FAQActivity faq = org.robolectric.Robolectric.buildActivity(FAQActivity.class, intent).setup(state).get();
        idle(300);
        assertEquals(1, Collections.frequency(texts(faq.getWindow().getDecorView()), "Orders"));
    }

    /** At each app theme the FAQ opens from the drawer (its rows hold the views their adapter binds), its answers folded. */
    @Test(timeout = 300000)
    public void theFaqAtEachAppThemeListsTheQuestionsAndATapShowsAndFoldsAnAnswer() throws Exception {
        for (int theme = 1; theme <= 16; theme++) {
            new AuthorisedPreference(main).setString("app_theme_id", "" + theme);
            if (find(StartApp.menu(main), "FAQ") == null)
                clickMenu(main, "Help"); // its entries unfold (a click again folds them)
            clickMenu(main, "FAQ");
            FAQActivity faq = open(FAQActivity.class);
            idle(300);
            View list = faq.findViewById(R.id.Expandable_list_faq);
            String cancel = faq.getString(R.string.Question, "Can I cancel an order?");
            assertEquals("theme " + theme, Arrays.asList("Orders", faq.getString(R.string.Question, "How do I track my order?"), cancel,
                    "Payments", faq.getString(R.string.Question, "Which payment methods are accepted?")), texts(list));
            // The heading, where the theme shows one (7, 12-15), reads on the theme colour painted behind it, above the questions.
            View heading = find(faq.getWindow().getDecorView(), "Frequently asked questions");
            if (heading != null) {
                readable("at theme " + theme, heading);
                int[] headingAt = new int[2], listAt = new int[2];
                heading.getLocationOnScreen(headingAt);
                list.getLocationOnScreen(listAt);
                assertTrue("the heading above the questions at theme " + theme, headingAt[1] + heading.getHeight() <= listAt[1]);
            }
            // A finger's tap on a question shows its answer under it; a second tap folds it.
            View question = find(list, cancel);
            WebView answer = (WebView) ((View) question.getParent()).findViewById(R.id.answer);
            assertTrue("the question's words inside padding at theme " + theme, question.getPaddingLeft() > 0);
            readable("at theme " + theme, question, find(list, "Orders"));
            tap(question);
            idle(100);
            assertTrue("theme " + theme, answer.isShown());
            assertEquals("Yes, until the kitchen accepts it.", shadowOf(answer).getLastLoadDataWithBaseURL().data);
            tap(question);
            idle(100);
            assertEquals("theme " + theme, View.GONE, answer.getVisibility());
            // The back arrow the fragment listens to (imageView_back_skyblue where it hides imageView_back_faq, at 10) shows whole,
            // its picture apart from what is behind it, and a tap closes the FAQ.
            ImageView back = (ImageView) faq.findViewById(R.id.imageView_back_faq);
            if (back.getVisibility() == View.GONE) back = (ImageView) faq.findViewById(R.id.imageView_back_skyblue);
            assertTrue("back arrow at theme " + theme, whole(back) && ColorUtils.calculateContrast(drawn(back), colourBehind(back)) >= 3);
            tap(back);
            idle(100);
            assertTrue("closed at theme " + theme, faq.isFinishing());
        }
    }

    @Test(timeout = 180000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSurveysAreAnsweredAndTheirAnswersStored() throws Exception {
        // The app-entry survey that the start fetched: a question, then a rating out of its option's stars.
        await("the app-entry survey", () -> MeHelpSharedPref.getInstance(main).getUserObject("UserSurvey").contains("survey1"));
        new MegoHelperManager(main).showUserSurveyAppEntry();
        UserSurveyActivity entry = open(UserSurveyActivity.class);
        idle(500);
        View page = entry.getWindow().getDecorView();
        // Its Next, Skip and header read, at the start's theme (7) before the survey's shapes took the theme colour.
        readable(page, "at the entry", R.id.titleactionbar, R.id.nextbtn, R.id.skipbtn);
        ((CompoundButton) find(page, "Friends")).setChecked(true);
        page.findViewById(R.id.next).performClick();
        idle(500);
        RatingBar stars = (RatingBar) page.findViewById(R.id.ratingBar1);
        assertTrue(texts(page).contains("2. Rate our food") && stars.isShown());
        assertEquals(5, stars.getNumStars());
        stars.setRating(4);
        page.findViewById(R.id.rate_next).performClick();
        await("the rated survey to be stored", () -> desk.answers.size() == 1);
        assertEquals("[{\"questionid\":\"s1q1\",\"answeroption\":[\"s1q1a1\"]},{\"questionid\":\"s1q2\",\"answeroption\":[\"s1q2a1\"],\"ratingval\":\"4\"}]",
                desk.answers.get(0).get("survey").toString());
        idle(300);
        assertEquals(HelpDeskService.SURVEY_SAVED, ShadowToast.getTextOfLatestToast());

        UserSurveyActivity survey = menuSurvey();
        View root = survey.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(Arrays.asList("1/3", "1. Which dishes did you try?", "Pizza", "Pasta", "Salad")));
        // Nothing ticked: the question stays.
        root.findViewById(R.id.check_next).performClick();
        idle(500);
        assertEquals(survey.getString(R.string.not_answer_Selected_press_next_Survey), ShadowToast.getTextOfLatestToast());
        ((CompoundButton) find(root, "Pizza")).setChecked(true);
        ((CompoundButton) find(root, "Salad")).setChecked(true);
        root.findViewById(R.id.check_next).performClick();
        idle(500);
        assertTrue(texts(root).containsAll(Arrays.asList("2/3", "2. Would you order again?", "Yes", "No")));
        ((CompoundButton) find(root, "Yes")).setChecked(true);
        root.findViewById(R.id.next).performClick();
        idle(500);
        assertTrue(texts(root).containsAll(Arrays.asList("3/3", "3. Rate our service", "Submit")));
        ((RatingBar) root.findViewById(R.id.ratingBar1)).setRating(3);
        root.findViewById(R.id.rate_next).performClick();
        details("Ann", "ann@mail.example");
        await("the answers to be stored", () -> desk.answers.size() == 2);
        JsonObject sent = desk.answers.get(1);
        assertEquals("survey2", sent.get("boxid").getAsString());
        assertEquals("Ann ann@mail.example", sent.get("firstname").getAsString() + " " + sent.get("email").getAsString());
        assertEquals("[{\"questionid\":\"s2q1\",\"answeroption\":[\"s2q1a1\",\"s2q1a3\"]},{\"questionid\":\"s2q2\",\"answeroption\":[\"s2q2a1\"]},"
                + "{\"questionid\":\"s2q3\",\"answeroption\":[\"s2q3a1\"],\"ratingval\":\"3\"}]", sent.get("survey").toString());
        idle(300);
        assertEquals(HelpDeskService.SURVEY_SAVED, ShadowToast.getTextOfLatestToast());
        assertTrue(survey.isFinishing());

        // At every app theme the survey screen, which colours the shared plain shape, comes before the details dialog.
        for (int theme = 1; theme <= 15; theme++) {
            new AuthorisedPreference(main).setString("app_theme_id", String.valueOf(theme));
            UserSurveyActivity each = menuSurvey();
            root = each.getWindow().getDecorView();
            // Theme 2 hides Skip's word on the check-box and radio questions: no blank Skip stands beside Next.
            assertTrue(theme != 2 || root.findViewById(R.id.check_skip).getHeight() == 0);
            // Next/Submit, Skip and the header read on their fill or page at each question.
            readable(root, "at theme " + theme, R.id.titleactionbar, R.id.btncheck_next, R.id.btncheck_skip);
            // So do the answers on their rows.
            readable("at theme " + theme, find(root, "Pizza"), find(root, "Pasta"), find(root, "Salad"));
            find(root, "Pasta").performClick();
            root.findViewById(R.id.check_next).performClick();
            idle(500);
            assertTrue(theme != 2 || root.findViewById(R.id.skip).getHeight() == 0);
            readable(root, "at theme " + theme, R.id.nextbtn, R.id.skipbtn);
            readable("at theme " + theme, find(root, "Yes"), find(root, "No"));
            find(root, "No").performClick();
            root.findViewById(R.id.next).performClick();
            idle(500);
            readable(root, "at theme " + theme, R.id.btnrate_next, R.id.btnrate_skip);
            ((RatingBar) root.findViewById(R.id.ratingBar1)).setRating(2);
            root.findViewById(R.id.rate_next).performClick();
            details("Ann", "ann@mail.example");
            await("the survey sent at theme " + theme, each::isFinishing);
        }
    }

    @Test(timeout = 180000)
    public void aCommentOnARatingQuestionIsSentWithIt() throws Exception {
        await("the app-entry survey", () -> MeHelpSharedPref.getInstance(main).getUserObject("UserSurvey").contains("survey1"));
        new MegoHelperManager(main).showUserSurveyAppEntry();
        View page = open(UserSurveyActivity.class).getWindow().getDecorView();
        idle(500);
        ((CompoundButton) find(page, "Friends")).setChecked(true);
        page.findViewById(R.id.next).performClick();
        idle(500);
        ((RatingBar) page.findViewById(R.id.ratingBar1)).setRating(4);
        ((EditText) page.findViewById(R.id.editcomment)).setText("Lovely pasta");
        page.findViewById(R.id.rate_next).performClick();
        await("the rated survey to be stored", () -> desk.answers.size() == 1);
        assertTrue(desk.answers.get(0).get("survey").toString().contains("\"comment\":\"Lovely pasta\""));
    }

    /**
     * Each shown word of these views reads (>= 3) on its fill as drawn (the shapes the code colours share their state, so the
     * fill is read off the drawing), else on the nearest colour behind it (white at the top).
     */
    private static void readable(View root, String at, int... ids) {
        for (int id : ids)
            readable(at, root.findViewById(id));
    }

    /** Each of these shown words reads (>= 3) on its fill as drawn, else on the nearest colour behind it. */
    private static void readable(String at, View... words) {
        for (View view : words) {
            TextView word = (TextView) view;
            if (!word.isShown() || word.length() == 0)
                continue;
            Bitmap drawn = Bitmap.createBitmap(word.getWidth(), word.getHeight(), Bitmap.Config.ARGB_8888);
            word.draw(new Canvas(drawn));
            int fill = drawn.getPixel(1, word.getHeight() / 2);
            int under = Color.alpha(fill) == 255 ? fill : colourBehind(word);
            assertTrue(word.getText() + " readable " + at, ColorUtils.calculateContrast(word.getCurrentTextColor(), under) >= 3);
        }
    }

    /** The colour of the nearest colour background behind a view (white at the top, where none has one). */
    private static int colourBehind(View view) {
        View behind = colouredBehind(view);
        return behind.getBackground() instanceof ColorDrawable ? ((ColorDrawable) behind.getBackground()).getColor() : Color.WHITE;
    }

    /** The menu's survey list, which offers "Menu feedback", and the survey that its row opens. */
    private UserSurveyActivity menuSurvey() throws Exception {
        SurveyAddMenuAct menu = menu("helperSurvey", SurveyAddMenuAct.class);
        idle(300);
        ListView list = (ListView) menu.findViewById(R.id.admenulistview);
        layOut(list);
        assertEquals("[Menu feedback]", texts(list).toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        UserSurveyActivity survey = open(UserSurveyActivity.class);
        idle(500);
        return survey;
    }

    /**
     * The menu survey asks for a first name and an email: its details dialog shows those fields only, whole, with Send
     * below them, its theme-coloured words (Send, Cancel) readable on their backgrounds, and sends them.
     */
    private static void details(String name, String email) throws Exception {
        idle(500);
        View details = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText first = (EditText) details.findViewById(R.id.edtfirstname), mail = (EditText) details.findViewById(R.id.edtemail);
        assertEquals(Arrays.asList(first, mail), edits(details));
        TextView send = (TextView) details.findViewById(R.id.btnsend);
        assertTrue(whole(first) && whole(mail) && whole(send) && send.getTop() >= mail.getBottom());
        assertTrue(ColorUtils.calculateContrast(send.getCurrentTextColor(), ((GradientDrawable) send.getBackground()).getColor().getDefaultColor()) >= 3);
        assertTrue("Cancel readable", contrastAsDrawn((TextView) details.findViewById(R.id.btncancel)) >= 3);
        first.setText(name);
        mail.setText(email);
        send.performClick();
    }

    /** The survey sections shown (radio, check-box, rating): only the current question's should be. */
    private static List<String> sections(View root) {
        List<String> shown = new ArrayList<>();
        String[] names = {"radio", "check-box", "rating"};
        int[] ids = {R.id.surveyradioid, R.id.surveycheckboxid, R.id.surveyrateboxid};
        for (int i = 0; i < ids.length; i++)
            if (root.findViewById(ids[i]).isShown())
                shown.add(names[i]);
        return shown;
    }

    @Test(timeout = 180000)
    public void theMenuSurveyAtTheme4ShowsOnlyTheCurrentQuestion() throws Exception {
        // Theme 4 lays the survey out in user_survey_maxim, each question type's views in its section.
        new AuthorisedPreference(main).setString("app_theme_id", "4");
        View root = menuSurvey().getWindow().getDecorView();
        assertEquals(Collections.singletonList("check-box"), sections(root));
        ((CompoundButton) find(root, "Pasta")).setChecked(true);
        root.findViewById(R.id.check_next).performClick();
        idle(500);
        assertEquals(Collections.singletonList("radio"), sections(root));
        ((CompoundButton) find(root, "No")).setChecked(true);
        root.findViewById(R.id.next).performClick();
        idle(500);
        assertEquals(Collections.singletonList("rating"), sections(root));
        RatingBar stars = (RatingBar) root.findViewById(R.id.ratingBar1);
        assertTrue(whole(stars));
        stars.setRating(2);
        root.findViewById(R.id.rate_next).performClick();
        details("Bob", "bob@mail.example");
        await("the answers to be stored", () -> desk.answers.size() == 1);
        assertEquals("[{\"questionid\":\"s2q1\",\"answeroption\":[\"s2q1a2\"]},{\"questionid\":\"s2q2\",\"answeroption\":[\"s2q2a2\"]},"
                + "{\"questionid\":\"s2q3\",\"answeroption\":[\"s2q3a1\"],\"ratingval\":\"2\"}]", desk.answers.get(0).get("survey").toString());
    }

    @Test(timeout = 360000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMenuSurveyAtThemes5689ShowsItsTitleAboveTheQuestionAndNextAndSkipOnTheScreen() throws Exception {
        // Theme 5 lays the survey out in user_survey_new, under its 80 dp progress circle; its texts measured as drawn.
        // Themes 6, 8 and 9 (pinterest, googlem, themeleofive) show the survey's title in titleSurvey too.
        for (String theme : new String[]{"5", "6", "8", "9"}) {
            new AuthorisedPreference(main).setString("app_theme_id", theme);
            View root = menuSurvey().getWindow().getDecorView();
            assertEquals(Collections.singletonList("check-box"), sections(root));
            TextView title = (TextView) root.findViewById(R.id.titleSurvey);
            int[] at = new int[2], question = new int[2];
            title.getLocationOnScreen(at);
            root.findViewById(R.id.check_ques_text).getLocationOnScreen(question);
            assertEquals("Menu feedback", title.getText().toString());
            assertTrue("title above the question at theme " + theme, whole(title) && at[1] + title.getHeight() <= question[1]);
            assertTrue("Next at theme " + theme, whole(root.findViewById(R.id.check_next)));
            assertTrue("Skip at theme " + theme, whole(root.findViewById(R.id.check_skip)));
        }
    }

    /** At app theme 3 the fixed survey and the menu survey show their title in titleSurvey, above the question. */
    @Test(timeout = 180000)
    public void theSurveysAtTheme3ShowTheirTitleAboveTheQuestion() throws Exception {
        new AuthorisedPreference(main).setString("app_theme_id", "3");
        new MegoHelperManager(main).showFixSurvey();
        View fixed = open(FixSurveyOpen.class).getWindow().getDecorView();
        idle(500);
        titleAbove(fixed, "General knowledge quiz", "1. Howrah Junction in Kolkata is India's");
        titleAbove(menuSurvey().getWindow().getDecorView(), "Menu feedback", "1. Which dishes did you try?");
    }

    private static void titleAbove(View root, String title, String question) {
        TextView shown = (TextView) root.findViewById(R.id.titleSurvey);
        int[] at = new int[2], asked = new int[2];
        shown.getLocationOnScreen(at);
        find(root, question).getLocationOnScreen(asked);
        assertEquals(title, shown.getText().toString());
        assertTrue(title + " above the question", whole(shown) && at[1] + shown.getHeight() <= asked[1]);
    }

    /** The helper's secure store keeps one value stored twice under two ciphertexts; both, and one stored before, read back. */
    @Test
    public void aSecureValueStoredTwiceIsKeptTwoWaysAndReadsBack() throws Exception {
        AESCryptoGrapher.getInstance().setAESKey("0123456789abcdef");
        MeHelpSharedPref share = MeHelpSharedPref.getInstance(main);
        share.putString("first", "secret", SecurePreference.SECURE_KEY.FALSE);
        share.putString("second", "secret", SecurePreference.SECURE_KEY.FALSE);
        SharedPreferences raw = main.getSharedPreferences("MeHelp", Context.MODE_PRIVATE);
        assertNotEquals(raw.getString("first", ""), raw.getString("second", ""));
        assertEquals("secret", share.getString("first", SecurePreference.SECURE_KEY.FALSE));
        assertEquals("secret", share.getString("second", SecurePreference.SECURE_KEY.FALSE));
        Cipher before = Cipher.getInstance("AES/CBC/PKCS7Padding");
        before.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(), "AES"), new IvParameterSpec(new byte[16]));
        raw.edit().putString("before", Base64.encodeToString(before.doFinal("secret".getBytes()), Base64.DEFAULT)).commit();
        assertEquals("secret", share.getString("before", SecurePreference.SECURE_KEY.FALSE));
    }

    @Test(timeout = 180000)
    public void theFixedSurveyIsMarkedAndTheHistoryOpens() throws Exception {
        MegoHelperManager manager = new MegoHelperManager(main);
        manager.showFixSurvey();
        FixSurveyOpen fixed = open(FixSurveyOpen.class);
        idle(500);
        View root = fixed.getWindow().getDecorView();
        String[] picks = {"largest railway station", "Daily", "The origin and history of technical and scientific terms", "Gangtok, Sikkim"};
        for (String pick : picks) {
            ((CompoundButton) find(root, pick)).setChecked(true);
            root.findViewById(R.id.next).performClick();
            idle(500);
        }
        ResultSubmitActivity result = open(ResultSubmitActivity.class);
        List<String> marked = texts(result.getWindow().getDecorView());
        assertTrue(marked.toString(), marked.contains("You got 3 out of 4 correct on the first attempt"));

        // The submit history lists the past surveys; one opens with its questions.
        manager.showSurveyAllHistory();
        SurveySubmitMenuHistoryAct history = open(SurveySubmitMenuHistoryAct.class);
        ListView list = (ListView) history.findViewById(R.id.admenulistview);
        layOut(list);
        assertEquals("[General knowledge quiz]", texts(list).toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        SurveySubmitHistory item = open(SurveySubmitHistory.class);
        idle(500);
        assertTrue(texts(item.getWindow().getDecorView()).containsAll(Arrays.asList("General knowledge quiz", "1. Howrah Junction in Kolkata is India's", "oldest airport")));
    }
}
