/*
 * Runs a survey one question at a time. The questions are read as JSON from the shared preference
 * key "UserSurveysubmitHistoryMenu", and the answers are collected into a PostSurveyRequest.
 * onCreate picks a theme id and colour, inflates that theme's layout and binds views, then calls
 * requestUseSurvey. That method parses the survey, sizes the progress display and shows question 0
 * as radio buttons, checkboxes, a grid of buttons two per row (themes "9" and "10") or a rating
 * bar. Each Next or Skip tap arrives in onComplete, which raises the shared question index count,
 * moves the progress counter j through setProgressBarCount and passes the answers to setquestion,
 * or to setZomatoRadioCheckBox for theme "7". Those two methods record a SurveyType for the
 * question just left when it has answers, build the next question's options, and open the closing
 * dialog in submitWithUserInfo once count reaches the number of questions.
 */
package com.syrofen.megohelper.staticsurvey;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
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
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.CircleFillView;
import com.syrofen.megohelper.Handler.CircularProgressBar;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.Handler.Utility;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megohelper.rest.outgoing.SurveySubmitHistoryRequest;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;
import com.syrofen.megohelper.userSurvey.MegoSurveyUserInfo;
import com.syrofen.megohelper.userSurvey.SurveyRequest;
import com.syrofen.megohelper.userSurvey.SurveyResponceNew;
import com.syrofen.megohelper.userSurveyComment.postSurveyComment.PostSurveyRequest;
import com.syrofen.megohelper.userSurveyComment.postSurveyComment.SurveyType;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

/**
 * Serves as its own Response listener for RestApiController calls and as the one
 * OnRippleCompleteListener for all six Next and Skip ripple views, so onComplete tells the taps
 * apart by comparing references. Most state lives in fields shared by the question builders and
 * the answer readers, so the order in which onComplete calls them matters.
 */
public class SurveySubmitHistory extends Activity implements Response, RippleView.OnRippleCompleteListener {
    /**
     * Factor applied to each red, green and blue channel by changeColorHSB; 0.8 keeps 80 percent
     * of each channel, so a channel of 200 becomes 160.
     */
    private static final float SHADE_FACTOR = 0.8f;
    /**
     * Holds the controller of the latest request. submitSurveyto or userSurveyInitialize creates
     * it afresh with a request code, and that code comes back in the Response callbacks.
     */
    RestApiController apiController;
    /**
     * Ripple wrappers around the radio and checkbox Next/Skip labels. onComplete compares the
     * tapped view against these exact references, so they must be the instances bound in
     * setRadioListenerHere and setCheckBoxListenerHere.
     */
    private RippleView skip, next, check_next, check_skip;
    /**
     * Ripple wrappers for the rating panel's Skip and Next, bound in setRatingListenerHere and
     * matched by reference in onComplete.
     */
    RippleView rate_skip, rate_next;
    FeedSubmitValue Submit;
    private MeHelpSharedPref share;
    SurveySubmitHistoryRequest surveySubmitHistoryBean;
    AuthorisedPreference authorisedPreference;
    /**
     * The parsed survey. The order of its question list fixes the question sequence, count indexes
     * into that list, and its size sets the progress maximum.
     */
    SurveyResponceNew userresponce;
    EditText edtcomment;
    Gson gson;
    AppCompatRadioButton rb;
    /**
     * que_txt, check_que_txt and rate_que_txt show the question in the radio, checkbox and rating
     * panels. setButtonSubmit relabels nextbtn, btncheck_next and btnrate_next. headertitle is
     * bound only for the themes named in setContentViewByTheme and stays null otherwise.
     */
    TextView headertitle, customtitle, skipbtn, titleactionbar, nextbtn, que_txt, radiotextprogressbar, check_customtitle,
            check_que_txt, btncheck_next, btncheck_skip, rate_que_txt, btnrate_next,
            btnrate_skip;
    /**
     * Last checkbox created; every creation loop overwrites it.
     */
    AppCompatCheckBox cb;
    MegoSurveyUserInfo dialog;
    /**
     * One animation, loaded by setAnimationToTheme and restarted on the question label and the
     * option container each time a later question is shown.
     */
    Animation animation;
    /**
     * The theme id is kept as a string such as "7", because every theme check compares strings.
     * The colour is a string read by Color.parseColor, which throws IllegalArgumentException for
     * text it cannot parse.
     */
    String Theme_type, Theme_color_Help;
    /**
     * count is the zero-based index of the question on screen; it is raised before answers are
     * stored, so setquestion files them under count - 1. j counts the questions shown so far and
     * feeds both the progress display and the number in each question label. IsChecked and
     * Unchecked are reset on each checkbox Next and tallied while selections are read.
     */
    int count = 0, j, IsChecked, Unchecked;
    /**
     * forcheckbox hosts either the checkbox options or the button rows of themes "9" and "10".
     * mainlayout holds the progress circles of theme "8". lnwritecomment is the comment area,
     * visible only for questions that allow comments.
     */
    LinearLayout actionLinearHeader, ratelnquetionns, mainlayout, chklnquestion, chklnquestionradio, ratinglayout, radiolinear, forcheckbox, lnwritecomment, lnprogressbar, backzomato, newtheme_bgid;
    /**
     * str carries the answer id just read. radiocomment, checkboxcomment and ratevalue carry the
     * comment and star count of the question being left, and are cleared when they are handed on
     * or when the next question is set up.
     */
    String str, radiocomment = null, checkboxcomment = null, ratevalue = null, custom_Dialog;
    Button send;
    /**
     * Progress dialog created in submitSurveyto and dismissed by both Response callbacks.
     */
    SpotsDialog spotsDialog;
    RadioGroup radioGroup;
    RatingBar ratingBar1;
    ProgressBar progressBarradio;
    CircularProgressBar progressBarcircular;
    CircleFillView cg;
    CircleFillView circleFill;
    CheckBox check;
    /**
     * Answer option ids for the question on screen. setquestion stores this very list object in
     * the SurveyType it builds and then gives the field a new empty list, so each recorded
     * question keeps its own list.
     */
    ArrayList<String> answerList;
    /**
     * Request body that gathers one SurveyType per answered question, together with the survey's
     * master_box_id.
     */
    PostSurveyRequest postSurveyRequest;

    /**
     * Number of circles in mainlayout, read at each progress step of theme "8".
     */
    int childcountgoogle;
    View radioview, checkboxview, ratingview, action_survey_id;
    TableLayout tableLayout;
    ImageView faq_back_megohelper;

    /**
     * Number of grid buttons currently selected in themes "9" and "10". listenercheckbox raises
     * and lowers it, and setselectedChild reads the options only when it is not zero.
     */
    private int selectedSlotsCount;

    /**
     * The order of these steps matters. The theme id and colour must be known before
     * setContentViewByTheme picks a layout and tints the status bar. The layout must be set before
     * init looks up views. init must create share, gson and the progress bars before
     * requestUseSurvey uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before any content view is set, which
        // setContentViewByTheme does a few lines below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the soft keyboard closed when the screen opens, even though the comment box is an
        // EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        authorisedPreference = new AuthorisedPreference(this);
        // Inside the helper module the theme id and colour come from the stored
        // AuthorisedPreference; otherwise the static HelpConstant values are used. The id is
        // turned into a string because every theme check below compares strings.
        if (HelpConstant.Is_Helper_Module) {
            Theme_type = String.valueOf(authorisedPreference.getThemeId());
            Theme_color_Help = authorisedPreference.getThemeColor();
        } else {
            Theme_type = String.valueOf(HelpConstant.theme_type);
            Theme_color_Help = HelpConstant.theme_color;
        }
        // setContentViewByTheme also binds headertitle and newtheme_bgid for some themes, which
        // requestUseSurvey later writes to.
        setContentViewByTheme(Theme_type);
        init();
        requestUseSurvey();
    }

    /**
     * Binds the views that all layouts share, tints the progress widgets by theme, and creates the
     * helpers that later steps read. Every findViewById here depends on the layout that
     * setContentViewByTheme has already set.
     */
    public void init() {
        titleactionbar = (TextView) findViewById(R.id.titleactionbar);
        actionLinearHeader = (LinearLayout) findViewById(R.id.actionHeaderId);
        faq_back_megohelper = (ImageView) findViewById(R.id.faq_back_megohelper);
        // radioview, checkboxview and ratingview are the three answer panels. setquestion shows
        // one and hides the other two for each later question, while firstQuesType only makes the
        // first question's panel visible.
        radioview = findViewById(R.id.surveyradioid);
        checkboxview = findViewById(R.id.surveycheckboxid);
        ratingview = findViewById(R.id.surveyrateboxid);
        lnwritecomment = (LinearLayout) findViewById(R.id.writecomment);
        edtcomment = (EditText) findViewById(R.id.editcomment);
        send = (Button) findViewById(R.id.btncommentsend);
        forcheckbox = (LinearLayout) findViewById(R.id.chechboxlayout);
        ratinglayout = (LinearLayout) findViewById(R.id.ratinglayout);
        progressBarradio = (ProgressBar) findViewById(R.id.progressbarradio);
        // Themes "5" and "6" keep the layout's own progress drawable. For the other themes, layer
        // 1 of the LayerDrawable takes the theme colour and layer 0 becomes transparent, so only
        // that one layer shows colour.
        if (!Theme_type.equalsIgnoreCase("5") && !Theme_type.equalsIgnoreCase("6")) {
            LayerDrawable draw = (LayerDrawable) progressBarradio.getProgressDrawable();
            draw.getDrawable(1).setColorFilter(Color.parseColor(Theme_color_Help), PorterDuff.Mode.SRC_ATOP);
            draw.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        }
        mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
        radiotextprogressbar = (TextView) findViewById(R.id.radiotextprogress);
        // The progress text keeps its layout colour in themes "8" and "5"; all other themes colour
        // it with the theme colour.
        if (!Theme_type.equalsIgnoreCase("8") && !Theme_type.equalsIgnoreCase("5")) {
            radiotextprogressbar.setTextColor(Color.parseColor(Theme_color_Help));
        }
        customtitle = (TextView) findViewById(R.id.custom_title);
        lnprogressbar = (LinearLayout) findViewById(R.id.lnprogressid);
        // answerList and postSurveyRequest start empty here. setquestion adds to postSurveyRequest
        // and swaps in a fresh answerList for each question.
        answerList = new ArrayList<>();
        postSurveyRequest = new PostSurveyRequest(this);
        // j starts at 0, so the first question is numbered j + 1 = 1 before setProgressBarCount
        // moves j to 1.
        j = 0;
        share = MeHelpSharedPref.getInstance(this);
        gson = new Gson();
        // Theme "1" hides the whole progress row. Theme "5" reads the same view id as a
        // CircularProgressBar, which requestUseSurvey and setProgressBarCount then use in place of
        // progressBarradio.
        if (Theme_type.equalsIgnoreCase("1")) {
            lnprogressbar.setVisibility(View.GONE);
        } else if (Theme_type.equalsIgnoreCase("5")) {
            progressBarcircular = (CircularProgressBar) findViewById(R.id.progressbarradio);
        }
        // The animation has to be loaded before any question is shown, since setquestion starts it
        // on every later question.
        setAnimationToTheme(Theme_type);

        // Only the theme "7" layout has the extra back view, so the lookup and its listener are
        // limited to that theme.
        if (Theme_type.equalsIgnoreCase("7")) {
            backzomato = (LinearLayout) findViewById(R.id.backactionsurvey);
            backzomato.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // In every theme faq_back_megohelper finishes the activity, and nothing answered so far is
        // sent.
        faq_back_megohelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    /**
     * Called when a request succeeds. It only logs the response and dismisses spotsDialog, so it
     * relies on submitSurveyto having created that dialog before the request.
     */
    @Override
    public void onResponseObtained(Object arg0, int arg1, boolean arg2) {
        System.out.println("SurveySubmitHistoryRequest.onResponseObtained>>>>>>" + arg0.toString());
        spotsDialog.dismiss();
    }

    /**
     * Shows question 0 according to its inputtype, compared without regard to case, and picks the
     * builder for the theme. An inputtype other than RadioButton, Checkbox or Rating makes no
     * panel visible. Each builder ends with setProgressBarCount, which moves j from 0 to 1.
     */
    private void firstQuesType(SurveyResponceNew usrsv) {
        if (usrsv.question.get(0).inputtype.equalsIgnoreCase("RadioButton")) {
            radioview.setVisibility(View.VISIBLE);
            if (Theme_type.equalsIgnoreCase("7")) {
                getValueForRadioZomato(usrsv);
            } else {
                getValueForRadio(usrsv);
            }
        } else if (usrsv.question.get(0).inputtype.equalsIgnoreCase("Checkbox")) {
            checkboxview.setVisibility(View.VISIBLE);
            if (Theme_type.equalsIgnoreCase("7")) {
                getValueForCheckBoxZomato(usrsv);
            } else if (Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10")) {
                getLeoFiveForCheckBox(usrsv);
            } else {
                getValueForCheckBox(usrsv);
            }
        } else if (usrsv.question.get(0).inputtype.equalsIgnoreCase("Rating")) {
            ratingview.setVisibility(View.VISIBLE);
            if (Theme_type.equalsIgnoreCase("7")) {
                getValueForRatingReview(usrsv);
            } else {
                getValueForRatingReview(usrsv);
            }
        }
    }

    @Override
    public void onErrorObtained(String arg0, int arg1) {
        // SURVEY_SUBMIT_COMMENT is the request code submitSurveyto gives its RestApiController. Any error ends
        // the activity after the progress dialog is dismissed.
        if (arg1 == RestApiController.SURVEY_SUBMIT_COMMENT) {
            Toast.makeText(this, "Not submited", Toast.LENGTH_SHORT).show();
        }
        spotsDialog.dismiss();
        finish();
    }

    /**
     * Reads the stored survey JSON and builds the first screen. When getUserObject returns "na"
     * (compared without regard to case), nothing is parsed and the screen keeps only its layout.
     * All steps run inside one try block, so any exception is printed and the rest of the setup is
     * skipped. Examples are bad JSON, a colour that cannot be parsed, or an empty question list,
     * which makes question.get(0) throw.
     */
    private void requestUseSurvey() {
        if (!share.getUserObject("UserSurveysubmitHistoryMenu").equalsIgnoreCase("na")) {
            String object = share.getUserObject("UserSurveysubmitHistoryMenu");
            System.out.println("<<<<<<<<<<<<<<<<<<onResponseO==Successfully==UserSurveyAdMenu" + object.toString());
            try {
                userresponce = gson.fromJson(object.toString(), SurveyResponceNew.class);

                // The progress maximum is the number of questions, and the label is first
                // formatted with j = 0 and that maximum.
                if (Theme_type.equalsIgnoreCase("5")) {
                    progressBarcircular.setMax(userresponce.question.size());
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, j, progressBarcircular.getMax()));
                } else {
                    progressBarradio.setMax(userresponce.question.size());
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, j, progressBarradio.getMax()));
                }

                // Theme "8" shows progress as one white circle, 45 by 45 pixels, per question in
                // mainlayout, replacing anything the layout put there. setProgressBarCount later
                // fills the circle at index j. The else branch above set progressBarradio's
                // maximum, so the loop runs once per question.
                if (Theme_type.equalsIgnoreCase("8")) {
                    mainlayout.removeAllViews();
                    for (int i = 0; i < progressBarradio.getMax(); i++) {
                        circleFill = new CircleFillView(this);
                        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(45, 45);
                        circleFill.setLayoutParams(ll);
                        circleFill.setFillColor(Color.parseColor("#ffffff"));
                        circleFill.setStrokeWidth(1);
                        circleFill.setStrokeColor(Color.parseColor("#ffffff"));
                        mainlayout.addView(circleFill);
                    }
                }
                // All three panels get their labels, buttons and listeners bound, whatever type
                // the first question has, because later questions can switch type. These calls
                // must come before firstQuesType, which writes into que_txt, check_que_txt or
                // rate_que_txt.
                setRadioListenerHere();
                setCheckBoxListenerHere();
                setRatingListenerHere();
                if (userresponce != null) {
                    firstQuesType(userresponce);
                }
                // The status bar gets the theme colour darkened by SHADE_FACTOR, and the header
                // row gets the plain theme colour.
                setstatusBarColor(Color.parseColor(Theme_color_Help), this);
                actionLinearHeader.setBackgroundColor(Color.parseColor(Theme_color_Help));
                // Each theme places the survey's group title differently. Some put it in the
                // action bar; others show a fixed survey name there and put the group title in
                // headertitle or customtitle.
                if (Theme_type.equalsIgnoreCase("1")) {
                    titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
                    titleactionbar.setText(userresponce.grouptittle);
                } else if (Theme_type.equalsIgnoreCase("2")) {
                    TextView iluinaHeader = (TextView) findViewById(R.id.text_header);
                    iluinaHeader.setTextColor(getResources().getColor(R.color.megohelp_black));
                    iluinaHeader.setText(userresponce.grouptittle);
                    ImageView iluinaCloseBack = (ImageView) findViewById(R.id.iluina_close);
                    iluinaCloseBack.setBackgroundColor(Color.parseColor(Theme_color_Help));
                    iluinaCloseBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                } else if (Theme_type.equalsIgnoreCase("4")) {
                    titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
                    titleactionbar.setText(getString(R.string.helper_survey_name));
                    customtitle.setText(userresponce.grouptittle);
                } else if (Theme_type.equalsIgnoreCase("3")) {
                    titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_black));
                    titleactionbar.setText(userresponce.grouptittle);
                    // setContentViewByTheme binds headertitle for theme "3" from the id
                    // titleSurvey, and the null check lets setup continue when the layout has no
                    // such view.
                    if (headertitle != null) {
                        headertitle.setText(userresponce.grouptittle);
                        headertitle.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                        headertitle.setVisibility(View.VISIBLE);
                    }
                    // Theme "3" shows the send button and colours it from authorisedPreference
                    // rather than from Theme_color_Help, so outside the helper module the two
                    // colours can differ.
                    send.setVisibility(View.VISIBLE);
                    send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
                } else if (Theme_type.equalsIgnoreCase("5")) {
                    // newtheme_bgid is bound only for theme "5" in setContentViewByTheme, matching
                    // this branch.
                    newtheme_bgid.setBackgroundColor(Color.parseColor(Theme_color_Help));
                    titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
                    titleactionbar.setText(getString(R.string.helper_survey_name));
                    headertitle.setText(userresponce.grouptittle);
                } else if (Theme_type.equalsIgnoreCase("6")) {
                    titleactionbar.setText(getString(R.string.helper_survey_name));
                    titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
                    headertitle.setText(userresponce.grouptittle);
                } else if (Theme_type.equalsIgnoreCase("7")) {
                    faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
                    titleactionbar.setText(userresponce.grouptittle);
                } else if (Theme_type.equalsIgnoreCase("8")) {
                    titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
                    titleactionbar.setText(getString(R.string.helper_survey_name));
                    faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
                    headertitle.setText(userresponce.grouptittle);
                } else if (Theme_type.equalsIgnoreCase("9")) {
                    titleactionbar.setText(getString(R.string.helper_survey_name));
                    headertitle.setText(userresponce.grouptittle);
                } else if (Theme_type.equalsIgnoreCase("10")) {
                    titleactionbar.setText(getString(R.string.helper_survey_name));
                    faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
                    customtitle.setText(userresponce.grouptittle);
                } else if (Theme_type.equalsIgnoreCase("11")) {
                    titleactionbar.setText(getString(R.string.helper_survey_name));
                } else if (Theme_type.equalsIgnoreCase("12")) {
                    faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
                    titleactionbar.setText(userresponce.grouptittle);
                } else if (Theme_type.equalsIgnoreCase("14")) {
                    faq_back_megohelper.setImageResource(R.drawable.back_megogase_theme6blu_app);
                    titleactionbar.setText(userresponce.grouptittle);
                } else if (Theme_type.equalsIgnoreCase("15")) {
                    faq_back_megohelper.setImageResource(R.drawable.back_megogase_theme6blu_app);
                    titleactionbar.setText(userresponce.grouptittle);
                } else {
                    titleactionbar.setText(userresponce.grouptittle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills radioGroup with one AppCompatRadioButton per answer option of question 0, in option
     * order, so when onComplete reads the answer a button's child index equals its option index.
     * RadioGroup gives each added button an id of its own, and getCheckedRadioButtonId returns
     * that id.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void getValueForRadio(SurveyResponceNew usrsv) {
        // Theme "13" puts "Q" in front of the numbered label. Themes "12", "14" and "15" show the
        // bare title. The rest use the numbered format with j + 1, which is 1 here.
        if (Theme_type.equalsIgnoreCase("13")) {
            que_txt.setText("Q" + getString(R.string.helper_survey_quetioncount, (j + 1), usrsv.question.get(0).questiontittle));
        } else if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
            que_txt.setText(usrsv.question.get(0).questiontittle);
        } else {
            que_txt.setText(getString(R.string.helper_survey_quetioncount, (j + 1), usrsv.question.get(0).questiontittle));
        }
        for (int i = 0; i < usrsv.question.get(0).answeroption.size(); i++) {
            rb = new AppCompatRadioButton(this);
            // Clearing the background leaves only the text and the tinted button showing.
            rb.setBackgroundDrawable(null);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rb.setText(getString(R.string.helper_survey_questionname, usrsv.question.get(0).answeroption.get(i).title));
            rb.setLayoutParams(ll);
            // Text colours per theme; themes not listed keep the AppCompat default. Several
            // branches also recolour the question label, which is repeated on every option but
            // gives the same result each time.
            if (Theme_type.equalsIgnoreCase("2")) {
                rb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
            } else if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
                rb.setTextColor(getResources().getColor(R.color.megohelp_white));
            } else if (Theme_type.equalsIgnoreCase("3")) {
                rb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                rb.setGravity(Gravity.LEFT);
                send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
            } else if (Theme_type.equalsIgnoreCase("5")) {
                rb.setTextColor(getResources().getColor(R.color.zomato_color_7));
                que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
                rb.setAllCaps(true);
            } else if (Theme_type.equalsIgnoreCase("6")) {
                rb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
            } else if (Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                rb.setTextColor(getResources().getColor(R.color.megohelp_black));
                que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
            } else if (Theme_type.equalsIgnoreCase("12")) {
                rb.setTextColor(getResources().getColor(R.color.megohelp_black));
                que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
            }
            rb.setTextSize(18);
            ColorStateList colorStateList = null;
            // Both the checked and unchecked states get the same colour, so the button keeps one
            // colour whether or not it is chosen. Themes "8" and "13" use white, the rest the
            // theme colour.
            if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
                colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked},  // checked
                        },
                        new int[]{
                                getResources().getColor(R.color.helper_white),
                                getResources().getColor(R.color.helper_white),
                        }
                );
            } else {
                colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked},  // checked
                        },
                        new int[]{
                                Color.parseColor(Theme_color_Help),
                                Color.parseColor(Theme_color_Help),
                        }
                );
            }
            // The AppCompat tint method also applies the colours on API levels below 21.
            rb.setSupportButtonTintList(colorStateList);
            radioGroup.addView(rb);
            // The margins are set on the params the button holds after addView, giving 16 px left
            // and right and 10 px top and bottom; setMargins takes raw pixels, not dp.
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) rb.getLayoutParams();
            llp.setMargins(16, 10, 16, 10);
        }
        // The comment area appears only for questions with isallowcomment, and the Next handlers
        // read the comment only while the area is visible.
        if (usrsv.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
        // Moves j to 1 and updates the progress display for the first question.
        setProgressBarCount();
    }

    /**
     * Theme "7" version of getValueForRadio. The label always uses the numbered format, each
     * option gets the zomato_survey_corner background, and no per-theme text colour is applied.
     */
    private void getValueForRadioZomato(SurveyResponceNew usrsv) {
        que_txt.setText(getString(R.string.helper_survey_quetioncount, (j + 1), usrsv.question.get(0).questiontittle));
        for (int i = 0; i < usrsv.question.get(0).answeroption.size(); i++) {
            rb = new AppCompatRadioButton(this);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rb.setText(getString(R.string.helper_survey_questionname, usrsv.question.get(0).answeroption.get(i).title));
            rb.setBackgroundResource(R.drawable.zomato_survey_corner);
            rb.setLayoutParams(ll);
            rb.setTextSize(18);
            ColorStateList colorStateList = null;
            if (Theme_type.equalsIgnoreCase("8")) {
                colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked},  // checked
                        },
                        new int[]{
                                getResources().getColor(R.color.helper_white),
                                getResources().getColor(R.color.helper_white),
                        }
                );
            } else {
                colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked},  // checked
                        },
                        new int[]{
                                Color.parseColor(Theme_color_Help),
                                Color.parseColor(Theme_color_Help),
                        }
                );
            }
            rb.setSupportButtonTintList(colorStateList);
            radioGroup.addView(rb);
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) rb.getLayoutParams();
            llp.setMargins(16, 10, 16, 10);
        }
        if (usrsv.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
        setProgressBarCount();
    }

    /**
     * Fills forcheckbox with one AppCompatCheckBox per option of question 0, in option order, so
     * checkBoxChecked can map a child's index back to its option. Labels, colours and tints follow
     * the same theme rules as getValueForRadio.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void getValueForCheckBox(SurveyResponceNew usrsv) {
        if (Theme_type.equalsIgnoreCase("13")) {
            check_que_txt.setText("Q" + getString(R.string.helper_survey_quetioncount, (j + 1), usrsv.question.get(0).questiontittle));
        } else if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
            check_que_txt.setText(usrsv.question.get(0).questiontittle);
        } else {
            check_que_txt.setText(getString(R.string.helper_survey_quetioncount, (j + 1), usrsv.question.get(0).questiontittle));
        }

        for (int i = 0; i < usrsv.question.get(0).answeroption.size(); i++) {
            cb = new AppCompatCheckBox(this);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            cb.setText(usrsv.question.get(0).answeroption.get(i).title);
            // Extra left padding of 15 times the density plus 2, cut to whole pixels, separates
            // the text from the box. At density 2.0 this adds (int)(30 + 2) = 32 px; at density
            // 1.5 it adds (int)(22.5 + 2) = 24 px.
            final float scale = getResources().getDisplayMetrics().density;
            cb.setPadding(cb.getPaddingLeft() + (int) (15.0f * scale + 2.0f), cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
            cb.setLayoutParams(ll);
            if (Theme_type.equalsIgnoreCase("2")) {
                cb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
            } else if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
                cb.setTextColor(getResources().getColor(R.color.megohelp_white));
            } else if (Theme_type.equalsIgnoreCase("3")) {
                cb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                check_que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
            } else if (Theme_type.equalsIgnoreCase("5")) {
                cb.setTextColor(getResources().getColor(R.color.zomato_color_7));
                check_que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
                cb.setAllCaps(true);
            } else if (Theme_type.equalsIgnoreCase("6")) {
                cb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                check_que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
            } else if (Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                cb.setTextColor(getResources().getColor(R.color.megohelp_black));
                check_que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
            } else if (Theme_type.equalsIgnoreCase("12")) {
                cb.setTextColor(getResources().getColor(R.color.megohelp_black));
                check_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
            }
            cb.setTextSize(18);
            ColorStateList colorStateList = null;
            if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
                colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked},  // checked
                        },
                        new int[]{
                                getResources().getColor(R.color.helper_white),
                                getResources().getColor(R.color.helper_white),
                        }
                );
            } else {
                colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked},  // checked
                        },
                        new int[]{
                                Color.parseColor(Theme_color_Help),
                                Color.parseColor(Theme_color_Help),
                        }
                );
            }
            cb.setSupportButtonTintList(colorStateList);
            forcheckbox.addView(cb);
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) cb.getLayoutParams();
            llp.setMargins(16, 10, 16, 10);
        }
        if (usrsv.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
        setProgressBarCount();
    }

    /**
     * Theme "7" checkbox builder. Each option gets the zomato_survey_corner background and the
     * theme-colour tint, with the same padding and margins as getValueForCheckBox.
     */
    private void getValueForCheckBoxZomato(SurveyResponceNew usrsv) {
        check_que_txt.setText(getString(R.string.helper_survey_quetioncount, (j + 1), usrsv.question.get(0).questiontittle));
        for (int i = 0; i < usrsv.question.get(0).answeroption.size(); i++) {
            cb = new AppCompatCheckBox(this);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            cb.setBackgroundResource(R.drawable.zomato_survey_corner);
            cb.setText(usrsv.question.get(0).answeroption.get(i).title);
            final float scale = getResources().getDisplayMetrics().density;
            cb.setPadding(cb.getPaddingLeft() + (int) (15.0f * scale + 2.0f), cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
            cb.setLayoutParams(ll);
            cb.setTextSize(18);
            ColorStateList colorStateList = null;
            colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked}, // unchecked
                            new int[]{android.R.attr.state_checked},  // checked
                    },
                    new int[]{
                            Color.parseColor(Theme_color_Help),
                            Color.parseColor(Theme_color_Help),
                    }
            );
            cb.setSupportButtonTintList(colorStateList);
            forcheckbox.addView(cb);
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) cb.getLayoutParams();
            llp.setMargins(16, 10, 16, 10);
        }
        if (usrsv.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
        setProgressBarCount();
    }

    /**
     * Shows question 0 as a rating. Only the label, the comment area and the label colour are set
     * here; the star count stays as the layout defines it, while setquestion sets it from the
     * option titles for later rating questions.
     */
    private void getValueForRatingReview(SurveyResponceNew usrsv) {
        if (Theme_type.equalsIgnoreCase("13")) {
            rate_que_txt.setText("Q" + getString(R.string.helper_survey_quetioncount, (j + 1), usrsv.question.get(0).questiontittle));
        } else if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
            rate_que_txt.setText(usrsv.question.get(0).questiontittle);
        } else {
            rate_que_txt.setText(getString(R.string.helper_survey_quetioncount, (j + 1), usrsv.question.get(0).questiontittle));
        }
        if (usrsv.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
        if (Theme_type.equalsIgnoreCase("5")) {
            rate_que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
        } else if (Theme_type.equalsIgnoreCase("6")) {
            rate_que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
        } else if (Theme_type.equalsIgnoreCase("3")) {
            rate_que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
        } else if (Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
            rate_que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
        } else if (Theme_type.equalsIgnoreCase("12")) {
            rate_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
        }
        setProgressBarCount();
    }


    /**
     * Prefixing "" turns a null message into the text "null" rather than passing null to makeText.
     */
    public void showToast(String message) {
        Toast.makeText(SurveySubmitHistory.this, "" + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Binds the radio panel's question label, Next/Skip labels and ripple wrappers, registers this
     * activity for both ripples, and colours the buttons by theme. Where the background is a
     * GradientDrawable, its fill colour is changed in place; getCurrent() picks the drawable for
     * the current state when the background is a selector. The casts need each theme's layout to
     * supply that kind of background, or a ClassCastException is thrown.
     */
    private void setRadioListenerHere() {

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
        // Themes "1" and "2" also give the question panel the megohelper_questionHouzz background,
        // and theme "2" hides the Skip label.
        if (Theme_type.equalsIgnoreCase("1")) {
            GradientDrawable mDrawable = (GradientDrawable) nextbtn.getBackground();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
            chklnquestionradio.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
        } else if (Theme_type.equalsIgnoreCase("2")) {
            GradientDrawable mDrawable = (GradientDrawable) nextbtn.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
            chklnquestionradio.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
            skipbtn.setVisibility(View.GONE);
        } else if (Theme_type.equalsIgnoreCase("3")) {
            nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
            skipbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("4")) {
            nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("6")) {
            GradientDrawable mDrawable = (GradientDrawable) skipbtn.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("7")) {
            GradientDrawable mDrawable = (GradientDrawable) nextbtn.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("8")) {
            GradientDrawable mDrawable = (GradientDrawable) nextbtn.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("10")) {
            GradientDrawable mDrawable = (GradientDrawable) nextbtn.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("11")) {
            GradientDrawable mDrawable = (GradientDrawable) nextbtn.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable mDrawables = (GradientDrawable) skipbtn.getBackground().getCurrent();
            mDrawables.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("12")) {
            nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
            skipbtn.setBackgroundColor(getResources().getColor(R.color.megohelp_auth_grey));
        } else if (Theme_type.equalsIgnoreCase("13")) {
            GradientDrawable mDrawable = (GradientDrawable) nextbtn.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
            skipbtn.setTextColor(getResources().getColor(R.color.megohelp_white));
        } else if (Theme_type.equalsIgnoreCase("14")) {
            GradientDrawable mDrawable = (GradientDrawable) nextbtn.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable mDrawables = (GradientDrawable) skipbtn.getBackground().getCurrent();
            mDrawables.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("15")) {
            GradientDrawable mDrawable = (GradientDrawable) nextbtn.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable mDrawables = (GradientDrawable) skipbtn.getBackground().getCurrent();
            mDrawables.setColor(Color.parseColor(Theme_color_Help));
        } else {
            nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
        }
    }

    /**
     * Does the same binding and theming as setRadioListenerHere for the checkbox panel's label,
     * Next/Skip labels and ripples, and registers this activity for both ripples.
     */
    private void setCheckBoxListenerHere() {
        check_que_txt = (TextView) findViewById(R.id.check_ques_text);
        btncheck_next = (TextView) findViewById(R.id.btncheck_next);
        btncheck_skip = (TextView) findViewById(R.id.btncheck_skip);
        check_next = (RippleView) findViewById(R.id.check_next);
        check_skip = (RippleView) findViewById(R.id.check_skip);
        // chklnquestion and ratelnquetionns both look up the id lnquetionns, so both fields get
        // the first view with that id.
        chklnquestion = (LinearLayout) findViewById(R.id.lnquetionns);
        check_next.setOnRippleCompleteListener(this);
        check_skip.setOnRippleCompleteListener(this);
        if (Theme_type.equalsIgnoreCase("1")) {
            GradientDrawable mDrawable = (GradientDrawable) btncheck_next.getBackground();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
            chklnquestion.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
        } else if (Theme_type.equalsIgnoreCase("2")) {
            GradientDrawable mDrawable = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
            chklnquestion.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
            btncheck_skip.setVisibility(View.GONE);
        } else if (Theme_type.equalsIgnoreCase("3")) {
            btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btncheck_skip.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("4")) {
            btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("6")) {
            GradientDrawable mDrawable = (GradientDrawable) btncheck_skip.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("7")) {
            GradientDrawable mDrawable = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("8")) {
            GradientDrawable mDrawable = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("10")) {
            GradientDrawable mDrawable = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("11")) {
            GradientDrawable mDrawable = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable mDrawableSkip = (GradientDrawable) btncheck_skip.getBackground().getCurrent();
            mDrawableSkip.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("12")) {
            btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btncheck_skip.setBackgroundColor(getResources().getColor(R.color.megohelp_auth_grey));
        } else if (Theme_type.equalsIgnoreCase("13")) {
            GradientDrawable mDrawable = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
            btncheck_skip.setTextColor(getResources().getColor(R.color.megohelp_white));
        } else if (Theme_type.equalsIgnoreCase("14")) {
            GradientDrawable mDrawable = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable mDrawableSkip = (GradientDrawable) btncheck_skip.getBackground().getCurrent();
            mDrawableSkip.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("15")) {
            GradientDrawable mDrawable = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable mDrawableSkip = (GradientDrawable) btncheck_skip.getBackground().getCurrent();
            mDrawableSkip.setColor(Color.parseColor(Theme_color_Help));
        } else {
            btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
        }
    }

    /**
     * Binds the rating panel, tints its star layers, and themes its Next and Skip like the other
     * two binders. For theme "8" it also calls useColorDrawable, which uses skipbtn and
     * btncheck_skip, so it depends on the radio and checkbox binders having run first, as
     * requestUseSurvey arranges.
     */
    private void setRatingListenerHere() {

        rate_que_txt = (TextView) findViewById(R.id.rate_ques_text);
        btnrate_next = (TextView) findViewById(R.id.btnrate_next);
        btnrate_skip = (TextView) findViewById(R.id.btnrate_skip);
        rate_next = (RippleView) findViewById(R.id.rate_next);
        rate_skip = (RippleView) findViewById(R.id.rate_skip);
        ratingBar1 = (RatingBar) findViewById(R.id.ratingBar1);
        // The rating bar's progress drawable is cast to a LayerDrawable with at least three
        // layers. Layer 2 is tinted, white for theme "13" and the theme colour otherwise, and
        // layer 0 is made transparent.
        if (Theme_type.equalsIgnoreCase("13")) {
            LayerDrawable draw = (LayerDrawable) ratingBar1.getProgressDrawable();
            draw.getDrawable(2).setColorFilter(getResources().getColor(R.color.megohelp_white), PorterDuff.Mode.SRC_ATOP);
            draw.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        } else {
            LayerDrawable draw = (LayerDrawable) ratingBar1.getProgressDrawable();
            draw.getDrawable(2).setColorFilter(Color.parseColor(Theme_color_Help), PorterDuff.Mode.SRC_ATOP);
            draw.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        }
        ratelnquetionns = (LinearLayout) findViewById(R.id.lnquetionns);
        rate_next.setOnRippleCompleteListener(this);
        rate_skip.setOnRippleCompleteListener(this);

        if (Theme_type.equalsIgnoreCase("1")) {
            GradientDrawable mDrawable = (GradientDrawable) btnrate_next.getBackground();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
            ratelnquetionns.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
        } else if (Theme_type.equalsIgnoreCase("2")) {
            GradientDrawable mDrawable = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
            ratelnquetionns.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
            // Theme "2" hides the whole rate_skip ripple, whereas the radio and checkbox binders
            // hide only the Skip label.
            rate_skip.setVisibility(View.GONE);
        } else if (Theme_type.equalsIgnoreCase("3")) {
            btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btnrate_skip.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("4")) {
            btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("6")) {
            GradientDrawable mDrawable = (GradientDrawable) btnrate_skip.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("7")) {
            GradientDrawable mDrawable = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("8")) {
            useColorDrawable();
            GradientDrawable mDrawable = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("10")) {
            GradientDrawable mDrawable = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("11")) {
            GradientDrawable mDrawable = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable mDrawableSkip = (GradientDrawable) btnrate_skip.getBackground().getCurrent();
            mDrawableSkip.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("12")) {
            btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btnrate_skip.setBackgroundColor(getResources().getColor(R.color.megohelp_auth_grey));
        } else if (Theme_type.equalsIgnoreCase("13")) {
            GradientDrawable mDrawable = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
            btnrate_skip.setTextColor(getResources().getColor(R.color.megohelp_white));
        } else if (Theme_type.equalsIgnoreCase("14")) {
            GradientDrawable mDrawable = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable mDrawableSkip = (GradientDrawable) btnrate_skip.getBackground().getCurrent();
            mDrawableSkip.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("15")) {
            GradientDrawable mDrawable = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            mDrawable.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable mDrawableSkip = (GradientDrawable) btnrate_skip.getBackground().getCurrent();
            mDrawableSkip.setColor(Color.parseColor(Theme_color_Help));
        } else {
            btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
        }
    }


    /**
     * Reads the ticked checkboxes of the question at index count, before count is raised, mapping
     * child index i to answer option i. With at least one tick it moves on like the radio Next,
     * taking the comment only if its area is visible and not empty; with none it shows a toast and
     * stays. Example: ticks on children 0 and 2 add those two options' ids and leave IsChecked at
     * 2.
     */
    private void checkBoxChecked() {
        for (int i = 0; i < forcheckbox.getChildCount(); i++) {
            View view = forcheckbox.getChildAt(i);
            if (view instanceof CheckBox) {
                check = (CheckBox) view;
                if (check.isChecked()) {
                    str = userresponce.question.get(count).answeroption.get(i).id;
                    answerList.add(str);
                    IsChecked++;
                } else {
                    Unchecked--;
                }
            }
        }
        if (IsChecked > 0) {
            ++count;
            setProgressBarCount();
            checkboxcomment = null;
            if (lnwritecomment.getVisibility() == View.VISIBLE && !edtcomment.getText().toString().equalsIgnoreCase("")) {
                checkboxcomment = edtcomment.getText().toString();
            }
            if (Theme_type.equalsIgnoreCase("7")) {
                setZomatoRadioCheckBox(userresponce, count, answerList, checkboxcomment);
            } else {
                setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);
            }
        } else {
            showToast(getResources().getString(R.string.not_answer_Selected_press_next_Survey));
        }
        check.setChecked(false);
    }

    /**
     * Raises j by one and shows it against the maximum, then lets setButtonSubmit relabel Next
     * when j reaches the last question. The bar and label change only while j is within the
     * maximum, so the step taken after the last answer changes nothing on screen. With 3
     * questions: showing the first gives j = 1, each answer raises it, the third question gives 3
     * and the Submit label, and answering that moves j to 4 with no visible change.
     */
    private void setProgressBarCount() {

        if (Theme_type.equalsIgnoreCase("5")) {
            j++;
            if (j <= progressBarcircular.getMax()) {
                progressBarcircular.setProgress(j);
                if (Theme_type.equalsIgnoreCase("3")) {
                    String html = "<body><p><font size=\"50\">" + j + "</font>/" + progressBarcircular.getMax() + "</p></body>";
                    CharSequence result = Html.fromHtml("" + Html.fromHtml(html));
                    radiotextprogressbar.setText(result);
                } else {
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, j, progressBarcircular.getMax()));
                }
            }
            setButtonSubmit(j, progressBarcircular.getMax());
        } else if (Theme_type.equalsIgnoreCase("8")) {
            // For theme "8", the circle at the old j is fetched before j is raised. With 3 circles
            // and j = 3, getChildAt returns null, but the check 3 >= 4 fails, so the null is never
            // used.
            childcountgoogle = mainlayout.getChildCount();
            cg = (CircleFillView) mainlayout.getChildAt(j);
            j++;
            if (childcountgoogle >= j) {
                cg.setValue(100);
                radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, j, progressBarradio.getMax()));
            }
            setButtonSubmit(j, progressBarradio.getMax());
        } else {
            j++;
            if (j <= progressBarradio.getMax()) {
                progressBarradio.setProgress(j);
                if (Theme_type.equalsIgnoreCase("3")) {
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, j, progressBarradio.getMax()));
                } else {
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, j, progressBarradio.getMax()));
                }
            }
            setButtonSubmit(j, (int) progressBarradio.getMax());
        }


    }

    /**
     * Only the label changes; the Next handlers stay the same, and setquestion finds the end by
     * count reaching the question total. j is never lowered, so once shown the Submit text stays.
     */
    private void setButtonSubmit(int j, int max) {
        if (j == max) {
            nextbtn.setText("Submit");
            btncheck_next.setText("Submit");
            btnrate_next.setText("Submit");
        }
    }

    /**
     * Closing dialog opened once the question list is done, built from the mehelpdialog layout
     * with the inapp_ThemeWithCorners style. Both of its buttons only dismiss it and finish the
     * activity.
     */
    private void submitWithUserInfo() {
        final Dialog dialog = new Dialog(this, R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);
        TextView msg = (TextView) dialog.findViewById(R.id.msg);
        msg.setText("Total Answer " + 2 + "  Correct Answer " + 1 + " Wrong Answer "+1+postSurveyRequest.surveyType.size());
        for (int i = 0; i < postSurveyRequest.surveyType.size(); i++) {
        }
        Button btnAppDialogPositive = (Button) dialog.findViewById(R.id.dialog_ok);
        Button btnAppDialogNegative = (Button) dialog.findViewById(R.id.dialog_cancel);
        // The cancel button is forced visible, and both buttons take the theme colour.
        btnAppDialogNegative.setVisibility(View.VISIBLE);
        btnAppDialogNegative.setBackgroundColor(Color.parseColor(Theme_color_Help));
        btnAppDialogPositive.setBackgroundColor(Color.parseColor(Theme_color_Help));
        btnAppDialogNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        btnAppDialogPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * The request is sent under SURVEY_SUBMIT_COMMENT, which onErrorObtained checks. The dialog is shown after
     * the call is started, and it can be cancelled by touch.
     */
    private void submitSurveyto() {
        spotsDialog = startProgressDialog(this, getResources().getString(R.string.survey_submit_process));
        apiController = new RestApiController(this, this, RestApiController.SURVEY_SUBMIT_COMMENT);
        apiController.surveySubmitComments(postSurveyRequest);
        gson.toJson(postSurveyRequest);
        spotsDialog.show();
    }

    /**
     * Builds a SpotsDialog with the given message that can be cancelled by back or by a touch
     * outside, but does not show it; the caller must call show(). Being static, it uses the
     * Context passed in rather than this activity.
     */
    public static SpotsDialog startProgressDialog(Context msg, String message) {
        SpotsDialog spotsDialog = new SpotsDialog(msg, message);
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(true);
        return spotsDialog;
    }

    /**
     * Each theme id maps to its own layout. Themes "3", "5", "6", "8" and "9" also bind headertitle,
     * which requestUseSurvey and the other themes' code may read.
     */
    private void setContentViewByTheme(String Theme_type) {
        // The status bar is tinted before the layout is set, since it needs only the window.
        // Theme_color_Help must already be set by onCreate; the parameter Theme_type shadows the
        // field and is passed the same value.
        setstatusBarColor(Color.parseColor(Theme_color_Help), this);
        if (Theme_type.equalsIgnoreCase("1")) {
            setContentView(R.layout.user_survey_houzz);
        } else if (Theme_type.equalsIgnoreCase("2")) {
            setContentView(R.layout.iluiana_user_servey);
        } else if (Theme_type.equalsIgnoreCase("3")) {
            setContentView(R.layout.user_servey_leo);
            headertitle = (TextView) findViewById(R.id.titleSurvey);
        } else if (Theme_type.equalsIgnoreCase("4")) {
            setContentView(R.layout.user_survey_maxim);
        } else if (Theme_type.equalsIgnoreCase("5")) {
            setContentView(R.layout.user_survey_new);
            headertitle = (TextView) findViewById(R.id.titleSurvey);
            newtheme_bgid = (LinearLayout) findViewById(R.id.newtheme_bgid);
        } else if (Theme_type.equalsIgnoreCase("6")) {
            setContentView(R.layout.user_survey_pinterest);
            headertitle = (TextView) findViewById(R.id.titleSurvey);
        } else if (Theme_type.equalsIgnoreCase("7")) {
            setContentView(R.layout.user_survey_zomato);
        } else if (Theme_type.equalsIgnoreCase("8")) {
            setContentView(R.layout.user_survey_googlem);
            headertitle = (TextView) findViewById(R.id.titleSurvey);
        } else if (Theme_type.equalsIgnoreCase("9")) {
            setContentView(R.layout.user_survey_themeleofive);
            headertitle = (TextView) findViewById(R.id.titleSurvey);
        } else if (Theme_type.equalsIgnoreCase("10")) {
            setContentView(R.layout.user_survey_themeleosix);
        } else if (Theme_type.equalsIgnoreCase("11")) {
            setContentView(R.layout.user_survey_leofirst);
        } else if (Theme_type.equalsIgnoreCase("12")) {
            setContentView(R.layout.user_survey_leosecond);
        } else if (Theme_type.equalsIgnoreCase("13")) {
            setContentView(R.layout.user_survey_maximtwo);
        } else if (Theme_type.equalsIgnoreCase("14")) {
            setContentView(R.layout.user_surveymaxom_one);
        } else if (Theme_type.equalsIgnoreCase("15")) {
            setContentView(R.layout.user_survey_trulia);
        } else {
            setContentView(R.layout.user_survey);
        }
    }

    /**
     * Handles all six ripple views. Each Next reads the answer of the question on screen, raises
     * count, moves the progress on and calls setquestion, or setZomatoRadioCheckBox for theme "7".
     * Each Skip does the same without adding answers. The three if chains are separate, but a
     * tapped view can equal at most one of the six references, so one branch runs per tap.
     */
    @Override
    public void onComplete(RippleView v) {
        if (v == next) {
            int selectedId = radioGroup.getCheckedRadioButtonId();
            // getCheckedRadioButtonId returns -1 when no button is chosen, so selectedId + 1 == 0
            // is exactly that case.
            if (selectedId + 1 == 0) {
                showToast(getResources().getString(R.string.not_answer_Selected_press_next_Survey));
            } else {
                // count is raised before the lookup, so the question just answered is count - 1.
                // The checked button's child index is its option index, because the builders add
                // buttons in option order.
                ++count;
                setProgressBarCount();
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    RadioButton btn = (RadioButton) radioGroup.getChildAt(i);
                    if (btn.getId() == selectedId) {
                        str = userresponce.question.get(count - 1).answeroption.get(i).id;
                    }
                }
                answerList.add(str);
                // The comment is taken only when its area is visible and not empty; otherwise
                // radiocomment keeps whatever value it already held.
                if (lnwritecomment.getVisibility() == View.VISIBLE && !edtcomment.getText().toString().equalsIgnoreCase("")) {
                    radiocomment = edtcomment.getText().toString();
                }
                if (Theme_type.equalsIgnoreCase("7")) {
                    setZomatoRadioCheckBox(userresponce, count, answerList, radiocomment);
                } else {
                    setquestion(userresponce, count, answerList, radiocomment, ratevalue);
                }
            }
        } else if (v == skip) {
            // A Skip adds nothing to answerList. Every answering path hands that list to
            // setquestion, which replaces it with an empty one, so setquestion records no
            // SurveyType for the skipped question.
            ++count;
            setProgressBarCount();
            if (Theme_type.equalsIgnoreCase("7")) {
                setZomatoRadioCheckBox(userresponce, count, answerList, radiocomment);
            } else {
                setquestion(userresponce, count, answerList, radiocomment, ratevalue);
            }
        }

        if (v == check_next) {
            // IsChecked and Unchecked are reset before each read, so the tally covers only this
            // tap.
            if (Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10")) {
                IsChecked = 0;
                Unchecked = 0;
                setselectedChild();
            } else {
                IsChecked = 0;
                Unchecked = 0;
                checkBoxChecked();
            }
        } else if (v == check_skip) {
            ++count;
            setProgressBarCount();
            if (Theme_type.equalsIgnoreCase("7")) {
                setZomatoRadioCheckBox(userresponce, count, answerList, radiocomment);
            } else {
                setquestion(userresponce, count, answerList, radiocomment, ratevalue);
            }
        }

        if (v == rate_next) {
            // The rating is cut to whole stars, so 3.5 becomes 3, and anything under 1 counts as
            // no answer.
            int noofstarts = (int) ratingBar1.getRating();
            if (noofstarts == 0) {
                showToast(getResources().getString(R.string.not_answer_Selected_rate_next_Survey));
            } else {
                ++count;
                setProgressBarCount();
                // The star count travels as a string in ratevalue, and the answer id is the first
                // option of the rated question. setquestion copies ratevalue into the SurveyType
                // and then clears it.
                ratevalue = "" + noofstarts;
                str = userresponce.question.get(count - 1).answeroption.get(0).id;
                answerList.add(str);
                // The comment is read before setquestion moves on and clears the edit text, and is
                // passed on with the answer.
                checkboxcomment = null;
                // The comment is read here, before setquestion moves on and empties the edit text.
                if (lnwritecomment.getVisibility() == View.VISIBLE && !edtcomment.getText().toString().equalsIgnoreCase("")) {
                    checkboxcomment = edtcomment.getText().toString();
                }
                if (Theme_type.equalsIgnoreCase("7")) {
                    setZomatoRadioCheckBox(userresponce, count, answerList, checkboxcomment);
                } else {
                    setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);
                }
            }
        } else if (v == rate_skip) {
            ++count;
            setProgressBarCount();
            if (Theme_type.equalsIgnoreCase("7")) {
                setZomatoRadioCheckBox(userresponce, count, answerList, radiocomment);
            } else {
                setquestion(userresponce, count, answerList, radiocomment, ratevalue);
            }
        }
    }

    /**
     * Closes the question at count - 1 and opens the one at count. It clears the old option views
     * and the rating, and wraps comment, Ratingval and answerList into a SurveyType. That
     * SurveyType is appended only when answerList is not empty, so skipped questions leave no
     * entry. It then builds the next question by its inputtype, or opens submitWithUserInfo when
     * count equals the number of questions.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setquestion(SurveyResponceNew usrsv, int count, ArrayList<String> answerList, String comment,
                             String Ratingval) {
        if (forcheckbox.getChildCount() > 0) {
            forcheckbox.removeAllViews();
        }
        if (radioGroup.getChildCount() > 0) {
            radioGroup.removeAllViews();
        }
        // Resetting the rating to 0 makes a later rating question start unrated, which the rating
        // Next treats as no answer.
        if (ratingBar1.getRating() > 0) {
            ratingBar1.setRating(0f);
        }
        SurveyType type = new SurveyType();
        type.comment = comment;
        type.ratingval = Ratingval;
        // ratevalue is cleared as soon as it is copied, so a star count is attached only to the
        // rating question it came from.
        ratevalue = null;
        if (answerList.size() > 0) {
            type.answeroption = answerList;
            type.questionid = (userresponce.question.get(count - 1).questionid);
            postSurveyRequest.surveyType.add(type);
        }
        // master_box_id is copied on every call, so it is set even when no answer has been
        // recorded.
        postSurveyRequest.master_box_id = (userresponce.master_box_id);
        // A new list replaces the field because the old one now belongs to the SurveyType just
        // added; clearing the old list instead would empty that stored answer.
        this.answerList = new ArrayList<String>();
        // count equal to the question total means the last question was just closed; any smaller
        // count opens the question at that index.
        if (count < usrsv.question.size()) {
            if (userresponce.question.get(count).inputtype.equalsIgnoreCase("RadioButton")) {
                radioview.setVisibility(View.VISIBLE);
                checkboxview.setVisibility(View.GONE);
                ratingview.setVisibility(View.GONE);
                // clearCheck drops any checked id left in the group, so the next Next sees -1
                // until the user picks again.
                radioGroup.clearCheck();
                if (Theme_type.equalsIgnoreCase("13")) {
                    // The label number is j, which setProgressBarCount has already raised and
                    // which equals count + 1 at this point.
                    que_txt.setText("Q" + getString(R.string.helper_survey_quetioncount, j, usrsv.question.get(count).questiontittle));
                } else if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                    que_txt.setText(usrsv.question.get(count).questiontittle);
                } else {
                    que_txt.setText(getString(R.string.helper_survey_quetioncount, j, usrsv.question.get(count).questiontittle));
                }
                // Restarts the shared animation on the new label; the same animation object is
                // started again on the option container below.
                que_txt.startAnimation(animation);
                for (int i = 0; i < usrsv.question.get(count).answeroption.size(); i++) {
                    rb = new AppCompatRadioButton(this);
                    rb.setBackgroundDrawable(null);
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    rb.setText(getString(R.string.helper_survey_questionname, usrsv.question.get(count).answeroption.get(i).title));
                    rb.setLayoutParams(ll);
                    if (Theme_type.equalsIgnoreCase("2")) {
                        rb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
                    } else if (Theme_type.equalsIgnoreCase("3")) {
                        rb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                        que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                        send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
                    } else if (Theme_type.equalsIgnoreCase("5")) {
                        rb.setTextColor(getResources().getColor(R.color.zomato_color_7));
                        rb.setAllCaps(true);
                        que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
                    } else if (Theme_type.equalsIgnoreCase("6")) {
                        rb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                        que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
                    } else if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
                        rb.setTextColor(getResources().getColor(R.color.helper_white));
                    } else if (Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                        rb.setTextColor(getResources().getColor(R.color.megohelp_black));
                        que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
                    } else if (Theme_type.equalsIgnoreCase("12")) {
                        rb.setTextColor(getResources().getColor(R.color.megohelp_black));
                        que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
                    }


                    rb.setTextSize(18);

                    ColorStateList colorStateList;
                    if (!Theme_type.equalsIgnoreCase("8") && !Theme_type.equalsIgnoreCase("13")) {
                        colorStateList = new ColorStateList(
                                new int[][]{
                                        new int[]{-android.R.attr.state_checked}, // unchecked
                                        new int[]{android.R.attr.state_checked},  // checked
                                },
                                new int[]{
                                        Color.parseColor(Theme_color_Help),
                                        Color.parseColor(Theme_color_Help),
                                }
                        );
                    } else {
                        colorStateList = new ColorStateList(
                                new int[][]{
                                        new int[]{-android.R.attr.state_checked}, // unchecked
                                        new int[]{android.R.attr.state_checked},  // checked
                                },
                                new int[]{
                                        getResources().getColor(R.color.helper_white),
                                        getResources().getColor(R.color.helper_white),
                                }
                        );
                    }
                    rb.setSupportButtonTintList(colorStateList);
                    radioGroup.addView(rb);
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) rb.getLayoutParams();
                    llp.setMargins(16, 10, 16, 10);
                }
                // The whole group animates once, after all its buttons are added.
                radioGroup.startAnimation(animation);
                if (usrsv.question.get(count).isallowcomment) {
                    lnwritecomment.setVisibility(View.VISIBLE);
                    // The comment area is emptied and radiocomment cleared only when the new
                    // question allows comments; otherwise the area is hidden and its text left as
                    // it was.
                    edtcomment.setText("");
                    radiocomment = null;
                } else {
                    lnwritecomment.setVisibility(View.GONE);
                }
            } else if (userresponce.question.get(count).inputtype.equalsIgnoreCase("Checkbox")) {
                // Themes "9" and "10" build rows of two buttons from surveyleofive_single_row, as
                // getLeoFiveForCheckBox does for question 0.
                if (Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10")) {
                    if (count < usrsv.question.size()) {
                        radioview.setVisibility(View.GONE);
                        ratingview.setVisibility(View.GONE);
                        checkboxview.setVisibility(View.VISIBLE);
                        check_que_txt.setText(getString(R.string.helper_survey_quetioncount, j, usrsv.question.get(count).questiontittle));
                        check_que_txt.startAnimation(animation);
                        Button mbuttonListner = null;
                        View inflatedView = null;
                        for (int i = 0; i < usrsv.question.get(count).answeroption.size(); i++) {
                            // Even indexes start a new row and fill btn_one; odd indexes fill
                            // btn_two of the same row. Five options give the rows (0, 1), (2, 3)
                            // and (4).
                            if (i % 2 == 0) {
                                LayoutInflater inflater = LayoutInflater.from(this);
                                inflatedView = inflater.inflate(R.layout.surveyleofive_single_row, forcheckbox, false);
                                mbuttonListner = (Button) inflatedView.findViewById(R.id.btn_one);
                            } else {
                                if (inflatedView != null) {
                                    mbuttonListner = (Button) inflatedView.findViewById(R.id.btn_two);
                                }
                            }

                            if (mbuttonListner != null) {
                                mbuttonListner.setVisibility(View.VISIBLE);
                                // Each button's id is set to its option index, which
                                // setselectedChild later looks up with findViewById. A row is
                                // added to forcheckbox with its first button.
                                mbuttonListner.setId(i);
                                mbuttonListner.setText(usrsv.question.get(count).answeroption.get(i).title);
                                mbuttonListner.setOnClickListener(listenercheckbox);
                                if (i % 2 == 0) {
                                    forcheckbox.addView(inflatedView);
                                }
                            }
                        }
                        forcheckbox.startAnimation(animation);
                        if (usrsv.question.get(count).isallowcomment) {
                            lnwritecomment.setVisibility(View.VISIBLE);
                            edtcomment.setText("");
                            checkboxcomment = null;
                        } else {
                            lnwritecomment.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (count < usrsv.question.size()) {
                        radioview.setVisibility(View.GONE);
                        ratingview.setVisibility(View.GONE);
                        checkboxview.setVisibility(View.VISIBLE);
                        if (Theme_type.equalsIgnoreCase("13")) {
                            check_que_txt.setText("Q" + getString(R.string.helper_survey_quetioncount, j, usrsv.question.get(count).questiontittle));
                        } else if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                            check_que_txt.setText(usrsv.question.get(count).questiontittle);
                        } else {
                            check_que_txt.setText(getString(R.string.helper_survey_quetioncount, j, usrsv.question.get(count).questiontittle));
                        }
                        check_que_txt.startAnimation(animation);

                        // Built the same way as in getValueForCheckBox, with each child index
                        // equal to its option index so that checkBoxChecked can read the answers.
                        for (int i = 0; i < usrsv.question.get(count).answeroption.size(); i++) {
                            cb = new AppCompatCheckBox(this);
                            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            cb.setText(usrsv.question.get(count).answeroption.get(i).title);
                            final float scale = getResources().getDisplayMetrics().density;
                            cb.setPadding(cb.getPaddingLeft() + (int) (15.0f * scale + 2.0f), cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
                            cb.setLayoutParams(ll);
                            if (Theme_type.equalsIgnoreCase("2")) {
                                cb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
                            } else if (Theme_type.equalsIgnoreCase("3")) {
                                cb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                                check_que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                                send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
                            } else if (Theme_type.equalsIgnoreCase("5")) {
                                cb.setTextColor(getResources().getColor(R.color.zomato_color_7));
                                check_que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
                                cb.setAllCaps(true);
                            } else if (Theme_type.equalsIgnoreCase("6")) {
                                cb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                                check_que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
                            } else if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
                                cb.setTextColor(getResources().getColor(R.color.helper_white));
                            } else if (Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                                cb.setTextColor(getResources().getColor(R.color.megohelp_black));
                                check_que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
                            } else if (Theme_type.equalsIgnoreCase("12")) {
                                cb.setTextColor(getResources().getColor(R.color.megohelp_black));
                                check_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
                            }
                            cb.setTextSize(18);
                            ColorStateList colorStateList;
                            if (!Theme_type.equalsIgnoreCase("8") && !Theme_type.equalsIgnoreCase("13")) {
                                colorStateList = new ColorStateList(
                                        new int[][]{
                                                new int[]{-android.R.attr.state_checked}, // unchecked
                                                new int[]{android.R.attr.state_checked},  // checked
                                        },
                                        new int[]{
                                                Color.parseColor(Theme_color_Help),
                                                Color.parseColor(Theme_color_Help),
                                        }
                                );

                            } else {
                                colorStateList = new ColorStateList(
                                        new int[][]{
                                                new int[]{-android.R.attr.state_checked}, // unchecked
                                                new int[]{android.R.attr.state_checked},  // checked
                                        },
                                        new int[]{
                                                getResources().getColor(R.color.helper_white),
                                                getResources().getColor(R.color.helper_white),
                                        }
                                );
                            }
                            cb.setSupportButtonTintList(colorStateList);
                            forcheckbox.addView(cb);
                            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) cb.getLayoutParams();
                            llp.setMargins(16, 10, 16, 10);
                        }
                        forcheckbox.startAnimation(animation);
                        if (usrsv.question.get(count).isallowcomment) {
                            lnwritecomment.setVisibility(View.VISIBLE);
                            edtcomment.setText("");
                            checkboxcomment = null;
                        } else {
                            lnwritecomment.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (userresponce.question.get(count).inputtype.equalsIgnoreCase("Rating")) {
                if (count < usrsv.question.size()) {
                    radioview.setVisibility(View.GONE);
                    checkboxview.setVisibility(View.GONE);
                    ratingview.setVisibility(View.VISIBLE);
                    if (Theme_type.equalsIgnoreCase("13")) {
                        rate_que_txt.setText("Q" + getString(R.string.helper_survey_quetioncount, j, usrsv.question.get(count).questiontittle));
                    } else if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                        rate_que_txt.setText(usrsv.question.get(count).questiontittle);
                    } else {
                        rate_que_txt.setText(getString(R.string.helper_survey_quetioncount, j, usrsv.question.get(count).questiontittle));
                    }
                    rate_que_txt.startAnimation(animation);
                    for (int i = 0; i < usrsv.question.get(count).answeroption.size(); i++) {
                        // Every option title is parsed as an integer and set as the star count, so
                        // the last option's title decides it. A title that is not a whole number
                        // throws NumberFormatException, which nothing in this method catches.
                        int ratingstars = Integer.parseInt(usrsv.question.get(count).answeroption.get(i).title);
                        ratingBar1.setNumStars(ratingstars);
                    }
                    if (Theme_type.equalsIgnoreCase("5")) {
                        rate_que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
                    } else if (Theme_type.equalsIgnoreCase("6")) {
                        rate_que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
                    } else if (Theme_type.equalsIgnoreCase("3")) {
                        rate_que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                        send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
                    } else if (Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                        rate_que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
                    } else if (Theme_type.equalsIgnoreCase("12")) {
                        rate_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
                    }

                    // ratinglayout holds the rating bar and animates as one block.
                    ratinglayout.startAnimation(animation);
                    if (usrsv.question.get(count).isallowcomment) {
                        lnwritecomment.setVisibility(View.VISIBLE);
                        edtcomment.setText("");
                        checkboxcomment = null;
                    } else {
                        lnwritecomment.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // count has passed the last question, so no panel is rebuilt and the closing dialog
            // opens.
            submitWithUserInfo();
        }
    }

    /**
     * This is the theme "7" version of setquestion. The answer bookkeeping is the same, but the
     * options are drawn with the zomato_survey_corner background and the rating value is saved.
     */
    private void setZomatoRadioCheckBox(SurveyResponceNew usrsv, int count, ArrayList<String> answerList, String comment) {
        if (forcheckbox.getChildCount() > 0) {
            forcheckbox.removeAllViews();
        }
        if (radioGroup.getChildCount() > 0) {
            radioGroup.removeAllViews();
        }
        if (ratingBar1.getRating() > 0) {
            ratingBar1.setRating(0f);
        }
        SurveyType type = new SurveyType();
        type.comment = comment;
        // The rating comes from the field ratevalue rather than a parameter; the rating Next in
        // onComplete sets it just before the call.
        type.ratingval = ratevalue;
        ratevalue = null;
        if (answerList.size() > 0) {
            type.answeroption = answerList;
            type.questionid = (userresponce.question.get(count - 1).questionid);
            postSurveyRequest.surveyType.add(type);
        }
        postSurveyRequest.master_box_id = (userresponce.master_box_id);
        this.answerList = new ArrayList<String>();
        if (count < usrsv.question.size()) {
            if (userresponce.question.get(count).inputtype.equalsIgnoreCase("RadioButton")) {
                ratingview.setVisibility(View.GONE);
                radioview.setVisibility(View.VISIBLE);
                checkboxview.setVisibility(View.GONE);
                radioGroup.clearCheck();
                // Only theme "7" reaches this method, so the label always uses the numbered format
                // with j.
                que_txt.setText(getString(R.string.helper_survey_quetioncount, j, usrsv.question.get(count).questiontittle));
                que_txt.startAnimation(animation);
                for (int i = 0; i < usrsv.question.get(count).answeroption.size(); i++) {
                    rb = new AppCompatRadioButton(this);
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    rb.setBackgroundResource(R.drawable.zomato_survey_corner);
                    rb.setText(getString(R.string.helper_survey_questionname, usrsv.question.get(count).answeroption.get(i).title));
                    rb.setLayoutParams(ll);
                    rb.setTextSize(18);
                    ColorStateList colorStateList;
                    if (Theme_type.equalsIgnoreCase("8")) {
                        rb.setTextColor(getResources().getColor(R.color.helper_white));
                        colorStateList = new ColorStateList(
                                new int[][]{
                                        new int[]{-android.R.attr.state_checked}, // unchecked
                                        new int[]{android.R.attr.state_checked},  // checked
                                },
                                new int[]{
                                        getResources().getColor(R.color.helper_white),
                                        getResources().getColor(R.color.helper_white),
                                }
                        );
                    } else {
                        colorStateList = new ColorStateList(
                                new int[][]{
                                        new int[]{-android.R.attr.state_checked}, // unchecked
                                        new int[]{android.R.attr.state_checked},  // checked
                                },
                                new int[]{
                                        Color.parseColor(Theme_color_Help),
                                        Color.parseColor(Theme_color_Help),
                                }
                        );
                    }
                    rb.setSupportButtonTintList(colorStateList);
                    radioGroup.addView(rb);
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) rb.getLayoutParams();
                    llp.setMargins(16, 10, 16, 10);
                }
                radioGroup.startAnimation(animation);
                if (usrsv.question.get(count).isallowcomment) {
                    lnwritecomment.setVisibility(View.VISIBLE);
                    edtcomment.setText("");
                    radiocomment = null;
                } else {
                    lnwritecomment.setVisibility(View.GONE);
                }
            } else if (userresponce.question.get(count).inputtype.equalsIgnoreCase("Checkbox")) {
                if (count < usrsv.question.size()) {
                    ratingview.setVisibility(View.GONE);
                    radioview.setVisibility(View.GONE);
                    checkboxview.setVisibility(View.VISIBLE);
                    // The checkbox options are built the same way as in getValueForCheckBoxZomato,
                    // with child index equal to option index for checkBoxChecked.
                    check_que_txt.setText(getString(R.string.helper_survey_quetioncount, j, usrsv.question.get(count).questiontittle));
                    check_que_txt.startAnimation(animation);
                    for (int i = 0; i < usrsv.question.get(count).answeroption.size(); i++) {
                        cb = new AppCompatCheckBox(this);
                        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        cb.setBackgroundResource(R.drawable.zomato_survey_corner);
                        cb.setText(usrsv.question.get(count).answeroption.get(i).title);
                        final float scale = getResources().getDisplayMetrics().density;
                        cb.setPadding(cb.getPaddingLeft() + (int) (15.0f * scale + 2.0f), cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
                        cb.setLayoutParams(ll);
                        cb.setTextSize(18);
                        ColorStateList colorStateList;
                        if (Theme_type.equalsIgnoreCase("8")) {
                            cb.setTextColor(getResources().getColor(R.color.megohelp_white));
                            colorStateList = new ColorStateList(
                                    new int[][]{
                                            new int[]{-android.R.attr.state_checked}, // unchecked
                                            new int[]{android.R.attr.state_checked},  // checked
                                    },
                                    new int[]{
                                            getResources().getColor(R.color.helper_white),
                                            getResources().getColor(R.color.helper_white),
                                    }
                            );
                        } else {
                            colorStateList = new ColorStateList(
                                    new int[][]{
                                            new int[]{-android.R.attr.state_checked}, // unchecked
                                            new int[]{android.R.attr.state_checked},  // checked
                                    },
                                    new int[]{
                                            Color.parseColor(Theme_color_Help),
                                            Color.parseColor(Theme_color_Help),
                                    }
                            );
                        }
                        cb.setSupportButtonTintList(colorStateList);
                        forcheckbox.addView(cb);
                        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) cb.getLayoutParams();
                        llp.setMargins(16, 10, 16, 10);
                    }
                    forcheckbox.startAnimation(animation);
                    if (usrsv.question.get(count).isallowcomment) {
                        lnwritecomment.setVisibility(View.VISIBLE);
                        edtcomment.setText("");
                        checkboxcomment = null;
                    } else {
                        lnwritecomment.setVisibility(View.GONE);
                    }
                }
            } else if (userresponce.question.get(count).inputtype.equalsIgnoreCase("Rating")) {

                if (count < usrsv.question.size()) {
                    radioview.setVisibility(View.GONE);
                    checkboxview.setVisibility(View.GONE);
                    ratingview.setVisibility(View.VISIBLE);
                    rate_que_txt.setText(getString(R.string.helper_survey_quetioncount, j, usrsv.question.get(count).questiontittle));
                    rate_que_txt.startAnimation(animation);
                    for (int i = 0; i < usrsv.question.get(count).answeroption.size(); i++) {
                        // As in setquestion, the last option title sets the star count, and a
                        // title that is not a whole number throws NumberFormatException.
                        int ratingstars = Integer.parseInt(usrsv.question.get(count).answeroption.get(i).title);
                        ratingBar1.setNumStars(ratingstars);
                    }
                    ratinglayout.startAnimation(animation);
                    if (usrsv.question.get(count).isallowcomment) {
                        lnwritecomment.setVisibility(View.VISIBLE);
                        edtcomment.setText("");
                        checkboxcomment = null;
                    } else {
                        lnwritecomment.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            submitWithUserInfo();
        }
    }

    /**
     * Themes "3", "6" and "8" zoom in, "5" uses megopublish_anim_close_next, "7" slides in from
     * the left, and every other id, including "9" to "15", fades in.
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
                break;
        }
    }

    /**
     * Set the status bar colour for Android API versions >= 21.
     * <p/>
     * Note, the colour is darkened automatically by SHADE_FACTOR.
     *
     * @param colour the non-darkened colour for the toolbar
     */
    @SuppressLint("NewApi")
    public static void setstatusBarColor(int colour, Activity mactivity) {
        // Before Lollipop nothing happens, since setStatusBarColor exists only from API 21. The
        // flag is added so that the window draws the status bar background and the colour shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = mactivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(colour));
        }
    }

    /**
     * Darken the given colour to appropriate shade for status bar
     *
     * @param colorToDarken the non-darkened colour for the toolbar
     * @return the darkened colour
     */
    public static int changeColorHSB(int colorToDarken) {
        // Each channel is scaled by SHADE_FACTOR and cut to an integer. For #3F51B5 that gives
        // 63*0.8 = 50, 81*0.8 = 64 and 181*0.8 = 144, which is #324090. Color.rgb makes the result
        // fully opaque, so any alpha in the input is dropped.
        int red = (int) (Color.red(colorToDarken) * SHADE_FACTOR);
        int green = (int) (Color.green(colorToDarken) * SHADE_FACTOR);
        int blue = (int) (Color.blue(colorToDarken) * SHADE_FACTOR);

        return Color.rgb(red, green, blue);
    }

    /**
     * Width of the default display in pixels, as reported through DisplayMetrics.
     */
    public int getWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.widthPixels;
    }


    /**
     * After the default back handling, finish() is called as well, so back always ends this
     * activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The GET_USER_SURVEY request is sent only when the device is online. Otherwise, nothing is requested.
     */
    private void userSurveyInitialize() {
        if (Utility.isOnline(this)) {
            // Its results come back to this activity's Response callbacks under the
            // GET_USER_SURVEY code.
            apiController = new RestApiController(this, this, RestApiController.GET_USER_SURVEY);
            apiController.requestUserSurvey(new SurveyRequest(this));
        }
    }

    /**
     * Builder for question 0 in themes "9" and "10". Options go into rows of two buttons, each
     * button's id is its option index, and all buttons share listenercheckbox, so the selection
     * state lives on the buttons and in selectedSlotsCount.
     */
    private void getLeoFiveForCheckBox(SurveyResponceNew usrsv) {
        check_que_txt.setText(getString(R.string.helper_survey_quetioncount, (j + 1), usrsv.question.get(0).questiontittle));
        Button mbuttonListner = null;
        View inflatedView = null;
        for (int i = 0; i < usrsv.question.get(0).answeroption.size(); i++) {
            // Even indexes inflate a new row and use btn_one; odd indexes use btn_two of the
            // current row, so six options make three full rows.
            if (i % 2 == 0) {
                LayoutInflater inflater = LayoutInflater.from(this);
                inflatedView = inflater.inflate(R.layout.surveyleofive_single_row, forcheckbox, false);
                mbuttonListner = (Button) inflatedView.findViewById(R.id.btn_one);
            } else {
                if (inflatedView != null) {
                    mbuttonListner = (Button) inflatedView.findViewById(R.id.btn_two);
                }
            }

            if (mbuttonListner != null) {
                mbuttonListner.setVisibility(View.VISIBLE);
                mbuttonListner.setId(i);
                mbuttonListner.setText(usrsv.question.get(0).answeroption.get(i).title);
                mbuttonListner.setOnClickListener(listenercheckbox);
                if (i % 2 == 0) {
                    forcheckbox.addView(inflatedView);
                }
            }
        }
        if (usrsv.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
        setProgressBarCount();
    }

    /**
     * Toggles a grid button's selected state and keeps selectedSlotsCount in step. A selected
     * button gets the theme colour and white text; a cleared one gets the theme_blue_fiveleo
     * colour and black text. The counter goes down on deselect and up on select, so it matches the
     * number of selected buttons as long as every toggle goes through here.
     */
    View.OnClickListener listenercheckbox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Button buttonClicked = (Button) v;
            if (buttonClicked.isSelected()) {
                selectedSlotsCount--;
                buttonClicked.setBackgroundColor(Color.parseColor(Theme_color_Help));
            }
            buttonClicked.setSelected(!buttonClicked.isSelected());
            if (buttonClicked.isSelected()) {
                selectedSlotsCount++;
                buttonClicked.setBackgroundColor(Color.parseColor(Theme_color_Help));
                buttonClicked.setTextColor(ContextCompat.getColor(SurveySubmitHistory.this, android.R.color.white));
            } else {
                buttonClicked.setBackgroundColor(ContextCompat.getColor(SurveySubmitHistory.this, R.color.theme_blue_fiveleo));
                buttonClicked.setTextColor(ContextCompat.getColor(SurveySubmitHistory.this, android.R.color.black));
            }
        }

    };

    /**
     * Reads the selections for question count from the grid buttons, looking up each option index
     * as a view id inside forcheckbox. It reads only when selectedSlotsCount is not zero; each
     * selected button then adds its option id and raises IsChecked. With a selection it moves on
     * like checkBoxChecked; otherwise it shows a toast and stays.
     */
    private void setselectedChild() {
        if (selectedSlotsCount != 0) {
            for (int i = 0; i < userresponce.question.get(count).answeroption.size(); i++) {
                // findViewById(i) finds the buttons because the grid builders set each button's id
                // to its option index; the cast expects the first view with that id to be a
                // Button.
                Button view = (Button) forcheckbox.findViewById(i);
                if (view.isSelected()) {
                    str = userresponce.question.get(count).answeroption.get(i).id;
                    answerList.add(str);
                    IsChecked++;
                } else {
                    Unchecked--;
                }
            }
        }
        if (IsChecked > 0) {
            ++count;
            setProgressBarCount();
            checkboxcomment = null;
            if (lnwritecomment.getVisibility() == View.VISIBLE && !edtcomment.getText().toString().equalsIgnoreCase("")) {
                checkboxcomment = edtcomment.getText().toString();
            }
            if (Theme_type.equalsIgnoreCase("7")) {
                setZomatoRadioCheckBox(userresponce, count, answerList, checkboxcomment);
            } else {
                setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);
            }
        } else {
            showToast(getResources().getString(R.string.not_answer_Selected_rate_next_Survey));
        }
    }

    /**
     * Set the primary progress colour.
     *
     * @param color the colour to set the progress to
     */
    public void setPrimaryProgressColor(int color) {
        // Change the colour of the progressbar.
        if (progressBarradio.getProgressDrawable() instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) progressBarradio.getProgressDrawable();
            Drawable progressDrawable = layerDrawable.getDrawable(R.id.progressbarradio);
            // SRC_IN keeps the drawable's shape and replaces its colour, and the progress drawable
            // is then set again on the bar.
            progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            progressBarradio.setProgressDrawable(layerDrawable);
        }
    }

    /**
     * Theme "8" only. Gives each of the three Skip labels a text colour list:
     * megohelp_maxim_color1 while pressed and the theme colour otherwise. Each label gets its own
     * list built from the same colours.
     */
    private void useColorDrawable() {
        ColorStateList cStatebtnNext = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed}, // pressed
                        new int[]{-android.R.attr.state_pressed},  // not pressed
                },
                new int[]{
                        getResources().getColor(R.color.megohelp_maxim_color1),
                        Color.parseColor(Theme_color_Help),
                }
        );
        skipbtn.setTextColor(cStatebtnNext);
        ColorStateList cStatecheck_skip = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed}, // pressed
                        new int[]{-android.R.attr.state_pressed},  // not pressed
                },
                new int[]{
                        getResources().getColor(R.color.megohelp_maxim_color1),
                        Color.parseColor(Theme_color_Help),
                }
        );
        btncheck_skip.setTextColor(cStatecheck_skip);
        ColorStateList cStatebtnrate_skip = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed}, // pressed
                        new int[]{-android.R.attr.state_pressed},  // not pressed
                },
                new int[]{
                        getResources().getColor(R.color.megohelp_maxim_color1),
                        Color.parseColor(Theme_color_Help),
                }
        );
        btnrate_skip.setTextColor(cStatebtnrate_skip);
    }

    /**
     * Adds a footer watermark to the view idmenusurveywatermark each time the activity resumes.
     * Any exception is swallowed, for example when the layout lacks that view, so the screen still
     * shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            Watermark.getInstance(this).setWatermark(((ViewGroup)findViewById(R.id.idmenusurveywatermark)), WatermarkUtill.WatermarkType.FOOTER);
        } catch (Exception e) {

        }
    }

}
