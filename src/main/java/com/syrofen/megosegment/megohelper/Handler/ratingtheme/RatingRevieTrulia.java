/*
 * Builds a themed star-rating prompt from a review configuration kept as JSON in shared
 * preferences, and acts on the star count the user picks. onCreateView loads that configuration
 * through fatchAdata, hides the whole view when none parses, tints the stars and buttons with
 * HelpConstant.theme_color, and wires the cancel and submit ripples. In "basic" mode submit posts
 * the rating through RestApiController, which answers through onResponseObtained; in "advance"
 * mode low ratings open FeedbackActivity and higher ones open review.url. Cancel asks for
 * confirmation before incrementing a stored skip counter. onCreateView must run first, since it
 * sets share, gson, review and theme_color, which the other instance methods read.
 */
package com.syrofen.megosegment.megohelper.Handler.ratingtheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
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

public class RatingRevieTrulia implements Response {

    /**
     * Actions run from the ripple-complete listeners set in onCreateView, so they fire after the
     * ripple animation ends.
     */
    private RippleView cancelRipple, submitRipple;
    private TextView later;
    private TextView textView2;
    private RatingBar rb;
    private LinearLayout remindme;
    private LinearLayout poweredby;

    private boolean isLaunched;
    private TextView textView7;
    private LinearLayout submit_rating;
    TextView text_header;
    private TextView textView5;

    /**
     * Stays null when the stored value is "na" or its JSON fails to parse; onCreateView then
     * returns a hidden layout.
     */
    private RatingReview review;
    /**
     * Set true only after a successful basic submission, and cleared again when the result
     * dialog's OK button is pressed.
     */
    private boolean finishActivity = false;
    ImageLoader imageLoader;
    Gson gson;
    private MeHelpSharedPref share;
    FrameLayout theme_3app_icon2;
    LinearLayout theme_linear_rating1;
    LayoutInflater inflater;
    Context mContext;
    PromptsRateUtility ratecheck;
    String theme_color, theme_id;
    SpotsDialog spotsDialog;

    /**
     * Written by onResponseObtained; msg holds the expected server text that is compared with
     * Submit.Massage.
     */
    String msg;
    FeedSubmitValue Submit;

    /**
     * Only stores the context and flag and creates the inflater; views, preferences and Gson are
     * set up later in onCreateView.
     */
    public RatingRevieTrulia(Context mContext, boolean isLaunched) {
        this.isLaunched = isLaunched;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }


    public View onCreateView() {

        // Inflated with no parent, so the caller must attach the returned view itself.
        View layout = inflater.inflate(R.layout.segment_ratingreview_trulia, null, false);
        imageLoader = new ImageLoader(mContext);
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();

        // Must follow the share and gson assignments above, because fatchAdata reads preferences
        // through share and parses with gson.
        fatchAdata();
        if (review == null) {
            layout.setVisibility(View.GONE);
            return layout;
        }
        theme_id = String.valueOf(HelpConstant.theme_type);
        theme_color = HelpConstant.theme_color;

        rb = (RatingBar) layout.findViewById(R.id.ratingBar1);
        // Layer 2 of the RatingBar drawable holds the filled stars, tinted with the theme colour;
        // layer 0, the empty-star background, is made transparent.
        LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
        // Color.parseColor throws IllegalArgumentException if theme_color is malformed, e.g.
        // "#FF5722" parses but "FF5722" does not.
        stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);

        textView2 = (TextView) layout.findViewById(R.id.textView2);
        remindme = (LinearLayout) layout.findViewById(R.id.remindlinear);
        poweredby = (LinearLayout) layout.findViewById(R.id.powerdbylinear);
        later = (TextView) layout.findViewById(R.id.textlater);
        textView7 = (TextView) layout.findViewById(R.id.textView7);
        ImageView app_icon = (ImageView) layout.findViewById(R.id.app_icon);
        textView5 = (TextView) layout.findViewById(R.id.textView5);
        submit_rating = (LinearLayout) layout.findViewById(R.id.submitlinear);
        theme_linear_rating1 = (LinearLayout) layout.findViewById(R.id.theme_linear_rating1);
        theme_3app_icon2 = (FrameLayout) layout.findViewById(R.id.theme_3app_icon2);

        cancelRipple = (RippleView) layout.findViewById(R.id.rplhouzetextlater);
        submitRipple = (RippleView) layout.findViewById(R.id.rplhouzesubmit);
        text_header = (TextView) layout.findViewById(R.id.text_header);

        textView7.setVisibility(View.VISIBLE);
        submit_rating.setVisibility(View.VISIBLE);
        theme_linear_rating1.setVisibility(View.VISIBLE);


        // These casts require the layout to give textView7 and later shape (GradientDrawable)
        // backgrounds, or a ClassCastException is thrown.
        GradientDrawable drawable = (GradientDrawable) textView7.getBackground();
        drawable.setColor(Color.parseColor(theme_color));

        GradientDrawable drawable1 = (GradientDrawable) later.getBackground();
        drawable1.setColor(Color.parseColor(theme_color));

        app_icon.setBackgroundDrawable(mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo()));

        String appName = Utility.getAppLable(mContext);

        text_header.setText(review.ratingprompt);
        textView2.setText(appName);


        // Only the value "false", in any case, hides a button row; any other value, or a mode
        // other than "basic" or "advance", leaves both rows visible.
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

        cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressSkipWarning();
            }
        });


        submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView aRippleView) {

                // Basic mode sends the raw float as text, e.g. 3.5 stars becomes "3.5"; a rating
                // below 1 sends nothing.
                if (review.isadvancerating.equalsIgnoreCase("basic")) {
                    String create_rating = String.valueOf(rb.getRating());
                    if (rb.getRating() >= 1) {
                        submitBasic(create_rating);
                    }
                } else if (review.isadvancerating.equalsIgnoreCase("advance")) {
                    // Advance mode truncates the rating: 3.5 becomes 3 and opens FeedbackActivity,
                    // 4.0 opens review.url, and 0.5 becomes 0 and does nothing.
                    int create_rating = (int) rb.getRating();
                    if (create_rating >= 1 && create_rating <= 3) {

                        Intent in = new Intent(mContext, FeedbackActivity.class);
                        in.putExtra("FeedbackHeader", review.feedback);
                        in.putExtra("SnapShotreview", review.screen_shop);
                        in.putExtra("ratingcount", create_rating);
                        in.putExtra("reve_emailid", review.rate_email);

                        mContext.startActivity(in);
                    } else if (create_rating > 3) {
                        Intent browserIntent = null;
                        try {
                            // Any exception here, such as no app to handle the URI, is swallowed;
                            // the Google-rated flag is stored only when startActivity returned
                            // normally.
                            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(review.url));
                            mContext.startActivity(browserIntent);
                            share.setRateCountFromgoogled(true);
                        } catch (Exception e) {
                        }

                    }
                }
            }
        });
        return layout;
    }


    public static void setDrawableStroke(final View fillerView) {
        // The view's background must be a StateListDrawable, or this cast throws
        // ClassCastException.
        final StateListDrawable background = (StateListDrawable) fillerView
                .getBackground();
        DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) background
                .getConstantState();
        dcs.getChildren();
    }


    /**
     * Asks the user to confirm skipping; only the OK button counts a skip, while the other button
     * just closes the dialog.
     */
    private void onBackPressSkipWarning() {
        final Dialog dialog = new Dialog(mContext, R.style.megohelper_ThemeWithCorners);
        dialog.setContentView(R.layout.segment_mehelpdialog);

        TextView tv = (TextView) dialog.findViewById(R.id.msg);
        tv.setText(mContext.getResources().getString(R.string.segment_skip_rate_it));
        Button dialogButton = (Button) dialog.findViewById(R.id.dialog_ok);
        Button dialogButtondonot = (Button) dialog.findViewById(R.id.dialog_cancel);
        dialogButtondonot.setVisibility(View.VISIBLE);

        dialogButtondonot.setBackgroundColor(Color.parseColor(theme_color));
        dialogButton.setBackgroundColor(Color.parseColor(theme_color));

        dialogButtondonot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                userSkippedReg();
            }
        });
        dialog.show();
    }

    private void userSkippedReg() {
        // increase the skip counter
        int skip = share.getSkip_count();
        skip++;
        share.setSkip_count(skip);
    }


    public void fatchAdata() {

        // "na", compared ignoring case, marks that no review configuration is stored; on a parse
        // failure the exception is printed and review keeps its previous value.
        if (!share.getUserObject("review").equalsIgnoreCase("na")) {

            String postValue = share.getUserObject("review");

            try {
                review = gson.fromJson(postValue.toString(), RatingReview.class);

            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }


    public void submitBasic(String create_rating) {

        // The dialog is created before the request starts and shown afterwards; onResponseObtained
        // dismisses it, and since it is cancelable the user can also close it.
        spotsDialog = startProgressDialog(mContext, mContext.getResources().getString(R.string.segment_feedback_submit_process));
        ReviewSubmitFeedback rs = new ReviewSubmitFeedback(mContext);
        rs.devemail = review.rate_email;
        rs.rating_star = create_rating;

        // Passes this object as the Response callback with request code 13; onResponseObtained
        // does not check the code it receives.
        RestApiController controller = new RestApiController(mContext, RatingRevieTrulia.this, 13, false);
        controller.makeReviewSubmitResponce(rs);
        spotsDialog.show();

    }



    /**
     * Returns the dialog unshown, cancelable by back press and by touch outside, leaving the
     * caller to call show().
     */
    public static SpotsDialog startProgressDialog(Context context, String msg) {

        SpotsDialog dailog = new SpotsDialog(context, msg);

        dailog.setCancelable(true);
        dailog.setCanceledOnTouchOutside(true);
        return dailog;
    }


    @Override
    public void onResponseObtained(Object obj, int reqcode, boolean rq_success) {

        try {
            // Success means the server's Massage equals the fixed success text, ignoring case; on
            // a first response that fails to parse, Submit and msg stay null and the failure
            // branch runs.
            Submit = gson.fromJson(obj.toString(), FeedSubmitValue.class);
            msg = "Rating saved successfully";
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if (msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
            spotsDialog.dismiss();
            finishActivity = true;
            showPrompt(msg);

        } else {
            spotsDialog.dismiss();
            String Msg1 = "Unfortunately, your Rate is not submitted. Please try later";
            showPrompt(Msg1);
        }

    }


    /**
     * Reads theme_color, so onCreateView must have run before this dialog is built.
     */
    public void showPrompt(String msg) {
        final Dialog dialog = new Dialog(mContext, R.style.megohelper_ThemeWithCorners);
        dialog.setContentView(R.layout.segment_mehelpdialog);

        TextView tv = (TextView) dialog.findViewById(R.id.msg);
        tv.setText(msg);
        Button dialogButton = (Button) dialog.findViewById(R.id.dialog_ok);
        dialogButton.setBackgroundColor(Color.parseColor(theme_color));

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


    @Override
    public void onErrorObtained(String error, int reqcode) {
    }


    /**
     * Each flag becomes true only when its button_text string equals "true" ignoring case.
     */
    private void setButtonView() {
        boolean is_submit_btn_visible = false;
        if (review.button_text.isSubmitbtn.equalsIgnoreCase("true")) {
            is_submit_btn_visible = true;
        }
        boolean is_cancel_btn_visible = false;
        if (review.button_text.iscancelbtn.equalsIgnoreCase("true")) {
            is_cancel_btn_visible = true;
        }
    }


    /**
     * The stored cycle count has the form "cycle#launches", e.g. "1#4"; split and parseInt throw
     * if the stored value lacks either number.
     */
    public void updateCycleCount(Context mContext) {
        ratecheck = new PromptsRateUtility(mContext, review);
        long num = PromptsUtility.getDaysDiff(mContext);
        String num2 = share.getCycleCount();
        String dataArray[] = num2.split("#");
        int cycleCount = Integer.parseInt(dataArray[0]);
        int lunchCount = Integer.parseInt(dataArray[1]);
        long dont_show_days = review.dont_show_days;
        // Returning on zero avoids the ArithmeticException that the modulo and division below
        // would throw.
        if (dont_show_days == 0)
            return;
        // With num=14 and dont_show_days=7, 14%7 is 0, so the launch count is incremented; with
        // num=10, cycle 1, days 7, 10%7 is 3 and 1*7=7<10, so the launch count resets to 1.
        if (num % dont_show_days == 0 || cycleCount * dont_show_days >= num) {
            share.setCycleCount(ratecheck.getCycle() + "#" + (lunchCount + 1));
        } else {
            long count = num / dont_show_days;
            share.setCycleCount(ratecheck.getCycle() + "#" + 1);
        }
    }

    private void useColorDrawable() {
        // The first state set that matches wins, so the pressed entry must come before the
        // not-pressed one.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed}, // pressed
                new int[]{-android.R.attr.state_pressed} // not pressed
        };

        // Colours pair with the states above by index: the resource colour when pressed, the theme
        // colour otherwise.
        int[] colors = new int[]{
                mContext.getResources().getColor(R.color.segment_megohelp_maxim_color1),
                Color.parseColor(theme_color)
        };

        ColorStateList myList = new ColorStateList(states, colors);

        later.setTextColor(myList);
        textView7.setTextColor(myList);
    }
}
