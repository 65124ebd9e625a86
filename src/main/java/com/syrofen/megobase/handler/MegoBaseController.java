/*
 * One static instance routes page requests. Each open call builds an intent for the page's screen
 * with its extras and starts it from the most recent context, while products and the events, url
 * and web pages are handed to the publish and segment modules. getInstance replaces the weak
 * context on every call, so it needs a live context before each use; once that context is
 * collected, getContext throws MegoBaseException. Every failure to open a page surfaces as that
 * unchecked exception.
 */
package com.syrofen.megobase.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrofen.megobase.beans.Contact;
import com.syrofen.megobase.contact.ContactActivity;
import com.syrofen.megobase.gallery.activity.GalleryActivity;
import com.syrofen.megobase.themes.HomeZomatoFragmentnew;
import com.syrofen.megobase.util.BaseDataSupplier;
import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.megosegment.homepage.SegMegoBaseController;
import com.syrofen.megosegment.pagebuilder.PageBuilderActivity;

import java.lang.ref.WeakReference;

/**
 * Entry point of the base module: gives out the home page and opens the module's pages (page
 * builder, home builder, contact, gallery, products, events, url and web pages) from deeplinks and
 * menu entries. Process-wide singleton keeping only a weak reference to the latest context.
 */
public class MegoBaseController {

    /**
     * Publish types by vertical id, 1 based, in the order the publish module checks them.
     */
    private static final String[] PUBLISH_TYPES = {"food", "Realtors", "SpaSaloon", "Events",
            "Occasions", "Fashion", "Profession", "Brands"};

    private static MegoBaseController megoBaseController;
    /**
     * Weak, so the singleton does not keep an activity alive; get() returns null once the context
     * has been collected.
     */
    private WeakReference<Context> mcontext;

    private MegoBaseController(Context context) {
        mcontext = new WeakReference<Context>(context);
    }

    public static MegoBaseController getInstance(Context context) {
        if (megoBaseController == null) {
            megoBaseController = new MegoBaseController(context);
        }
        // Runs on every call, including the first one, so the latest caller's context is the one
        // that later calls use.
        megoBaseController.mcontext = new WeakReference<Context>(context);
        return megoBaseController;
    }

    /**
     * Publish type of the app's vertical: a numeric vertical id picks from PUBLISH_TYPES, any other
     * value is passed on as it is.
     */
    public static String getPublish_Type(String verticalId) {
        try {
            // For example " 3 " trims to 3 and returns PUBLISH_TYPES[2], "SpaSaloon", while "0",
            // "9" or "food" fall through and are returned unchanged. A null id throws inside the
            // try, is logged, and null is returned.
            int id = Integer.parseInt(verticalId.trim());
            if (id > 0 && id <= PUBLISH_TYPES.length) {
                return PUBLISH_TYPES[id - 1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verticalId;
    }

    /**
     * The home page fragment, built from the stored home configuration.
     */
    public Fragment getHomepage(Context context, boolean isPopularShow, String popularText) {
        // The context parameter is not used; the fragment reads its flags from these arguments.
        // hide and contactShow are always true here, and isFromHomeActivity is false, which tells
        // this home apart from one opened by HomeActivity.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPopularShow", isPopularShow);
        bundle.putString("popularText", popularText);
        bundle.putBoolean("hide", true);
        bundle.putBoolean("contactShow", true);
        bundle.putBoolean("isFromHomeActivity", false);
        Fragment fragment = new HomeZomatoFragmentnew();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens the home-builder page of the given box in its own screen.
     */
    public void getHomebuilder(Context context, String boxId, String title) {
        // Unlike openBox, this uses the caller's context to start the screen, and the box id goes
        // in page_box_id, the extra HomeActivity reads.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("page_box_id", boxId);
        intent.putExtra("title", title);
        start(context, intent);
    }

    /**
     * The contact number of the app configuration, "NA" when there is none.
     */
    public String getContactNo() {
        // Reads the stored configuration on each call, and throws MegoBaseException if the weak
        // context is gone.
        Contact contact = new BaseDataSupplier(getContext()).getContact();
        if (contact != null && MeBaseUtility.isValid(contact.contact)) {
            return contact.contact;
        }
        return "NA";
    }

    public void getpagebuilder(String title, String Boxid) throws MegoBaseException {
        openBox(PageBuilderActivity.class, title, Boxid);
    }

    public void getcontactUs(String title, String Boxid) throws MegoBaseException {
        openBox(ContactActivity.class, title, Boxid);
    }

    public void getgallery(String title, String Boxid) throws MegoBaseException {
        openBox(GalleryActivity.class, title, Boxid);
    }

    public void getproduct(String title, String Boxid) throws MegoBaseException {
        // Products open in the publish module's list screen, not in an activity of this module.
        MegoPublishSDK.callList(getContext(), Boxid, title);
    }

    public void getevent(String title, String Boxid) throws MegoBaseException {
        try {
            // Any failure here is wrapped with a page-specific message, including a lost context
            // from getContext, and the original exception stays as the cause.
            SegMegoBaseController.getInstance(getContext()).getevent(title, Boxid);
        } catch (Exception e) {
            throw new MegoBaseException("Events page not opened", e);
        }
    }

    public void getmyUrl(String title, String Boxid) throws MegoBaseException {
        try {
            SegMegoBaseController.getInstance(getContext()).getmyUrl(title, Boxid);
        } catch (Exception e) {
            throw new MegoBaseException("Url page not opened", e);
        }
    }

    public void getwebview(String title, String Boxid) throws MegoBaseException {
        try {
            SegMegoBaseController.getInstance(getContext()).getwebview(title, Boxid);
        } catch (Exception e) {
            throw new MegoBaseException("Web page not opened", e);
        }
    }

    private Context getContext() {
        Context context = mcontext.get();
        if (context == null) {
            throw new MegoBaseException("No context");
        }
        return context;
    }

    /** Opens the page screen of a box, which reads its "title" and "Boxid" extras. */
    private void openBox(Class<?> screen, String title, String Boxid) {
        Context context = getContext();
        Intent intent = new Intent(context, screen);
        intent.putExtra("title", title);
        intent.putExtra("Boxid", Boxid);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // An activity started from a context that is not an activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // Failures of startActivity, such as a screen that is not declared, become
            // MegoBaseException with the original exception as the cause.
            context.startActivity(intent);
        } catch (Exception e) {
            throw new MegoBaseException("Page not opened", e);
        }
    }
}
