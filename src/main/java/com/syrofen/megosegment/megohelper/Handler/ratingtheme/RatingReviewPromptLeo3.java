/*
 * Builds a themed rating prompt view from a review configuration stored as JSON in shared
 * preferences, and handles what follows once the user rates. onCreateView loads that configuration
 * and hides the whole view when none can be read. Otherwise it tints the rating bar, buttons and
 * background, then shows or hides the cancel and submit controls. In basic mode, submitting posts
 * the star rating through RestApiController with this object as the Response callback, so
 * onResponseObtained later parses the reply and shows a result dialog. In advance mode it opens
 * FeedbackActivity for 1 to 3 stars, or the review url for more; cancelling asks for confirmation
 * and bumps a skip counter.
 */
package com.syrofen.megosegment.megohelper.Handler.ratingtheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.FeedbackActivity;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.Handler.PromptsRateUtility;
import com.syrofen.megosegment.megohelper.Handler.PromptsUtility;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.Handler.Utility;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megosegment.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megosegment.megohelper.rest.incoming.RatingReview;
import com.syrofen.megosegment.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megosegment.megohelper.socket.Response;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import dmax.dialog.SpotsDialog;

/**
 * Implements Response so that submitBasic can pass this instance to RestApiController and receive
 * the reply in onResponseObtained.
 */
public class RatingReviewPromptLeo3 implements Response {

    LayoutInflater inflater;
    Context mContext;
    private TextView textView2, app_name_theme_4, later, textView7, textView5;
    private LinearLayout poweredby, main_layout_mg;
    String theme_id, theme_color;
    ImageLoader imageLoader;
    private RatingBar rb;
    private LinearLayout remindme, submit_rating;
    private MeHelpSharedPref share;
    Gson gson;
    private RatingReview review;
    ImageView app_icon_theme4;
    private RippleView cancelRipple, submitRipple;
    /**
     * Set to true after a successful submission and cleared again when the user taps OK on the
     * result dialog.
     */
    private boolean finishActivity = false;
    TextView text_header;
    /**
     * Reply parsed from the server in onResponseObtained; it is reset to null on every reply.
     */
    FeedSubmitValue Submit;
    /**
     * Expected success text, compared case-insensitively against the Massage field of the parsed
     * reply.
     */
    String msg;
    SpotsDialog spotsDialog;
    private boolean isLaunched;
    LinearLayout theme_linear_rating1;
    Button cancelbtnforText, postbtnforText;
    FrameLayout theme_3app_icon2;
    PromptsRateUtility ratecheck;

    /**
     * Only stores the context and creates the inflater; nothing is loaded or inflated until
     * onCreateView runs.
     */
    public RatingReviewPromptLeo3(Context context, boolean isLaunched) {
        this.isLaunched = isLaunched;
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public View onCreateView() {
        // Inflated with no parent and attachToRoot false, so the caller attaches the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.segment_ratingreviewpromptleo3, null, false);
        imageLoader = new ImageLoader(mContext);
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();
        // Must run after share is assigned, because fatchAdata reads from it. If nothing is stored
        // under "review" (value "na") or the JSON fails to parse, review stays null and the
        // prompt is left out, hidden.
        fatchAdata();
        if (review == null) {
            rootView.setVisibility(View.GONE);
            return rootView;
        }
        // Read from static HelpConstant fields on each call; theme_color must be a format
        // Color.parseColor accepts, such as "#RRGGBB", or the parse throws
        // IllegalArgumentException.
        theme_color = HelpConstant.theme_color;
        theme_id = String.valueOf(HelpConstant.theme_type);

        app_name_theme_4 = (TextView) rootView.findViewById(R.id.app_name_theme_4);

        rb = (RatingBar) rootView.findViewById(R.id.ratingBar1);
        LayerDrawable progressDrawable = (LayerDrawable) rb
                .getProgressDrawable();
        // Layer 2 of a RatingBar progress LayerDrawable is the filled-star layer, so the selected
        // stars take the theme colour.
        progressDrawable.getDrawable(2).setColorFilter(
                Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
        progressDrawable.getDrawable(0).setColorFilter(0,
                PorterDuff.Mode.SRC_ATOP);
        textView2 = (TextView) rootView.findViewById(R.id.textView2);
        text_header = (TextView) rootView.findViewById(R.id.text_header);
        remindme = (LinearLayout) rootView.findViewById(R.id.remindlinear);
        poweredby = (LinearLayout) rootView.findViewById(R.id.powerdbylinear);
        later = (TextView)rootView.findViewById(R.id.textlater);
        textView7 = (TextView) rootView.findViewById(R.id.textView7);
        app_icon_theme4 = (ImageView) rootView.findViewById(R.id.app_icon_theme4);
        textView5 = (TextView) rootView.findViewById(R.id.textView5);
        theme_3app_icon2 = (FrameLayout) rootView.findViewById(R.id.theme_3app_icon2);
        cancelRipple = (RippleView) rootView.findViewById(R.id.rplcancelbtnforText);
        submitRipple = (RippleView) rootView.findViewById(R.id.rplpostbtnforText);
        main_layout_mg = (LinearLayout) rootView.findViewById(R.id.main_layout_mg);
        textView5.setVisibility(View.VISIBLE);
        textView7.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_black));
        textView7.setVisibility(View.VISIBLE);


        cancelbtnforText = (Button) rootView.findViewById(R.id.cancelbtnforText);
        postbtnforText = (Button) rootView.findViewById(R.id.postbtnforText);
        ((GradientDrawable) cancelbtnforText.getBackground().getCurrent()).setColor(Color.parseColor(theme_color));// Theme Color Code on  Background
        ((GradientDrawable) postbtnforText.getBackground().getCurrent()).setColor(Color.parseColor(theme_color));

        // Uses the icon of the application that hosts this prompt, read from its own
        // ApplicationInfo.
        Drawable d = mContext.getPackageManager().getApplicationIcon(
                mContext.getApplicationInfo());
        app_icon_theme4.setBackgroundDrawable(d);
        app_name_theme_4.setText(Utility.getAppLable(mContext));
        text_header.setText(review.ratingprompt);


        // Both modes apply the same rule: a button flag of "false" in any letter case hides that
        // control. Any other mode value leaves the layout defaults, and the mode and flag strings
        // must be non-null.
        if (review.isadvancerating.equalsIgnoreCase("basic")) {
            if (review.button_text.iscancelbtn.equalsIgnoreCase("false")) {
                remindme.setVisibility(View.GONE);
            }


            if (review.button_text.isSubmitbtn.equalsIgnoreCase("false")) {
                // The submit button sits inside submitRipple, so hiding the ripple hides it.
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


        // Cancel opens a confirmation dialog instead of acting at once; the skip is counted only
        // if the user confirms there.
        cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView view) {
                onBackPressSkipWarning();
            }
        });


        submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView view) {
                // The rating is sent as a float string, so 4 stars becomes "4.0"; with 0 stars
                // nothing is submitted.
                if (review.isadvancerating.equalsIgnoreCase("basic")) {
                    String pc_rating = String.valueOf(rb.getRating());
                    if (rb.getRating() >= 1) {
                        submitBasic(pc_rating);
                    }

                } else if (review.isadvancerating.equalsIgnoreCase("advance")) {
                    // The cast truncates half stars, so 3.5 becomes 3 and goes to the feedback
                    // screen, while 0 does nothing.
                    int RatingValue = (int) rb.getRating();
                    if (RatingValue <= 3 && RatingValue >= 1) {
                        Intent intentt = new Intent(
                                mContext, FeedbackActivity.class);
                        intentt.putExtra("FeedbackHeader",
                                review.feedback);
                        intentt.putExtra("SnapShotreview",
                                review.screen_shop);

                        intentt.putExtra("ratingcount", RatingValue);
                        intentt.putExtra("reve_emailid", review.rate_email);
                        mContext.startActivity(intentt);
                    } else if (RatingValue > 3) {
                        // An exception from opening the url, such as no app handling it, is
                        // swallowed, and the rated-on-store flag is set only if startActivity
                        // returned normally.
                        try {
                            mContext.startActivity(new Intent(
                                    Intent.ACTION_VIEW, Uri.parse(review.url)));
                            share.setRateCountFromgoogled(true);
                        } catch (Exception e) {

                        }

                    }
                }


            }
        });

        ((GradientDrawable) main_layout_mg.getBackground().getCurrent()).setColor(mContext.getResources().getColor(R.color.segment_google_color_help));
        return rootView;

    }

    @Override
    public void onErrorObtained(String msg, int requestID) {

    }


    /**
     * Yes dismisses the dialog and counts a skip, while No only dismisses it; neither branch
     * changes the prompt view itself.
     */
    private void onBackPressSkipWarning() {
        final Dialog dialog1 = new Dialog(mContext, R.style.megohelper_ThemeWithCorners);
        dialog1.setContentView(R.layout.segment_mehelpdialog);
        TextView title = (TextView) dialog1.findViewById(R.id.msg);

        title.setText(mContext.getResources().getString(R.string.segment_skip_rate_it));
        Button dialogYesButton = (Button) dialog1.findViewById(R.id.dialog_ok);
        Button dialogNoButton = (Button) dialog1.findViewById(R.id.dialog_cancel);

        dialogNoButton.setVisibility(View.VISIBLE);
        dialogNoButton.setBackgroundColor(Color.parseColor(theme_color));
        dialogYesButton.setBackgroundColor(Color.parseColor(theme_color));

        dialogNoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();

            }
        });

        dialogYesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog1.dismiss();
                userSkippedReg();


            }
        });

        dialog1.show();

    }

    /**
     * Read-modify-write on the stored counter, so a stored 2 becomes 3 after one confirmed skip.
     */
    private void userSkippedReg() {
        int skip_count = share.getSkip_count();
        share.setSkip_count(skip_count + 1);
    }

    /**
     * The value "na" means nothing is stored under "review"; on a parse exception the stack trace
     * is printed and review keeps its earlier value.
     */
    public void fatchAdata() {
        if (!share.getUserObject("review").equalsIgnoreCase("na")) {
            String tempObj = share.getUserObject("review");
            try {
                review = gson.fromJson(tempObj.toString(), RatingReview.class);

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * who_are_you carries the star rating string built in the submit listener. Request ID 13 is
     * handed to RestApiController along with this callback, and the progress dialog is shown right
     * after the request is made.
     */
    public void submitBasic(String who_are_you) {
        spotsDialog = startProgressDialog(mContext, mContext.getResources().
                getString(R.string.segment_feedback_submit_process));

        ReviewSubmitFeedback finalData = new ReviewSubmitFeedback(mContext);
        finalData.devemail = review.rate_email;
        finalData.rating_star = who_are_you;


        RestApiController apiController = new RestApiController(
                mContext, RatingReviewPromptLeo3.this, 13, false);
        apiController.makeReviewSubmitResponce(finalData);
        spotsDialog.show();
    }

    /**
     * Returns the dialog without showing it; back or an outside touch can cancel it while a
     * request runs.
     */
    public static SpotsDialog startProgressDialog(final Context context, String loading) {
        final SpotsDialog spotsDialog = new SpotsDialog(context, loading);
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(true);
        return spotsDialog;
    }


    @Override
    public void onResponseObtained(Object response, int msgCode,
                                   boolean success) {
        // Cleared first so that a reply from an earlier submission can never count as success for
        // this one.
        Submit = null;
        try {
            Submit = gson.fromJson(response.toString(),
                    FeedSubmitValue.class);
            // msg is set only when the response parses. If parsing throws, Submit stays null
            // and the submission is reported as not submitted.
            msg = "Rating saved successfully";

        } catch (Exception e) {

            e.printStackTrace();
        }


        // Success needs both a parsed reply and a Massage equal, ignoring case, to msg; a non-JSON
        // or mismatching reply shows the failure text.
        if (Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
            spotsDialog.dismiss();
            finishActivity = true;

            showPrompt("Submit Rate Successfully..");

        } else {
            showPrompt("Unfortunately, your Rate is not submitted. Please try later");

        }


    }

    /**
     * The parameter msg shadows the field of the same name, so showing a dialog never changes the
     * text onResponseObtained compares against.
     */
    public void showPrompt(String msg) {
        final Dialog dialog1 = new Dialog(mContext, R.style.megohelper_ThemeWithCorners);
        dialog1.setContentView(R.layout.segment_mehelpdialog);
        TextView title = (TextView) dialog1.findViewById(R.id.msg);
        title.setText(msg);
        final Button dialogYesButton1 = (Button) dialog1
                .findViewById(R.id.dialog_ok);
        dialogYesButton1.setBackgroundColor(Color.parseColor(theme_color));
        dialogYesButton1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog1.dismiss();
                if (finishActivity) {

                    finishActivity = false;
                }

            }
        });
        dialog1.show();

    }
    /**
     * Needs review already loaded by onCreateView, since it reads review.dont_show_days. With
     * dont_show_days 7, daysCount 10 and stored "1#2": 10 % 7 is 3 and 1*7 < 10, so the count
     * resets to "<cycle>#1". With daysCount 14 the remainder is 0, so the count becomes 3.
     */
    public void updateCycleCount(Context context){
        ratecheck = new PromptsRateUtility(context,review);
        long cycleNo = 0;

        // Day count comes from PromptsUtility and is compared against multiples of dont_show_days
        // below.
        long daysCount = PromptsUtility.getDaysDiff(context);
        String cycleCount = share.getCycleCount();

        // stored as "<cycle>#<count>"
        String[] cycleParts = cycleCount.split("#");

        // The stored value must have two integer parts around "#", or parseInt or the array access
        // throws.
        int cycleToken = Integer.parseInt(cycleParts[0]);
        int cycleDaysRemainToken = Integer.parseInt(cycleParts[1]);

        // A zero dont_show_days skips the update entirely, which also keeps the modulo below from
        // dividing by zero.
        if(review.dont_show_days!=0) {
            if (daysCount % review.dont_show_days != 0) {
                if (((cycleToken) * (review.dont_show_days)) < daysCount) {


                    cycleNo = daysCount / (review.dont_show_days);

                    // The cycle part is always taken fresh from PromptsRateUtility, while the
                    // count part is reset to 1 here or incremented in the other branches.
                    share.setCycleCount(ratecheck.getCycle() + "#" + 1);

                } else
                    share.setCycleCount(ratecheck.getCycle() + "#" + (cycleDaysRemainToken + 1));

            } else
                share.setCycleCount(ratecheck.getCycle() + "#" + (cycleDaysRemainToken + 1));
        }
    }
}
