/*
 * Builds a themed rating prompt view from a review configuration stored as JSON in shared
 * preferences, and reacts to the rating the user gives. onCreateView must run first: it loads the
 * configuration through fatchAdata, hides the view when there is none, and otherwise tints the
 * stars, texts and buttons with HelpConstant.theme_color and wires the two ripple buttons. In
 * "basic" mode a submit posts the star value through RestApiController with this object as its
 * Response callback, and onResponseObtained then shows a result dialog. In "advance" mode low
 * ratings open FeedbackActivity and higher ones open the review URL. The cancel path asks for
 * confirmation and counts skips, and updateCycleCount keeps a "cycle#count" string in preferences.
 */
package com.syrofen.megosegment.megohelper.Handler.ratingtheme;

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
 * Implements Response so that RestApiController can hand the submit result back to
 * onResponseObtained on this same instance.
 */
public class RatingReviewPromptZomatoTheme implements Response {
    Context mContext;
    LayoutInflater inflater;
    private RatingBar rb;
    private TextView later, textView2, textView5, textView7;
    ImageLoader imageLoader;
    private LinearLayout remindme, poweredby, submit_rating;
    LinearLayout theme_linear_rating1, btnlayout;
    FrameLayout theme_3app_icon2;
    ImageView crossid;
    TextView text_header;
    SpotsDialog spotsDialog;
    FeedSubmitValue Submit;
    String msg;
    private boolean isLaunched, finishActivity = false;
    private RatingReview review;
    private RippleView cancelRipple, submitRipple;
    private MeHelpSharedPref share;
    Gson gson;
    PromptsRateUtility ratecheck;

    String colour_theme;
    String theme_id;

    /**
     * Only stores the context and flag and creates the inflater; every view and the preferences
     * handle are set up later, in onCreateView.
     */
    public RatingReviewPromptZomatoTheme(Context mContext,	boolean isLaunched	) {
        this.isLaunched = isLaunched;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }


    public View onCreateView() {
        View rootView = inflater.inflate(R.layout.segment_ratingreviewpromptzomato, null, false);
        imageLoader = new ImageLoader(mContext);

        // share and gson must exist before fatchAdata runs, since it reads the preferences through
        // share and parses them with gson; updateCycleCount also relies on share being set here.
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();

        fatchAdata();
        // review stays null when the stored value is "na" or fails to parse; a hidden but non-null
        // view is then returned so callers can still add it safely.
        if (review == null) {
            rootView.setVisibility(View.GONE);
            return rootView;
        }
        // Every later Color.parseColor call uses this string, so a value parseColor cannot read
        // throws IllegalArgumentException while the view is being built.
        theme_id = String.valueOf(HelpConstant.theme_type);
        colour_theme = HelpConstant.theme_color;

        rb = (RatingBar) rootView.findViewById(R.id.ratingBar1);
        // A RatingBar progress drawable is a layer list in which layer 0 is the empty-star
        // background and layer 2 the filled stars; the filled stars take the theme colour and the
        // background becomes transparent.
        LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor(colour_theme), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        textView2 = (TextView) rootView.findViewById(R.id.textView2);
        remindme = (LinearLayout) rootView.findViewById(R.id.remindlinear);
        poweredby = (LinearLayout) rootView.findViewById(R.id.powerdbylinear);
        later = (TextView) rootView.findViewById(R.id.textlater);
        textView7 = (TextView) rootView.findViewById(R.id.textView7);
        ImageView resid = (ImageView) rootView.findViewById(R.id.app_icon);
        textView5 = (TextView) rootView.findViewById(R.id.textView5);
        submit_rating = (LinearLayout) rootView.findViewById(R.id.submitlinear);
        theme_linear_rating1 = (LinearLayout) rootView.findViewById(R.id.theme_linear_rating1);
        theme_3app_icon2 = (FrameLayout) rootView.findViewById(R.id.theme_3app_icon2);
        crossid = (ImageView) rootView.findViewById(R.id.zomcrossid);
        btnlayout = (LinearLayout) rootView.findViewById(R.id.btnlinearlayout);
        crossid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        cancelRipple = (RippleView) rootView.findViewById(R.id.rplzomremindlinear);
        submitRipple = (RippleView) rootView.findViewById(R.id.rplzomresubmitlinear);
        text_header = (TextView) rootView.findViewById(R.id.text_header);
        textView5.setVisibility(View.VISIBLE);
        textView7.setTextColor(Color.parseColor(colour_theme));
        textView7.setVisibility(View.VISIBLE);
        submit_rating.setVisibility(View.VISIBLE);
        theme_linear_rating1.setVisibility(View.VISIBLE);


        resid.setBackgroundDrawable(mContext.getPackageManager()
                .getApplicationIcon(mContext.getApplicationInfo()));
        String appName = Utility.getAppLable(mContext);
        textView2.setText(appName);
        textView5.setText(review.ratingprompt);
        text_header.setText(review.ratingprompt);
        // A button is hidden only when its flag is the text "false", compared case-insensitively;
        // any other value, or a mode other than basic or advance, leaves both buttons visible.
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


        later.setTextColor(Color.parseColor(colour_theme));
        // Assumes the button row's background is a GradientDrawable, so its fill can be recoloured
        // without replacing its shape.
        GradientDrawable gd = (GradientDrawable) btnlayout.getBackground();
        gd.setColor(Color.parseColor(colour_theme));
        cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressSkipWarning();
            }
        });
        submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView rippleView) {

                // In basic mode the float rating is sent as text, e.g. 4.0 becomes "4.0"; a rating
                // of zero sends nothing.
                if (review.isadvancerating.equalsIgnoreCase("basic")) {
                    String rate_star = String.valueOf(rb.getRating());
                    if (rb.getRating() >= 1)
                        submitBasic(rate_star);
                } else if (review.isadvancerating.equalsIgnoreCase("advance")) {
                    // The cast truncates, so 3.5 becomes 3 and goes to FeedbackActivity together
                    // with the header, snapshot flag and email, while 4.0 or more opens the review
                    // URL; 0 does nothing.
                    int value = (int) rb.getRating();
                    if (value >= 1 && value <= 3) {
                        Intent iFeedback = new Intent(mContext, FeedbackActivity.class);
                        iFeedback.putExtra("FeedbackHeader", review.feedback);
                        iFeedback.putExtra("SnapShotreview", review.screen_shop);
                        iFeedback.putExtra("ratingcount", value);
                        iFeedback.putExtra("reve_emailid", review.rate_email);
                        mContext.startActivity(iFeedback);

                    } else if (value > 3) {
                        // If no activity can open the URL, the exception is swallowed and the
                        // rated-on-store flag is not set, because it is written only after
                        // startActivity returns.
                        try {
                            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(review.url));
                            mContext.startActivity(rateIntent);
                            share.setRateCountFromgoogled(true);
                        } catch (Exception e) {
                        }

                    }
                }
            }
        });
        return rootView;
    }

    public static void setDrawableStroke(View view) {
        StateListDrawable stateListDrawable = (StateListDrawable) view.getBackground();
        DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState();
        Drawable[] drawableItems = dcs.getChildren();
    }

    /**
     * Confirmation shown before a skip: the cancel button only closes the dialog, while OK closes
     * it and records the skip.
     */
    private void onBackPressSkipWarning() {
        final Dialog dialog = new Dialog(mContext, R.style.megohelper_ThemeWithCorners);
        dialog.setContentView(R.layout.segment_mehelpdialog);
        TextView msg = (TextView) dialog.findViewById(R.id.msg);
        msg.setText(mContext.getResources().getString(R.string.segment_skip_rate_it));
        final Button dialogButton = (Button) dialog.findViewById(R.id.dialog_ok);
        final Button dialog_cancel = (Button) dialog.findViewById(R.id.dialog_cancel);
        dialog_cancel.setVisibility(View.VISIBLE);

        dialog_cancel.setBackgroundColor(Color.parseColor(colour_theme));
        dialogButton.setBackgroundColor(Color.parseColor(colour_theme));
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                userSkippedReg();
            }
        });
        dialog.show();
    }

    private void userSkippedReg() {
        // Each confirmed skip raises the stored skip count by exactly one.
        share.setSkip_count(share.getSkip_count() + 1);
    }

    public void fatchAdata() {
        // "na" is the stored marker for no review configuration; it is compared case-insensitively
        // before any JSON parsing is tried.
        if (!share.getUserObject("review").equalsIgnoreCase("na")) {
            String rrmObj = share.getUserObject("review");
            try {
                review = gson.fromJson(rrmObj.toString(), RatingReview.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the developer email from the configuration together with the star value; the spinner
     * is shown once the request has been started, and the reply arrives through
     * onResponseObtained.
     */
    public void submitBasic(String rating_star) {
        spotsDialog = startProgressDialog(mContext, mContext.getResources().getString(R.string.segment_feedback_submit_process));
        ReviewSubmitFeedback feedSub = new ReviewSubmitFeedback(mContext);
        feedSub.devemail = review.rate_email;
        feedSub.rating_star = rating_star;
        RestApiController adlApi = new RestApiController(mContext, this, 13, false);
        adlApi.makeReviewSubmitResponce(feedSub);
        spotsDialog.show();
    }

    /**
     * The spinner can be closed by the back key or by touching outside it, so the user is never
     * held on a slow request.
     */
    public static SpotsDialog startProgressDialog(Context context, String msg) {
        SpotsDialog spotsDialog = new SpotsDialog(context, msg);
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(true);
        return spotsDialog;
    }

    @Override
    public void onResponseObtained(Object feedSubmit, int which, boolean serviceResult) {
        try {
            // msg is set only when the reply parses, so an unparsable reply leaves the check below
            // to fail and the failure dialog is shown.
            Submit = gson.fromJson(feedSubmit.toString(), FeedSubmitValue.class);
            msg = "Rating saved successfully";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Success means the server's Massage field equals the expected text, ignoring case; only
        // then is the spinner dismissed and finishActivity raised.
        if (msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
            spotsDialog.dismiss();
            finishActivity = true;
            showPrompt("Submit Rate Successfully..");
        } else {
            showPrompt("Unfortunately, your Rate is not submitted. Please try later");
        }
    }

    @Override
    public void onErrorObtained(String strMssg, int serviceCode) {

    }

    /**
     * Shared result dialog, themed like the other buttons; closing it clears finishActivity if the
     * last submit set it.
     */
    public void showPrompt(String msg) {
        final Dialog dialog = new Dialog(mContext, R.style.megohelper_ThemeWithCorners);
        dialog.setContentView(R.layout.segment_mehelpdialog);
        TextView tv = (TextView) dialog.findViewById(R.id.msg);
        tv.setText(msg);
        Button dialogButton = (Button) dialog.findViewById(R.id.dialog_ok);
        dialogButton.setBackgroundColor(Color.parseColor(colour_theme));
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (finishActivity) {
                    finishActivity = false;
                }
            }
        });
        dialog.show();
    }

    // Stored cycle count is "cycle#count": starts a new cycle once the days passed exceed it, else bumps the count.
    public void updateCycleCount(Context regdCntx) {
        // Needs review and share loaded by onCreateView; the stored string must hold two integers
        // around a "#", or the split and parseInt calls throw.
        ratecheck = new PromptsRateUtility(regdCntx, review);
        long lastOccuredDay = PromptsUtility.getDaysDiff(regdCntx);

        String str = share.getCycleCount();

        String arr[] = str.split("#");
        int cycle = Integer.parseInt(arr[0]);
        int count = Integer.parseInt(arr[1]);

        // With dont_show_days 0 nothing is stored, which also avoids dividing by zero.
        if (review.dont_show_days != 0) {
            // Example with dont_show_days 7 and stored "2#3": at 16 days, 16 % 7 is 2 and 2 * 7 =
            // 14 < 16, so a new cycle from ratecheck is stored with count 1; at 14 days the
            // remainder is 0, so the count is bumped to 4.
            if (!((lastOccuredDay % review.dont_show_days) == 0)
                    && (cycle * review.dont_show_days < lastOccuredDay)) {
                cycle = (int) (lastOccuredDay / review.dont_show_days);
                share.setCycleCount(ratecheck.getCycle() + "#1");
            } else {
                share.setCycleCount(ratecheck.getCycle() + "#" + (count + 1));
            }
        }
    }
}
