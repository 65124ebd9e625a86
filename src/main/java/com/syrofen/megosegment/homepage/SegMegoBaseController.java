/*
 * A single shared controller that starts one of several activities, each named by a class string,
 * and passes it a title or identifier and usually a box id. getInstance creates the instance on
 * the first call and replaces its context reference on every call. Each launch method therefore
 * uses the context from the most recent getInstance. Each launch method builds a fresh Intent,
 * puts the extras, sets the class name and calls startActivity inside a try that catches
 * Exception. A missing activity or a cleared context therefore ends inside the method and never
 * reaches the caller, despite the throws clauses.
 */
package com.syrofen.megosegment.homepage;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;

public class SegMegoBaseController
{

    /**
     * The single shared instance, created lazily by getInstance.
     */
    private static SegMegoBaseController megoBaseController;
    @SuppressWarnings("unused")
    private Gson mapper;
    /**
     * A weak reference, so the controller does not keep the context alive. Once the context is
     * collected, get() returns null. The launch methods then throw a NullPointerException inside
     * their try, which is caught, and no activity starts.
     */
    private WeakReference<Context> mcontext;

    private SegMegoBaseController(Context context) {


        System.out.println("<<<<<<<<<Megobase controller initialized---------");
        System.out.println("<<<checking fetchConfig Register====>> MegoBaseController 1");
        mcontext = new WeakReference<Context>(context);

    }

    /**
     * To access instance of the core Megobase controller
     */
    public static SegMegoBaseController getInstance(Context context) {
        if (megoBaseController == null) {
            megoBaseController = new SegMegoBaseController(context);
        }
        // This runs on every call, not only on creation, so the returned controller always holds
        // the context that was just passed in.
        megoBaseController.mcontext = new WeakReference<Context>(context);
        return megoBaseController;
    }

    public void getevent(String title, String Boxid)
            throws Exception, ActivityNotFoundException {

        try {
            Intent merelate = new Intent();
            // Extra keys are case-sensitive, so "title" and "Boxid" must match exactly where these
            // extras are read.
            merelate.putExtra("title", title);
            merelate.putExtra("Boxid", Boxid);
            // The target class is resolved only when startActivity runs. If no matching activity
            // is declared, startActivity throws ActivityNotFoundException, and the catch below
            // absorbs it.
            merelate.setClassName(mcontext.get(), "com.syrofen.megobase.handler.EventsActivity");
            mcontext.get().startActivity(merelate);

        } catch (Exception e) {

        }

    }

    public void getmyUrl(String Identifier, String Boxid)
            throws Exception, ActivityNotFoundException {

        try {
            Intent merelate = new Intent();
            merelate.putExtra("title", Identifier);
            merelate.putExtra("Boxid", Boxid);
            merelate.setClassName(mcontext.get(), "com.syrofen.megobase.handler.MyurlActivity");
            mcontext.get().startActivity(merelate);

        } catch (Exception e) {

        }

    }


    public void getwebview(String Identifier, String Boxid)
            throws Exception, ActivityNotFoundException {

        try {
            Intent merelate = new Intent();
            merelate.putExtra("title", Identifier);
            merelate.putExtra("Boxid", Boxid);
            merelate.setClassName(mcontext.get(), "com.syrofen.megobase.handler.WebViewActivity");
            mcontext.get().startActivity(merelate);

        } catch (Exception e) {

        }

    }

    public void getcontactUs(String Identifier, String Boxid)
            throws Exception, ActivityNotFoundException {

        try {
            Intent merelate = new Intent();
            merelate.putExtra("title", Identifier);
            merelate.putExtra("Boxid", Boxid);
            merelate.setClassName(mcontext.get(), "com.syrofen.megobase.contact.ContactActivity");
            mcontext.get().startActivity(merelate);

        } catch (Exception e) {

        }

    }

    public void getpagebuilder(String Identifier, String Boxid)
            throws Exception, ActivityNotFoundException {

        try {
            Intent merelate = new Intent();
            merelate.putExtra("title", Identifier);
            merelate.putExtra("Boxid", Boxid);
            merelate.setClassName(mcontext.get(), "com.syrofen.megosegment.pagebuilder.PageBuilderActivity");
            mcontext.get().startActivity(merelate);

        } catch (Exception e) {

        }

    }

    public void getgallery(String Identifier, String Boxid) throws Exception, ActivityNotFoundException {

        try {
            Intent merelate = new Intent();
            merelate.putExtra("title", Identifier);
            merelate.setClassName(mcontext.get(), "com.syrofen.megobase.gallery.activity.GalleryActivity");
            mcontext.get().startActivity(merelate);

        } catch (Exception e) {

        }
    }

    public void getproduct(String Identifier, String Boxid) throws Exception,
            ActivityNotFoundException {

        try {
            Intent merelate = new Intent();
            merelate.putExtra("title", Identifier);
            merelate.setClassName(mcontext.get(), "com.syrofen.megobase.handler.ProductActivity");
            mcontext.get().startActivity(merelate);

        } catch (Exception e) {

        }
    }


}
