/*
 * Shows an in-app rating prompt as a support Fragment, themed from either the auth preferences or
 * static constants and driven by a RatingReview config parsed from shared preferences; if that
 * config is absent or unparsable the host activity is finished at once. In "basic" mode a rating
 * of at least one star is posted through RestApiController, and this fragment, as the Response
 * callback, shows a result dialog and finishes the activity only after a matching success message.
 * In "advance" mode ratings of 1 to 3 open FeedbackActivity and higher ratings open the configured
 * URL. Each resume updates a stored "cycle#promptCount" value, and the first resume of a launched
 * prompt also bumps the total registration count.
 */
package com.syrofen.megohelper.Handler.ratingtheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.FeedbackActivity;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.PromptsRateUtility;
import com.syrofen.megohelper.Handler.PromptsUtility;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.Handler.Utility;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megohelper.rest.incoming.RatingReview;
import com.syrofen.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megohelper.socket.MegoHelperEventLog;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;

import dmax.dialog.SpotsDialog;

/**
 * Fields are shared between view setup, the click listeners, the confirmation dialogs and the
 * network callbacks, so most are assigned in onCreateView and read later from listeners.
 */
public class RatingReviewPromptMaxomTwo extends Fragment implements Response {
    private LinearLayout poweredby;
    private LinearLayout remindme, submit_rating;
    private TextView app_name_theme_4, textView5, textView7, textView2, later;
    ImageView app_icon_theme4;
    private RippleView cancelRipple, submitRipple;
    Context mContext;
    private RatingBar rb;
    private RatingReview review;
    private MeHelpSharedPref share;
    ImageLoader imageLoader;
    PromptsRateUtility ratecheck;
    /**
     * Copied from the arguments and cleared after the first resume, so the registration count
     * grows once per created view rather than on every resume.
     */
    private boolean isLaunched;
    /**
     * Set to the expected success text whenever a server reply parses; onResponseObtained compares
     * it with the reply's Massage field to decide success.
     */
    String msg;
    Button cancelbtnforText, postbtnforText;
    FrameLayout theme_3app_icon2;
    Gson gson;
    FeedSubmitValue Submit;
    ImageButton idcancel_cross;
    LinearLayout theme_linear_rating1;
    TextView text_header;
    String theme_id,theme_color;
    /**
     * Progress dialog for the basic submit; dismissed by the success path or by onErrorObtained.
     */
    SpotsDialog spotsDialog;
    /**
     * Set only after a successful submit so the OK button of the following prompt closes the
     * activity; error prompts leave it false so the user stays on the rating screen.
     */
    private boolean finishActivity=false;

    public RatingReviewPromptMaxomTwo() {

    }
    /**
     * Passes the launch flag through arguments so the value survives the framework recreating the
     * fragment with its no-argument constructor.
     */
    public static RatingReviewPromptMaxomTwo getNewInstance(boolean islaunch){
        RatingReviewPromptMaxomTwo fragm=new RatingReviewPromptMaxomTwo();
        Bundle bundle=new Bundle();
        bundle.putBoolean("isLaunched", islaunch);
        fragm.setArguments(bundle);
        return fragm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ratingreviewpromptmaximtwo, container, false);
        // Assumes creation through getNewInstance; with no arguments getArguments() is null and
        // this line throws.
        isLaunched = getArguments().getBoolean("isLaunched");
        mContext = getActivity();
        imageLoader = new ImageLoader(mContext);
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();
        // Must run after share and gson are assigned, because fatchAdata reads from one and parses
        // with the other.
        fatchAdata();
        // An early return leaves every view field null, which is why onResume checks review before
        // using it.
        if (review == null) {
            getActivity().finish();
            return view;
        }
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(mContext);
        // Helper-module builds take theme id and color from the auth preferences; other builds use
        // the static HelpConstant values.
        if (HelpConstant.Is_Helper_Module) {
            theme_id = String.valueOf(authorisedPreference.getThemeId());
            theme_color=authorisedPreference.getThemeColor();
        } else {
            theme_id = String.valueOf(HelpConstant.theme_type);
            theme_color=HelpConstant.theme_color;
        }
        app_name_theme_4 = (TextView) view.findViewById(R.id.app_name_theme_4);
        rb = (RatingBar) view.findViewById(R.id.ratingBar1);

        LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
        // In the standard RatingBar layer list, index 2 draws the filled stars and index 0 the
        // empty background; theme_color must be a string Color.parseColor accepts, such as
        // "#RRGGBB", or this throws.
        stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        textView2 = (TextView) view.findViewById(R.id.textView2);
        text_header = (TextView) view.findViewById(R.id.text_header);
        remindme = (LinearLayout) view.findViewById(R.id.remindlinear);
        poweredby = (LinearLayout) view.findViewById(R.id.powerdbylinear);
        later = (TextView) view.findViewById(R.id.textlater);
        textView7 = (TextView) view.findViewById(R.id.textView7);

        app_icon_theme4 = (ImageView) view.findViewById(R.id.app_icon_theme4);
        textView5 = (TextView) view.findViewById(R.id.textView5);
        theme_3app_icon2 = (FrameLayout) view.findViewById(R.id.theme_3app_icon2);

        cancelRipple = (RippleView) view.findViewById(R.id.rplcancelbtnforText);
        submitRipple = (RippleView) view.findViewById(R.id.rplpostbtnforText);

        idcancel_cross = (ImageButton) view.findViewById(R.id.idcancel_cross);
        textView5.setVisibility(View.VISIBLE);
        textView7.setTextColor(getResources().getColor(R.color.megohelp_black));
        textView7.setVisibility(View.VISIBLE);
        cancelbtnforText = (Button) view.findViewById(R.id.cancelbtnforText);

        // The next line casts the button's current background to GradientDrawable to tint it, so
        // the layout must give this button a shape-based background.
        postbtnforText = (Button) view.findViewById(R.id.postbtnforText);
        ((GradientDrawable) postbtnforText.getBackground().getCurrent()).setColor(Color.parseColor(theme_color));

        // Uses the host application's own launcher icon, so the prompt shows whichever app embeds
        // this module.
        Drawable draw = mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());
        app_icon_theme4.setBackgroundDrawable(draw);

        final String appName = Utility.getAppLable(mContext);
        app_name_theme_4.setText(appName);
        text_header.setText(review.ratingprompt);

        // Both modes hide the same views from the config flags, which arrive as the strings
        // "true"/"false"; any other isadvancerating value leaves both buttons visible.
        if (review.isadvancerating.equalsIgnoreCase("basic")) {

            if (review.button_text.iscancelbtn.equalsIgnoreCase("false")) {
                remindme.setVisibility(View.GONE);
            }

            if (review.button_text.isSubmitbtn.equalsIgnoreCase("false")) {
                submitRipple.setVisibility(View.GONE);
            }

        } else if (review.isadvancerating.equalsIgnoreCase("advance")) {
            if (review.button_text.iscancelbtn.equalsIgnoreCase("false")) {
                remindme.setVisibility(View.GONE);
            }

            if (review.button_text.isSubmitbtn.equalsIgnoreCase("false")) {
                submitRipple.setVisibility(View.GONE);
            }
        }

        // The close cross finishes immediately without counting a skip, unlike the cancel button,
        // which asks first and then increments the skip count.
        idcancel_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();


            }
        });
        cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressSkipWarning();

            }
        });
        submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {

                if (review.isadvancerating.equalsIgnoreCase("basic")) {

                    // A rating of 4 becomes "4.0"; below one star nothing is sent and the prompt
                    // stays open.
                    String rate_star = String.valueOf(rb.getRating());

                    if (rb.getRating()>=1) {
                        submitBasic(rate_star);
                    }
                } else if (review.isadvancerating.equalsIgnoreCase("advance")) {

                    // The cast truncates, so 3.5 stars becomes 3 and is routed to the feedback
                    // screen rather than to the store URL.
                    int ratecount = (int) rb.getRating();

                    // Low ratings are handed to FeedbackActivity with the feedback header,
                    // screenshot flag, rating and developer email, and the prompt closes.
                    if (ratecount>=1 && ratecount<=3) {
                        Intent it = new Intent(mContext, FeedbackActivity.class);
                        it.putExtra("FeedbackHeader", review.feedback);
                        it.putExtra("SnapShotreview", review.screen_shop);
                        it.putExtra("ratingcount", ratecount);
                        it.putExtra("reve_emailid", review.rate_email);
                        startActivity(it);
                        getActivity().finish();
                    } else if (ratecount >3){
                        // If startActivity throws, for example when nothing can open the URL, the
                        // flag, the event log and the finish are all skipped and the prompt stays
                        // open.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(review.url)));
                            share.setRateCountFromgoogled(true);
                            MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
                            getActivity().finish();
                        } catch (Exception e) {


                        }
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        // Cycle tracking needs the parsed review for dont_show_days; when it is null onCreateView
        // has already finished the activity.
        if (review != null)
            updateCycleCount(mContext);
        if (isLaunched) {
            share.setTotalReg_count(share.getTotalReg_Count() + 1);
            isLaunched = false;
        }
        super.onResume();
    }

    /**
     * Confirmation dialog for skipping: cancel only dismisses it, while OK records a skip and
     * closes the activity.
     */
    private void onBackPressSkipWarning() {
        final Dialog skipwarningDailog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
        skipwarningDailog.setContentView(R.layout.mehelpdialog);
        TextView msg = (TextView) skipwarningDailog.findViewById(R.id.msg);
        msg.setText(getResources().getString(R.string.skip_rate_it));
        Button def_ok = (Button) skipwarningDailog.findViewById(R.id.dialog_ok);
        Button def_cancel = (Button) skipwarningDailog.findViewById(R.id.dialog_cancel);
        def_cancel.setVisibility(View.VISIBLE);
        def_cancel.setBackgroundColor(Color.parseColor(theme_color));
        def_ok.setBackgroundColor(Color.parseColor(theme_color));
        def_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipwarningDailog.dismiss();
            }
        });
        def_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipwarningDailog.dismiss();
                userSkippedReg();
                getActivity().finish();
            }
        });
        skipwarningDailog.show();
    }

    /**
     * Read, add one, write back to shared preferences; the new count is what later skip-based
     * prompt logic reads.
     */
    private void userSkippedReg() {
        int skipcount = share.getSkip_count();
        skipcount = skipcount + 1;
        share.setSkip_count(skipcount);
    }

    /**
     * "na" marks that no review config is stored; a malformed JSON string is logged and leaves
     * review null, which makes onCreateView finish the activity.
     */
    public void fatchAdata() {
        if (!share.getUserObject("review").equalsIgnoreCase("na")) {
            String user = share.getUserObject("review");
            try {
                review = gson.fromJson(user.toString(), RatingReview.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The RestApiController is built with this fragment as its Response, so the reply arrives in
     * onResponseObtained or onErrorObtained, which dismiss the progress dialog created here.
     */
    public void submitBasic(String rate_star){
        spotsDialog=startProgressDialog(mContext,getResources().getString(R.string.feedback_submit_process));
        ReviewSubmitFeedback feed=new ReviewSubmitFeedback(mContext);
        feed.devemail=review.rate_email;
        feed.rating_star=rate_star;
        RestApiController apicontroller=new RestApiController(mContext,this,RestApiController.REVIEWSUBMIT,false);
        apicontroller.makeReviewSubmitResponce(feed);
        spotsDialog.show();
    }
    /**
     * Cancelable by back press or outside touch, so the user can leave the wait without a server
     * reply.
     */
    public static SpotsDialog startProgressDialog(Context context, String mes) {
        SpotsDialog spot = new SpotsDialog(context, mes);
        spot.setCancelable(true);
        spot.setCanceledOnTouchOutside(true);
        return spot;
    }
    @Override
    public void onResponseObtained(Object object, int response, boolean fromOnCreate) {
        // Replies can arrive after the activity was closed; building dialogs then would use a dead
        // context.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            // msg is assigned whenever the reply parses, regardless of its content; success
            // depends only on the following comparison with the server's Massage text, ignoring
            // case.
            Submit = gson.fromJson(object.toString(), FeedSubmitValue.class);
            msg="Rating saved successfully";
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)){
            spotsDialog.dismiss();
            finishActivity=true;
            MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
            showPrompt("Submit Rate Successfully..");
        }else{
            showPrompt("Unfortunately, your Rate is not submitted. Please try later");
        }
    }
    /**
     * Single-button message dialog reused for both outcomes; the flag is reset before finishing so
     * the finish happens at most once per successful submit.
     */
    public void showPrompt(String message) {
        final Dialog logoutalert_dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
        logoutalert_dialog.setContentView(R.layout.mehelpdialog);
        TextView msg = (TextView) logoutalert_dialog.findViewById(R.id.msg);
        msg.setText(message);
        Button ok = (Button) logoutalert_dialog.findViewById(R.id.dialog_ok);
        ok.setBackgroundColor(Color.parseColor(theme_color));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutalert_dialog.dismiss();
                if(finishActivity){
                    finishActivity=false;
                    getActivity().finish();
                }
            }
        });
        logoutalert_dialog.show();
    }
    @Override
    public void onErrorObtained(String s, int response) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (spotsDialog != null) {
            spotsDialog.dismiss();
        }
        showPrompt("Unfortunately, your Rate is not submitted. Please try later");
    }
    /**
     * Example with dont_show_days 7 and stored "2#3": at 14 days 14 % 7 is 0, so the count becomes
     * 4 under the current cycle; at 20 days 20 % 7 is 6 and 2 * 7 = 14 is below 20, so a new cycle
     * starts with count 1.
     */
    public void updateCycleCount(Context context) {
        ratecheck = new PromptsRateUtility(context, review);
        long diffDays = PromptsUtility.getDaysDiff(context);
        // stored as "cycle#promptCount"
        String cycle = share.getCycleCount();
        // The stored value must hold two integers separated by "#"; a missing part or non-numeric
        // text throws here.
        String[] cycles = cycle.split("#");
        int cycle_no = Integer.parseInt(cycles[0]);
        int prompt_count = Integer.parseInt(cycles[1]);
        // A dont_show_days of 0 leaves the stored value untouched and also keeps the modulo and
        // division below from dividing by zero.
        if (review.dont_show_days != 0) {
            if (diffDays % review.dont_show_days == 0 || cycle_no * review.dont_show_days >= diffDays) {
                share.setCycleCount(ratecheck.getCycle() + "#" + (prompt_count + 1));
            } else {
                long value = diffDays / review.dont_show_days;
                share.setCycleCount(ratecheck.getCycle() + "#" + 1);
            }
        }
    }

}
