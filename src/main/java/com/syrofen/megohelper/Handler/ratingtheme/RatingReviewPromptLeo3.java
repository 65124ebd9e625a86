/*
 * Shows a themed star-rating prompt built from a RatingReview JSON cached in MeHelpSharedPref
 * under "review". If that cache is missing or unparseable, the host activity is finished at once.
 * Button and star colours come from AuthorisedPreference in helper-module mode and from
 * HelpConstant otherwise. In "basic" mode the submit button posts the star count through
 * RestApiController, and the Response callbacks report the outcome in a dialog. In "advance" mode
 * 1–3 stars open FeedbackActivity and higher ratings open review.url. Cancelling asks for
 * confirmation and counts a skip, and each resume updates the stored cycle/session counter.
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

public class RatingReviewPromptLeo3 extends Fragment implements Response {

    /**
     * Parsed prompt configuration; stays null when fatchAdata finds nothing or fails to parse, and
     * onCreateView and onResume both check for that.
     */
    private RatingReview review;
    private RatingBar rb;
    private LinearLayout remindme, poweredby, submit_rating;
    private RippleView cancelRipple, submitRipple;
    private MeHelpSharedPref share;
    private TextView app_name_theme_4, textView5, textView2, textView7, later;
    TextView text_header;
    FrameLayout theme_3app_icon2;
    LinearLayout theme_linear_rating1;

    PromptsRateUtility ratecheck;
    ImageView app_icon_theme4;
    Gson gson;
    /**
     * Submit and msg hold the last parsed server reply and the expected success text;
     * onResponseObtained compares them to decide success.
     */
    FeedSubmitValue Submit;
    String msg;
    SpotsDialog spotsDialog;
    private LinearLayout main_layout_mg;
    /**
     * isLaunched comes from the arguments and is cleared after the first onResume; finishActivity
     * is set only after a successful basic submit and is read by the OK button in showPrompt.
     */
    private boolean isLaunched, finishActivity = false;
    Context mContext;
    ImageLoader imageLoader;
    Button cancelbtnforText, postbtnforText;
    String theme_color;
    String theme_id;

    /**
     * The flag goes into the argument Bundle rather than a field, so the value is still there when
     * the framework recreates the fragment.
     */
    public static RatingReviewPromptLeo3 getNewInstance(boolean isLaunched) {
        RatingReviewPromptLeo3 rw = new RatingReviewPromptLeo3();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLaunched", isLaunched);
        rw.setArguments(bundle);
        return rw;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ratingreviewpromptleo3, parent, false);
        // getArguments() is only non-null when the fragment was built through getNewInstance.
        isLaunched = getArguments().getBoolean("isLaunched");
        mContext = getActivity();

        imageLoader = new ImageLoader(mContext);
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();
        // The cache has to be loaded before any view setup, because almost every later step
        // dereferences review.
        fatchAdata();
        // Returning the unpopulated view is enough here, because onResume skips its
        // review-dependent work when review is null.
        if (review == null) {
            getActivity().finish();
            return v;
        }
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(mContext);

        if (HelpConstant.Is_Helper_Module) {
            theme_id = String.valueOf(authorisedPreference.getThemeId());
            theme_color = authorisedPreference.getThemeColor();
        } else {
            theme_id = String.valueOf(HelpConstant.theme_type);
            theme_color = HelpConstant.theme_color;
        }

        app_name_theme_4 = (TextView) v.findViewById(R.id.app_name_theme_4);
        rb = (RatingBar) v.findViewById(R.id.ratingBar1);
        LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
        // In a RatingBar's progress LayerDrawable, layer 2 is the filled stars and layer 0 the
        // empty background. This tints filled stars with the theme colour and hides empty ones.
        // theme_color must be a string Color.parseColor accepts, or it throws.
        stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);

        textView2 = (TextView) v.findViewById(R.id.textView2);
        text_header = (TextView) v.findViewById(R.id.text_header);
        remindme = (LinearLayout) v.findViewById(R.id.remindlinear);
        poweredby = (LinearLayout) v.findViewById(R.id.powerdbylinear);
        later = (TextView) v.findViewById(R.id.textlater);
        textView7 = (TextView) v.findViewById(R.id.textView7);

        app_icon_theme4 = (ImageView) v.findViewById(R.id.app_icon_theme4);
        textView5 = (TextView) v.findViewById(R.id.textView5);
        theme_3app_icon2 = (FrameLayout) v.findViewById(R.id.theme_3app_icon2);
        cancelRipple = (RippleView) v.findViewById(R.id.rplcancelbtnforText);
        submitRipple = (RippleView) v.findViewById(R.id.rplpostbtnforText);
        main_layout_mg = (LinearLayout) v.findViewById(R.id.main_layout_mg);
        textView5.setVisibility(View.VISIBLE);
        textView7.setTextColor(getResources().getColor(R.color.megohelp_black));
        textView7.setVisibility(View.VISIBLE);

        cancelbtnforText = (Button) v.findViewById(R.id.cancelbtnforText);
        postbtnforText = (Button) v.findViewById(R.id.postbtnforText);

        // The cast requires each button's current background to be a GradientDrawable shape; any
        // other drawable type throws ClassCastException.
        GradientDrawable bgShape1 = (GradientDrawable) cancelbtnforText.getBackground().getCurrent();
        bgShape1.setColor(Color.parseColor(theme_color));

        GradientDrawable bgShape2 = (GradientDrawable) postbtnforText.getBackground().getCurrent();
        bgShape2.setColor(Color.parseColor(theme_color));

        Drawable icon = mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());
        app_icon_theme4.setBackgroundDrawable(icon);
        String app_name1 = Utility.getAppLable(mContext);
        app_name_theme_4.setText(app_name1);

        text_header.setText(review.ratingprompt);
        // Both modes apply the same visibility rules, matching "false" case-insensitively. Any
        // other isadvancerating value leaves both the remind-me row and the submit button visible.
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


        // Cancel does not close immediately; it goes through the confirmation dialog built in
        // onBackPressSkipWarning.
        cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressSkipWarning();
            }
        });

        submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView rippleView) {
                // In basic mode a rating below 1 (no star chosen) is ignored without feedback.
                // Otherwise the float is sent as text, e.g. 4.0 becomes "4.0".
                if (review.isadvancerating.equalsIgnoreCase("basic")) {
                    String rating_star = String.valueOf(rb.getRating());
                    if (rb.getRating() >= 1) {
                        submitBasic(rating_star);
                    }
                } else if (review.isadvancerating.equalsIgnoreCase("advance")) {
                    // The cast truncates half stars: 3.5 becomes 3 and goes to FeedbackActivity,
                    // while 0 matches neither branch and nothing happens.
                    int ratecount = (int) rb.getRating();
                    if (ratecount >= 1 && ratecount <= 3) {
                        Intent intent = new Intent(mContext, FeedbackActivity.class);
                        intent.putExtra("FeedbackHeader", review.feedback);
                        intent.putExtra("SnapShotreview", review.screen_shop);
                        intent.putExtra("ratingcount", ratecount);
                        intent.putExtra("reve_emailid", review.rate_email);
                        startActivity(intent);
                        getActivity().finish();
                    } else if (ratecount > 3) {
                        // If no activity can open review.url, startActivity throws. The exception
                        // is swallowed before the flag, event log and finish run, so the prompt
                        // stays open.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(review.url));
                            startActivity(intent);
                            share.setRateCountFromgoogled(true);
                            MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
                            getActivity().finish();
                        } catch (Exception e) {

                        }

                    }
                }
            }
        });
        // The root layout background must also be a GradientDrawable; it gets a fixed colour
        // resource rather than the theme colour.
        GradientDrawable bgShape = (GradientDrawable) main_layout_mg.getBackground().getCurrent();
        bgShape.setColor(getResources().getColor(R.color.google_color_help));
        return v;
    }

    @Override
    public void onResume() {
        // updateCycleCount reads review.dont_show_days, so it only runs when the cache was parsed.
        if (review != null)
            updateCycleCount(mContext);
        // The registration count is incremented once per launch. Clearing the flag keeps later
        // resumes of the same fragment from counting again.
        if (isLaunched) {
            share.setTotalReg_count(share.getTotalReg_Count() + 1);
            isLaunched = false;
        }
        super.onResume();
    }

    /**
     * Both dialog buttons use the theme colour. Cancel only dismisses, while OK records the skip
     * and closes the host activity.
     */
    private void onBackPressSkipWarning() {
        final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);

        TextView msg = (TextView) dialog.findViewById(R.id.msg);
        msg.setText(getResources().getString(R.string.skip_rate_it));
        Button dialogButton = (Button) dialog.findViewById((R.id.dialog_ok));
        Button cancel = (Button) dialog.findViewById((R.id.dialog_cancel));
        cancel.setVisibility(View.VISIBLE);
        cancel.setBackgroundColor(Color.parseColor(theme_color));
        dialogButton.setBackgroundColor(Color.parseColor(theme_color));

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The skip is stored before finish() so the count is saved even though the
                // activity goes away.
                userSkippedReg();
                getActivity().finish();
            }
        });

        dialog.show();
    }

    /**
     * Read-increment-write on the shared preference skip counter, e.g. 2 becomes 3.
     */
    private void userSkippedReg() {
        int skip_count = share.getSkip_count();
        skip_count++;
        share.setSkip_count(skip_count);
    }

    /**
     * The stored value "na" means no review was cached. A JSON parse failure is only logged,
     * leaving review null, which makes onCreateView finish the activity.
     */
    public void fatchAdata() {
        if (!share.getUserObject("review").equalsIgnoreCase("na")) {
            String res = share.getUserObject("review");
            try {
                review = gson.fromJson(res.toString(), RatingReview.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The request is issued with this fragment as the Response listener, so the result arrives in
     * onResponseObtained or onErrorObtained. The spinner shown here is dismissed there.
     */
    public void submitBasic(String rating_star) {
        spotsDialog = startProgressDialog(mContext, getResources().getString(R.string.feedback_submit_process));
        ReviewSubmitFeedback feed = new ReviewSubmitFeedback(mContext);
        feed.devemail = review.rate_email;
        feed.rating_star = rating_star;
        new RestApiController(mContext, this, RestApiController.REVIEWSUBMIT, false).makeReviewSubmitResponce(feed);
        spotsDialog.show();
    }

    /**
     * The spinner can be dismissed by the back key or an outside touch; the network callbacks
     * still arrive afterwards.
     */
    public static SpotsDialog startProgressDialog(Context context, String message) {
        SpotsDialog builder = new SpotsDialog(context, message);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        return builder;
    }


    @Override
    public void onResponseObtained(Object objects, int status, boolean isSucess) {
        // Callbacks can arrive after the user has left, so nothing touches the UI when the
        // activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            // msg is given the expected success text only if the reply parses into
            // FeedSubmitValue.
            Submit = gson.fromJson(objects.toString(), FeedSubmitValue.class);
            msg = "Rating saved successfully";
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Success requires the server's Massage to equal that text, ignoring case. Any other
        // reply, or a parse failure, falls into the failure message.
        if (msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
            spotsDialog.dismiss();
            finishActivity = true;
            MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
            showPrompt("Submit Rate Successfully..");
        } else {
            showPrompt("Unfortunately, your Rate is not submitted. Please try later");
        }

    }

    /**
     * Shared result dialog for both callbacks. Its OK button closes the host activity only when
     * finishActivity was set by a successful submit, and resets the flag first.
     */
    public void showPrompt(String msg) {
        final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);

        TextView txt_msg = (TextView) dialog.findViewById(R.id.msg);
        txt_msg.setText(msg);

        Button dialogButton = (Button) dialog.findViewById((R.id.dialog_ok));
        dialogButton.setBackgroundColor(Color.parseColor(theme_color));
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (finishActivity) {
                    finishActivity = false;
                    getActivity().finish();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onErrorObtained(String mesage, int status) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // spotsDialog is only created by submitBasic, hence the null check before dismissing.
        if (spotsDialog != null) {
            spotsDialog.dismiss();
        }
        showPrompt("Unfortunately, your Rate is not submitted. Please try later");
    }

    /**
     * Tracks how many sessions have happened within the current re-prompt cycle. It uses
     * PromptsRateUtility's cycle value and the day difference from PromptsUtility.
     */
    public void updateCycleCount(Context context) {

        ratecheck = new PromptsRateUtility(context, review);
        long days;
        days = PromptsUtility.getDaysDiff(context);

        // stored as "<cycle>#<session count>"
        String cycletotal = share.getCycleCount();
        String[] temp = cycletotal.split("#");

        // The stored string must hold two integers separated by '#'; otherwise the split index or
        // parseInt throws.
        int count_session_over_cycle = Integer.parseInt(temp[0]);
        int session_count_since_reg = Integer.parseInt(temp[1]);

        // A dont_show_days of 0 leaves the counter untouched, which also avoids a modulo by zero
        // on the next line.
        if (review.dont_show_days != 0) {
            // Example with dont_show_days 7: on day 14, 14 % 7 is 0, so the session count is
            // incremented. On day 10 with cycle 1, 10 % 7 is 3 and 1*7 is less than 10, so the
            // count is reset.
            if (days % review.dont_show_days == 0 || count_session_over_cycle * review.dont_show_days >= days) {
                session_count_since_reg = session_count_since_reg + 1;
                share.setCycleCount(ratecheck.getCycle() + "#" + session_count_since_reg);
            } else {
                long n = days / review.dont_show_days;
                // Outside the current cycle, the session count restarts at 1 and the cycle part is
                // rewritten from ratecheck.getCycle().
                share.setCycleCount(ratecheck.getCycle() + "#" + 1);

            }

        }
    }
}
