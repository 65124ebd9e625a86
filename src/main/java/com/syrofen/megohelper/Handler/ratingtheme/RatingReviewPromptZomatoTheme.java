/*
 * Shows an in-app rating prompt in a fragment, styled with a theme color, and routes the chosen
 * star count either to a server submission or to a feedback screen or external review link.
 * onCreateView first loads the stored RatingReview JSON through fatchAdata. If there is no review,
 * it closes the host activity at once; otherwise it themes the views and wires the cross, later
 * and submit controls. In basic mode the rating is posted through RestApiController, which reports
 * back through the Response callbacks; these show a result dialog and may close the activity.
 * onResume rewrites the stored cycle string and, on the first resume, raises the total count kept
 * by setTotalReg_count.
 */
package com.syrofen.megohelper.Handler.ratingtheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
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

/**
 * Implements Response so the REVIEWSUBMIT request started in submitBasic can deliver its result
 * back to this fragment.
 */
public class RatingReviewPromptZomatoTheme extends Fragment implements Response {
    /**
     * Read from the arguments and cleared after the first onResume, so the total count grows only
     * once per fragment instance.
     */
    private boolean isLaunched;
    private RippleView cancelRipple, submitRipple;
    /**
     * Set only after a successful submit; showPrompt's OK button then resets it and closes the
     * activity.
     */
    private boolean finishActivity = false;
    private TextView later;
    private RatingReview review;
    private RatingBar rb;
    private TextView textView2, textView7, textView5;
    TextView text_header;
    ImageView crossid;

    Context mContext;
    ImageLoader imageLoader;
    private LinearLayout remindme, poweredby, submit_rating;
    LinearLayout theme_linear_rating1, btnlayout;
    FrameLayout theme_3app_icon2;

    Gson gson;

    private MeHelpSharedPref share;
    SpotsDialog spotsDialog;
    AuthorisedPreference authorisedPreference;
    String theme_id, colour_theme;

    String msg;

    FeedSubmitValue Submit;

    PromptsRateUtility ratecheck;

    /**
     * Factory that stores isLaunched in the arguments bundle; onCreateView reads it back through
     * getArguments(), so creating the fragment without this method leaves the arguments null and
     * that read fails.
     */
    public static RatingReviewPromptZomatoTheme getNewInstance(boolean isLaunched) {
        RatingReviewPromptZomatoTheme ratelockTheme = new RatingReviewPromptZomatoTheme();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isLaunched", isLaunched);
        ratelockTheme.setArguments(bundle);
        return ratelockTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.ratingreviewpromptzomato,
                container, false);
        isLaunched = getArguments().getBoolean("isLaunched");

        mContext = getActivity();

        imageLoader = new ImageLoader(mContext);
        share = MeHelpSharedPref.getInstance(mContext);

        gson = new Gson();

        // get here rating object
        fatchAdata();
        // With no usable review, the host activity is finished and the bare view is returned
        // before any other field is set; onResume checks review for the same reason.
        if (review == null) {
            getActivity().finish();
            return view;
        }

        authorisedPreference = new AuthorisedPreference(mContext);
        // colour_theme must be a string that Color.parseColor accepts, such as "#FF5722", or every
        // parseColor call in this class throws IllegalArgumentException.
        if (HelpConstant.Is_Helper_Module) {
            theme_id = String.valueOf(authorisedPreference.getThemeId());
            colour_theme = authorisedPreference.getThemeColor();
        } else {
            theme_id = String.valueOf(HelpConstant.theme_type);
            colour_theme = HelpConstant.theme_color;
        }

        rb = (RatingBar) view.findViewById(R.id.ratingBar1);
        // The cast assumes the bar uses a LayerDrawable; layer 2 (progress) takes the theme color
        // and layer 0 (background) is made transparent.
        LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor(colour_theme), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        textView2 = (TextView) view.findViewById(R.id.textView2);
        remindme = (LinearLayout) view.findViewById(R.id.remindlinear);
        poweredby = (LinearLayout) view.findViewById(R.id.powerdbylinear);
        later = (TextView) view.findViewById(R.id.textlater);
        textView7 = (TextView) view.findViewById(R.id.textView7);
        ImageView app_icon = (ImageView) view.findViewById(R.id.app_icon);
        textView5 = (TextView) view.findViewById(R.id.textView5);
        submit_rating = (LinearLayout) view.findViewById(R.id.submitlinear);
        theme_linear_rating1 = (LinearLayout) view.findViewById(R.id.theme_linear_rating1);
        theme_3app_icon2 = (FrameLayout) view.findViewById(R.id.theme_3app_icon2);

        //Zomato
        crossid = (ImageView) view.findViewById(R.id.zomcrossid);
        btnlayout = (LinearLayout) view.findViewById(R.id.btnlinearlayout);
        // The cross closes the activity directly, without the skip dialog and without raising the
        // skip count.
        crossid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        cancelRipple = (RippleView) view.findViewById(R.id.rplzomremindlinear);
        submitRipple = (RippleView) view.findViewById(R.id.rplzomresubmitlinear);


        text_header = (TextView) view.findViewById(R.id.text_header);
        textView5.setVisibility(View.VISIBLE);
        textView7.setTextColor(Color.parseColor(colour_theme));
        textView7.setVisibility(View.VISIBLE);
        submit_rating.setVisibility(View.VISIBLE);
        theme_linear_rating1.setVisibility(View.VISIBLE);

        // Fatch from package
        Drawable icon1 = mContext.getPackageManager()
                .getApplicationIcon(mContext.getApplicationInfo());
        app_icon.setBackgroundDrawable(icon1);
        // Fatch from package
        String appname = Utility.getAppLable(mContext);
        textView2.setText(appname);
        textView5.setText(review.ratingprompt);
        text_header.setText(review.ratingprompt);

        // Both modes apply the same rule: a flag equal to "false" in any case hides that button's
        // container, and any other value leaves it shown.
        if (review.isadvancerating.equalsIgnoreCase("basic")) {

            if (review.button_text.iscancelbtn.equalsIgnoreCase("false"))
                remindme.setVisibility(View.GONE);
            if (review.button_text.isSubmitbtn.equalsIgnoreCase("false"))
                submit_rating.setVisibility(View.GONE);
        } else if (review.isadvancerating.equalsIgnoreCase("advance")) {

            if (review.button_text.iscancelbtn.equalsIgnoreCase("false"))
                remindme.setVisibility(View.GONE);
            if (review.button_text.isSubmitbtn.equalsIgnoreCase("false"))
                submit_rating.setVisibility(View.GONE);
        }
        later.setTextColor(Color.parseColor(colour_theme));


        // Assumes the button row's background is a GradientDrawable and recolors that drawable
        // with the theme color.
        GradientDrawable gd = (GradientDrawable) btnlayout.getBackground();
        gd.setColor(Color.parseColor(colour_theme));

        // The later control does not close anything itself; it asks for confirmation through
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
                // Basic mode sends the rating as text, e.g. 4 stars become "4.0"; ratings below 1
                // are ignored with no message.
                if (review.isadvancerating.equalsIgnoreCase("basic")) {
                    String ratestar = String.valueOf(rb.getRating());
                    if (rb.getRating() >= 1)
                        submitBasic(ratestar);
                } else if (review.isadvancerating.equalsIgnoreCase("advance")) {
                    // The cast truncates, so 3.5 becomes 3 and opens the feedback screen, while
                    // 4.0 opens review.url; 0 or 0.5 becomes 0, and nothing happens.
                    int rateStars = (int) rb.getRating();
                    if (rateStars >= 1 && rateStars <= 3) {
                        // FeedbackActivity receives the header, the screenshot setting, the
                        // truncated star count and the review email.
                        Intent feed = new Intent(mContext, FeedbackActivity.class);
                        feed.putExtra("FeedbackHeader", review.feedback);
                        feed.putExtra("SnapShotreview", review.screen_shop);
                        feed.putExtra("ratingcount", rateStars);
                        feed.putExtra("reve_emailid", review.rate_email);
                        getActivity().startActivity(feed);
                        getActivity().finish();
                    } else if (rateStars > 3) {
                        try {
                            // The flag is set and the event logged only if the launch does not
                            // throw; a failed launch leaves the prompt open and shows no message.
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                    .parse(review.url)));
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

    public static void setDrawableStroke(View btn) {
        StateListDrawable stateSelector = (StateListDrawable) btn.getBackground();
        DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState)
                stateSelector.getConstantState();
        Drawable[] drawableItems = dcs.getChildren();
    }


    @Override
    public void onResume() {
        // updateCycleCount dereferences review, so it runs only when fatchAdata produced one.
        if (review != null)
            updateCycleCount(mContext);
        if (isLaunched) {
            share.setTotalReg_count(share.getTotalReg_Count() + 1);
            isLaunched = false;
        }
        super.onResume();
    }

    private void onBackPressSkipWarning() {

        // Confirmation dialog: cancel only dismisses it, while OK raises the skip count and closes
        // the activity.
        final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);
        TextView msg = (TextView) dialog.findViewById(R.id.msg);
        msg.setText(getResources().getString(R.string.skip_rate_it));
        Button okbt = (Button) dialog.findViewById(R.id.dialog_ok);
        Button cancelBtn = (Button) dialog.findViewById(R.id.dialog_cancel);
        cancelBtn.setVisibility(View.VISIBLE);
        cancelBtn.setBackgroundColor(Color.parseColor(colour_theme));
        okbt.setBackgroundColor(Color.parseColor(colour_theme));
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        okbt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                userSkippedReg();
                getActivity().finish();
            }
        });
        dialog.show();
    }

    private void userSkippedReg() {
        share.setSkip_count(share.getSkip_count() + 1);
    }

    /**
     * review stays null when the stored value is "na" or the JSON fails to parse; onCreateView then
     * closes the activity and onResume skips updateCycleCount.
     */
    public void fatchAdata() {
        if (!share.getUserObject("review").equalsIgnoreCase("na")) {
            String form = share.getUserObject("review");
            try {
                review = gson.fromJson(form.toString(), RatingReview.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a progress dialog and posts the star text with the review's email; the reply arrives
     * later in onResponseObtained or onErrorObtained.
     */
    public void submitBasic(String ratestar) {
        spotsDialog = startProgressDialog(mContext,
                getResources().getString(R.string.feedback_submit_process));
        ReviewSubmitFeedback fs = new ReviewSubmitFeedback(mContext);
        fs.devemail = review.rate_email;
        fs.rating_star = ratestar;
        RestApiController controller = new RestApiController(mContext,
                this, RestApiController.REVIEWSUBMIT, false);
        controller.makeReviewSubmitResponce(fs);
        spotsDialog.show();
    }


    /**
     * The dialog can be dismissed by the back key or by a touch outside it, which leaves the
     * request running.
     */
    public static SpotsDialog startProgressDialog(Context context, String msg) {
        SpotsDialog dialog = new SpotsDialog(context, msg);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onResponseObtained(Object result, int responceresult, boolean flag) {
        // Callbacks can arrive after the activity has closed; dialogs must not be shown then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }


        try {
            // Success needs the parsed Massage to match msg ignoring case, so "RATING SAVED
            // SUCCESSFULLY" passes; any other text, or JSON that fails to parse, shows the failure
            // dialog.
            Submit = gson.fromJson(result.toString(), FeedSubmitValue.class);
            msg = "Rating saved successfully";
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
            spotsDialog.dismiss();
            finishActivity = true;
            MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
            showPrompt("Submit Rate Successfully..");
        } else {
            showPrompt("Unfortunately, " + "your Rate is not submitted. Please try later");
        }

    }

    @Override
    public void onErrorObtained(String result, int responceresult) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (spotsDialog != null) {
            spotsDialog.dismiss();
        }
        showPrompt("Unfortunately, your Rate is not submitted. Please try later");
    }

    /**
     * Shared result dialog; closing the activity depends on finishActivity, so the same dialog
     * serves both success and failure.
     */
    public void showPrompt(String msg) {
        final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);
        TextView msgss = (TextView) dialog.findViewById(R.id.msg);
        msgss.setText(msg);
        Button okbutton = (Button) dialog.findViewById(R.id.dialog_ok);
        okbutton.setBackgroundColor(Color.parseColor(colour_theme));
        okbutton.setOnClickListener(new View.OnClickListener() {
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


    /**
     * The stored cycle string has the form "cycle#prompt". For example, "2#3" gives currentcycleNo
     * 2 and promptno 3; a string without "#" or with non-numeric parts throws here.
     */
    public void updateCycleCount(Context context) {
        ratecheck = new PromptsRateUtility(context, review);
        long dayDiff = (long) PromptsUtility.getDaysDiff(context);
        String cycle = share.getCycleCount();
        String[] cycl_count = cycle.split("#");
        int currentcycleNo = Integer.parseInt(cycl_count[0]);
        int promptno = Integer.parseInt(cycl_count[1]);

        // A value of 0 skips every update, which also avoids the modulo by zero below.
        if (review.dont_show_days != 0) {
            // Example with dont_show_days 7 and stored "1#3": at dayDiff 10, 10 % 7 is 3 and 1 * 7
            // < 10, so the prompt number resets to 1; at dayDiff 14 the remainder is 0, so it
            // becomes 4.
            if (dayDiff % review.dont_show_days != 0) {
                if (currentcycleNo * review.dont_show_days < dayDiff) {
                    long prompt_no = dayDiff / review.dont_show_days;
                    // The day count has passed the current cycle's span, so the prompt number
                    // restarts at 1 after the cycle value returned by PromptsRateUtility.
                    share.setCycleCount(ratecheck.getCycle() + "#" + 1);
                } else {
                    share.setCycleCount(ratecheck.getCycle() + "#" + (promptno + 1));
                }
            } else {
                share.setCycleCount(ratecheck.getCycle() + "#" + (promptno + 1));
            }
        }
    }
}
