/*
 * Runs a themed survey screen that shows one question at a time, built from survey JSON cached in
 * shared preferences, then posts the collected answers and requests the next survey. onCreate
 * inflates the layout and init binds the shared views. requestUseSurvey then parses the cached
 * survey, binds the radio, checkbox and rating panels, and renders the first question. Each next
 * or skip tap arrives in onComplete, which records answer ids and calls setquestion; setquestion
 * files them into postSurveyRequest, renders the following question and, after the last one,
 * starts submission. The fields count (index of the current question) and j (progress and
 * displayed number) advance together and are shared by all these steps.
 */
package com.syrofen.megohelper.userSurvey;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.syrofen.megohelper.Handler.CircularProgressBar;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.Handler.Utility;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;
import com.syrofen.megohelper.userSurveyComment.postSurveyComment.PostSurveyRequest;
import com.syrofen.megohelper.userSurveyComment.postSurveyComment.SurveyType;

import java.util.ArrayList;

/**
 * Acts as its own network callback and as the completion listener of all six next and skip ripple
 * views, so every answer action funnels through onComplete.
 */
public class UserSurveyDialogActivity extends Activity implements Response, RippleView.OnRippleCompleteListener {
    private View vheader;
    private Gson gson;
    private ImageView faq_back_megohelper;
    private View radioview, checkboxview, ratingview;
    private LinearLayout lnwritecomment, radiolinear, forcheckbox, ratinglayout, chklnquestion;
    private EditText edtcomment;
    private MeHelpSharedPref share;
    private TextView customtitle, headertitle;
    private TextView que_txt;
    private CircularProgressBar progressBarcircular;
    private ProgressBar progressBarradio;
    private TextView radiotextprogressbar;
    private TextView nextbtn, skipbtn;
    private RadioGroup radioGroup;
    private ProgressDialog progressDialog;
    AppCompatCheckBox cb;
    AppCompatRadioButton rb;
    /**
     * Holds the last checkbox scanned by checkBoxChecked, and that box is the one it unchecks
     * after the loop.
     */
    CheckBox check;
    private Button send;
    private RippleView next, skip;
    private TextView btncheck_next, btncheck_skip;
    private RippleView check_next, check_skip;
    private RatingBar ratingBar1;
    private TextView btnrate_next, btnrate_skip;
    private RippleView rate_next, rate_skip;
    /**
     * Index of the question currently shown; it is raised before setquestion is called, so
     * setquestion receives the next index and files answers for count - 1.
     */
    private int count = 0;
    /**
     * Pending comments and rating for the question being answered; setquestion copies them into
     * its SurveyType entry and then resets all three to null.
     */
    private String radiocomment = null;
    private String checkboxcomment = null;
    private String ratevalue = null;
    private TextView check_que_txt;
    private TextView rate_que_txt;
    /**
     * Number of option buttons currently selected in the two-per-row layout of themes 9 and 10;
     * listenercheckbox keeps it in step and setselectedChild checks it.
     */
    private int selectedSlotsCount;
    private RestApiController apiController;
    private Animation animation;
    /**
     * Count of selected options found by the latest checkbox next tap; onComplete resets it to 0
     * before each scan.
     */
    private int IsChecked;
    private LinearLayout actionLinearHeader;
    private SurveyResponceNew userresponce;
    /**
     * Accumulates one SurveyType per answered question over the whole run and is the object sent
     * on submission.
     */
    private PostSurveyRequest postSurveyRequest;
    /**
     * Answer ids for the current question only; setquestion hands the list to the SurveyType and
     * replaces it, so no two entries share a list.
     */
    private ArrayList<String> answerList;
    private String answerId;
    private int Unchecked;
    private LinearLayout chklnquestionradio, ratelnquetionns, lnprogressbar;
    private TableLayout tableLayout;
    private String Theme_type;
    String Theme_color_Help;
    private LinearLayout backzomato;
    private TextView titleactionbar;
    /**
     * Multiplier applied to each RGB channel to derive the darker status bar color in
     * changeColorHSB.
     */
    private static final float SHADE_FACTOR = 0.8f;
    FeedSubmitValue Submit;
    /**
     * Number of questions advanced so far; it drives the progress bar and, plus one, the number
     * shown in each question title.
     */
    private int j;
    private MegoSurveyUserInfo dialog;


    /**
     * The order here matters: the title feature must be requested before setContentView, the theme
     * values must be read before anything branches on them, and init binds views that
     * requestUseSurvey writes to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The theme number is turned into text, so every later branch compares strings such as
        // "5".
        Theme_type = String.valueOf(HelpConstant.theme_type);
        Theme_color_Help = HelpConstant.theme_color;
        setContentViewByTheme(Theme_type);


        init();
        requestUseSurvey();
    }

    /**
     * Binds the views that every question type shares and applies per-theme tweaks; each panel's
     * own views are bound later in the set*ListenerHere methods.
     */
    public void init() {
        titleactionbar = (TextView) findViewById(R.id.titleactionbar);
        actionLinearHeader = (LinearLayout) findViewById(R.id.actionHeaderId);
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
        answerList = new ArrayList<String>();
        postSurveyRequest = new PostSurveyRequest(this);
        j = 0;
        share = MeHelpSharedPref.getInstance(this);
        gson = new Gson();
        // Theme 1 hides the progress row. Theme 5 binds the same progress id as a
        // CircularProgressBar, and the later progress code uses that field instead of
        // progressBarradio.
        if (Theme_type.equalsIgnoreCase("1")) {
            lnprogressbar.setVisibility(View.GONE);
        } else if (Theme_type.equalsIgnoreCase("5")) {
            progressBarcircular = (CircularProgressBar) findViewById(R.id.progressbarradio);
        }

        // Only theme 7 looks up this extra back area; it closes the screen like the back arrow
        // does.
        if (Theme_type.equalsIgnoreCase("7")) {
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

    /**
     * Handles both request codes this screen sends. A submit reply is parsed as FeedSubmitValue,
     * its message is toasted and a fresh survey is requested. A survey reply is stored raw under
     * the UserSurvey key, which requestUseSurvey reads on the next launch.
     */
    @Override
    public void onResponseObtained(Object response, int requestCode,
                                   boolean success) {
        // Both request codes are sent only after submitSurveyto has created this dialog.
        progressDialog.dismiss();

        if (requestCode == RestApiController.SURVEY_SUBMIT_COMMENT) {

            Submit = gson.fromJson(response.toString(), FeedSubmitValue.class);

            Toast.makeText(UserSurveyDialogActivity.this, Submit.Massage, Toast.LENGTH_SHORT).show();
            userSurveyInitialize();

        }
        if (requestCode == RestApiController.GET_USER_SURVEY) {
            share.setUserObject("UserSurvey", response.toString());
        }

        // finish runs for every request code, including right after a submission reply has started
        // the follow-up survey request.
        finish();

    }

    /**
     * Makes the panel for question 0 visible and fills it. Input types are matched
     * case-insensitively, and an unrecognised type leaves every panel unfilled.
     */
    private void firstQuesType(SurveyResponceNew surveyResponce) {


        if (surveyResponce.question.get(0).inputtype.equalsIgnoreCase("RadioButton")) {
            radioview.setVisibility(View.VISIBLE);


            getValueForRadio(surveyResponce);


        } else if (surveyResponce.question.get(0).inputtype.equalsIgnoreCase("Checkbox")) {
            checkboxview.setVisibility(View.VISIBLE);
            // Themes 9 and 10 show checkbox options as a grid of toggle buttons rather than
            // checkboxes, and setselectedChild handles their next tap.
            if (Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10")) {
                getLeoFiveForCheckBox(surveyResponce);
            } else {
                getValueForCheckBox(surveyResponce);
            }
        } else if (surveyResponce.question.get(0).inputtype.equalsIgnoreCase("Rating")) {
            ratingview.setVisibility(View.VISIBLE);
            getValueForRatingReview(surveyResponce);

        }
    }


    /**
     * Any failed request toasts, dismisses the progress dialog and closes the screen; this code
     * does not keep the answers collected so far.
     */
    @Override
    public void onErrorObtained(String error, int requestCode) {
        Toast.makeText(this, "Not submited", Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
        finish();
    }

    /**
     * Builds the first screen from the cached survey JSON. When the key holds "na", nothing is
     * rendered. A parse or rendering exception is caught and printed, so setup stops at the
     * failing step.
     */
    private void requestUseSurvey() {

        if (!share.getUserObject("UserSurvey").equalsIgnoreCase("na")) {

            String userSurvey = share.getUserObject("UserSurvey");

            try {
                userresponce = gson.fromJson(userSurvey.toString(), SurveyResponceNew.class);
                // The progress max is the question count and the label starts from j = 0; for a
                // 4-question survey the label is formatted from 0 and 4.
                if (Theme_type.equalsIgnoreCase("5")) {
                    progressBarcircular.setMax(userresponce.question.size());
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, j, progressBarcircular.getMax()));
                } else {
                    progressBarradio.setMax(userresponce.question.size());
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, j, progressBarradio.getMax()));
                }
                // These three calls bind que_txt, check_que_txt, rate_que_txt, radioGroup and
                // ratingBar1, so they must run before firstQuesType writes into those views.
                setRadioListenerHere();
                setCheckBoxListenerHere();
                setRatingListenerHere();
                if (userresponce != null) {
                    firstQuesType(userresponce);
                }

                setstatusBarColor(Color.parseColor(Theme_color_Help), this);
                actionLinearHeader.setBackgroundColor(Color.parseColor(Theme_color_Help));
                faq_back_megohelper.setImageResource(R.drawable.megohelp_back);
                // Theme 2 puts the survey title in its own header text and adds a separate close
                // button; all other themes put the title in the action bar.
                if (Theme_type.equalsIgnoreCase("2")) {
                    TextView headertxt = (TextView) findViewById(R.id.text_header);
                    headertxt.setTextColor(getResources().getColor(R.color.megohelp_black));
                    headertxt.setText(userresponce.grouptittle);
                    ImageView iluinaclose = (ImageView) findViewById(R.id.iluina_close);
                    iluinaclose.setBackgroundColor(Color.parseColor(Theme_color_Help));
                    iluinaclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });

                } else {
                    titleactionbar.setText(userresponce.grouptittle);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }


        }


    }


    /**
     * Fills the radio panel for question 0 with one tinted button per answer option. The buttons
     * are added in option order, so a child's position in radioGroup equals its option index, and
     * onComplete relies on that when mapping the checked button to an answer id.
     */
    private void getValueForRadio(SurveyResponceNew sr) {

        // j is still 0 here, so the title is numbered 1.
        que_txt.setText(getString(R.string.helper_survey_quetioncount, j + 1, sr.question.get(0).questiontittle));


        for (int j1 = 0; j1 < sr.question.get(0).answeroption.size(); j1++) {

            rb = new AppCompatRadioButton(this);
            rb.setBackgroundDrawable(null);
            final LinearLayout.LayoutParams rprms = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rb.setText(getString(R.string.helper_survey_questionname, sr.question.get(0).answeroption.get(j1).title));
            rb.setTextSize(18);
            rb.setLayoutParams(rprms);
            if (Theme_type.equalsIgnoreCase("2")) {
                rb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
            } else {
                rb.setTextColor(Color.parseColor(Theme_color_Help));
            }


            // Both states get the theme color, so the tint stays the same when the button is
            // checked; only the drawn mark changes.
            ColorStateList colorStates = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked}, // unchecked
                            new int[]{android.R.attr.state_checked}  // checked
                    },
                    new int[]{
                            Color.parseColor(Theme_color_Help),
                            Color.parseColor(Theme_color_Help)
                    }
            );

            rb.setSupportButtonTintList(colorStates); //set the color tint list
            // After the add, the next line sets margins of 16 px at the sides and 10 px above and
            // below on the params the group holds.
            radioGroup.addView(rb);
            ((LinearLayout.LayoutParams) rb.getLayoutParams()).setMargins(16, 10, 16, 10);
        }
        // The comment box is shown only when the question allows comments.
        if (sr.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);

        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the checkbox panel for question 0 with one checkbox per option, in option order, so
     * checkBoxChecked can treat a child's index as the option index.
     */
    private void getValueForCheckBox(SurveyResponceNew srcb) {

        check_que_txt.setText(getString(R.string.helper_survey_quetioncount, j + 1, srcb.question.get(0).questiontittle));


        for (int j1 = 0; j1 < srcb.question.get(0).answeroption.size(); j1++) {

            cb = new AppCompatCheckBox(this);
            cb.setText(srcb.question.get(0).answeroption.get(j1).title);
            cb.setTextSize(18);
            // Adds 15 dp plus 2 px of left padding, truncated to an int. At density 2.0 that is 30
            // + 2 = 32 px; at density 1.5 it is 22.5 + 2 = 24.5, which gives 24 px.
            final float scale = getResources().getDisplayMetrics().density;
            cb.setPadding(cb.getPaddingLeft() + (int) (15.0f * scale + 2.0f),
                    cb.getPaddingTop(),
                    cb.getPaddingRight(),
                    cb.getPaddingBottom());
            if (Theme_type.equalsIgnoreCase("2")) {
                cb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
            } else {
                cb.setTextColor(Color.parseColor(Theme_color_Help));
            }


            ColorStateList colorStates = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked}, // unchecked
                            new int[]{android.R.attr.state_checked}  // checked
                    },
                    new int[]{
                            Color.parseColor(Theme_color_Help),
                            Color.parseColor(Theme_color_Help)
                    }
            );
            cb.setSupportButtonTintList(colorStates); //set the color tint list


            forcheckbox.addView(cb);
        }
        if (srcb.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);

        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the title and comment box for a rating question 0. The star count stays as the layout
     * defines it, whereas setquestion sets it from the option titles.
     */
    private void getValueForRatingReview(SurveyResponceNew srrt) {
        rate_que_txt.setText(getString(R.string.helper_survey_quetioncount, j + 1, srrt.question.get(0).questiontittle));

        for (int j1 = 0; j1 < srrt.question.get(0).answeroption.size(); j1++) {

        }
        if (srrt.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);

        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
    }

    /**
     * Prefixing "" makes a null argument show as "null" instead of throwing.
     */
    private void showToast(String a) {
        Toast.makeText(this, "" + a, Toast.LENGTH_SHORT).show();

    }


    //Start Radio Button Rendering
    private void setRadioListenerHere() {
        // Binds the radio panel's views and registers this activity for its next and skip ripples;
        // onComplete tells the ripples apart by reference.
        que_txt = (TextView) findViewById(R.id.ques_text);
        nextbtn = (TextView) findViewById(R.id.nextbtn);
        skipbtn = (TextView) findViewById(R.id.skipbtn);
        next = (RippleView) findViewById(R.id.next);
        skip = (RippleView) findViewById(R.id.skip);
        radioGroup = (RadioGroup) findViewById(R.id.rg);
        radiolinear = (LinearLayout) findViewById(R.id.radiolinear);
        chklnquestionradio = (LinearLayout) findViewById(R.id.lnquestionradio);
        next.setOnRippleCompleteListener(this);
        skip.setOnRippleCompleteListener(this);
        if (Theme_type.equalsIgnoreCase("2")) {
            // Theme 2 recolors the next button's current background, which must be a
            // GradientDrawable or the cast throws ClassCastException, and it hides the skip label.
            GradientDrawable sd = (GradientDrawable) nextbtn.getBackground().getCurrent();
            sd.setColor(Color.parseColor(Theme_color_Help));
            chklnquestionradio.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
            skipbtn.setVisibility(View.GONE);
        }

    }

    //End Radio Button Rendering

    //Start CheckBox Button Rendering
    private void setCheckBoxListenerHere() {
        // Does the same binding for the checkbox panel; depending on the theme, its next tap goes
        // to setselectedChild or checkBoxChecked.
        check_que_txt = (TextView) findViewById(R.id.check_ques_text);
        btncheck_next = (TextView) findViewById(R.id.btncheck_next);
        btncheck_skip = (TextView) findViewById(R.id.btncheck_skip);
        check_next = (RippleView) findViewById(R.id.check_next);
        check_skip = (RippleView) findViewById(R.id.check_skip);
        chklnquestion = (LinearLayout) findViewById(R.id.lnquetionns);
        check_next.setOnRippleCompleteListener(this);
        check_skip.setOnRippleCompleteListener(this);
        if (Theme_type.equalsIgnoreCase("2")) {
            GradientDrawable sd = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            sd.setColor(Color.parseColor(Theme_color_Help));
            chklnquestion.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
            btncheck_skip.setVisibility(View.GONE);
        }
    }
    //End CheckBox Button Rendering

    //Start Rating Button Rendering
    private void setRatingListenerHere() {
        // Binds the rating panel, tints its stars and registers its ripples.
        rate_que_txt = (TextView) findViewById(R.id.rate_ques_text);
        btnrate_next = (TextView) findViewById(R.id.btnrate_next);
        btnrate_skip = (TextView) findViewById(R.id.btnrate_skip);
        rate_next = (RippleView) findViewById(R.id.rate_next);
        rate_skip = (RippleView) findViewById(R.id.rate_skip);

        ratingBar1 = (RatingBar) findViewById(R.id.ratingBar1);
        // Layer 2 of the progress drawable is tinted with the theme color and layer 0 is made
        // transparent; layer 1 is left unchanged.
        LayerDrawable stars = (LayerDrawable) ratingBar1.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor(Theme_color_Help), PorterDuff.Mode.SRC_ATOP);   //Filled Star
        stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP); // Empty Star
        // Uses the lnquetionns id, which is the same id bound as chklnquestion in
        // setCheckBoxListenerHere.
        ratelnquetionns = (LinearLayout) findViewById(R.id.lnquetionns);
        rate_next.setOnRippleCompleteListener(this);
        rate_skip.setOnRippleCompleteListener(this);
        if (Theme_type.equalsIgnoreCase("2")) {
            GradientDrawable sd = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            sd.setColor(Color.parseColor(Theme_color_Help));
            ratelnquetionns.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
            rate_skip.setVisibility(View.GONE);
        }
    }
    //End Rating Button Rendering

    private void checkBoxChecked() {
        // Collects the ids of the checked boxes for question count. The child index j1 doubles as
        // the option index because exactly one checkbox is added per option, in order. Example:
        // with options A, B and C and boxes B and C checked, answerList gets the ids of B and C
        // and IsChecked becomes 2.
        for (int j1 = 0; j1 < forcheckbox.getChildCount(); j1++) {
            final View renderView = forcheckbox.getChildAt(j1);
            if (renderView instanceof CheckBox) {


                check = (CheckBox) renderView;
                if (check.isChecked()) {

                    answerId = userresponce.question.get(count).answeroption.get(j1).id;
                    answerList.add(answerId);
                    IsChecked++;
                } else {

                    Unchecked--;


                }
            }
        }
        // At least one box must be checked; otherwise a toast asks for an answer and the question
        // stays on screen.
        if (IsChecked > 0) {

            // count is raised before setquestion, so setquestion files answerList under question
            // count - 1, the one just answered.
            count++;
            setProgressBarCount();
            // The comment is taken only when the box is visible and not empty; an empty box leaves
            // checkboxcomment null.
            if (lnwritecomment.getVisibility() == View.VISIBLE && !edtcomment.getText().toString().equalsIgnoreCase("")) {
                checkboxcomment = edtcomment.getText().toString();

            }


            // The checkbox comment captured above is passed here as the comment.
            setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);

        } else {

            showToast(getResources().getString(R.string.not_answer_Selected_press_next_Survey));
        }


        // check still holds the last checkbox scanned, so only that box is cleared here; when the
        // screen advances, setquestion removes all the boxes anyway.
        check.setChecked(false);
    }

    /**
     * Raises j by one and updates the bar and label only while j stays within the max, so the
     * label stops at the total. Example: with 3 questions the third advance shows 3 of 3, and a
     * later call leaves the display unchanged.
     */
    private void setProgressBarCount() {
        if (Theme_type.equalsIgnoreCase("5")) {
            j++;

            if (j <= progressBarcircular.getMax()) {
                progressBarcircular.setProgress(j);
                radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, j, progressBarcircular.getMax()));
            }
        } else {
            j++;

            if (j <= progressBarradio.getMax()) {
                progressBarradio.setProgress(j);
                radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, j, progressBarradio.getMax()));
            }
        }
    }

    /**
     * setquestion calls this once count passes the last question. If at least one answer was filed
     * and the survey carries megouser data, a MegoSurveyUserInfo dialog sized to the screen width
     * is shown first and its finish callback submits. Otherwise submission starts at once, even
     * when no answers were filed.
     */
    private void submitWithUserInfo() {


        if (postSurveyRequest.surveyType.size() > 0 && userresponce.megouser != null) {
            dialog = new MegoSurveyUserInfo(UserSurveyDialogActivity.this, postSurveyRequest, getWidth(), Theme_color_Help, userresponce);
            dialog.show();
            dialog.setOnDialogResult(new MegoSurveyUserInfo.onDialogFinish() {

                @Override
                public void finish(PostSurveyRequest postr) {

                    submitSurveyto();
                    dialog.dismiss();
                }
            });
        } else {
            submitSurveyto();
        }

    }

    /**
     * Shows a blocking progress dialog and posts postSurveyRequest with the SURVEY_SUBMIT_COMMENT
     * code. The reply comes back to onResponseObtained or onErrorObtained, and both of them
     * dismiss the dialog.
     */
    private void submitSurveyto() {
        progressDialog = ProgressDialog.show(UserSurveyDialogActivity.this, getResources().getString(R.string.mehelp_Processing), getResources().getString(R.string.mehelp_Please_wait));
        apiController = new RestApiController(this, this, RestApiController.SURVEY_SUBMIT_COMMENT);
        apiController.surveySubmitComments(postSurveyRequest);
        gson.toJson(postSurveyRequest);
        progressDialog.show();
    }

    /**
     * Every theme uses the same layout; the status bar color is applied before the layout is
     * inflated.
     */
    private void setContentViewByTheme(String Theme_type) {
        setstatusBarColor(Color.parseColor(Theme_color_Help), this);

        setContentView(R.layout.iluiana_user_servey);

    }


    /**
     * Routes a finished ripple to its panel's action. A next tap validates and records the answer,
     * a skip tap only advances, and every advance raises count and progress before calling
     * setquestion. A skip passes the freshly emptied answerList, so setquestion files nothing for
     * a skipped question.
     */
    @Override
    public void onComplete(RippleView rippleView) {


        if (rippleView == next) {

            //get selectedItem now
            int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
            // getCheckedRadioButtonId returns -1 when no button is checked, so adding 1 and
            // comparing with 0 tests for that case.
            if (checkedRadioButtonId + 1 == 0) {
                showToast(getResources().getString(R.string.not_answer_Selected_press_next_Survey));
            } else {
                // count is raised first, which is why the question just answered is count - 1
                // below.
                count++;
                setProgressBarCount();
                // The checked id is matched against each child, and the matching position is the
                // option index. Example: if the children have ids 11, 12 and 13 and 12 is checked,
                // j1 = 1 and the second option's id is used.
                for (int j1 = 0; j1 < radioGroup.getChildCount(); j1++) {
                    RadioButton rb = (RadioButton) radioGroup.getChildAt(j1);
                    if (rb.getId() == checkedRadioButtonId) {
                        answerId = userresponce.question.get(count - 1).answeroption.get(j1).id;
                    }
                }
                answerList.add(answerId);

                if (lnwritecomment.getVisibility() == View.VISIBLE && !edtcomment.getText().toString().equalsIgnoreCase("")) {
                    radiocomment = edtcomment.getText().toString();

                }


                //Here set next question
                setquestion(userresponce, count, answerList, radiocomment, ratevalue);


            }


        } else if (rippleView == skip) {
            count++;
            setProgressBarCount();

            //Here set next question
            setquestion(userresponce, count, answerList, radiocomment, ratevalue);


        }
        if (rippleView == check_next) {

            // Both counters are reset before each scan, so a repeated tap after failed validation
            // starts counting from zero.
            if (Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10")) {

                IsChecked = 0;
                Unchecked = 0;
                setselectedChild();

            } else {

                IsChecked = 0;
                Unchecked = 0;
                checkBoxChecked();
            }

        } else if (rippleView == check_skip) {
            count++;
            setProgressBarCount();
            setquestion(userresponce, count, answerList, radiocomment, ratevalue);

        }
        if (rippleView == rate_next) {


            // Partial stars are truncated: a rating of 3.5 is recorded as 3, and any rating below
            // 1 counts as unanswered.
            int numAnswered = (int) ratingBar1.getRating();
            if (numAnswered == 0) {
                showToast(getResources().getString(R.string.not_answer_Selected_rate_next_Survey));
            } else {

                count++;
                setProgressBarCount();
                // The rating is sent as text, and the answer id is always the first option's.
                ratevalue = numAnswered + "";
                answerId = userresponce.question.get(count - 1).answeroption.get(0).id;
                answerList.add(answerId);
                if (lnwritecomment.getVisibility() == View.VISIBLE && !edtcomment.getText().toString().equalsIgnoreCase("")) {
                    // The rating comment reuses the checkboxcomment field.
                    checkboxcomment = edtcomment.getText().toString();
                }
                setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);
            }


        } else if (rippleView == rate_skip) {
            count++;
            setProgressBarCount();
            setquestion(userresponce, count, answerList, radiocomment, ratevalue);
        }


    }

    /**
     * Does two jobs in order: it files the answers of question j1 - 1, then renders question j1,
     * or submits when j1 is past the end. Answers are filed only when answerlist is non-empty.
     * Example with 3 questions, where q0 is answered and q1 skipped: the first call files q0, the
     * second adds nothing, and the third (j1 = 3) files q2 if it was answered and then calls
     * submitWithUserInfo.
     */
    private void setquestion(SurveyResponceNew sr, int j1, ArrayList<String> answerlist, String comment, String ratevalue) {

        // The old option widgets and the rating are cleared first, so the next question starts
        // empty.
        if (forcheckbox.getChildCount() > 0) {
            forcheckbox.removeAllViews();
        }
        if (radioGroup.getChildCount() > 0) {
            radioGroup.removeAllViews();
        }
        if (ratingBar1.getRating() > 0) {
            ratingBar1.setRating(0);
        }


        SurveyType surveytype = new SurveyType();
        surveytype.comment = comment;
        // comment and ratevalue are cleared once read, so each entry carries only its own
        // question's values.
        surveytype.ratingval = ratevalue;
        radiocomment = null;
        checkboxcomment = null;
        this.ratevalue = null;
        if (answerlist.size() > 0) {
            surveytype.answeroption = answerlist;
            surveytype.questionid = userresponce.question.get(j1 - 1).questionid;
            postSurveyRequest.surveyType.add(surveytype);
        }
        // master_box_id is copied on every call, so it is set even when no question was answered.
        postSurveyRequest.master_box_id = userresponce.master_box_id;
        // A new list is assigned rather than the old one cleared, because the old list now belongs
        // to the filed SurveyType.
        answerList = new ArrayList<String>();


        // When j1 equals the question count, every question has been shown.
        if (j1 < sr.question.size()) {
            if (userresponce.question.get(j1).inputtype.equalsIgnoreCase("RadioButton")) {
                radioview.setVisibility(View.VISIBLE);
                checkboxview.setVisibility(View.GONE);
                ratingview.setVisibility(View.GONE);
                // clearCheck runs before the new buttons are added, so none of them starts
                // selected.
                radioGroup.clearCheck();
                // setProgressBarCount has already raised j, so this shows the next number; after
                // the first question, j = 1 and the title shows 2.
                que_txt.setText(getString(R.string.helper_survey_quetioncount, j + 1, sr.question.get(j1).questiontittle));
                for (int j2 = 0; j2 < sr.question.get(j1).answeroption.size(); j2++) {

                    rb = new AppCompatRadioButton(this);
                    rb.setBackgroundDrawable(null);
                    final LinearLayout.LayoutParams rprms = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    rb.setText(getString(R.string.helper_survey_questionname, sr.question.get(j1).answeroption.get(j2).title));
                    rb.setTextSize(18);
                    rb.setLayoutParams(rprms);
                    if (Theme_type.equalsIgnoreCase("2")) {
                        rb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
                    } else {
                        rb.setTextColor(Color.parseColor(Theme_color_Help));
                    }

                    ColorStateList colorStates = new ColorStateList(
                            new int[][]{
                                    new int[]{-android.R.attr.state_checked}, // unchecked
                                    new int[]{android.R.attr.state_checked}  // checked
                            },
                            new int[]{
                                    Color.parseColor(Theme_color_Help),
                                    Color.parseColor(Theme_color_Help)
                            }
                    );


                    rb.setSupportButtonTintList(colorStates); //set the color tint list
                    radioGroup.addView(rb);
                    ((LinearLayout.LayoutParams) rb.getLayoutParams()).setMargins(16, 10, 16, 10);

                }

                // A reused comment box is emptied, so text from an earlier question is not carried
                // into this one.
                if (sr.question.get(j1).isallowcomment) {
                    lnwritecomment.setVisibility(View.VISIBLE);
                    edtcomment.setText("");
                    radiocomment = null;


                } else {
                    lnwritecomment.setVisibility(View.GONE);
                }
            } else if (userresponce.question.get(j1).inputtype.equalsIgnoreCase("Checkbox")) {
                if (Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10")) {
                    if (j1 < sr.question.size()) {
                        radioview.setVisibility(View.GONE);
                        ratingview.setVisibility(View.GONE);
                        checkboxview.setVisibility(View.VISIBLE);

                        check_que_txt.setText(getString(R.string.helper_survey_quetioncount, j + 1, sr.question.get(j1).questiontittle));
                        Button button;
                        View layout = null;


                        // two option buttons per inflated row
                        for (int j2 = 0; j2 < sr.question.get(j1).answeroption.size(); j2++) {
                            // An even index inflates a new row and uses its btn_one; an odd index
                            // fills btn_two of the same row. Example with 5 options: the rows hold
                            // (0, 1), (2, 3) and (4), and the last row's btn_two is left
                            // untouched.
                            if (j2 % 2 == 0)
                            {
                                layout = LayoutInflater.from(UserSurveyDialogActivity.this).inflate(R.layout.surveyleofive_single_row, forcheckbox, false);
                                button = (Button) layout.findViewById(R.id.btn_one);
                            }
                            else if (layout != null)
                            {
                                button = (Button) layout.findViewById(R.id.btn_two);
                            }
                            else
                            {
                                button = null;
                            }
                            if (button != null) {
                                button.setVisibility(View.VISIBLE);
                                // The button id is set to the option index, so setselectedChild
                                // can find option k with findViewById(k).
                                button.setId(j2);
                                button.setText(sr.question.get(j1).answeroption.get(j2).title);
                                button.setOnClickListener(listenercheckbox);
                                // Each row is added once, when its first button is filled.
                                if (j2 % 2 == 0)
                                {
                                    forcheckbox.addView(layout);
                                }
                            }
                        }

                        if (sr.question.get(j1).isallowcomment) {
                            lnwritecomment.setVisibility(View.VISIBLE);
                            edtcomment.setText("");
                            checkboxcomment = null;

                        } else {
                            lnwritecomment.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (j1 < sr.question.size()) {
                        radioview.setVisibility(View.GONE);
                        ratingview.setVisibility(View.GONE);
                        checkboxview.setVisibility(View.VISIBLE);

                        check_que_txt.setText(getString(R.string.helper_survey_quetioncount, j + 1, sr.question.get(j1).questiontittle));

                        for (int j2 = 0; j2 < sr.question.get(j1).answeroption.size(); j2++) {

                            cb = new AppCompatCheckBox(this);
                            final LinearLayout.LayoutParams rprms = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            cb.setText(sr.question.get(j1).answeroption.get(j2).title);
                            cb.setTextSize(18);
                            // Uses the same left padding as getValueForCheckBox: 15 dp plus 2 px,
                            // truncated.
                            final float scale = getResources().getDisplayMetrics().density;
                            cb.setPadding(cb.getPaddingLeft() + (int) (15.0f * scale + 2.0f),
                                    cb.getPaddingTop(),
                                    cb.getPaddingRight(),
                                    cb.getPaddingBottom());
                            // These checkboxes get explicit MATCH_PARENT params, and their margins
                            // are set after they are added.
                            cb.setLayoutParams(rprms);
                            if (Theme_type.equalsIgnoreCase("2")) {
                                cb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
                            } else {
                                cb.setTextColor(Color.parseColor(Theme_color_Help));

                            }

                            ColorStateList colorStates = new ColorStateList(
                                    new int[][]{
                                            new int[]{-android.R.attr.state_checked}, // unchecked
                                            new int[]{android.R.attr.state_checked}  // checked
                                    },
                                    new int[]{
                                            Color.parseColor(Theme_color_Help),
                                            Color.parseColor(Theme_color_Help)
                                    }
                            );

                            cb.setSupportButtonTintList(colorStates); //set the color tint list

                            forcheckbox.addView(cb);
                            ((LinearLayout.LayoutParams) cb.getLayoutParams()).setMargins(16, 10, 16, 10);
                        }


                        if (sr.question.get(j1).isallowcomment) {
                            lnwritecomment.setVisibility(View.VISIBLE);
                            edtcomment.setText("");
                            checkboxcomment = null;

                        } else {
                            lnwritecomment.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (userresponce.question.get(j1).inputtype.equalsIgnoreCase("Rating")) {
                if (j1 < sr.question.size()) {
                    radioview.setVisibility(View.GONE);
                    checkboxview.setVisibility(View.GONE);
                    ratingview.setVisibility(View.VISIBLE);
                    rate_que_txt.setText(getString(R.string.helper_survey_quetioncount, j + 1, sr.question.get(j1).questiontittle));

                    for (int jr = 0; jr < sr.question.get(j1).answeroption.size(); jr++) {

                        // Each option title must be an integer string, or parseInt throws
                        // NumberFormatException. The last option parsed sets the star count; for
                        // example, a single title "5" gives a 5-star bar.
                        int stars = Integer.parseInt(sr.question.get(j1).answeroption.get(jr).title);

                        ratingBar1.setNumStars(stars);
                    }
                    if (sr.question.get(j1).isallowcomment) {
                        lnwritecomment.setVisibility(View.VISIBLE);
                        edtcomment.setText("");
                        checkboxcomment = null;

                    } else {
                        lnwritecomment.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            // Past the last question, the filled request is handed to submission.
            submitWithUserInfo();

        }
    }

    /**
     * Loads an animation chosen by theme string into the animation field. Themes 1, 2 and 4, and
     * any theme without its own case, get the fade-in.
     */
    private void setAnimationToTheme(String themeType) {
        switch (themeType) {

            case "1":
                animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_fadein);
                break;
            case "2":
                animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_fadein);
                break;
            case "3":
                animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_zoom_in);
                break;
            case "4":
                animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_fadein);
                break;
            case "5":
                animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_close_next);
                break;
            case "6":
                animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_zoom_in);
                break;
            case "7":
                animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_slideinleft);
                break;
            case "8":
                animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_zoom_in);
                break;
            default:
                animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_fadein);
        }

    }

    /**
     * Status bar coloring needs Lollipop or later, so earlier versions keep the default bar. The
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag lets the window paint the bar in the given color.
     */
    @SuppressLint("NewApi")
    private static void setstatusBarColor(int color,
                                          Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(color));
        }

    }

    /**
     * Darkens a color by scaling each RGB channel by SHADE_FACTOR and truncating; Color.rgb
     * returns an opaque color, so alpha is dropped. Example: (255, 128, 64) becomes (204, 102,
     * 51).
     */
    private static int changeColorHSB(int color) {
        return Color.rgb((int) (Color.red(color) * SHADE_FACTOR), (int) (Color.green(color) * SHADE_FACTOR), (int) (Color.blue(color) * SHADE_FACTOR));
    }

    /**
     * Returns the default display's width in pixels, which is passed to MegoSurveyUserInfo for its
     * sizing.
     */
    private int getWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Back closes the survey without submitting, so answers collected in memory go with the
     * activity.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

        finish();
    }

    /**
     * Requests the next survey only when Utility.isOnline reports a connection; onResponseObtained
     * stores the reply in preferences. When offline, nothing is requested and the cached survey
     * stays as it was.
     */
    private void userSurveyInitialize() {
        if (Utility.isOnline(this)) {
            apiController = new RestApiController(this, this, RestApiController.GET_USER_SURVEY);
            apiController.requestUserSurvey(new SurveyRequest(this));
        }
    }

    /**
     * Toggle handler for the option buttons of themes 9 and 10. It flips the selected state, moves
     * selectedSlotsCount by one in the matching direction, and recolors the background shape and
     * the text. A selected button gets the theme color with white text; an unselected one gets the
     * theme_blue_fiveleo color with black text.
     */
    View.OnClickListener listenercheckbox = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Button button = (Button) view;

            // getCurrent returns the drawable for the button's current state, which must be a
            // GradientDrawable for this cast.
            GradientDrawable sd = (GradientDrawable) button.getBackground().getCurrent();

            if (button.isSelected()) {
                selectedSlotsCount--;
                sd.setColor(Color.parseColor(Theme_color_Help));
            }

            button.setSelected(!button.isSelected());

            if (button.isSelected()) {
                selectedSlotsCount++;
                sd.setColor(Color.parseColor(Theme_color_Help));

                button.setTextColor(ContextCompat.getColor(UserSurveyDialogActivity.this, android.R.color.white));
            } else {
                sd.setColor(ContextCompat.getColor(UserSurveyDialogActivity.this, R.color.theme_blue_fiveleo));
                button.setTextColor(ContextCompat.getColor(UserSurveyDialogActivity.this, android.R.color.black));

            }
        }
    };

    /**
     * Builds question 0 for themes 9 and 10 with the same two-per-row layout as setquestion, and
     * each button's id is its option index. Unlike the other first-question builders, it sets the
     * title without a question number.
     */
    private void getLeoFiveForCheckBox(SurveyResponceNew surveyResp) {


        check_que_txt.setText(surveyResp.question.get(0).questiontittle);
        Button button;
        View layout = null;
        for (int j2 = 0; j2 < surveyResp.question.get(0).answeroption.size(); j2++) {
            if (j2 % 2 == 0) {

                layout = LayoutInflater.from(this).inflate(R.layout.surveyleofive_single_row, forcheckbox, false);
                button = (Button) layout.findViewById(R.id.btn_one);
            } else if (layout != null) {
                button = (Button) layout.findViewById(R.id.btn_two);
            } else {
                button = null;
            }
            if (button != null) {
                button.setVisibility(View.VISIBLE);
                button.setId(j2);
                button.setText(surveyResp.question.get(0).answeroption.get(j2).title);
                button.setOnClickListener(listenercheckbox);
                if (j2 % 2 == 0) {
                    forcheckbox.addView(layout);
                }
            }
        }

        if (surveyResp.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);

        } else {
            lnwritecomment.setVisibility(View.GONE);
        }


    }

    /**
     * Records the selected option buttons of question count. Because each button's id equals its
     * option index, findViewById(j3) returns the button for option j3. When selectedSlotsCount is
     * 0 the scan is skipped, IsChecked stays 0 and the toast is shown.
     */
    private void setselectedChild() {

        if (selectedSlotsCount != 0) {
            for (int j3 = 0; j3 < userresponce.question.get(count).answeroption.size(); j3++) {
                final View renderView3 = forcheckbox.findViewById(j3);
                Button b = (Button) renderView3;

                if (b.isSelected()) {

                    answerId = userresponce.question.get(count).answeroption.get(j3).id;
                    answerList.add(answerId);
                    IsChecked++;
                } else {
                    Unchecked--;


                }
            }
        }
        // Follows the same advance path as checkBoxChecked: raise count and progress, pick up a
        // non-empty comment, then file the answers and move on.
        if (IsChecked > 0) {

            count++;
            setProgressBarCount();
            if (lnwritecomment.getVisibility() == View.VISIBLE && !edtcomment.getText().toString().equalsIgnoreCase("")) {
                checkboxcomment = edtcomment.getText().toString();

            }


            setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);

        } else {

            showToast(getResources().getString(R.string.not_answer_Selected_press_next_Survey));
        }
    }

    /**
     * Tints the radio progress bar only when its progress drawable is a LayerDrawable; any other
     * drawable is left unchanged.
     */
    public void setPrimaryProgressColor(@ColorInt int color) {
        if (progressBarradio.getProgressDrawable() instanceof LayerDrawable) {
            LayerDrawable progressDrawable = (LayerDrawable) progressBarradio.getProgressDrawable();
            progressDrawable.getDrawable(R.id.progressbarradio).setColorFilter(color, PorterDuff.Mode.SRC_IN);
            progressBarradio.setProgressDrawable(progressDrawable);
        }
    }
}
