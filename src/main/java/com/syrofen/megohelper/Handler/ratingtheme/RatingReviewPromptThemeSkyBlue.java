/*
 * A support-library fragment that shows a themed star-rating prompt, built from a review
 * configuration stored as JSON in shared preferences. onCreateView loads that configuration, takes
 * the theme color from AuthorisedPreference or HelpConstant, tints the stars and texts, and hides
 * the cancel or submit controls as the configuration's flags say. Submitting either posts a basic
 * star rating through RestApiController, with this fragment getting the reply through the Response
 * callbacks, or, in advance mode, sends low ratings to FeedbackActivity and higher ones to the
 * review URL. onResume updates the stored cycle and launch counters, and dialogs built from one
 * shared layout confirm a skip or report the result, finishing the host activity where needed.
 */
package com.syrofen.megohelper.Handler.ratingtheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.DrawableContainer;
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
 * Implements Response so that RestApiController can call onResponseObtained or onErrorObtained
 * back after a basic submission; the view fields below are filled in onCreateView and must be set
 * before any listener or callback runs.
 */
public class RatingReviewPromptThemeSkyBlue extends Fragment implements Response {
    Context mContext;
    FrameLayout theme_3app_icon2;
    /**
     * Parsed by fatchAdata; stays null when the stored entry equals "na" (any case) or fails to
     * parse, and then onCreateView finishes the activity and onResume skips the cycle update.
     */
    private RatingReview review;
    private MeHelpSharedPref share;
    Gson gson;
    LinearLayout theme_linear_rating1;
    private TextView later;
    private RatingBar rb;
    private RippleView cancelRipple;
    private RippleView submitRipple;
    private LinearLayout remindme;
    private LinearLayout poweredby;
    private LinearLayout submit_rating;
    private TextView textView2;
    private TextView textView5;
    private TextView textView7;
    TextView text_header;
    PromptsRateUtility ratecheck;
    String theme_id;
    /**
     * Passed to Color.parseColor in several places, so it must be a string that method accepts,
     * such as "#1E90FF"; any other value throws IllegalArgumentException there.
     */
    String theme_color;
    /**
     * Read from the arguments; onResume uses it to add one to the total count and then clears it,
     * so later resumes of the same instance add nothing more.
     */
    private boolean isLaunched;
    /**
     * Set only after a successful basic submit; showPrompt's OK button checks and clears it, so
     * only the success dialog closes the activity.
     */
    private boolean finishActivity = false;
    ImageLoader imageLoader;
    /**
     * The flag goes into the argument bundle rather than a field so it survives the framework
     * recreating the fragment; onCreateView reads it back with getArguments.
     */
    public static RatingReviewPromptThemeSkyBlue getNewInstance(boolean isLaunched) {
        RatingReviewPromptThemeSkyBlue fragment = new RatingReviewPromptThemeSkyBlue();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLaunched", isLaunched);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ratingreviewpromptthemeskyblue, container, false);
        // Requires the fragment to have come from getNewInstance; with the plain constructor
        // getArguments returns null here.
        isLaunched = getArguments().getBoolean("isLaunched");
        mContext = getActivity();
        imageLoader = new ImageLoader(mContext);
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();
        // This has to run before anything reads review; without one the prompt closes.
        fatchAdata();
        // With no configuration the activity is closed and the view is returned without any
        // widgets wired up.
        if (review == null) {
            getActivity().finish();
            return view;
        }
        AuthorisedPreference pref = new AuthorisedPreference(mContext);
        // Inside the helper module the theme comes from AuthorisedPreference; otherwise the static
        // values in HelpConstant are used.
        if (HelpConstant.Is_Helper_Module) {
            theme_id = String.valueOf(pref.getThemeId());
            theme_color = pref.getThemeColor();
        } else {
            theme_id = String.valueOf(HelpConstant.theme_type);
            theme_color = HelpConstant.theme_color;
        }
        rb = (RatingBar) view.findViewById(R.id.ratingBar1);
        // Layer 2 of a RatingBar's progress drawable holds the filled stars, so the theme color
        // tints only the selected stars; the cast assumes the drawable is a LayerDrawable.
        LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        textView2 = (TextView) view.findViewById(R.id.textView2);
        remindme = (LinearLayout) view.findViewById(R.id.remindlinear);
        poweredby = (LinearLayout) view.findViewById(R.id.powerdbylinear);
        later = (TextView) view.findViewById(R.id.textlater);
        textView7 = (TextView) view.findViewById(R.id.textView7);
        ImageView imageView = (ImageView) view.findViewById(R.id.app_icon);
        textView5 = (TextView) view.findViewById(R.id.textView5);
        submit_rating = (LinearLayout) view.findViewById(R.id.submitlinear);
        theme_linear_rating1 = (LinearLayout) view.findViewById(R.id.theme_linear_rating1);
        theme_3app_icon2 = (FrameLayout) view.findViewById(R.id.theme_3app_icon2);
        cancelRipple = (RippleView) view.findViewById(R.id.rpltextlater);
        submitRipple = (RippleView) view.findViewById(R.id.rplsubmit);
        text_header = (TextView) view.findViewById(R.id.text_header);
        // Visibility is set here whatever the layout defaults are; the configuration checks below
        // may then hide remindme or submit_rating again.
        textView5.setVisibility(View.GONE);
        textView7.setTextColor(Color.parseColor(theme_color));
        textView7.setVisibility(View.VISIBLE);
        submit_rating.setVisibility(View.VISIBLE);
        theme_linear_rating1.setVisibility(View.VISIBLE);
        // Must run after later and textView7 are found and theme_color is set; it replaces the
        // plain color just given to textView7.
        useColorDrawable();
        // Shows the host application's own icon, taken from the package manager, as the image
        // background.
        imageView.setBackgroundDrawable(mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo()));
        String lable_nm = Utility.getAppLable(mContext);
        text_header.setText(review.ratingprompt);
        textView2.setText(lable_nm);

        // Both modes hide buttons the same way, and any other mode string leaves both visible;
        // only a flag equal to "false" (any case) hides its button, so "true" or any other text
        // keeps it.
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

        // Cancel does not close the prompt directly; it opens a confirmation dialog first.
        cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                                                     @Override
                                                     public void onComplete(RippleView rippleView) {
                                                         onBackPressSkipWarning();
                                                     }
                                                 }

        );
        // The handler runs after the ripple animation ends and branches on the same mode string
        // used above for button visibility.
        submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                                                     @Override
                                                     public void onComplete(RippleView rippleView) {

                                                         if (review.isadvancerating.equalsIgnoreCase("basic")) {
                                                             // getRating returns a float, so the value sent looks
                                                             // like "4.0"; below one star (for example 0.0) no
                                                             // request is made.
                                                             String rating_email = String.valueOf(rb.getRating());
                                                             if (rb.getRating() >= 1)
                                                                 submitBasic(rating_email);
                                                         } else if (review.isadvancerating.equalsIgnoreCase("advance")) {
                                                             // Ratings of 1-3 go to in-app feedback, higher ones to the store page
                                                             int sscount = (int) (rb.getRating());
                                                             // The cast truncates, so 3.5 stars becomes 3 and
                                                             // goes to feedback; 0 matches neither branch and
                                                             // nothing happens.
                                                             if (sscount >= 1 && sscount <= 3) {
                                                                 // FeedbackActivity gets the configuration's feedback
                                                                 // header, screenshot setting, star count and e-mail,
                                                                 // and this activity finishes so the prompt does not
                                                                 // stay behind it.
                                                                 Intent feedback = new Intent(mContext, FeedbackActivity.class);
                                                                 feedback.putExtra("FeedbackHeader", review.feedback);
                                                                 feedback.putExtra("SnapShotreview", review.screen_shop);
                                                                 feedback.putExtra("ratingcount", sscount);
                                                                 feedback.putExtra("reve_emailid", review.rate_email);
                                                                 getActivity().startActivity(feedback);
                                                                 getActivity().finish();
                                                             } else if (sscount > 3) {
                                                                 // If the URL cannot be opened, startActivity throws,
                                                                 // the catch takes it, and the flag, event and finish
                                                                 // below are skipped, leaving the prompt open.
                                                                 try {
                                                                     getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(review.url)));
                                                                     // Recorded only after startActivity returns, so a
                                                                     // failed launch is not counted as a store rating.
                                                                     share.setRateCountFromgoogled(true);
                                                                     MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
                                                                     getActivity().finish();

                                                                 } catch (Exception e) {
                                                                 }
                                                             }
                                                         }
                                                     }

                                                 }

        );
        return view;
    }

    public static void setDrawableStroke(View v) {
        StateListDrawable stateListDrawable = (StateListDrawable) v.getBackground();
        DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState();
        dcs.getChildren();
    }

    @Override
    public void onResume() {
        // Guarded because onCreateView may already have called finish for a missing configuration,
        // and updateCycleCount reads review fields.
        if (review != null)
            updateCycleCount(mContext);
        if (isLaunched) {
            // Read-modify-write of the stored total; it runs at most once per instance because
            // isLaunched is cleared right after.
            share.setTotalReg_count(share.getTotalReg_Count() + 1);
            isLaunched = false;
        }
        super.onResume();
    }

    /**
     * Confirmation dialog for skipping: No only dismisses it, while Yes records a skip and closes
     * the activity; both buttons take the theme color.
     */
    private void onBackPressSkipWarning() {
        final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);
        TextView msgView = (TextView) dialog.findViewById(R.id.msg);
        Resources resources = getResources();
        String helpuser = resources.getString(R.string.skip_rate_it);
        msgView.setText(helpuser);
        Button yes = (Button) dialog.findViewById(R.id.dialog_ok);
        Button no = (Button) dialog.findViewById(R.id.dialog_cancel);
        // The cancel button is made visible here; showPrompt does not touch it, so that dialog
        // keeps whatever the shared layout sets.
        no.setVisibility(View.VISIBLE);
        no.setBackgroundColor(Color.parseColor(theme_color));
        yes.setBackgroundColor(Color.parseColor(theme_color));
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The skip is stored before finish so it is counted even as the activity closes.
                userSkippedReg();
                getActivity().finish();
            }
        });

        dialog.show();
    }

    private void userSkippedReg() {
        // Each confirmed skip adds one to the stored skip count.
        share.setSkip_count(share.getSkip_count() + 1);
    }

    public void fatchAdata() {
        // The "review" entry is read twice; a parse error is printed and leaves review as it was,
        // which is null on the first call.
        if (!share.getUserObject("review").equalsIgnoreCase("na")) {
            String gsonString = share.getUserObject("review");
            try {
                review = gson.fromJson(gsonString.toString(), RatingReview.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the progress dialog before the request starts so the callbacks can dismiss it
     * through the spotsDialog field; the result arrives in onResponseObtained or onErrorObtained.
     */
    public void submitBasic(String rating_email) {
        spotsDialog = startProgressDialog(mContext, getResources().getString(R.string.feedback_submit_process));
        ReviewSubmitFeedback Feedback = new ReviewSubmitFeedback(mContext);
        Feedback.devemail = review.rate_email;
        Feedback.rating_star = rating_email;
        // This fragment is passed as the Response, and REVIEWSUBMIT is the request code that comes
        // back in the callbacks.
        RestApiController pi = new RestApiController(mContext, this, RestApiController.REVIEWSUBMIT, false);
        pi.makeReviewSubmitResponce(Feedback);
        spotsDialog.show();
    }

    /**
     * Returns the dialog unshown, for the caller to show; it can be cancelled with back or an
     * outside touch while the request is still pending, and the callback still shows its prompt
     * afterwards.
     */
    public static SpotsDialog startProgressDialog(Context context, String message) {
        SpotsDialog spotsDialog = new SpotsDialog(context, message);
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(true);
        return spotsDialog;
    }

    /**
     * Shared between submitBasic and the callbacks: the parsed reply, the success text it is
     * matched against, and the progress dialog.
     */
    FeedSubmitValue Submit;
    String msg;
    SpotsDialog spotsDialog;

    @Override
    public void onResponseObtained(Object responses, int responseCode, boolean adk) {
        // Returns early once the fragment is detached or its activity is finishing, because the
        // dialogs below need a live context and activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            // msg is set only when parsing succeeds; if it throws on the first reply, msg stays
            // null and the failure prompt is shown.
            Submit = gson.fromJson(responses.toString(), FeedSubmitValue.class);
            msg = "Rating saved successfully";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The match ignores case, so a reply whose Massage is "rating saved successfully" counts
        // as success; then finishActivity makes the prompt's OK button close the activity.
        if (msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
            spotsDialog.dismiss();

            finishActivity = true;
            MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
            showPrompt("Submit Rate Successfully..");
        } else {
            showPrompt("Unfortunately, your Rate is not submitted. Please try later");
        }
    }

    @Override
    public void onErrorObtained(String s, int responseCode) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The dialog is null when no basic submission created one before this error.
        if (spotsDialog != null)
            spotsDialog.dismiss();
        showPrompt("Unfortunately, your Rate is not submitted. Please try later");
    }

    /**
     * One-button dialog in the theme color; OK closes the activity only when finishActivity was
     * set, and clears it first so a later prompt does not finish again.
     */
    public void showPrompt(String msg) {
        final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);
        TextView msgView = (TextView) dialog.findViewById(R.id.msg);
        msgView.setText(msg);
        Button ok_btn = (Button) dialog.findViewById(R.id.dialog_ok);
        ok_btn.setBackgroundColor(Color.parseColor(theme_color));
        ok_btn.setOnClickListener(new View.OnClickListener() {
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


    private void setButtonView() {
        boolean isSubmit = review.button_text.isSubmitbtn.equalsIgnoreCase("true");
        boolean isCancel = review.button_text.iscancelbtn.equalsIgnoreCase("true");
    }

    // Stored cycle count has the form "<cycle>#<count>"
    public void updateCycleCount(Context ctx) {
        ratecheck = new PromptsRateUtility(ctx, review);
        long days = PromptsUtility.getDaysDiff(ctx);
        String[] cycles = share.getCycleCount().split("#");
        int cycle = Integer.parseInt(cycles[0]);
        int count = Integer.parseInt(cycles[1]);
        // A zero interval skips the update, which also keeps the modulo below from dividing by
        // zero.
        if (review.dont_show_days != 0) {
            // Example with dont_show_days 7 and stored "1#2": at 10 days, 10 % 7 = 3 and 1 * 7 = 7
            // < 10, so the count resets to "#1"; at 14 days, 14 % 7 = 0, so the count becomes 3;
            // both branches take the cycle from ratecheck.getCycle, not from the stored one.
            if (days % review.dont_show_days != 0 && cycle * review.dont_show_days < days) {
                long cycleUp = days / review.dont_show_days;
                share.setCycleCount(ratecheck.getCycle() + "#1");
            } else {
                share.setCycleCount(ratecheck.getCycle() + "#" + (count + 1));
            }
        }
    }

    /**
     * Builds two color lists with swapped colors: later shows the theme color when pressed and
     * black otherwise, while textView7 shows black when pressed and the theme color otherwise.
     */
    private void useColorDrawable() {

        // The pressed entry comes first because the first matching state set wins, and the
        // -state_pressed entry matches every state that is not pressed.
        ColorStateList cl = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed}
                },
                new int[]{Color.parseColor(theme_color), mContext.getResources().getColor(R.color.megohelp_black)}
        );
        later.setTextColor(cl);
        ColorStateList cll = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed}
                },
                new int[]{mContext.getResources().getColor(R.color.megohelp_black), Color.parseColor(theme_color)}
        );
        textView7.setTextColor(cll);

    }
}
