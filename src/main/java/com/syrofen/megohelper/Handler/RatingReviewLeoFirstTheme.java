/*
 * Shows an in-app rating prompt, tinted with a theme color and driven by a RatingReview object
 * read as JSON from MeHelpSharedPref under the "review" key. onCreateView parses that object and
 * closes the host activity when it is missing. Otherwise it tints the stars and buttons and wires
 * the cancel and submit ripples. In "basic" mode the star count is posted through
 * RestApiController, and the Response callbacks report the outcome in a one-button dialog. In
 * "advance" mode low ratings go to FeedbackActivity and high ones open the review URL. onResume
 * rewrites the stored cycle count and, once per launch flag, bumps the registration count.
 */
package com.syrofen.megohelper.Handler;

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
 * Implements Response so that RestApiController, created in submitBasic, can call
 * onResponseObtained or onErrorObtained on this fragment.
 */
public class RatingReviewLeoFirstTheme extends Fragment implements Response {

    /**
     * Set only after a successful submission; showPrompt's OK button reads it to decide whether to
     * close the activity, and clears it first.
     */
    private boolean finishActivity = false;
    private RatingBar rb;
    FeedSubmitValue Submit;
    Context mContext;
    Gson gson;
    private TextView textView2, textView7, later;
    private LinearLayout remindme, poweredby, submit_rating;
    LinearLayout theme_linear_rating1;
    private RippleView cancelRipple, submitRipple;
    String msg, theme_id;
    FrameLayout theme_3app_icon2;
    private TextView textView5;
    SpotsDialog spotsDialog;

    ImageLoader imageLoader;
    String theme_color;
    /**
     * Filled by fatchAdata; it stays null when nothing is stored or the JSON fails to parse, which
     * is why onCreateView and onResume check it before any use.
     */
    private RatingReview review;
    private MeHelpSharedPref share;

    /**
     * onResume clears this after counting, so later resumes of the same view do not count again
     * unless onCreateView re-reads it from the arguments.
     */
    private boolean isLaunched;
    PromptsRateUtility ratecheck;


    /**
     * The launch flag travels in the arguments bundle rather than a constructor, because the
     * framework restores arguments when it recreates the fragment.
     */
    public static RatingReviewLeoFirstTheme getNewInstance(boolean isLaunched) {
        RatingReviewLeoFirstTheme ratingReviewLeoFirstTheme = new RatingReviewLeoFirstTheme();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLaunched", isLaunched);
        ratingReviewLeoFirstTheme.setArguments(bundle);
        return ratingReviewLeoFirstTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View vw = inflater.inflate(R.layout.ratingreviewpromptleofirst, container, false);
        // getArguments() is null for an instance not built by getNewInstance, so this line relies
        // on that factory having been used.
        isLaunched = getArguments().getBoolean("isLaunched");
        mContext = getActivity();
        imageLoader = new ImageLoader(mContext);
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();
        // This must run after share is set, because fatchAdata reads from it. It must also run
        // before any use of review in this method; with no review stored the prompt closes.
        fatchAdata();
        if (review == null) {
            getActivity().finish();
            return vw;
        }

        // In helper-module mode the theme comes from AuthorisedPreference, otherwise from static
        // HelpConstant values; theme_color must be a string Color.parseColor accepts, or the
        // tinting below throws.
        AuthorisedPreference preference = new AuthorisedPreference(mContext);
        if (HelpConstant.Is_Helper_Module)
        {
            theme_id = String.valueOf(preference.getThemeId());
            theme_color = preference.getThemeColor();
        }else {
            theme_id =String.valueOf(HelpConstant.theme_type);
            theme_color =HelpConstant.theme_color;
        }

        rb = (RatingBar) vw.findViewById(R.id.ratingBar1);
        // The cast assumes the bar's progress drawable is a LayerDrawable with at least three
        // layers; layer 1 is left untouched.
        LayerDrawable stars = (LayerDrawable)rb.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP); // for filled stars
        stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP); // for empty stars


        textView2 = (TextView) vw.findViewById(R.id.textView2);
        remindme = (LinearLayout) vw.findViewById(R.id.remindlinear);
        poweredby = (LinearLayout) vw.findViewById(R.id.powerdbylinear);
        later = (TextView) vw.findViewById(R.id.textlater);
        textView7 = (TextView) vw.findViewById(R.id.textView7);
        ImageView imageView2 = (ImageView) vw.findViewById(R.id.app_icon);
        textView5 = (TextView) vw.findViewById(R.id.textView5);
        submit_rating = (LinearLayout) vw.findViewById(R.id.submitlinear);
        theme_linear_rating1= (LinearLayout) vw.findViewById(R.id.theme_linear_rating1);

        theme_3app_icon2= (FrameLayout) vw.findViewById(R.id.theme_3app_icon2);


        cancelRipple = (RippleView) vw.findViewById(R.id.rplpintremindlinear);
        submitRipple = (RippleView) vw.findViewById(R.id.rplpintsubmitlinear);

        textView5.setVisibility(View.VISIBLE);
        textView7.setVisibility(View.VISIBLE);
        submit_rating.setVisibility(View.VISIBLE);
        theme_linear_rating1.setVisibility(View.VISIBLE);

        Drawable drawable =mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());
        imageView2.setBackgroundDrawable(drawable);
        String name = Utility.getAppLable(mContext);
        textView2.setText(name);
        // Both modes hide the cancel and submit areas the same way; the mode only changes what
        // submitting does. The flags are strings, so any value other than "false" (case ignored)
        // keeps the area visible.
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



           // Cancel does not close the prompt at once; it asks for confirmation first.
           cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    onBackPressSkipWarning();
                }
            });
           submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
              @Override
                public void onComplete(RippleView rippleView) {
                    // A basic rating below one star is ignored without a message. Example: 3.5
                    // stars sends the string "3.5" as it is.
                    if (review.isadvancerating.equalsIgnoreCase("basic")) {

                        String count = String.valueOf(rb.getRating());
                        if (rb.getRating() >= 1) {
                            submitBasic(count);
                        }
                    } else if (review.isadvancerating.equalsIgnoreCase("advance")) {
                        // The cast drops the fraction, so 3.5 stars counts as 3 and opens
                        // FeedbackActivity, 4.0 and above opens review.url, and 0 does nothing.
                        int ratingcount = (int) rb.getRating();
                        if (ratingcount >= 1 && ratingcount <= 3) {
                            Intent i = new Intent(mContext, FeedbackActivity.class);
                            i.putExtra("FeedbackHeader", review.feedback);
                            i.putExtra("SnapShotreview", review.screen_shop);
                            i.putExtra("ratingcount", ratingcount);
                            i.putExtra("reve_emailid", review.rate_email);
                            getActivity().startActivity(i);
                            getActivity().finish();

                        } else if (ratingcount > 3) {

                            // When startActivity throws, for example because no app can open
                            // review.url, the flag, event and finish below are skipped and the
                            // prompt stays open.
                            try {
                                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(review.url)));
                                share.setRateCountFromgoogled(true);
                                MegoHelperEventLog.helpLogEvent(mContext,"CGH6V1U9U");
                                getActivity().finish();
                            } catch (Exception ex) {
                            }
                        }
                    }

                }
            });

            // getCurrent returns the drawable for the view's current state; both casts require the
            // backgrounds of later and textView7 to resolve to shape drawables.
            GradientDrawable background = (GradientDrawable) later.getBackground().getCurrent();
            background.setColor(Color.parseColor(theme_color));

            GradientDrawable background1 = (GradientDrawable) textView7.getBackground().getCurrent();
            background1.setColor(Color.parseColor(theme_color));

        return vw;
    }

    public static void setDrawableStroke(View view) {
        StateListDrawable stateListDrawable = (StateListDrawable) view.getBackground();
        DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState();
        drawableContainerState.getChildren();
    }


    @Override
    public void onResume() {

        // review is null when onCreateView has already closed the activity, and updateCycleCount
        // dereferences it.
        if (review != null) {
            updateCycleCount(mContext);
        }
        if (isLaunched){
            // Read-modify-write on the shared preference, adding one to the stored total.
            share.setTotalReg_count(share.getTotalReg_Count()+1);
            isLaunched = false;
        }
        super.onResume();
    }

    /**
     * The cancel button only dismisses the dialog, while OK records a skip and closes the host
     * activity.
     */
    private void onBackPressSkipWarning() {
        // custom dialog
        final Dialog dialog = new Dialog(mContext,R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);
        TextView msg = (TextView) dialog.findViewById(R.id.msg);
        msg.setText(getResources().getString(R.string.skip_rate_it));
        Button oneButton = (Button) dialog.findViewById(R.id.dialog_ok);
        Button twoButton = (Button) dialog.findViewById(R.id.dialog_cancel);
        twoButton.setVisibility(View.VISIBLE);
        twoButton.setBackgroundColor(Color.parseColor(theme_color));
        oneButton.setBackgroundColor(Color.parseColor(theme_color));
        twoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        oneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                userSkippedReg();
                getActivity().finish();


            }
        });

        dialog.show();

    }

    /**
     * Adds one to the persisted skip counter.
     */
    private void userSkippedReg() {
        int skipCount = share.getSkip_count();
        skipCount++;
        share.setSkip_count(skipCount);
    }

    /**
     * "na" marks that nothing is stored. A parse failure is printed and leaves review as it was,
     * which is null on the first call.
     */
    public void fatchAdata() {

        if (!share.getUserObject("review").equalsIgnoreCase("na")) {
            String tutorialsTitle = share.getUserObject("review");
            try {

                review = gson.fromJson(tutorialsTitle.toString(), RatingReview.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    @Override
    public void onErrorObtained(String message, int requestcode) {
        // getActivity() is null once the fragment is detached, and the callback can arrive after
        // that, so dialog work stops here.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (spotsDialog != null) {
            spotsDialog.dismiss();
        }
        showPrompt("Unfortunately, your Rate is not submitted. Please try later");
    }

    public  void submitBasic(String ratingcount) {

        // Kept in spotsDialog so the callbacks can dismiss it; it is cancelable, so the user may
        // close it before the answer arrives.
        spotsDialog = startProgressDialog(mContext,getResources()
                .getString(R.string.feedback_submit_process));
        ReviewSubmitFeedback ss = new ReviewSubmitFeedback(mContext);

        ss.devemail = review.rate_email;

        ss.rating_star = ratingcount;

        // RestApiController.REVIEWSUBMIT comes back as requestCode in the callbacks, which do not
        // check it.
        RestApiController restcall = new RestApiController(mContext, this,
                RestApiController.REVIEWSUBMIT, false);
        restcall.makeReviewSubmitResponce(ss);
        spotsDialog.show();

    }

    /**
     * Builds the dialog without showing it; submitBasic shows it after starting the request.
     */
    public static SpotsDialog startProgressDialog(Context context, String messagehere) {
        SpotsDialog dialog = new SpotsDialog(context, messagehere);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onResponseObtained(Object restult,  int requestCode, boolean success) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {

            // Success is decided only by the parsed Massage matching "Rating saved successfully",
            // ignoring case; the success and requestCode arguments are not consulted. If parsing
            // throws, Submit keeps its earlier value.
            Submit = gson.fromJson(restult.toString(), FeedSubmitValue.class);
            msg="Rating saved successfully";
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
            spotsDialog.dismiss();
            // Set before showPrompt so that its OK button closes the host activity.
            finishActivity = true;
            MegoHelperEventLog.helpLogEvent(mContext,"CGH6V1U9U");
            showPrompt("Submit Rate Successfully..");
        } else {
            showPrompt("Unfortunately, your Rate is not submitted. Please try later");
        }
    }

    /**
     * Builds a one-button message dialog in the theme color, with the OK button's action depending
     * on finishActivity.
     */
    public void showPrompt(String messg) {

        // custom dialog
        final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);
        TextView msg = (TextView) dialog.findViewById(R.id.msg);
        msg.setText(messg);
        Button oneButton = (Button) dialog.findViewById(R.id.dialog_ok);
        oneButton.setBackgroundColor(Color.parseColor(theme_color));
        oneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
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
     * Rewrites the stored "<cycle>#<index>" value on each resume. Example: with dont_show_days 7,
     * stored "1#2" and diffDays 10, 10 % 7 is 3 and 1*7 < 10, so the value becomes
     * getCycle()+"#1". At diffDays 14, 14 % 7 is 0, so it becomes getCycle()+"#3". With
     * dont_show_days 0 nothing is written.
     */
    public void updateCycleCount(Context mContext) {

        // review comes from fatchAdata; onResume calls this only when it is set.
        ratecheck = new PromptsRateUtility(mContext, review);
        long diffDays = PromptsUtility.getDaysDiff(mContext);
        long r = 0;

        // stored as "<cycle>#<index>"
        String currentCycle_Count = share.getCycleCount();
        String[] lastInstalledTime = currentCycle_Count.split("#");
        // The stored string must hold two numeric parts around "#", or the split index or parseInt
        // throws here.
        int promptCurrentCycle = Integer.parseInt(lastInstalledTime[0]);
        int promptCurrentIndex = Integer.parseInt(lastInstalledTime[1]);

        if (review.dont_show_days != 0) {

            if (!(diffDays % (review.dont_show_days) == 0) && ((promptCurrentCycle * review.dont_show_days) < diffDays)) {
                r = (diffDays / review.dont_show_days);
                share.setCycleCount(ratecheck.getCycle() + "#" + "1");
            } else {
                share.setCycleCount(ratecheck.getCycle() + "#" + (++promptCurrentIndex));
            }
        }
    }

}
