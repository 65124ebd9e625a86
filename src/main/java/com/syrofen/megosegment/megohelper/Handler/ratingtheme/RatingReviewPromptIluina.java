/*
 * Builds a themed star-rating prompt view from a review configuration that is cached as JSON in
 * shared preferences, and acts on the ratings the user gives. onCreateView loads that
 * configuration through fatchAdata and hides the whole view when none could be parsed. Otherwise
 * it tints the stars with the theme color, fills in the app icon and name, and shows or hides the
 * buttons according to the configuration's flags. In "basic" mode a rating is posted through
 * submitBasic, whose reply reaches onResponseObtained and is shown in a dialog; in "advance" mode
 * ratings of 1 to 3 open FeedbackActivity and higher ratings open the configured URL. The review
 * and theme_color fields set in onCreateView are read by the listeners, dialogs, submitBasic and
 * updateCycleCount, so onCreateView must run first.
 */
package com.syrofen.megosegment.megohelper.Handler.ratingtheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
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
import com.syrofen.megohelper.Handler.Utility;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megosegment.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megosegment.megohelper.rest.incoming.RatingReview;
import com.syrofen.megosegment.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megosegment.megohelper.socket.Response;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import dmax.dialog.SpotsDialog;

/**
 * Implements Response so that RestApiController can deliver the reply to a rating submission back
 * to this object.
 */
public class RatingReviewPromptIluina implements Response {

    LayoutInflater inflater;
    /**
     * Set to true when a submission succeeds and cleared again when the result dialog is closed.
     */
    private boolean finishActivity = false;
    private boolean isLaunched;
    private RatingBar ratingBar123;
    private LinearLayout poweredby, submit_rating;
    /**
     * Parsed prompt configuration; stays null when the stored value is "na" or the JSON fails to
     * parse.
     */
    private RatingReview review;
    private TextView later;
    private TextView textView2, textView5, textView7;
    private MeHelpSharedPref share;
    String theme_id, theme_color;
    ImageLoader imageLoader;
    Context mContext;
    LinearLayout theme_linear_rating1;
    FrameLayout theme_3app_icon2;
    Gson gson;
    FeedSubmitValue Submit;
    String msg;
    SpotsDialog spotsDialog;
    ImageView remindme;
    TextView text_header;
    PromptsRateUtility ratecheck;

    /**
     * Only stores the context and inflater; the preferences, Gson and image loader are created
     * later in onCreateView.
     */
    public RatingReviewPromptIluina(Context context, boolean isLaunched) {
        this.isLaunched = isLaunched;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public View onCreateView() {
        // Inflated without a parent, so the caller must attach the returned view itself.
        View root = inflater.inflate(R.layout.segment_ratingreviewpromptiluina, null, false);
        imageLoader = new ImageLoader(mContext);
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();
        // fatchAdata depends on share and gson, which is why both are created just above.
        fatchAdata();
        // Without a configuration the view is returned GONE, before any listeners are attached or
        // theme values are read.
        if (review == null) {
            root.setVisibility(View.GONE);
            return root;
        }
        theme_id = String.valueOf(HelpConstant.theme_type);
        theme_color = HelpConstant.theme_color;
        ratingBar123 = (RatingBar) root.findViewById(R.id.ratingBar123);
        // Layer 2 of a RatingBar progress drawable is the filled-star layer, which takes the theme
        // color; Color.parseColor throws IllegalArgumentException if theme_color is not a valid
        // color string.
        LayerDrawable stars = (LayerDrawable) ratingBar123.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        textView2 = (TextView) root.findViewById(R.id.textView2);
        remindme = (ImageView) root.findViewById(R.id.remindme);
        poweredby = (LinearLayout) root.findViewById(R.id.powerdbylinear);
        later = (TextView) root.findViewById(R.id.textlater);
        textView7 = (TextView) root.findViewById(R.id.textView7);
        ImageView image_app = (ImageView) root.findViewById(R.id.app_icon);
        textView5 = (TextView) root.findViewById(R.id.textView5);
        submit_rating = (LinearLayout) root.findViewById(R.id.submitlinear);
        text_header = (TextView) root.findViewById(R.id.text_header);
        textView5.setVisibility(View.VISIBLE);
        textView7.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_black));
        textView7.setVisibility(View.VISIBLE);
        submit_rating.setVisibility(View.VISIBLE);

        // The icon is taken from the package manager rather than a layout resource, so it always
        // matches the host app.
        Drawable dr = mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());
        image_app.setBackgroundDrawable(dr);
        String app_name = Utility.getAppLable(mContext);
        textView2.setText(app_name);
        textView5.setText(review.ratingprompt);
        text_header.setText(review.ratingprompt);
        // Both modes apply the same flag checks; each flag hides its button only when it equals
        // "false" ignoring case, and any other mode string leaves both buttons visible.
        if (review.isadvancerating.equalsIgnoreCase("basic")) {

            if (review.button_text.iscancelbtn.equalsIgnoreCase("false")) {
                remindme.setVisibility(View.GONE);
            }
            if (review.button_text.isSubmitbtn.equalsIgnoreCase("false")) {
                submit_rating.setVisibility(View.GONE);
            }

        } else if (review.isadvancerating.equalsIgnoreCase("advance")) {

            if (review.button_text.iscancelbtn.equalsIgnoreCase("false")) {
                remindme.setVisibility(View.GONE);
            }
            if (review.button_text.isSubmitbtn.equalsIgnoreCase("false")) {
                submit_rating.setVisibility(View.GONE);
            }
        }

        remindme.setBackgroundColor(Color.parseColor(theme_color));
        remindme.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Tapping the reminder does nothing
            }
        });

        // fromUser is never checked, so a programmatic setRating call also triggers a submission
        // or launch.
        ratingBar123.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (review.isadvancerating.equalsIgnoreCase("basic")) {
                    // String.valueOf gives text such as "4.0" for four stars; a rating below 1 (0
                    // or 0.5) is not submitted.
                    String rate = String.valueOf(ratingBar123.getRating());
                    if (ratingBar123.getRating() >= 1) {
                        submitBasic(rate);
                    }
                } else if (review.isadvancerating.equalsIgnoreCase("advance")) {
                    // The cast truncates the rating, so 3.5 becomes 3 and opens the feedback
                    // screen, while 0.5 becomes 0 and does nothing.
                    int rate = (int) ratingBar123.getRating();
                    if (rate >= 1 && rate <= 3) {
                        // The feedback screen receives the header text, screenshot setting,
                        // truncated rating and email address from the configuration.
                        Intent intent = new Intent(mContext, FeedbackActivity.class);
                        intent.putExtra("FeedbackHeader", review.feedback);
                        intent.putExtra("SnapShotreview", review.screen_shop);
                        intent.putExtra("ratingcount", rate);
                        intent.putExtra("reve_emailid", review.rate_email);
                        mContext.startActivity(intent);


                    } else if (rate > 3) {
                        try {
                            // If no app can handle the URL, the exception is swallowed; the "rated
                            // from store" flag is set only when the launch itself succeeds.
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                    .parse(review.url)));
                            share.setRateCountFromgoogled(true);
                        } catch (Exception ef) {
                        }
                    }
                }
            }
        });

        // The submit button repeats the rating decision using the bar's current value rather than
        // a change event.
        submit_rating.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (review.isadvancerating.equalsIgnoreCase("basic")) {
                    String rate = String.valueOf(ratingBar123.getRating());
                    // Unlike the change listener, this path has no lower bound, so a zero rating
                    // is posted as "0.0".
                    submitBasic(rate);
                } else if (review.isadvancerating.equalsIgnoreCase("advance")) {
                    int rate = (int) ratingBar123.getRating();
                    // Here any truncated rating up to 3, including 0, opens the feedback screen,
                    // and no email extra is added.
                    if (rate <= 3) {
                        Intent intent = new Intent(mContext, FeedbackActivity.class);
                        intent.putExtra("FeedbackHeader", review.feedback);
                        intent.putExtra("SnapShotreview", review.screen_shop);
                        intent.putExtra("ratingcount", rate);
                        mContext.startActivity(intent);

                    } else if (rate > 3) {
                        // A failed launch of the URL is ignored.
                        try {
                            // Unlike the change listener, a successful launch here does not set
                            // the store-rating flag.
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                    .parse(review.url)));
                        } catch (Exception ef) {
                        }
                    }
                }
            }
        });
        return root;
    }

    /**
     * Casts the view's background to StateListDrawable, which throws ClassCastException for any
     * other background type; it reads the state's children without changing the view.
     */
    public static void setDrawableStroke(View v) {
        StateListDrawable listdrawable = (StateListDrawable) v.getBackground();
        DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) listdrawable.getConstantState();
        dcs.getChildren();
    }

    /**
     * Confirmation dialog in which OK counts one skip and Cancel only closes it; its buttons use
     * theme_color, so onCreateView must have set that value.
     */
    private void onBackPressSkipWarning() {
        final Dialog dialog = new Dialog(
                mContext,
                R.style.megohelper_ThemeWithCorners);

        dialog.setContentView(R.layout.segment_mehelpdialog);
        TextView dialog_msg = (TextView) dialog.findViewById(R.id.msg);
        dialog_msg
                .setText(mContext.getResources().getString(R.string.segment_skip_rate_it));
        Button dialog_ok = (Button) dialog.findViewById(R.id.dialog_ok);
        Button dialog_cancel = (Button) dialog.findViewById(R.id.dialog_cancel);
        dialog_cancel.setVisibility(View.VISIBLE);
        dialog_cancel.setBackgroundColor(Color.parseColor(theme_color));
        dialog_ok.setBackgroundColor(Color.parseColor(theme_color));
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                userSkippedReg();
            }
        });
        dialog.show();
    }

    private void userSkippedReg() {
        // Read-increment-write on the stored skip count, for example 2 becomes 3.
        int skip_count = share.getSkip_count();
        share.setSkip_count(skip_count + 1);

    }

    public void fatchAdata() {


        // The value "na" is treated as "no configuration stored"; anything else is parsed as
        // RatingReview JSON.
        if (!share.getUserObject("review").equalsIgnoreCase("na")) {
            String reviewpro = share.getUserObject("review");
            try {
                // A parse failure is only logged, leaving review at its previous value, which is
                // null on first use.
                review = gson.fromJson(reviewpro.toString(),
                        RatingReview.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    public void submitBasic(String rate) {
        // The progress dialog is created before the request starts and shown afterwards; only a
        // successful reply in onResponseObtained dismisses it.
        spotsDialog = startProgressDialog(mContext, mContext.getResources().getString(R.string.segment_feedback_submit_process));
        ReviewSubmitFeedback submitval = new ReviewSubmitFeedback(mContext);
        submitval.devemail = review.rate_email;
        submitval.rating_star = rate;
        // The request type 13 is passed back in the callbacks, but onResponseObtained does not
        // check it.
        RestApiController apiController = new RestApiController(mContext, this, 13, false);
        apiController.makeReviewSubmitResponce(submitval);
        spotsDialog.show();
    }

    /**
     * The dialog can be dismissed with Back or by touching outside it, so it does not block the
     * user.
     */
    public static SpotsDialog startProgressDialog
            (Context context, String msg) {
        SpotsDialog spotsDialog = new SpotsDialog(context, msg);
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(true);
        return spotsDialog;
    }

    @Override
    public void onResponseObtained(Object result, int requestType, boolean isSuccess) {

        try {
            // The reply text is parsed as FeedSubmitValue; the isSuccess argument is not
            // consulted.
            Submit = gson.fromJson(result.toString(), FeedSubmitValue.class);
            // msg is set only after parsing succeeds, so a reply that fails to parse on first use
            // leaves msg null and leads to the failure prompt.
            msg = "Rating saved successfully";

        } catch (Exception e) {

            e.printStackTrace();
        }
        // Success requires the server's Massage field to equal the expected text ignoring case;
        // "rating saved successfully" would match, for example.
        if (msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
            spotsDialog.dismiss();
            finishActivity = true;

            showPrompt("Submit Rate Successfully..");

        } else {
            showPrompt("Unfortunately, your Rate is not submitted. Please try later");
        }
    }

    /**
     * Shows a one-button dialog with the given message and a themed OK button.
     */
    public void showPrompt(String msgVal) {
        final Dialog dialog = new Dialog(
                mContext,
                R.style.megohelper_ThemeWithCorners);
        dialog.setContentView(R.layout.segment_mehelpdialog);
        TextView dialog_msg = (TextView) dialog.findViewById(R.id.msg);
        dialog_msg.setText(msgVal);
        Button dialog_ok = (Button) dialog.findViewById(R.id.dialog_ok);
        dialog_ok.setBackgroundColor(Color.parseColor(theme_color));
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closing the result dialog resets the success flag for the next submission.
                if (finishActivity) {
                    finishActivity = false;
                }
            }
        });
        dialog.show();
    }
    @Override
    public void onErrorObtained(String errorMsg, int requestType) {

    }

    // Stored as "cycle#shownCount": resets the count to 1 when a new cycle has started, otherwise increments it
    public void updateCycleCount(Context context) {
        // Requires review to be set, since PromptsRateUtility is built from it and dont_show_days
        // is read below.
        ratecheck = new PromptsRateUtility(context, review);
        long diffDays = PromptsUtility.getDaysDiff(context);
        int currentCycle;
        long totalDopShow;

        // The stored value must have the form "cycle#count", for example "2#5" gives cycle 2 and
        // count 5; a value without '#' or numbers throws.
        String string_value = share.getCycleCount();
        String[] array = string_value.split("#");
        currentCycle = Integer.parseInt(array[0]);
        totalDopShow = Integer.parseInt(array[1]);
        // A dont_show_days value of zero skips the update entirely, which also keeps the modulo
        // below from dividing by zero.
        if (review.dont_show_days != 0) {
            // With dont_show_days 7: diffDays 14 increments because 14 % 7 == 0; diffDays 20 with
            // cycle 2 resets because 20 % 7 is 6 and 2 * 7 = 14 < 20; with cycle 3 it increments
            // because 21 >= 20.
            if (diffDays % review.dont_show_days == 0 || currentCycle * review.dont_show_days >= diffDays) {
                // The stored cycle prefix comes from ratecheck.getCycle(), not from the cycle just
                // parsed.
                share.setCycleCount(ratecheck.getCycle() + "#" + (totalDopShow + 1));
            } else {
                long newCycle = diffDays / review.dont_show_days;
                share.setCycleCount(ratecheck.getCycle() + "#" + 1);
            }
        }
    }

}
