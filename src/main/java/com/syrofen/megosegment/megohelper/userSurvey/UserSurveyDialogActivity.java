/*
 * Runs a one-question-at-a-time survey from a JSON document cached in shared preferences, then
 * posts the collected answers and caches a fresh survey from the reply. onCreate sets the layout
 * and themed status bar, binds the shared views, and calls requestUseSurvey, which parses the
 * cache into userresponce, wires the radio, checkbox and rating panels, and renders question 0.
 * Each Next or Skip tap arrives in onComplete, which records the chosen option ids and advances
 * the shared count and progress. setquestion then turns the finished answers into a SurveyType on
 * postSurveyRequest and draws the next question, or submits once count passes the last question.
 * The submit reply with request code 21 triggers a re-fetch with code 18, whose JSON replaces the
 * cached survey.
 */
package com.syrofen.megosegment.megohelper.userSurvey;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megohelper.Handler.CircularProgressBar;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.Handler.Utility;
import com.syrofen.megosegment.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megosegment.megohelper.socket.Response;
import com.syrofen.megosegment.megohelper.socket.RestApiController;
import com.syrofen.megohelper.userSurveyComment.postSurveyComment.PostSurveyRequest;
import com.syrofen.megohelper.userSurveyComment.postSurveyComment.SurveyType;

import java.util.ArrayList;
import com.syrofen.megohelper.userSurvey.SurveyRequest;

/**
 * Implementing Response lets RestApiController report back through onResponseObtained and
 * onErrorObtained, and the ripple listener routes all six Next and Skip ripples into the single
 * onComplete method.
 */
public class UserSurveyDialogActivity extends Activity implements Response, RippleView.OnRippleCompleteListener  {

    private TextView headertitle, que_txt, nextbtn, skipbtn,
            check_que_txt, btncheck_next, btncheck_skip, radiotextprogressbar,
            rate_que_txt, btnrate_next, btnrate_skip,titleactionbar,customtitle;
    private MeHelpSharedPref share;
    private SurveyResponceNew userresponce;
    private RadioGroup radioGroup;
    CheckBox check;
    private Gson gson;
    private ArrayList<String> answerList;
    private String answerId;
    private RestApiController apiController;
    private RippleView next, skip, check_skip, check_next, rate_skip, rate_next;
    private Animation animation;
    private ProgressBar progressBarradio;
    /**
     * count is the index into userresponce.question of the question on screen. progress is the
     * number of questions passed, whether answered or skipped, and drives the progress bar and its
     * label. Both are incremented together on every Next or Skip. IsChecked is the number of
     * selected options counted on a checkbox Next.
     */
    private int progress, count = 0, IsChecked, Unchecked;
    AppCompatRadioButton rb;
    AppCompatCheckBox cb;
    private EditText edtcomment;
    private Button send;
    private LinearLayout forcheckbox, ratinglayout, chklnquestion, radiolinear, ratelnquetionns, chklnquestionradio;
    /**
     * These hold the comment and star value of the question being left until setquestion copies
     * them into its SurveyType; setquestion then resets them to null so they do not carry over to
     * the next question.
     */
    private String radiocomment = null, checkboxcomment = null, ratevalue = null;
    private RatingBar ratingBar1;
    private LinearLayout lnwritecomment, lnprogressbar,backzomato,actionLinearHeader;
    private View radioview, checkboxview, ratingview,vheader;
    private PostSurveyRequest postSurveyRequest;
    private MegoSurveyUserInfo dialog;

    private ProgressDialog progressDialog;
    private ImageView faq_back_megohelper;
    private String Theme_type;
    String Theme_color_Help;
    private CircularProgressBar progressBarcircular;
    private TableLayout tableLayout;
    /**
     * This is the number of buttons currently selected in the two-buttons-per-row checkbox layout.
     * listenercheckbox keeps it up to date, and setselectedChild reads it.
     */
    private int selectedSlotsCount;
    FeedSubmitValue Submit;
    /**
     * Each RGB channel of the theme color is multiplied by this value to get a darker status bar
     * color.
     */
    private static final float SHADE_FACTOR = 0.8f;
    private ImageView imvactionback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, which is why this comes before
        // setContentViewByTheme.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The theme number and color come from static HelpConstant values. Every later branch
        // compares Theme_type as a string, and Color.parseColor(Theme_color_Help) throws
        // IllegalArgumentException if the string is not a valid color.
        Theme_type = String.valueOf(HelpConstant.theme_type);
        Theme_color_Help = HelpConstant.theme_color;
        setContentViewByTheme(Theme_type);
        init();
        // This must run after init, because it uses share, gson and the progress views that init
        // binds.
        requestUseSurvey();
    }
    public void init() {
        titleactionbar =(TextView)findViewById(R.id.titleactionbar);
        actionLinearHeader=(LinearLayout)findViewById(R.id.actionHeaderId);
        faq_back_megohelper = (ImageView) findViewById(R.id.faq_back_megohelper);
             radioview = findViewById(R.id.surveyradioid);
        checkboxview = findViewById(R.id.surveycheckboxid);
        ratingview = findViewById(R.id.surveyrateboxid);
        lnwritecomment = (LinearLayout) findViewById(R.id.writecomment);
        edtcomment = (EditText) findViewById(R.id.editcomment);
        send = (Button) findViewById(R.id.btncommentsend);
        forcheckbox = (LinearLayout) findViewById(R.id.chechboxlayout);
        ratinglayout = (LinearLayout) findViewById(R.id.ratinglayout);
        progressBarradio = (ProgressBar) findViewById(R.id.progressbarradio);
        radiotextprogressbar = (TextView) findViewById(R.id.radiotextprogress);
        customtitle = (TextView) findViewById(R.id.custom_title);
        lnprogressbar = (LinearLayout) findViewById(R.id.lnprogressid);
        answerList = new ArrayList<>();
        postSurveyRequest = new PostSurveyRequest(this);
        // answerList starts empty, so a Skip on the first question adds no SurveyType.
        progress = 0;
        share = MeHelpSharedPref.getInstance(this);
        gson = new Gson();
        // Theme "1" hides the whole progress area. Theme "5" reads the same view id as a
        // CircularProgressBar, and the later progress code uses that field instead of
        // progressBarradio.
        if (Theme_type.equalsIgnoreCase("1")) {

            lnprogressbar.setVisibility(View.GONE);

        }else if(Theme_type.equalsIgnoreCase("5")){
            progressBarcircular=(CircularProgressBar)findViewById(R.id.progressbarradio);
        }

        // Only theme "7" has the extra back layout wired. Both it and the header back icon close
        // the activity without submitting anything.
        if(Theme_type.equalsIgnoreCase("7")) {
            backzomato = (LinearLayout) findViewById(R.id.backactionsurvey);
            backzomato.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        faq_back_megohelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void onResponseObtained(Object result, int requestCode, boolean success) {
        // The dialog being dismissed is the one created in submitSurveyto. Both request codes
        // reach this method only after a submit has started.
        progressDialog.dismiss();
        // Code 21 is the survey submission. The server message is shown, and a new survey is
        // requested under code 18. That request reports back to this same method, which stores the
        // JSON under "UserSurvey" for the next launch.
        if(requestCode==21){
            Submit = gson.fromJson(result.toString(), FeedSubmitValue.class);
            Toast.makeText(UserSurveyDialogActivity.this, Submit.Massage, Toast.LENGTH_SHORT).show();
            userSurveyInitialize();
        }
        if(requestCode==18){
            share.setUserObject("UserSurvey", result.toString());
        }
        // The activity finishes on every response, so the code-18 reply lands here after the
        // screen has already been asked to close.
        finish();
    }

    private void firstQuesType(SurveyResponceNew srn) {
        // Only question 0 is routed here; later questions are drawn by setquestion. If inputtype
        // matches none of the three strings, every panel stays as the layout left it.
        if (srn.question.get(0).inputtype.equalsIgnoreCase("RadioButton")) {
            radioview.setVisibility(View.VISIBLE);
            getValueForRadio(srn);

        } else if (srn.question.get(0).inputtype.equalsIgnoreCase("Checkbox")) {
            checkboxview.setVisibility(View.VISIBLE);
            // Themes "9" and "10" show checkbox answers as toggle buttons, two per row, instead of
            // AppCompatCheckBox views.
            if (Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10")) {
                getLeoFiveForCheckBox(srn);
            } else {
                getValueForCheckBox(srn);
            }
        } else if (srn.question.get(0).inputtype.equalsIgnoreCase("Rating")) {
            ratingview.setVisibility(View.VISIBLE);
            getValueForRatingReview(srn);
        }
    }

    @Override
    public void onErrorObtained(String msg, int requestCode) {

        // Any failed request shows the same toast, hides the dialog and closes the activity, so
        // nothing is retried.
        Toast.makeText(this, "Not submited", Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
        finish();

    }

    private void requestUseSurvey() {
        // A stored value of "na", in any letter case, means no survey is cached, and the screen
        // stays unpopulated.
        if (!share.getUserObject("UserSurvey").equalsIgnoreCase("na")) {
            String user_responce_str = share.getUserObject("UserSurvey");
            try {
                // A parse or view failure anywhere in this block is only printed. Whatever was set
                // up before the exception stays on screen.
                userresponce = gson.fromJson(user_responce_str.toString(),
                        SurveyResponceNew.class);

                if (Theme_type.equalsIgnoreCase("5")) {

                    // The bar maximum is the question count. For example, 4 questions give a
                    // maximum of 4, and the label starts at progress 0 of 4.
                    progressBarcircular.setMax(userresponce.question.size());
                    radiotextprogressbar.setText(getString(R.string.segment_helper_survey_progressvalue, progress, progressBarcircular.getMax()));
                } else {
                    progressBarradio.setMax(userresponce.question.size());
                    radiotextprogressbar.setText(getString(R.string.segment_helper_survey_progressvalue, progress, progressBarradio.getMax()));
                }
                // These three calls bind que_txt, check_que_txt, rate_que_txt, radioGroup and
                // ratingBar1. The getValueFor methods that firstQuesType calls use those views, so
                // these calls must come first.
                setRadioListenerHere();
                setCheckBoxListenerHere();
                setRatingListenerHere();

                if (userresponce != null) {
                    firstQuesType(userresponce);
                }
                setstatusBarColor(Color.parseColor(Theme_color_Help),this);
                actionLinearHeader.setBackgroundColor(Color.parseColor(Theme_color_Help));
                faq_back_megohelper.setImageResource(R.drawable.segment_megohelp_back);
                // Theme "2" shows the group title in a separate header text with a close icon.
                // Every other theme shows the title in the action bar text.
                if(Theme_type.equalsIgnoreCase("2")){
                    TextView txtHeaderTxt = (TextView) findViewById(R.id.text_header);
                    txtHeaderTxt.setTextColor(getResources().getColor(R.color.segment_megohelp_black));
                    txtHeaderTxt.setText(userresponce.grouptittle);

                    ImageView iluinaclose=(ImageView)findViewById(R.id.iluina_close);
                    iluinaclose.setBackgroundColor(Color.parseColor(Theme_color_Help));
                    iluinaclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }else{
                    titleactionbar.setText(userresponce.grouptittle);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    private void getValueForRadio(SurveyResponceNew srn) {

        // The question number shown is progress + 1. progress is still 0 here, so the first
        // question is labelled 1.
        que_txt.setText(getString(R.string.segment_helper_survey_quetioncount,
                (progress + 1), srn.question.get(0).questiontittle));

        // One radio button is added per answer option, in option order. onComplete relies on that
        // order, because it maps a button's position in radioGroup to the same index in
        // answeroption.
        for (int i = 0; i < srn.question.get(0).answeroption.size(); i++) {

            rb = new AppCompatRadioButton(this);
            rb.setBackgroundDrawable(null);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            rb.setText(getString(R.string.segment_helper_survey_questionname, srn.question.get(0).answeroption.get(i).title));
            rb.setTextSize(18);
            rb.setLayoutParams(params);


            if (Theme_type.equalsIgnoreCase("2")){
                rb.setTextColor(getResources().getColor(R.color.segment_megohelp_maxim_color14));
            }else{
                rb.setTextColor(Color.parseColor(Theme_color_Help));
            }


            // Both the unchecked and the checked state get the theme color, so the radio circle
            // has that color whether or not it is selected.
            ColorStateList color = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked},new int[]{android.R.attr.state_checked}}, new int[]{Color.parseColor(Theme_color_Help),Color.parseColor(Theme_color_Help)});
            rb.setSupportButtonTintList(color);
            // RadioGroup replaces params that are not its own LayoutParams type when a view is
            // added. The margins, which are in pixels, are therefore set on whatever
            // getLayoutParams returns after addView.
            radioGroup.addView(rb);
            ((LinearLayout.LayoutParams) rb.getLayoutParams()).setMargins(16, 10, 16, 10);
        }

        // The comment box is shown or hidden per question, and onComplete only reads a comment
        // while the box is visible.
        if (srn.question.get(0).isallowcomment) {
           lnwritecomment.setVisibility(View.VISIBLE);

        } else {
           lnwritecomment.setVisibility(View.GONE);
        }
    }

    private void getValueForCheckBox(SurveyResponceNew srn) {

        check_que_txt.setText(getString(R.string.segment_helper_survey_quetioncount,
                (progress + 1), srn.question.get(0).questiontittle));

        for (int i = 0; i < srn.question.get(0).answeroption.size(); i++) {

            cb = new AppCompatCheckBox(this);
            cb.setText(srn.question.get(0).answeroption.get(i).title);
            cb.setTextSize(18);

            // The left padding grows by 15 dp converted to pixels, plus 2, to push the label away
            // from the box. At density 2.0 that is (int)(15*2+2) = 32 px, and at density 1.5 it is
            // (int)24.5 = 24 px.
            final float scale = getResources().getDisplayMetrics().density;
            int pixels = (int) (15 * scale + 2);
            cb.setPadding(cb.getPaddingLeft() + pixels, cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());




            if (Theme_type.equalsIgnoreCase("2")){
                cb.setTextColor(getResources().getColor(R.color.segment_megohelp_maxim_color14));
            }else{
                cb.setTextColor(Color.parseColor(Theme_color_Help));

            }

            ColorStateList color = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked},new int[]{android.R.attr.state_checked}}, new int[]{Color.parseColor(Theme_color_Help),Color.parseColor(Theme_color_Help)});
            cb.setSupportButtonTintList(color);

            // Child i of forcheckbox is later read as answeroption i by checkBoxChecked, so the
            // checkboxes must be added in option order.
            forcheckbox.addView(cb);
        }
        if (srn.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }

    }

    private void getValueForRatingReview(SurveyResponceNew srn) {

        // For the first question, only the question text and the comment box are set up here.
        rate_que_txt.setText(getString(R.string.segment_helper_survey_quetioncount,
                (progress + 1), srn.question.get(0).questiontittle));

        for (int i = 0; i < srn.question.get(0).answeroption.size(); i++) {
        }

        if (srn.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }

    }

    private void showToast(String txt) {
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // throwing.
        Toast.makeText(this, ""  + txt, Toast.LENGTH_SHORT)
                .show();
    }

    private void setRadioListenerHere() {

        que_txt = (TextView) findViewById(R.id.ques_text);

        nextbtn = (TextView) findViewById(R.id.nextbtn);

        skipbtn = (TextView) findViewById(R.id.skipbtn);

        next = (RippleView) findViewById(R.id.next);
        skip = (RippleView) findViewById(R.id.skip);

        radioGroup = (RadioGroup) findViewById(R.id.rg);
        radiolinear = (LinearLayout) findViewById(R.id.radiolinear);
        chklnquestionradio = (LinearLayout) findViewById(R.id.lnquestionradio);

        // Next and Skip are both handled in onComplete, which tells them apart by comparing the
        // RippleView reference.
        next.setOnRippleCompleteListener(this);

        skip.setOnRippleCompleteListener(this);

        if (Theme_type.equalsIgnoreCase("2")){
            // getCurrent returns the drawable for the button's current state. The cast assumes
            // that background is a GradientDrawable shape, so the color can be changed in place.
            GradientDrawable shape2 = (GradientDrawable) nextbtn.getBackground().getCurrent();
            shape2.setColor(Color.parseColor(Theme_color_Help));
            chklnquestionradio.setBackgroundColor(getResources().getColor(R.color.segment_megohelper_questionHouzz));
            skipbtn.setVisibility(View.GONE);
        }



    }

    private void setCheckBoxListenerHere() {

        check_que_txt = (TextView) findViewById(R.id.check_ques_text);

        btncheck_next = (TextView) findViewById(R.id.btncheck_next);
        btncheck_skip = (TextView) findViewById(R.id.btncheck_skip);

        check_next = (RippleView) findViewById(R.id.check_next);

        check_skip = (RippleView) findViewById(R.id.check_skip);

        chklnquestion = (LinearLayout) findViewById(R.id.lnquetionns);


        check_next.setOnRippleCompleteListener(this);

        check_skip.setOnRippleCompleteListener(this);

        if (Theme_type.equalsIgnoreCase("2")){
            GradientDrawable shape20 = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            shape20.setColor(Color.parseColor(Theme_color_Help));
            chklnquestion.setBackgroundColor(getResources().getColor(R.color.segment_megohelper_questionHouzz));
            btncheck_skip.setVisibility(View.GONE);
        }


    }

    private void setRatingListenerHere() {

        rate_que_txt = (TextView) findViewById(R.id.rate_ques_text);

        btnrate_next = (TextView) findViewById(R.id.btnrate_next);
        btnrate_skip = (TextView) findViewById(R.id.btnrate_skip);

        rate_next = (RippleView) findViewById(R.id.rate_next);

        rate_skip = (RippleView) findViewById(R.id.rate_skip);

        ratingBar1 = (RatingBar) findViewById(R.id.ratingBar1);


        // In a RatingBar progress LayerDrawable, layer 2 draws the filled stars, so tinting it
        // with SRC_ATOP colors only the selected stars in the theme color.
        LayerDrawable stars = (LayerDrawable) ratingBar1
                .getProgressDrawable();
        stars.getDrawable(2).setColorFilter(
                Color.parseColor(Theme_color_Help),
                PorterDuff.Mode.SRC_ATOP); // for filled stars

        stars.getDrawable(0)
                .setColorFilter(0,
                        PorterDuff.Mode.SRC_ATOP);

        // This uses the same id as chklnquestion in setCheckBoxListenerHere, so both fields get
        // the first view with that id.
        ratelnquetionns = (LinearLayout) findViewById(R.id.lnquetionns);

        rate_next.setOnRippleCompleteListener(this);

        rate_skip.setOnRippleCompleteListener(this);

        if (Theme_type.equalsIgnoreCase("2")){
            GradientDrawable shape30 = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            shape30.setColor(Color.parseColor(Theme_color_Help));
            ratelnquetionns.setBackgroundColor(getResources().getColor(R.color.segment_megohelper_questionHouzz));
            rate_skip.setVisibility(View.GONE);
        }


    }

    private void checkBoxChecked() {

        // The child index doubles as the answer option index, which holds because forcheckbox
        // holds only the checkboxes, added in option order. For example, with options A, B and C
        // where A and C are checked, answerList gets the ids of options 0 and 2 and IsChecked
        // becomes 2.
        for (int i = 0; i < forcheckbox.getChildCount(); i++) {
            View v = forcheckbox.getChildAt(i);

            if (v instanceof CheckBox) {
                check = (CheckBox) v;

                if (check.isChecked()) {

                    answerId = userresponce.question.get(count).answeroption
                            .get(i).id;
                    answerList.add(answerId);
                    IsChecked++;

                } else {
                    Unchecked--;
                }
            }

        }

        // At least one box must be checked to move on. count is incremented only after the loop,
        // so the loop above reads the current question.
        if (IsChecked > 0) {
            count++;
            setProgressBarCount();
             if (lnwritecomment.getVisibility() == View.VISIBLE) {
                if (!edtcomment.getText().toString().equalsIgnoreCase("")) {
                    checkboxcomment = edtcomment.getText().toString();
                }
            }

            setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);
        } else {
            showToast(getResources().getString(R.string.segment_not_answer_Selected_press_next_Survey));

        }
        // check holds the last CheckBox the loop visited, and only that box is unchecked here.
        // setquestion removes all the boxes anyway once the answer is accepted.
        check.setChecked(false);
    }

    private void setProgressBarCount() {
        if (Theme_type.equalsIgnoreCase("5")) {

            progress++;
            // The bar and label stop updating once progress passes the maximum. For 3 questions,
            // the third Next sets 3 of 3, and the submit path makes no further calls here.
            if (progress <= progressBarcircular.getMax()) {
                progressBarcircular.setProgress(progress);
                radiotextprogressbar.setText(getString(R.string.segment_helper_survey_progressvalue, progress, progressBarcircular.getMax()));
            }
        } else {
            progress++;
            if (progress <= progressBarradio.getMax()) {
                progressBarradio.setProgress(progress);
                radiotextprogressbar.setText(getString(R.string.segment_helper_survey_progressvalue, progress, progressBarradio.getMax()));
            }
        }
    }

    private void submitWithUserInfo() {
        // The user-info dialog appears only when at least one question was answered and the survey
        // carries megouser. If every question was skipped, the request is posted straight away
        // with an empty surveyType list.
        if (postSurveyRequest.surveyType.size() > 0 && userresponce.megouser != null) {
            dialog = new MegoSurveyUserInfo(UserSurveyDialogActivity.this,postSurveyRequest,getWidth(),Theme_color_Help);
            dialog.show();
            // The dialog's finish callback starts the post and then closes the dialog. The request
            // it passes back is not used here; the field postSurveyRequest, which was given to the
            // dialog, is what gets submitted.
            dialog.setOnDialogResult(new MegoSurveyUserInfo.onDialogFinish() {
                @Override
                public void finish(PostSurveyRequest postSurveyRequest) {
                    submitSurveyto();
                    dialog.dismiss();
                }



            });

        } else {
            submitSurveyto();
        }
    }

    private void submitSurveyto() {
        progressDialog = ProgressDialog
                .show(UserSurveyDialogActivity.this,
                        getResources().getString(R.string.segment_mehelp_Processing), getResources().getString(R.string.segment_mehelp_Please_wait));
        // Request code 21 makes onResponseObtained treat the reply as a submission result. The
        // progress dialog created above stays up until that method or onErrorObtained dismisses
        // it.
        apiController = new RestApiController(this, this, 21);
        apiController.surveySubmitComments(postSurveyRequest);
        gson.toJson(postSurveyRequest);
        progressDialog.show();

    }

    private void setContentViewByTheme(String Theme_type) {

        // The theme argument is not used, so every theme gets the same layout, and the status bar
        // color is set before it is inflated.
        setstatusBarColor(Color.parseColor(Theme_color_Help),this);
        setContentView(R.layout.segment_iluiana_user_servey);

    }


    @Override
    public void onComplete(RippleView rippleView) {

        if (rippleView == next) {

            int radioButtonID = radioGroup.getCheckedRadioButtonId();

            // getCheckedRadioButtonId returns -1 when nothing is selected, so a sum of 0 means no
            // answer, and a toast is shown instead of advancing.
            if ((radioButtonID + 1) == 0) {
                showToast(getResources().getString(R.string.segment_not_answer_Selected_press_next_Survey));
            } else {
                // count is incremented before the lookup, so the answered question is read at
                // count - 1. The same incremented count tells setquestion which question to draw
                // next.
                count++;
                setProgressBarCount();
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    RadioButton rdBtn = (RadioButton) radioGroup.getChildAt(i);

                    if (rdBtn.getId() == radioButtonID) {
                        answerId = userresponce.question.get(count - 1).answeroption.get(i).id;
                    }
                }

                answerList.add(answerId);
                if (lnwritecomment.getVisibility() == View.VISIBLE) {
                    if (!edtcomment.getText().toString().equalsIgnoreCase("")) {
                        radiocomment = edtcomment.getText().toString();
                    }
                }

                setquestion(userresponce, count, answerList, radiocomment,ratevalue);
            }

        } else if (rippleView == skip) {
            // A skip advances without adding anything to answerList. That list is empty after the
            // previous setquestion, so no SurveyType is recorded for the skipped question.
            count++;
            setProgressBarCount();
            setquestion(userresponce, count, answerList, radiocomment,ratevalue);

        }

        // The three pairs of checks run one after another, but any single ripple matches at most
        // one of the six references.
        if (rippleView == check_next) {
            if (Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10")) {

                // The counters are reset on every checkbox Next, so IsChecked reflects only the
                // current question's selection.
                Unchecked = 0;
                IsChecked = 0;
                setselectedChild();

            } else {
                Unchecked = 0;
                IsChecked = 0;
                checkBoxChecked();
            }

        } else if (rippleView == check_skip) {
            count++;
            setProgressBarCount();
            setquestion(userresponce, count, answerList, radiocomment,ratevalue);
        }

        if (rippleView == rate_next) {

            // The cast truncates the rating. For example, 3.5 stars is stored as "3", and 0.5
            // stars becomes 0 and is rejected as no answer.
            int rating_count = (int) ratingBar1.getRating();

            if (rating_count == 0) {
                showToast(getResources().getString(R.string.segment_not_answer_Selected_rate_next_Survey));
            } else {
                count++;
                setProgressBarCount();
                ratevalue = "" + rating_count;
                // A rating question records the id of its first option, and the star value travels
                // separately as ratevalue.
                answerId = userresponce.question.get(count - 1).answeroption
                        .get(0).id;
                answerList.add(answerId);
                if (lnwritecomment.getVisibility() == View.VISIBLE) {
                    if (!edtcomment.getText().toString().equalsIgnoreCase("")) {
                        // The rating comment is kept in checkboxcomment and passed as the comment
                        // argument of setquestion.
                        checkboxcomment = edtcomment.getText().toString();
                    }
                }
                setquestion(userresponce, count, answerList, checkboxcomment,ratevalue);
            }
        } else if (rippleView == rate_skip) {
            count++;
            setProgressBarCount();
            setquestion(userresponce, count, answerList, radiocomment,ratevalue);
        }

    }

    // Stores the answers of the previous question, then shows the question at index count or submits when done.
    private void setquestion(SurveyResponceNew srn, int count,
                             ArrayList<String> answerList, String radiocomment,String ratevalue) {

        // Option views from the question just answered are removed before anything new is drawn.
        // This keeps the child index to option index mapping valid for the next question.
        if (forcheckbox.getChildCount() > 0) {
            forcheckbox.removeAllViews();
        }
        if (radioGroup.getChildCount() > 0) {
            radioGroup.removeAllViews();
        }

        if (ratingBar1.getRating() > 0) {
            ratingBar1.setRating(0);
        }
        SurveyType st = new SurveyType();
        // radiocomment and ratevalue here are the parameters. The assignments that follow use
        // this. to clear the fields of the same name.
        st.comment = radiocomment;
        st.ratingval=ratevalue;
        this.radiocomment = null;
        checkboxcomment = null;
        this.ratevalue = null;
        // A question with no selected options, such as a skip, adds nothing. questionid comes from
        // count - 1 because count already points at the next question.
        if (answerList.size() > 0) {
            st.answeroption = answerList;
            st.questionid = userresponce.question.get(count - 1).questionid;
            postSurveyRequest.surveyType.add(st);
        }
        postSurveyRequest.master_box_id = userresponce.master_box_id;
        // A new list is created instead of clearing the old one, because st.answeroption still
        // refers to the old list.
        this.answerList = new ArrayList<>();

        // Once count reaches the number of questions, no question is drawn and the submit path
        // starts.
        if (count < srn.question.size()) {
            if (userresponce.question.get(count).inputtype.equalsIgnoreCase("RadioButton")) {
                radioview.setVisibility(View.VISIBLE);
                checkboxview.setVisibility(View.GONE);
                ratingview.setVisibility(View.GONE);
                // clearCheck runs before the new buttons are added, so no earlier selection
                // carries into this question.
                radioGroup.clearCheck();

                que_txt.setText(getString(R.string.segment_helper_survey_quetioncount,
                        (progress + 1), srn.question.get(count).questiontittle));

                for (int i = 0; i < srn.question.get(count).answeroption.size(); i++) {
                    rb = new AppCompatRadioButton(this);
                    rb.setBackgroundDrawable(null);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    rb.setText(getString(R.string.segment_helper_survey_questionname, srn.question.get(count).answeroption.get(i).title));
                    rb.setTextSize(18);
                    rb.setLayoutParams(params);

                    if (Theme_type.equalsIgnoreCase("2")){
                        rb.setTextColor(getResources().getColor(R.color.segment_megohelp_maxim_color14));
                    }else{
                        rb.setTextColor(Color.parseColor(Theme_color_Help));
                    }


                    ColorStateList color = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked},new int[]{android.R.attr.state_checked}}, new int[]{Color.parseColor(Theme_color_Help),Color.parseColor(Theme_color_Help)});
                    rb.setSupportButtonTintList(color);

                    radioGroup.addView(rb);
                    ((LinearLayout.LayoutParams) rb.getLayoutParams()).setMargins(16, 10, 16, 10);


                }

                if (srn.question.get(count).isallowcomment) {
                    lnwritecomment.setVisibility(View.VISIBLE);
                    // The comment box is emptied, so text typed for the previous question is not
                    // taken as this question's comment.
                    edtcomment.setText("");
                    this.radiocomment = null;
                } else {
                    lnwritecomment.setVisibility(View.GONE);
                }
            } else if (userresponce.question.get(count).inputtype.equalsIgnoreCase("Checkbox")) {
                if (Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10")) {
                    if (count < srn.question.size()) {
                        radioview.setVisibility(View.GONE);
                        ratingview.setVisibility(View.GONE);
                        checkboxview.setVisibility(View.VISIBLE);
                        check_que_txt.setText(getString(R.string.segment_helper_survey_quetioncount, (progress + 1), srn.question.get(count).questiontittle));

                        // Two answer buttons per inflated row
                        View v = null;
                        for (int i = 0; i < srn.question.get(count).answeroption.size(); i++) {

                            // Even indexes inflate a new row and fill btn_one; odd indexes fill
                            // btn_two of that same row. For example, 5 options give rows (0,1),
                            // (2,3) and (4), and only buttons that receive an option are made
                            // visible.
                            int evenOrOdd = i % 2;
                            Button button;

                            if (evenOrOdd == 0) {
                                v = LayoutInflater.from(this).inflate(R.layout.segment_surveyleofive_single_row, forcheckbox, false);
                                button = (Button) v.findViewById(R.id.btn_one);
                            } else if (v != null) {
                                button = (Button) v.findViewById(R.id.btn_two);
                            } else {
                                button = null;
                            }

                            if (button != null) {
                                button.setVisibility(View.VISIBLE);
                                // Each button's id is its option index, which is how
                                // setselectedChild finds button i again with findViewById.
                                button.setId(i);
                                button.setText(srn.question.get(count).answeroption.get(i).title);
                                button.setOnClickListener(listenercheckbox);
                                if (evenOrOdd == 0) {
                                    // A row is added only when its first button is filled, so the
                                    // second button lands in a row that is already on screen.
                                    forcheckbox.addView(v);
                                }
                            }
                        }

                        if (srn.question.get(count).isallowcomment) {
                            lnwritecomment.setVisibility(View.VISIBLE);
                            edtcomment.setText("");
                            checkboxcomment = null;
                        } else {
                            lnwritecomment.setVisibility(View.GONE);
                        }

                    }
                } else {
                    if (count < srn.question.size()) {
                        radioview.setVisibility(View.GONE);
                        ratingview.setVisibility(View.GONE);
                        checkboxview.setVisibility(View.VISIBLE);

                        check_que_txt.setText(getString(R.string.segment_helper_survey_quetioncount,
                                (progress + 1), srn.question.get(count).questiontittle));
                        for (int i = 0; i < srn.question.get(count).answeroption.size(); i++) {
                            cb = new AppCompatCheckBox(this);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT);
                            cb.setText(srn.question.get(count).answeroption.get(i).title);
                            cb.setTextSize(18);
                            // This uses the same density-based left padding as
                            // getValueForCheckBox, but each box here also gets full-size params
                            // and 16/10 pixel margins.
                            final float scale = getResources().getDisplayMetrics().density;
                            int pixels = (int) (15 * scale + 2);
                            cb.setPadding(cb.getPaddingLeft() + pixels, cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());


                            cb.setLayoutParams(params);

                            if (Theme_type.equalsIgnoreCase("2")){
                                cb.setTextColor(getResources().getColor(R.color.segment_megohelp_maxim_color14));
                            }else{
                                cb.setTextColor(Color.parseColor(Theme_color_Help));
                            }



                            ColorStateList color = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked},new int[]{android.R.attr.state_checked}}, new int[]{Color.parseColor(Theme_color_Help),Color.parseColor(Theme_color_Help)});
                            cb.setSupportButtonTintList(color);

                            forcheckbox.addView(cb);
                            ((LinearLayout.LayoutParams) cb.getLayoutParams()).setMargins(
                                    16, 10, 16, 10);
                        }
                        if (srn.question.get(count).isallowcomment) {
                            lnwritecomment.setVisibility(View.VISIBLE);
                            edtcomment.setText("");
                            checkboxcomment = null;
                        } else {
                            lnwritecomment.setVisibility(View.GONE);
                        }

                    }
                }
            } else if (userresponce.question.get(count).inputtype.equalsIgnoreCase("Rating")) {
                if (count < srn.question.size()) {
                    radioview.setVisibility(View.GONE);
                    checkboxview.setVisibility(View.GONE);
                    ratingview.setVisibility(View.VISIBLE);

                    rate_que_txt.setText(getString(R.string.segment_helper_survey_quetioncount,
                            (progress + 1), srn.question.get(count).questiontittle));
                    for (int i = 0; i < srn.question.get(count).answeroption.size(); i++) {

                        // Each option title is parsed as a star count, and the last option sets
                        // the stars. A title that is not a number throws NumberFormatException,
                        // which nothing here catches.
                        int num_star = Integer.parseInt(srn.question.get(count).answeroption.get(i).title);
                        ratingBar1.setNumStars(num_star);
                    }

                    if (srn.question.get(count).isallowcomment) {
                        lnwritecomment.setVisibility(View.VISIBLE);
                        edtcomment.setText("");
                        checkboxcomment = null;
                    } else {
                        lnwritecomment.setVisibility(View.GONE);
                    }

                }
            }
        } else {
            // This is reached when the last question has been answered or skipped.
            submitWithUserInfo();
        }

    }

    @SuppressLint("NewApi")
    private static void setstatusBarColor(int color, Activity activity){

        // Check if we're running on Android 5.0 or higher
        if(Build.VERSION.SDK_INT >= 21){
            Window window=activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The status bar color is a darkened version of the theme color, set only on API 21
            // and above, where setStatusBarColor exists.
            window.setStatusBarColor(changeColorHSB(color));
        }

    }

    private static int changeColorHSB(int color) {

        // Each channel is scaled and truncated, and Color.rgb makes the result fully opaque. For
        // example, red 255, green 128 and blue 64 become 204, 102 and 51.
        return Color.rgb((int) (Color.red(color) * SHADE_FACTOR),
                (int) (Color.green(color) * SHADE_FACTOR),
                (int) (Color.blue(color) * SHADE_FACTOR));
    }


    private int getWidth(){
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // The screen width in pixels is passed to MegoSurveyUserInfo when the user-info dialog is
        // built.
        return dm.widthPixels;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    View.OnClickListener listenercheckbox=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Button b1=(Button)v;

            GradientDrawable mGradientDrawable = (GradientDrawable) b1.getBackground().getCurrent();

            // A button that was selected is counted down here and recolored by the else branch
            // below after the toggle. A button that was not selected is counted up and filled with
            // the theme color.
            if (b1.isSelected()) {
                selectedSlotsCount--;
                mGradientDrawable.setColor(Color.parseColor(Theme_color_Help));
            }
            // toggle the selected state
            b1.setSelected(!b1.isSelected());

            if (b1.isSelected()) {
                // set Background color to SELECTED
                selectedSlotsCount++;
                mGradientDrawable.setColor(Color.parseColor(Theme_color_Help));
                b1.setTextColor(ContextCompat.getColor(UserSurveyDialogActivity.this, android.R.color.white));
            } else {
                // Set Background color to NOT_SELECTED
                mGradientDrawable.setColor(ContextCompat.getColor(UserSurveyDialogActivity.this, R.color.segment_theme_blue_fiveleo));
                b1.setTextColor(ContextCompat.getColor(UserSurveyDialogActivity.this, android.R.color.black));
            }



        }
    };

    private void userSurveyInitialize() {
        // The new survey is fetched only when the device is online. Request code 18 makes the
        // reply overwrite the cached "UserSurvey" JSON.
        if (Utility.isOnline(this)) {
            apiController = new RestApiController(this, this, 18);
            SurveyRequest request = new SurveyRequest(this);
            apiController.requestUserSurvey(request);
        }
    }




    private void getLeoFiveForCheckBox(SurveyResponceNew srn) {
        // Question 0 gets the same two-buttons-per-row layout that setquestion builds, but its
        // title is shown without the number prefix.
        check_que_txt.setText(srn.question.get(0).questiontittle);
        View v = null;
        for (int i = 0; i < srn.question.get(0).answeroption.size(); i++) {

            int evenOrOdd = i % 2;
            Button button;

            if (evenOrOdd == 0) {
                v = LayoutInflater.from(this).inflate(R.layout.segment_surveyleofive_single_row, forcheckbox, false);
                button = (Button) v.findViewById(R.id.btn_one);
            } else if (v != null) {
                button = (Button) v.findViewById(R.id.btn_two);
            } else {
                button = null;
            }

            if (button != null) {
                button.setVisibility(View.VISIBLE);
                button.setId(i);
                button.setText(srn.question.get(0).answeroption.get(i).title);
                button.setOnClickListener(listenercheckbox);
                if (evenOrOdd == 0) {
                    forcheckbox.addView(v);
                }
            }
        }
        if (srn.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }

    }

    private void setselectedChild() {
        // With no button selected, the scan is skipped and IsChecked stays 0, so the toast below
        // is shown.
        if (selectedSlotsCount != 0){
            for (int i = 0; i < userresponce.question.get(count).answeroption.size(); i++) {

                // The lookup uses button ids equal to option indexes, as set when the buttons were
                // built. For example, if buttons 1 and 3 are selected, the ids of options 1 and 3
                // are recorded.
                Button btnkg2 = (Button) forcheckbox.findViewById(i);
                if (btnkg2.isSelected()) {

                    answerId = userresponce.question.get(count).answeroption
                            .get(i).id;
                    answerList.add(answerId);
                    IsChecked++;

                } else {
                    Unchecked--;
                }


            }
        }



        if (IsChecked > 0) {
            count++;
            setProgressBarCount();
            if (lnwritecomment.getVisibility() == View.VISIBLE) {
                if (!edtcomment.getText().toString().equalsIgnoreCase("")) {
                    checkboxcomment = edtcomment.getText().toString();
                }
            }
            setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);

        } else {
            showToast(getResources().getString(R.string.segment_not_answer_Selected_press_next_Survey));
        }
    }
    public void setPrimaryProgressColor(int color) {
        // The color filter is applied only when the progress drawable is a LayerDrawable, and the
        // drawable is then set back on the bar.
        if (progressBarradio.getProgressDrawable() instanceof LayerDrawable) {
            LayerDrawable progressBarDrawable = (LayerDrawable) progressBarradio.getProgressDrawable();
            Drawable progressDrawable = progressBarDrawable.getDrawable(R.id.progressbarradio);

            progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

            progressBarradio.setProgressDrawable(progressBarDrawable);
        }
    }

}
