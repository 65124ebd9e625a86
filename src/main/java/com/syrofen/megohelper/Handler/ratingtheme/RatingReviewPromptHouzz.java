/*
 * Shows an in-app rating prompt as a Fragment that reads a stored review configuration, themes a
 * RatingBar and its text with a configured color, and acts on the chosen star count. onCreateView
 * loads the configuration first and finishes the host activity if none parses. It wires a cancel
 * ripple to a confirmation dialog that counts a skip. It wires a submit ripple that posts a basic
 * rating through RestApiController or, in advanced mode, routes low ratings to FeedbackActivity
 * and higher ones to the review URL. Network results come back through the Response callbacks,
 * which show a dialog and finish the activity only after a matched success message. onResume
 * updates a stored "cycle#count" value and, on first launch, a registration counter.
 */
package com.syrofen.megohelper.Handler.ratingtheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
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

public class RatingReviewPromptHouzz  extends Fragment implements Response{
    private RippleView cancelRipple,submitRipple;
    private TextView later;
    String msg;
    /**
     * Set to true only when a submitted rating is confirmed. showPrompt's OK button reads it and
     * clears it, so the activity closes after the success dialog but stays open after a failure
     * dialog.
     */
    private boolean finishActivity = false;
    private LinearLayout remindme, poweredby;
    private android.widget.TextView textView5,textView2,textView7;

    FeedSubmitValue Submit;
    Gson gson;


    SpotsDialog spotsDialog;

    TextView text_header;
    String theme_color, theme_id;
    private LinearLayout submit_rating;
    private RatingBar rb;
    /**
     * Copied from the arguments bundle. onResume clears it after incrementing the registration
     * count, so the count rises once per instance even if the fragment resumes many times.
     */
    private boolean isLaunched;
    private MeHelpSharedPref share;
    Context mContext;
    PromptsRateUtility ratecheck;
    private RatingReview review;
    ImageLoader imageLoader;
    FrameLayout theme_3app_icon2;
    LinearLayout theme_linear_rating1;

    /**
     * Stores the flag in the arguments bundle so it survives fragment re-creation. onCreateView
     * reads getArguments() without a null check, so instances must be built here rather than with
     * the bare constructor.
     */
    public static RatingReviewPromptHouzz getNewInstance(boolean launched) {
        RatingReviewPromptHouzz ratingReviewPromptHouzz = new RatingReviewPromptHouzz();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLaunched", launched);
        ratingReviewPromptHouzz.setArguments(bundle);
        return ratingReviewPromptHouzz;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle     savedInstanceState){
        View view=inflater.inflate(R.layout.ratingreviewprompthouzz,container,false);
        isLaunched = getArguments().getBoolean("isLaunched");
        mContext=getActivity();
        imageLoader=new ImageLoader(mContext);

        share= MeHelpSharedPref.getInstance(mContext);
        gson=new Gson();
        // This must run before anything reads review. review stays null when the stored value is
        // "na" or fails to parse, and the prompt then closes.
        fatchAdata();
        if (review == null) {
            getActivity().finish();
            return view;
        }

        AuthorisedPreference authorisedPreference=new AuthorisedPreference(mContext);
        // Inside the helper module the theme comes from the authorised preferences; otherwise it
        // comes from the static HelpConstant values. Either way theme_color must be a string
        // Color.parseColor accepts, or every later parse throws IllegalArgumentException.
        if (HelpConstant.Is_Helper_Module){
            theme_id = String.valueOf(authorisedPreference.getThemeId());
            theme_color = authorisedPreference.getThemeColor();
        }else{
            theme_id = String.valueOf(HelpConstant.theme_type);
            theme_color = HelpConstant.theme_color;
        }
        rb = (RatingBar) view.findViewById(R.id.ratingBar1);

        // Tints the filled-star layer (index 2) with the theme color and makes the background
        // layer (index 0) transparent, so only selected stars are drawn. This assumes the progress
        // drawable is a LayerDrawable with at least three layers.
        LayerDrawable layerDrawable=(LayerDrawable) rb.getProgressDrawable();
        layerDrawable.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
        layerDrawable.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);


        textView2= (TextView) view.findViewById(R.id.textView2);
        remindme = (LinearLayout) view.findViewById(R.id.remindlinear);
        poweredby = (LinearLayout) view.findViewById(R.id.powerdbylinear);
        later= (TextView) view.findViewById(R.id.textlater);
        textView7= (TextView) view.findViewById(R.id.textView7);
        ImageView houzz_icon= (ImageView) view.findViewById(R.id.app_icon);
        textView5 = (TextView) view.findViewById(R.id.textView5);
        submit_rating = (LinearLayout) view.findViewById(R.id.submitlinear);
        theme_linear_rating1=(LinearLayout) view.findViewById(R.id.theme_linear_rating1);
        theme_3app_icon2=(FrameLayout) view.findViewById(R.id.theme_3app_icon2);

        cancelRipple = (RippleView) view.findViewById(R.id.rplhouzetextlater);
        submitRipple = (RippleView) view.findViewById(R.id.rplhouzesubmit);



        text_header= (TextView) view.findViewById(R.id.text_header);

            textView5.setVisibility(View.INVISIBLE);
            textView7.setVisibility(View.VISIBLE);
            submit_rating.setVisibility(View.VISIBLE);
            theme_linear_rating1.setVisibility(View.VISIBLE);

        // Must run after later and textView7 are looked up and theme_color is set, because it
        // styles both views with that color.
        useColorDrawable();


        // The header shows the host application's own icon and label, so the prompt matches
        // whichever app embeds it.
        houzz_icon.setBackgroundDrawable(mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo()));
        String apname=Utility.getAppLable(mContext);
        text_header.setText(review.ratingprompt);
        textView2.setText(apname);
        textView5.setText(review.ratingprompt);


        if (review.isadvancerating.equalsIgnoreCase("basic")){

        }
        else if (review.isadvancerating.equalsIgnoreCase("advance")){

        }
        cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {

                onBackPressSkipWarning();
            }
        });

        submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {



                    // In basic mode any rating of one star or more is sent as its float string,
                    // for example 4.0 becomes "4.0". A zero rating does nothing.
                    if (review.isadvancerating.equalsIgnoreCase("basic")) {
                        String s=String.valueOf(rb.getRating());
                        if (rb.getRating() >=1) {
                            submitBasic(s);
                        }

                    } else if (review.isadvancerating.equalsIgnoreCase("advance")) {
                        // In advanced mode the rating is truncated to an int. For example 3.5
                        // becomes 3 and goes to feedback, while 4.0 goes to the review URL.
                        int count = (int) rb.getRating();
                        // Low ratings open FeedbackActivity with the feedback header, screenshot
                        // setting, star count and target email taken from the review
                        // configuration.
                        if (count >= 1 && count <= 3) {
                            Intent k = new Intent(mContext, FeedbackActivity.class);
                            k.putExtra("FeedbackHeader", review.feedback);
                            k.putExtra("SnapShotreview", review.screen_shop);
                            k.putExtra("ratingcount", count);
                            k.putExtra("reve_emailid", review.rate_email);
                            getActivity().startActivity(k);
                            getActivity().finish();
                        } else if (count > 3) {
                            // If starting the ACTION_VIEW intent throws, for example when no
                            // activity can handle the URL, the exception is swallowed. The
                            // activity then stays open and the store flag is not set.
                            try {

                                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(review.url)));
                                MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
                                // Records that the user was sent to the review page, after the
                                // intent starts and before the activity closes.
                                share.setRateCountFromgoogled(true);
                                getActivity().finish();
                            } catch (Exception e) {

                            }
                        }
                    }

            }
        });


        return view;
    }

    /**
     * Requires the view's background to be a StateListDrawable; any other background throws
     * ClassCastException at the cast.
     */
    public static void setDrawableStroke(View view)  {
        StateListDrawable states = (StateListDrawable) view.getBackground();
        DrawableContainer.DrawableContainerState container = (DrawableContainer.DrawableContainerState) states.getConstantState();
        container.getChildren();
    }

    @Override
    public void onResume() {
        // The guard matters because onCreateView may already have finished the activity with
        // review still null, and updateCycleCount dereferences it.
        if (review != null)
            updateCycleCount(mContext);
        if (isLaunched) {
            share.setTotalReg_count(share.getTotalReg_Count() + 1);
            isLaunched = false;
        }
        super.onResume();
    }




    /**
     * Asks for confirmation before leaving. "No" only dismisses the dialog. "Yes" counts a skip
     * and then finishes the activity, so the count is saved before the fragment goes away.
     */
    private void onBackPressSkipWarning() {
        final Dialog dialog = new Dialog(mContext,R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);
        TextView msg = (TextView) dialog.findViewById(R.id.msg);
        String skipmsg=getResources().getString(R.string.skip_rate_it);
        msg.setText(skipmsg);
        final Button yes = (Button) dialog.findViewById(R.id.dialog_ok);
        Button no = (Button) dialog.findViewById(R.id.dialog_cancel);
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
     * "na" means no review is stored. A parse failure is printed and leaves review at its previous
     * value, which is null on the first call from onCreateView.
     */
    public void fatchAdata() {
        if (!share.getUserObject("review")
                .equalsIgnoreCase("na")) {
            String responceStr = share.getUserObject("review");
            try {

                review = gson.fromJson(responceStr.toString(), RatingReview.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Sends the star rating with the configured developer email, passing this fragment as the
     * listener. The progress dialog is kept in a field so onResponseObtained and onErrorObtained
     * can dismiss it.
     */
    public void submitBasic(String rating) {
        spotsDialog = startProgressDialog(mContext, getResources().getString(R.string.feedback_submit_process));
        ReviewSubmitFeedback ratesub = new ReviewSubmitFeedback(mContext);
        ratesub.devemail = review.rate_email;
        ratesub.rating_star=rating;
        RestApiController rate = new RestApiController(mContext, this, RestApiController.REVIEWSUBMIT, false);
        rate.makeReviewSubmitResponce(ratesub);
        spotsDialog.show();

    }

    /**
     * The dialog can be cancelled by back or by an outside touch, so the user can dismiss it while
     * the request is still pending.
     */
    public static SpotsDialog startProgressDialog(Context ctx, String str) {
        SpotsDialog spotsDialog = new SpotsDialog(ctx, str);
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(true);
        return spotsDialog;
    }



    @Override
    public void onResponseObtained(Object response, int reqId, boolean success) {
        // Responses can arrive after the user has left, so nothing is shown once the activity is
        // gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        try {
            // msg is assigned only after parsing succeeds. A response that fails to parse leaves
            // Submit unset and takes the failure branch below.
            Submit = gson.fromJson(response.toString(), FeedSubmitValue.class);
            msg = "Rating saved successfully";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Success means the server's Massage text equals the expected text, ignoring case. Only
        // then is the progress dialog dismissed and the activity marked to finish.
        if (msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
            spotsDialog.dismiss();
            finishActivity = true;
            MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");

                showPrompt(msg);

        } else {
            showPrompt("Unfortunately, your Rate is not submitted. Please try later");
        }
    }

    @Override
    public void onErrorObtained(String error, int reqId) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The null check covers an error that arrives when no progress dialog was ever created.
        if (spotsDialog != null) {
            spotsDialog.dismiss();
        }
        showPrompt("Unfortunately, your Rate is not submitted. Please try later");
    }
    /**
     * Builds a single-button dialog in the theme color. Its OK handler finishes the activity only
     * when finishActivity was set by a confirmed submit.
     */
    public void showPrompt(String msg_text) {
        final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);

        TextView msg = (TextView) dialog.findViewById(R.id.msg);
        msg.setText(msg_text);
        Button yes = (Button) dialog.findViewById(R.id.dialog_ok);
        yes.setBackgroundColor(Color.parseColor(theme_color));
        yes.setOnClickListener(new View.OnClickListener() {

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
        if (review.button_text.isSubmitbtn.equalsIgnoreCase("true")) {

        }
        if (review.button_text.iscancelbtn.equalsIgnoreCase("true")) {


        }


    }

    // Stored cycle format is "<cycle>#<count>"; starts a new cycle once the days passed leave the current one
    public void updateCycleCount(Context mtx){
        // This runs from onResume and dereferences review. If fatchAdata found no stored review or
        // failed to parse it, onResume skips it.
        ratecheck = new PromptsRateUtility(mtx, review);
        // dayes is the day count used to place today in a cycle of dont_show_days days.
        long dayes=PromptsUtility.getDaysDiff(mtx);
        String cycle=share.getCycleCount();

        // The stored value must have the form "<int>#<int>". A value in any other form throws from
        // split indexing or parseInt.
        String psr[]=cycle.split("#");
        int lastcycle=Integer.parseInt(psr[0]);
        int lastcycleCount=Integer.parseInt(psr[1]);
        // Skipping a zero interval avoids a division by zero in the modulo below.
        if (review.dont_show_days!=0) {



            // Example with dont_show_days=7 and lastcycle=2. At dayes=14, 14%7==0, so the count is
            // raised. At dayes=10, 2*7=14>=10, so the count is also raised. At dayes=15, the
            // remainder is 1 and 14<15, so a new cycle starts with count 1.
            if (dayes%review.dont_show_days==0 || (lastcycle*review.dont_show_days)>=dayes){

                share.setCycleCount(ratecheck.getCycle()+"#"+(lastcycleCount+1));

            }else{

                long newcycle=dayes/review.dont_show_days;
                share.setCycleCount(ratecheck.getCycle()+"#1");

            }



        }
    }


    /**
     * In each ColorStateList the first matching state wins, so a pressed view shows the fixed
     * resource color and an unpressed view shows the theme color.
     */
    private void useColorDrawable() {
        int id = mContext.getResources().getColor(R.color.megohelp_maxim_color1);

        ColorStateList colorStateList = new ColorStateList(
                new int[][]{

                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed}
                },
                new int[]{
                        id,
                        Color.parseColor(theme_color),


                }
        );

        later.setTextColor(colorStateList);

        ColorStateList colorStateListneverask = new ColorStateList(
                new int[][]{

                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed}
                },
                new int[]{
                        id,
                        Color.parseColor(theme_color),

                }
        );

        textView7.setTextColor(colorStateListneverask);



    }

}
