/*
 * Builds the feedback screen for an Activity by choosing both a root layout and a content view
 * from the global theme id in HelpConstant. onCreateView runs the whole path: it reads the theme
 * id and colour, inflates the root through setcontentByTheme, copies the launching Intent's extras
 * into fields, then calls getFragmentlauncher to build the themed content and add it to the root.
 * The fields are shared state, so they must be filled before getFragmentlauncher runs, because
 * every theme constructor receives the same six values from them. Along the way the status bar is
 * tinted a darker shade of the theme colour.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedBackMaximOne;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedBackMaximTwoTheme;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedbackGoogleMTheme;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedbackHouzzTheme;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedbackIluinaTheme;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedbackLeo3Theme;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedbackLeoFirstTheme;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedbackLeoSecondTheme;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedbackMaximTheme;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedbackNewTheme;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedbackPinerestTheme;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedbackTruliaTheme;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedbackzomatoTheme;

/**
 * Keeps per-call state in instance fields, so one instance should serve one screen build at a
 * time; a second onCreateView call overwrites every field.
 */
public class FeedbackActivity {

    /**
     * Both are set only in onCreateView and read in getFragmentlauncher, so calling
     * getFragmentlauncher alone leaves colour_feed null.
     */
    String theme_id,colour_feed;
    private String feedbackreview,rating_emailid;
    /**
     * ratingcount defaults to 1 and snapshotreview to 0 when the Intent lacks the extra.
     */
    private int snapshotreview,ratingcount;
    /**
     * Multiplier applied to each RGB channel when deriving the status bar colour; values below 1
     * darken it and 1 leaves it unchanged.
     */
    private static final float SHADE_FACTOR = 0.8f;

    /**
     * The context must be an Activity, since it is cast to one to read the Intent and later to
     * reach the Window; any other Context fails with a ClassCastException.
     */
    public View onCreateView(Context context, int termId) {
        LayoutInflater inflater=LayoutInflater.from(context);
        // The id is compared as a String in both switches, so any value outside "1" to "15" falls
        // to the default branches.
        theme_id=String.valueOf(HelpConstant.theme_type);
        // Inflated with a null container, so the root is detached and the caller must attach it to
        // its own hierarchy.
        View view=setcontentByTheme(theme_id, inflater,null);
        colour_feed=HelpConstant.theme_color;
        // The extras are read before the theme view is built because getFragmentlauncher passes
        // these fields straight into the theme constructors.
        Intent intent=((Activity)context).getIntent();
        // String extras come back null when absent and are passed on unchanged.
        feedbackreview=intent.getStringExtra("FeedbackHeader");
        snapshotreview=intent.getIntExtra("SnapShotreview",0);
        ratingcount=intent.getIntExtra("ratingcount",1);
        rating_emailid=intent.getStringExtra("reve_emailid");

        // Every layout setcontentByTheme can pick must contain a LinearLayout with this id, or
        // findViewById returns null and addView throws.
        LinearLayout fragensamblelinear = (LinearLayout)view.findViewById(R.id.feedback_main_layout);
        fragensamblelinear.addView(getFragmentlauncher(context,theme_id));
        System.out.println("FeedbackActivity.getFragmentlauncher==1="+view);

        return view;
    }


    /**
     * Returns the content view for themeid; the layout chosen for the same id in setcontentByTheme
     * comes from a separate switch, so adding a theme means updating both.
     */
    public View getFragmentlauncher(Context context,String themeid){

        View fragmentlinear=null;

        // colour_feed must be a string Color.parseColor accepts, such as "#RRGGBB", or the call
        // throws before any view is built.
        setstatusBarColor(Color.parseColor(colour_feed),(Activity)context);

        System.out.println("FeedbackActivity.getFragmentlauncher==2="+theme_id);

        // Each branch builds one theme object from the same six values and keeps only the View its
        // onCreateView returns.
        switch (themeid) {

            case "1":
                FeedbackHouzzTheme feedbackhauzzTheme=new FeedbackHouzzTheme(context,feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
                fragmentlinear =feedbackhauzzTheme.onCreateView();

                break;

            case "2":
                FeedbackIluinaTheme feedbackIluinaTheme=new FeedbackIluinaTheme(context,feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
                fragmentlinear =feedbackIluinaTheme.onCreateView();
                break;

            case "3":

                FeedbackLeo3Theme feedbackLeoTheme=new FeedbackLeo3Theme(context,feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
                fragmentlinear=feedbackLeoTheme.onCreateView();

                break;

            case "4":
                FeedbackMaximTheme feedbackMaximTheme=new FeedbackMaximTheme(context,feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
                fragmentlinear=feedbackMaximTheme.onCreateView();

                break;


            case "5":
                FeedbackNewTheme feedbackNewTheme=new FeedbackNewTheme(context,feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
                fragmentlinear=feedbackNewTheme.onCreateView();

                break;


            case "6":
                FeedbackPinerestTheme feedbackPinerestTheme=new FeedbackPinerestTheme(context,feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
                fragmentlinear =feedbackPinerestTheme.onCreateView();

                break;

            case "7":
                FeedbackzomatoTheme feedbackzomatoTheme=new FeedbackzomatoTheme(context,feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
                fragmentlinear =feedbackzomatoTheme.onCreateView();

                break;

            case "8":
                FeedbackGoogleMTheme feedbackGoogleMTheme=new FeedbackGoogleMTheme(context,feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);

                fragmentlinear =feedbackGoogleMTheme.onCreateView();

                break;

            // Ids 9 and 10 build the same theme class as id 1, just as the default branch does.
            case "9":
                FeedbackHouzzTheme feedbackhauzzTheme1=new FeedbackHouzzTheme(context,feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
                fragmentlinear =feedbackhauzzTheme1.onCreateView();

                break;

            case "10":
                FeedbackHouzzTheme feedbackhauzzTheme2=new FeedbackHouzzTheme(context,feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
                fragmentlinear =feedbackhauzzTheme2.onCreateView();

                break;


            case "11":
                FeedbackLeoFirstTheme feedbackLeoFirstTheme=new FeedbackLeoFirstTheme(context,feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
                fragmentlinear =feedbackLeoFirstTheme.onCreateView();
                break;


            case "12":
                FeedbackLeoSecondTheme feedbackLeoSecondTheme=new FeedbackLeoSecondTheme(context,feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
                fragmentlinear=feedbackLeoSecondTheme.onCreateView();

                break;


            case "13":
                FeedBackMaximTwoTheme feedBackMaximTwoTheme=new FeedBackMaximTwoTheme(context,feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
                fragmentlinear=feedBackMaximTwoTheme.onCreateView();

                break;

            case "14":
                FeedBackMaximOne feedBackMaximOne=new FeedBackMaximOne(context,feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
                fragmentlinear = feedBackMaximOne.onCreateView();

                break;

            case "15":
                FeedbackTruliaTheme feedbackTruliaTheme=new FeedbackTruliaTheme(context,feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
                fragmentlinear =feedbackTruliaTheme.onCreateView();

                break;

            // Unknown ids fall back to the theme class used for id 1, so the method does not
            // return null for an unmatched id.
            default:
                FeedbackHouzzTheme feedback=new FeedbackHouzzTheme(context,feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
                fragmentlinear =feedback.onCreateView();

        }
        return fragmentlinear;
    }



    /**
     * Maps a theme id to a layout resource; several ids share a layout, for example 1, 5, 6, 9,
     * 10, 11, 14 and the default share one, 7 and 12 share another, and 13 and 15 share a third.
     */
    public View setcontentByTheme(String theme_id,LayoutInflater inflater,@Nullable ViewGroup container){

        View rootView=null;

        switch (theme_id) {
            case "1":
                // attachToRoot is false, so the inflated view is returned rather than added to
                // container.
                rootView = inflater.inflate(R.layout.segment_feedback, container, false);
                break;

            case "2":
                rootView = inflater.inflate(R.layout.segment_feedback_mainiluiana, container, false);

                break;


            case "3":
                rootView = inflater.inflate(R.layout.segment_feedbackleo, container, false);

                break;

            case "4":
                rootView = inflater.inflate(R.layout.segment_feedbackmaxim, container, false);

                break;

            case "5":
                rootView = inflater.inflate(R.layout.segment_feedback, container, false);
                break;

            case "6":
                rootView = inflater.inflate(R.layout.segment_feedback, container, false);

                break;

            case "7":
                rootView = inflater.inflate(R.layout.segment_feedbackzomato, container, false);

                break;

            case "8":
                rootView = inflater.inflate(R.layout.segment_feedbackgoogle, container, false);

                break;

            case "9":
                rootView = inflater.inflate(R.layout.segment_feedback, container, false);
                break;

            case "10":
                rootView = inflater.inflate(R.layout.segment_feedback, container, false);
                break;

            case "11":
                rootView = inflater.inflate(R.layout.segment_feedback, container, false);
                break;

            case "12":
                rootView = inflater.inflate(R.layout.segment_feedbackzomato, container, false);
                break;

            case "13":
                rootView = inflater.inflate(R.layout.segment_feedbacktrulia, container, false);

                break;

            case "14":
                rootView = inflater.inflate(R.layout.segment_feedback, container, false);
                break;

            case "15":
                rootView = inflater.inflate(R.layout.segment_feedbacktrulia, container, false);
                break;

            // Any id not listed, including an empty string, gets the same layout as id 1.
            default:
                rootView = inflater.inflate(R.layout.segment_feedback, container, false);
        }

        return rootView;
    }


    /**
     * The lint check is suppressed because the API level is checked at runtime inside the method.
     */
    @SuppressLint("NewApi")
    public static void setstatusBarColor(int color,Activity activity){
        // Below API 21 the method does nothing and the status bar keeps its default colour.
        if(Build.VERSION.SDK_INT>=21){
            Window window = activity.getWindow();
            // The window must draw the system bar backgrounds itself, or the colour set on the
            // next line has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(color));

        }
    }

    // Darkens the given colour so the status bar is a shade deeper than the theme colour
    public static int changeColorHSB ( int color ){
        // Each RGB channel is scaled by SHADE_FACTOR and truncated toward zero; for 0xFF6600 that
        // gives red 255*0.8=204, green 102*0.8=81.6 truncated to 81, blue 0, so the result is
        // 0xCC5100.
        int red = (int) (Color.red( color ) * SHADE_FACTOR) ;
        int green = (int) (Color.green( color ) *SHADE_FACTOR);
        int blue = (int) (Color.blue( color ) *SHADE_FACTOR);

        // Color.rgb builds a fully opaque colour, so any alpha in the input is dropped.
        return Color.rgb(red, green, blue);

    }

}
