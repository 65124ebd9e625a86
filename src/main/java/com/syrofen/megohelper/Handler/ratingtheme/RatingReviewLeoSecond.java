/*
 * Shows a themed star-rating prompt that reads its settings from a review object stored as JSON in
 * shared preferences. The rating is handled in one of two ways. In the "basic" mode it is posted
 * to a REST endpoint, and the outcome is shown in a dialog. In the "advance" mode, 1–3 stars open
 * FeedbackActivity and higher ratings open the review URL. The fragment receives the network
 * result through the Response callbacks, using the shared spotsDialog and finishActivity fields.
 * Each resume updates a stored cycle/day counter and, on the first resume only, a launch counter.
 */
package com.syrofen.megohelper.Handler.ratingtheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

/**
 * Implements Response so that RestApiController can deliver the submit result back to
 * onResponseObtained or onErrorObtained.
 */
public class RatingReviewLeoSecond extends Fragment implements Response {

    private MeHelpSharedPref share;
    private LinearLayout submit_rating, poweredby, remindme;
    private RippleView cancelRipple, submitRipple;
    private TextView textView2, textView5, textView7;
    private TextView text_header, later;
    private RatingBar rb;
    private RatingReview review;
    Button cancelbtnforText, postbtnforText;
    /**
     * Set to true only after a successful submit. showPrompt's OK button reads it to decide
     * whether to finish the host activity, then clears it.
     */
    private boolean finishActivity = false;
    Context mContext;

    FrameLayout theme_3app_icon2;

    ImageView app_icon_theme4;
    LinearLayout theme_linear_rating1;
    Gson gson;
    /**
     * Copied from the arguments. onResume clears it after using it once, so the launch count rises
     * only once per fragment instance.
     */
    private boolean isLaunched;
    private LinearLayout main_layout_mg;
    String theme_color, theme_id;
    PromptsRateUtility ratecheck;

    /**
     * Keeps the flag in the fragment arguments, which the framework restores on recreation.
     * onCreateView reads it back with getArguments(), which is null unless the fragment was built
     * here.
     */
    public static RatingReviewLeoSecond getNewInstance(boolean isLaunched) {
        RatingReviewLeoSecond fragment = new RatingReviewLeoSecond();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLaunched", isLaunched);
        fragment.setArguments(bundle);
        return fragment;
    }

    private TextView app_name_theme_4;
    ImageLoader imageLoader;
    LinearLayout idratingview;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ratingreview_secondleo, container, false);

        isLaunched = getArguments().getBoolean("isLaunched");
        mContext = getActivity();
        imageLoader = new ImageLoader(mContext);
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();
        // Fills review from preferences. If nothing is stored or the JSON fails to parse, review
        // stays null, the host activity finishes, and the view is returned without any wiring.
        fatchAdata();
        if (review == null) {
            getActivity().finish();
            return v;
        }
        AuthorisedPreference ap = new AuthorisedPreference(mContext);
        // Chooses where the theme comes from. In helper-module mode the values are read from
        // AuthorisedPreference; otherwise the static HelpConstant values are used. theme_color is
        // later passed to Color.parseColor, which throws on a malformed color string.
        if (HelpConstant.Is_Helper_Module) {
            theme_id = String.valueOf(ap.getThemeId());
            theme_color = ap.getThemeColor();
        } else {
            theme_id = String.valueOf(HelpConstant.theme_type);
            theme_color = HelpConstant.theme_color;

        }


        app_name_theme_4 = (TextView) v.findViewById(R.id.app_name_theme_4);

        rb = (RatingBar) v.findViewById(R.id.ratingBar1);
        // In the rating bar's layered progress drawable, layer 2 (the filled stars) is tinted with
        // the theme color, and layer 0 (the background track) is made transparent.
        LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color),
                android.graphics.PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.TRANSPARENT,
                android.graphics.PorterDuff.Mode.SRC_ATOP);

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

        idratingview = (LinearLayout) v.findViewById(R.id.idratingview);

        // getCurrent() returns the drawable for the button's current state. Each background must
        // therefore resolve to a GradientDrawable, or these casts throw ClassCastException. The
        // post button is painted grey and the cancel button in the theme color.
        GradientDrawable shape2 = (GradientDrawable) postbtnforText.getBackground().getCurrent();
        shape2.setColor(getResources().getColor(R.color.megohelp_auth_grey));

        GradientDrawable shape1 = (GradientDrawable) cancelbtnforText.getBackground().getCurrent();
        shape1.setColor(Color.parseColor(theme_color));

        PackageManager packageManager = mContext.getPackageManager();
        Drawable appIcon = packageManager.getApplicationIcon(mContext.getApplicationInfo());
        app_icon_theme4.setImageDrawable(appIcon);
        String label = Utility.getAppLable(mContext);
        app_name_theme_4.setText(label);

        text_header.setText(review.ratingprompt);

              // Both modes apply the same visibility rules. A flag equal to "false" (in any case)
              // hides the remind row or the submit ripple. Any other isadvancerating value leaves
              // both visible.
              if (review.isadvancerating.equalsIgnoreCase("basic")) {

                  if (review.button_text.iscancelbtn.equalsIgnoreCase("false")) {
                      remindme.setVisibility(View.GONE);
                  }
                  if (review.button_text.isSubmitbtn.equalsIgnoreCase("false")) {
                      submitRipple.setVisibility(View.GONE);
                  }
              }
              else if (review.isadvancerating.equalsIgnoreCase("advance")) {
                  if (review.button_text.iscancelbtn.equalsIgnoreCase("false")) {
                      remindme.setVisibility(View.GONE);
                  }
                  if (review.button_text.isSubmitbtn.equalsIgnoreCase("false")) {
                      submitRipple.setVisibility(View.GONE);
                  }
              }

        // The cancel ripple does not close the prompt directly. It opens a confirm dialog, and
        // only that dialog's OK button counts a skip and finishes.
        cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressSkipWarning();
            }
        });


        submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Basic mode sends the raw float as text, so 4 stars becomes "4.0". A rating below
                // 1 is ignored without any message.
                if (review.isadvancerating.equalsIgnoreCase("basic")) {
                    String countStar = String.valueOf(rb.getRating());

                    if (rb.getRating() >= 1.0) {
                        submitBasic(countStar);
                    }
                } else if (review.isadvancerating.equalsIgnoreCase("advance")) {
                    // The cast truncates the rating. For example, 3.5 becomes 3 and goes to
                    // feedback, while 4.0 goes to the URL. A rating of 0 matches neither branch
                    // and does nothing.
                    int rate_it = (int) rb.getRating();

                    // Low ratings open the feedback form, high ratings open the store page
                    if (rate_it >= 1 && rate_it <= 3) {
                        // Passes the feedback header, the screenshot setting, the truncated star
                        // count and the developer email on to FeedbackActivity.
                        Intent feedbackIntent = new Intent(mContext, FeedbackActivity.class);
                        feedbackIntent.putExtra("FeedbackHeader", review.feedback);
                        feedbackIntent.putExtra("SnapShotreview", review.screen_shop);
                        feedbackIntent.putExtra("ratingcount", rate_it);
                        feedbackIntent.putExtra("reve_emailid", review.rate_email);
                        startActivity(feedbackIntent);
                        RatingReviewLeoSecond.this.getActivity().finish();
                    } else if (rate_it > 3) {
                        // Any exception from parsing the URL or launching the viewer is swallowed.
                        // The prompt then stays open and the rate-count flag is not set.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(review.url)));
                            // This is reached only after startActivity returns without throwing,
                            // so the flag records that the review page was actually launched.
                            share.setRateCountFromgoogled(true);
                            MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
                            RatingReviewLeoSecond.this.getActivity().finish();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
        GradientDrawable shape = (GradientDrawable) idratingview.getBackground().getCurrent();
        shape.setColor(Color.parseColor(theme_color));

        return v;
    }

    @Override
    public void onResume() {
        // Runs on every resume, before the one-time launch increment below.
        updateCycleCount(mContext);
        if (isLaunched) {
            share.setTotalReg_count(share.getTotalReg_Count() + 1);
            isLaunched = false;

        }
        super.onResume();
    }

    /**
     * The confirm dialog has two themed buttons. Cancel only dismisses it. OK dismisses it,
     * increments the skip count and finishes the host activity.
     */
    private void onBackPressSkipWarning() {
        final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);
        TextView text = (TextView) dialog.findViewById(R.id.msg);
        text.setText(getResources().getString(R.string.skip_rate_it));

        Button dialogOk = (Button) dialog.findViewById(R.id.dialog_ok);
        Button dialogCancel = (Button) dialog.findViewById(R.id.dialog_cancel);
        dialogCancel.setVisibility(View.VISIBLE);

        dialogCancel.setBackgroundColor(Color.parseColor(theme_color));
        dialogOk.setBackgroundColor(Color.parseColor(theme_color));
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                userSkippedReg();
                RatingReviewLeoSecond.this.getActivity().finish();
            }
        });
        dialog.show();
    }

    private void userSkippedReg() {
        share.setSkip_count(share.getSkip_count() + 1);
    }

    public void fatchAdata() {
        // The value "na" means nothing is stored. A parse failure is only logged, so review keeps
        // its previous value, which is null on first creation.
        if (!share.getUserObject("review").equalsIgnoreCase("na")) {
            String obj = share.getUserObject("review");
            try {
                review = gson.fromJson(obj.toString(), RatingReview.class);
            } catch (Exception exp) {

                exp.printStackTrace();
            }
        }
    }

    /**
     * Builds the payload from rate_email and the star text, then starts the REVIEWSUBMIT request
     * with this fragment as the callback. It also shows the progress dialog, whose reference must
     * stay in spotsDialog so the callbacks can dismiss it.
     */
    public void submitBasic(String rating_star) {

        spotsDialog = startProgressDialog(mContext, getResources().getString(R.string.feedback_submit_process));
        ReviewSubmitFeedback obj = new ReviewSubmitFeedback(mContext);
        obj.devemail = review.rate_email;
        obj.rating_star = rating_star;

        RestApiController cntr = new RestApiController(mContext, this, RestApiController.REVIEWSUBMIT, false);
        cntr.makeReviewSubmitResponce(obj);
        spotsDialog.show();
    }

    /**
     * Creates, but does not show, a progress dialog that can be cancelled with back or with a
     * touch outside. The caller decides when to show it.
     */
    public static SpotsDialog startProgressDialog(Context mContext, String msg) {
        SpotsDialog dialog = new SpotsDialog(mContext, msg);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    String msg;
    SpotsDialog spotsDialog;
    FeedSubmitValue Submit;



    @Override
    public void onResponseObtained(Object object, int requestId, boolean status) {
        // The network reply can arrive after the user has left. Dialogs need a live activity, so
        // the reply is ignored in that case.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Success is recognised only when the reply's Massage field matches this fixed text,
        // ignoring case. Unparsable JSON, a null object or any other message takes the failure
        // branch.
        msg = "Rating saved successfully";
        Submit = null;
        try {
            Submit = gson.fromJson(object.toString(), FeedSubmitValue.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // On success, finishActivity is set before the prompt is shown, so pressing its OK button
        // also closes the host activity.
        if (Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
            spotsDialog.dismiss();
            finishActivity = true;
            MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
            showPrompt("Submit Rate Successfully..");
        } else {
            showPrompt("Unfortunately, your Rate is not submitted. Please try later");
        }
    }

    @Override
    public void onErrorObtained(String msg, int responseCode) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // spotsDialog is null if no submit has been started, so it is checked before dismissing.
        if (spotsDialog != null) {
            spotsDialog.dismiss();
        }
        showPrompt("Unfortunately, your Rate is not submitted. Please try later");
    }

    /**
     * Builds a one-button themed message dialog. Its OK button closes the host activity only when
     * finishActivity was set, so failure prompts leave the rating screen open for another try.
     */
    public void showPrompt(String msg) {
        final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);
        TextView text = (TextView) dialog.findViewById(R.id.msg);
        text.setText(msg);
        Button dialogOk = (Button) dialog.findViewById(R.id.dialog_ok);
        dialogOk.setBackgroundColor(Color.parseColor(theme_color));
        dialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (finishActivity) {
                    finishActivity = false;
                    RatingReviewLeoSecond.this.getActivity().finish();
                }

            }
        });
        dialog.show();
    }

    /**
     * Returns without doing anything when review did not load. Day counting happens only when
     * dont_show_days is non-zero, which also prevents the modulo and division from dividing by
     * zero.
     */
    public void updateCycleCount(Context mContext) {
        if (review == null) {
            return;
        }
        ratecheck = new PromptsRateUtility(mContext, review);
        long diff = PromptsUtility.getDaysDiff(mContext);
        // Stored value has the form "cycle#day"
        String perameter[] = share.getCycleCount().split("#");
        // Both parts of the stored value must parse as integers, and a '#' must be present,
        // otherwise parseInt or the array access throws.
        int cyclersavef = Integer.parseInt(perameter[0]);
        int dayrsavef = Integer.parseInt(perameter[1]);
        if (review.dont_show_days != 0) {
            // Example with dont_show_days=7 and saved "1#3". With diff=10, 10%7=3 and 1*7<10, so a
            // new cycle is stored with the day reset to 1. With diff=14, 14%7=0, so the day
            // advances to 4 instead.
            if (diff % review.dont_show_days != 0 && cyclersavef * review.dont_show_days < diff) {
                long cycles = diff / review.dont_show_days;
                share.setCycleCount((ratecheck.getCycle()) + "#" + 1);
            } else {

                share.setCycleCount((ratecheck.getCycle()) + "#" + (dayrsavef + 1));
            }
        }
    }
}
