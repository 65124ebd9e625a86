/*
 * Runs a survey screen: it parses survey JSON cached in shared preferences, shows one question at
 * a time as radio buttons, check boxes, a toggle-button grid or a star rating, and gathers the
 * answers into a PostSurveyRequest. A theme number, held as a string and fixed in onCreate, picks
 * the layout, colours, animation and many small branches. count indexes the question on screen,
 * and j is the progress step that also numbers the questions. Each next or skip tap reaches
 * onComplete, which advances both, stores the answer and calls setquestion or its theme 7
 * counterpart to draw the next question. After the last question, the request goes to
 * ResultSubmitActivity.
 */
package com.syrofen.megohelper.staticsurvey;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
 * Acts as its own Response and RippleView listener, so every network reply and every next or skip
 * tap is sent back into this instance and works on the same fields. The answer state built up
 * across taps lives in those fields.
 */
public class FixSurveyOpen extends Activity implements Response, RippleView.OnRippleCompleteListener {
    /**
     * Question labels and button captions for the three question panels: radio, checkbox and
     * rating. nextbtn, btncheck_next and btnrate_next are the captions that setButtonSubmit
     * relabels "Submit" when the last question is on screen.
     */
    TextView que_txt, nextbtn, skipbtn,check_que_txt, btncheck_next, btncheck_skip, rate_que_txt,
            btnrate_next, btnrate_skip, radiotextprogressbar, headertitle, titleactionbar, customtitle;
    /**
     * Containers for the three question kinds. For the first question, firstQuesType only makes
     * the matching panel visible. From the second question on, setquestion also hides the other
     * two.
     */
    View radioview, checkboxview, action_survey_id, ratingview;
    /**
     * Tap targets whose ripple completion calls onComplete, which tells them apart by comparing
     * references against these fields.
     */
    private com.syrofen.megohelper.Handler.RippleView next, skip, check_next, check_skip;
    com.syrofen.megohelper.Handler.RippleView rate_next, rate_skip;
    RadioGroup radioGroup;
    /**
     * Number of progress circles in mainlayout, re-read on each theme 8 progress step before a
     * circle is filled.
     */
    int childcountgoogle;
    /**
     * mainlayout holds the theme 8 progress circles. forcheckbox holds the current check boxes or,
     * for themes 9 and 10, the inflated rows of toggle buttons.
     */
    LinearLayout forcheckbox, chklnquestion, ratelnquetionns, actionLinearHeader, lnwritecomment, backzomato, mainlayout, ratinglayout, radiolinear, chklnquestionradio, lnprogressbar, newtheme_bgid;
    ImageView imvactionback, faq_back_megohelper;

    /**
     * Loaded once per theme by setAnimationToTheme and started on the question text and option
     * container each time setquestion draws a question after the first.
     */
    Animation animation;
    private MeHelpSharedPref share;
    SpotsDialog spotsDialog;
    AppCompatCheckBox cb;
    AppCompatRadioButton rb;
    /**
     * circleFill is reused while building the theme 8 circles; cg is the circle being filled in
     * setProgressBarCount.
     */
    CircleFillView circleFill, cg;

    /**
     * Parsed survey whose question list is indexed by count; its master_box_id is copied into the
     * request on every answer.
     */
    SurveyResponceNew userresponce;
    RestApiController apiController;
    /**
     * Accumulates one SurveyType per answered question and is handed to ResultSubmitActivity at
     * the end.
     */
    PostSurveyRequest postSurveyRequest;
    MegoSurveyUserInfo dialog;
    /**
     * Answers for the question being answered. setquestion stores this list object in the recorded
     * SurveyType and then points the field at a fresh list, so later taps never change an entry
     * already recorded.
     */
    ArrayList<String> answerList;
    /**
     * count is the index of the question on screen. It is incremented before the answer is read,
     * so count - 1 then names the question just answered. j is the progress step, advanced only by
     * setProgressBarCount.
     */
    int count = 0, j;
    /**
     * Both are reset to 0 on every checkbox next tap; IsChecked counts the selected options and
     * must be above 0 for the survey to advance.
     */
    int IsChecked, Unchecked;
    CheckBox check;
    /**
     * radiocomment and checkboxcomment hold comment-box text for the question kinds that read
     * them. ratevalue holds the chosen star count as a string until the next recording step sets
     * it back to null. Theme_type is the theme number as text, and Theme_color_Help is a colour
     * string passed to Color.parseColor, which throws IllegalArgumentException on text it cannot
     * parse.
     */
    String selectedAnswer, radiocomment = null, checkboxcomment = null, ratevalue = null, Theme_color_Help, Theme_type, custom_Dialog;

    /**
     * Count of toggle buttons currently selected in themes 9 and 10, kept by listenercheckbox.
     * setselectedChild reads the buttons only when this is not 0.
     */
    private int selectedSlotsCount;
    ProgressBar progressBarradio;
    CircularProgressBar progressBarcircular;
    RatingBar ratingBar1;
    EditText edtcomment;
    Button send;
    Gson gson;
    TableLayout tableLayout;

    AuthorisedPreference authorisedPreference;

    /**
     * Order matters here. The theme must be known before setContentViewByTheme picks a layout, the
     * layout must exist before init looks up views, and init must run before requestUseSurvey,
     * which uses the progress bar, animation, preference helper and Gson instance it sets up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, and that happens later in
        // setContentViewByTheme.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the soft keyboard closed on entry, even though some questions show a comment box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        authorisedPreference = new AuthorisedPreference(this);

        // In helper-module mode the theme id and colour come from the authorised preferences;
        // otherwise they come from static HelpConstant values. Either way the id becomes a string,
        // so 5 turns into "5", which every later branch compares against.
        if (HelpConstant.Is_Helper_Module) {
            Theme_type = String.valueOf(authorisedPreference.getThemeId());
            Theme_color_Help = authorisedPreference.getThemeColor();
        } else {
            Theme_type = String.valueOf(HelpConstant.theme_type);
            Theme_color_Help = HelpConstant.theme_color;
        }

        setContentViewByTheme(Theme_type);
        init();
        requestUseSurvey();
    }


    /**
     * Looks up the views shared by every theme layout and applies the progress tints. The views of
     * the three question panels are looked up later by the set...ListenerHere methods, which
     * requestUseSurvey calls.
     */
    public void init() {
        titleactionbar = findViewById(R.id.titleactionbar);
        actionLinearHeader = findViewById(R.id.actionHeaderId);
        faq_back_megohelper = findViewById(R.id.faq_back_megohelper);
        radioview = findViewById(R.id.surveyradioid);
        checkboxview = findViewById(R.id.surveycheckboxid);
        ratingview = findViewById(R.id.surveyrateboxid);
        lnwritecomment = findViewById(R.id.writecomment);
        edtcomment = findViewById(R.id.editcomment);
        send = findViewById(R.id.btncommentsend);
        forcheckbox = findViewById(R.id.chechboxlayout);
        ratinglayout = findViewById(R.id.ratinglayout);
        progressBarradio = findViewById(R.id.progressbarradio);
        // Themes 5 and 6 skip this tint. Otherwise layer 1 of the progress drawable takes the
        // theme colour and layer 0 becomes transparent. The cast requires the bar's progress
        // drawable to be a LayerDrawable in the other layouts.
        if (!Theme_type.equalsIgnoreCase("5")) {
            if (!Theme_type.equalsIgnoreCase("6")) {
                LayerDrawable progressDrawable = (LayerDrawable) progressBarradio.getProgressDrawable();
                progressDrawable.getDrawable(1).setColorFilter(Color.parseColor(Theme_color_Help), PorterDuff.Mode.SRC_ATOP);
                progressDrawable.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
            }
        }

        mainlayout = findViewById(R.id.mainlayout);
        radiotextprogressbar = findViewById(R.id.radiotextprogress);
        // Themes 8 and 5 keep the layout's own colour for the "j of max" progress text.
        if (!Theme_type.equalsIgnoreCase("8")) {
            if (!Theme_type.equalsIgnoreCase("5")) {
                radiotextprogressbar.setTextColor(Color.parseColor(Theme_color_Help));
            }
        }
        customtitle = findViewById(R.id.custom_title);
        lnprogressbar = findViewById(R.id.lnprogressid);
        // Starts a fresh answer list and request for this screen. Setting j to 0 makes the first
        // question's label use j + 1 = 1.
        answerList = new ArrayList<>();
        postSurveyRequest = new PostSurveyRequest(this);
        j = 0;

        share = MeHelpSharedPref.getInstance(this);
        gson = new Gson();

        // Theme 1 hides the progress area. Theme 5 looks up the same id as a CircularProgressBar,
        // which setProgressBarCount and requestUseSurvey use for that theme instead of the linear
        // bar.
        if (Theme_type.equalsIgnoreCase("1")) {
            lnprogressbar.setVisibility(View.GONE);
        } else if (Theme_type.equalsIgnoreCase("5")) {
            progressBarcircular = findViewById(R.id.progressbarradio);
        }

        // Must run here, because setquestion starts this animation on every later question and
        // would otherwise get a null animation.
        setAnimationToTheme(Theme_type);
        // Theme 7 has an extra back control that closes the screen, just like the shared back icon
        // below.
        if (Theme_type.equalsIgnoreCase("7")) {
            backzomato = findViewById(R.id.backactionsurvey);
            backzomato.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        faq_back_megohelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    /**
     * Handles both request codes. A submit reply is parsed into FeedSubmitValue, its Massage text
     * is shown, and a fresh survey fetch is started. A fetch reply is cached under "UserSurvey".
     * For either code the progress dialog is dismissed first and the screen is finished last.
     */
    @Override
    public void onResponseObtained(Object response, int RequestCode, boolean one) {
        spotsDialog.dismiss();
        if (RequestCode == RestApiController.SURVEY_SUBMIT_COMMENT) {
            Submit = gson.fromJson(response.toString(), FeedSubmitValue.class);
            Toast.makeText(FixSurveyOpen.this, Submit.Massage, Toast.LENGTH_SHORT).show();
            userSurveyInitialize();
        }
        if (RequestCode == RestApiController.GET_USER_SURVEY) {
            share.setUserObject("UserSurvey", response.toString());
        }
        finish();
    }

    /**
     * Shows the panel for question 0 and fills it with the builder that matches its input type and
     * the theme. Type names are compared ignoring case, so "radiobutton" also matches. Any other
     * input type leaves the panels as the layout declares them. Each builder ends by calling
     * setProgressBarCount, which moves j from 0 to 1.
     */
    private void firstQuesType(SurveyResponceNew srn) {
        if (srn.question.get(0).inputtype.equalsIgnoreCase("RadioButton")) {
            radioview.setVisibility(View.VISIBLE);
            if (Theme_type.equalsIgnoreCase("7")) {
                getValueForRadioZomato(srn);
            } else {
                getValueForRadio(srn);
            }
        } else if (srn.question.get(0).inputtype.equalsIgnoreCase("Checkbox")) {
            checkboxview.setVisibility(View.VISIBLE);
            if (Theme_type.equalsIgnoreCase("7")) {
                getValueForCheckBoxZomato(srn);
            } else if (Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10")) {
                getLeoFiveForCheckBox(srn);
            } else {
                getValueForCheckBox(srn);
            }
        } else if (srn.question.get(0).inputtype.equalsIgnoreCase("Rating")) {
            // Every theme, 7 included, uses the same rating builder for the first question.
            ratingview.setVisibility(View.VISIBLE);
            if (Theme_type.equalsIgnoreCase("7")) {
                getValueForRatingReview(srn);
            } else {
                getValueForRatingReview(srn);
            }
        }
    }


    /**
     * Last parsed submit reply; its Massage text is shown as a toast.
     */
    FeedSubmitValue Submit;


    /**
     * Only a failed submit shows a toast. Any failure, whatever the request code, dismisses the
     * dialog and closes the screen.
     */
    @Override
    public void onErrorObtained(String error, int RequestCode) {
        if (RequestCode == RestApiController.SURVEY_SUBMIT_COMMENT) {
            Toast.makeText(FixSurveyOpen.this, "Not submited", Toast.LENGTH_SHORT).show();
        }
        spotsDialog.dismiss();
        finish();
    }

    /**
     * Reads the survey JSON cached under "UserSurveyStatic". The value "na", compared ignoring
     * case, means nothing is cached: the method then does nothing and no question is shown.
     * Parsing, drawing the first question and the header setup share one try block, so the first
     * exception stops every later step.
     */
    private void requestUseSurvey() {
        if (!share.getUserObject("UserSurveyStatic").equalsIgnoreCase("na")) {
            String response = share.getUserObject("UserSurveyStatic");
            System.out.println("<<<<<<<<<<<<<<<<<<onResponseO==Successfully==UserSurveyAdMenu" + response);
            try {
                userresponce = gson.fromJson(response.toString(), SurveyResponceNew.class);

                // The progress maximum equals the number of questions. The label starts as "0 of
                // N" with j = 0 and moves to 1 when the first question is drawn.
                if (Theme_type.equalsIgnoreCase("5")) {
                    progressBarcircular.setMax(userresponce.question.size());
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, j, progressBarcircular.getMax()));
                } else {
                    progressBarradio.setMax(userresponce.question.size());
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, j, progressBarradio.getMax()));
                }
                // Theme 8 replaces the bar with one 45 x 45 pixel white circle per question, sized
                // in pixels rather than dp. setProgressBarCount fills them left to right: circle j
                // is filled on the step that makes j one larger.
                if (Theme_type.equalsIgnoreCase("8")) {
                    mainlayout.removeAllViews();
                    for (int i = 0; i < progressBarradio.getMax(); i++) {
                        circleFill = new CircleFillView(FixSurveyOpen.this);
                        LinearLayout.LayoutParams paramsd = new LinearLayout.LayoutParams(45, 45);
                        circleFill.setLayoutParams(paramsd);
                        circleFill.setFillColor(Color.parseColor("#ffffff"));
                        circleFill.setStrokeWidth(1.0F);
                        circleFill.setStrokeColor(Color.parseColor("#ffffff"));
                        mainlayout.addView(circleFill);
                    }
                }

                // These three lookups must come before firstQuesType. They assign que_txt,
                // check_que_txt, rate_que_txt, radioGroup, ratingBar1 and the next captions that
                // the first-question builders and setButtonSubmit use. For theme 8, the rating
                // setup also needs skipbtn and btncheck_skip from the first two.
                setRadioListenerHere();
                setCheckBoxListenerHere();
                setRatingListenerHere();
                if (userresponce != null) {
                    firstQuesType(userresponce);
                }
                // Repeats the status-bar tint after the layout is in place, using a darker shade
                // of the header colour.
                setstatusBarColor(Color.parseColor(Theme_color_Help), FixSurveyOpen.this);
                actionLinearHeader.setBackgroundColor(Color.parseColor(Theme_color_Help));

                // Each theme puts the survey's group title in a different place: the action bar
                // title, a separate header view, or customtitle. When the group title goes
                // elsewhere, the action bar shows a fixed survey name instead.
                if (Theme_type.equalsIgnoreCase("1")) {
                    titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
                    titleactionbar.setText(userresponce.grouptittle);
                } else if (Theme_type.equalsIgnoreCase("2")) {
                    // Theme 2 has its own header text and a close image tinted with the theme
                    // colour that finishes the screen.
                    TextView header = (TextView) findViewById(R.id.text_header);
                    header.setTextColor(getResources().getColor(R.color.megohelp_black));
                    header.setText(userresponce.grouptittle);
                    ImageView imgclose = findViewById(R.id.iluina_close);
                    imgclose.setBackgroundColor(Color.parseColor(Theme_color_Help));

                    imgclose.setOnClickListener(new View.OnClickListener() {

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
                    // Theme 3 guards headertitle against null. The send button is shown and tinted
                    // with the colour stored in the preferences, not with Theme_color_Help.
                    if (headertitle != null) {
                        headertitle.setText(userresponce.grouptittle);
                        headertitle.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                        headertitle.setVisibility(View.VISIBLE);
                    }
                    send.setVisibility(View.VISIBLE);
                    send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
                } else if (Theme_type.equalsIgnoreCase("5")) {
                    // Theme 5 also paints its background view, which setContentViewByTheme looked
                    // up only for this theme.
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
     * Builds question 0 as radio buttons in radioGroup, in option order. onComplete later maps the
     * checked button back to its option by child position, so that order must match the option
     * list.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void getValueForRadio(SurveyResponceNew srn) {
        // Theme 13 adds a "Q" prefix to the numbered label. Themes 12, 14 and 15 show the bare
        // title. All other themes format the title with the number j + 1, which is 1 here.
        if (Theme_type.equalsIgnoreCase("13")) {
            que_txt.setText("Q" + getString(R.string.helper_survey_quetioncount, j + 1, srn.question.get(0).questiontittle));
        } else if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
            que_txt.setText(srn.question.get(0).questiontittle);
        } else {
            que_txt.setText(getString(R.string.helper_survey_quetioncount, j + 1, srn.question.get(0).questiontittle));
        }
        for (int i = 0; i < srn.question.get(0).answeroption.size(); i++) {
            rb = new AppCompatRadioButton(FixSurveyOpen.this);
            // Removes the button's default background so only the text and tinted circle show.
            rb.setBackgroundDrawable(null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rb.setText(getString(R.string.helper_survey_questionname, srn.question.get(0).answeroption.get(i).title));
            rb.setLayoutParams(params);
            // Themes without a branch here keep the default text colour. Theme 3 also recolours
            // the question text and send button on every pass of the loop.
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
            // Both states map to the same colour, so the circle tint does not change on check:
            // white for themes 8 and 13, the theme colour for all others.
            ColorStateList colorStateList = null;
            if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
                colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                        new int[]{getResources().getColor(R.color.helper_white), getResources().getColor(R.color.helper_white)});
            } else {
                colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                        new int[]{Color.parseColor(Theme_color_Help), Color.parseColor(Theme_color_Help)});
            }
            rb.setSupportButtonTintList(colorStateList);
            radioGroup.addView(rb);
            // The margins are set on the params object the button already holds after addView. The
            // values are pixels, not dp.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rb.getLayoutParams();
            layoutParams.setMargins(16, 10, 16, 10);
        }
        // The comment box follows the question's own flag. It is not cleared here, since this is
        // the first question.
        if (srn.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }

        // Moves j to 1 and updates the progress. With a single-question survey, this also relabels
        // the next captions "Submit".
        setProgressBarCount();
    }

    /**
     * Theme 7 version: each option gets a rounded background, and the tint list is also used as
     * the text colour, so label and circle both show the theme colour. Numbering always uses j +
     * 1, with no "Q" prefix or bare-title variants.
     */
    private void getValueForRadioZomato(SurveyResponceNew srn) {
        que_txt.setText(getString(R.string.helper_survey_quetioncount, j + 1, srn.question.get(0).questiontittle));
        for (int i = 0; i < srn.question.get(0).answeroption.size(); i++) {
            rb = new AppCompatRadioButton(FixSurveyOpen.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rb.setText(getString(R.string.helper_survey_questionname, srn.question.get(0).answeroption.get(i).title));
            rb.setBackgroundResource(R.drawable.zomato_survey_corner);
            rb.setLayoutParams(params);

            rb.setTextSize(18);
            ColorStateList colorStateList = null;
            if (Theme_type.equalsIgnoreCase("8")) {
                colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                        new int[]{getResources().getColor(R.color.helper_white), getResources().getColor(R.color.helper_white)});
            } else {
                colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                        new int[]{Color.parseColor(Theme_color_Help), Color.parseColor(Theme_color_Help)});
            }
            rb.setSupportButtonTintList(colorStateList);
            radioGroup.addView(rb);
            rb.setTextColor(colorStateList);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rb.getLayoutParams();
            layoutParams.setMargins(16, 10, 16, 10);
        }
        if (srn.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }

        setProgressBarCount();
    }

    /**
     * Builds question 0 as independent check boxes in forcheckbox, in option order.
     * checkBoxChecked depends on each child's position equalling its option's position.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void getValueForCheckBox(SurveyResponceNew srn) {
        if (Theme_type.equalsIgnoreCase("13")) {
            check_que_txt.setText("Q" + getString(R.string.helper_survey_quetioncount, j + 1, srn.question.get(0).questiontittle));
        } else if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
            check_que_txt.setText(srn.question.get(0).questiontittle);
        } else {
            check_que_txt.setText(getString(R.string.helper_survey_quetioncount, j + 1, srn.question.get(0).questiontittle));
        }
        for (int i = 0; i < srn.question.get(0).answeroption.size(); i++) {
            cb = new AppCompatCheckBox(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            cb.setText(srn.question.get(0).answeroption.get(i).title);
            // Adds 15 dp plus 2 px to the left padding to separate the text from the box. At
            // density 2.0 this is (int)(15 * 2.0 + 2) = 32 px on top of the existing padding.
            float scale = getResources().getDisplayMetrics().density;
            int paddingDp = (int) (15 * scale + 2);
            int dpAsPixels = cb.getPaddingLeft() + paddingDp;
            cb.setPadding(dpAsPixels, cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
            cb.setLayoutParams(params);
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
                colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                        new int[]{getResources().getColor(R.color.helper_white), getResources().getColor(R.color.helper_white)});
            } else {
                colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                        new int[]{Color.parseColor(Theme_color_Help), Color.parseColor(Theme_color_Help)});
            }
            cb.setSupportButtonTintList(colorStateList);
            forcheckbox.addView(cb);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cb.getLayoutParams();
            layoutParams.setMargins(16, 10, 16, 10);
        }
        if (srn.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }

        setProgressBarCount();
    }

    /**
     * Theme 7 check boxes: rounded background, same 15 dp + 2 px inset, and one theme-coloured
     * tint list used for both the box and the text.
     */
    private void getValueForCheckBoxZomato(SurveyResponceNew srn) {
        check_que_txt.setText(getString(R.string.helper_survey_quetioncount, j + 1, srn.question.get(0).questiontittle));
        for (int i = 0; i < srn.question.get(0).answeroption.size(); i++) {
            cb = new AppCompatCheckBox(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            cb.setBackgroundResource(R.drawable.zomato_survey_corner);
            cb.setText(srn.question.get(0).answeroption.get(i).title);
            float scale = getResources().getDisplayMetrics().density;
            int paddingDp = (int) (15 * scale + 2);
            int dpAsPixels = cb.getPaddingLeft() + paddingDp;
            cb.setPadding(dpAsPixels, cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
            cb.setLayoutParams(params);
            cb.setTextSize(18);
            ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                    new int[]{Color.parseColor(Theme_color_Help), Color.parseColor(Theme_color_Help)});
            cb.setSupportButtonTintList(colorStateList);
            cb.setTextColor(colorStateList);
            forcheckbox.addView(cb);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cb.getLayoutParams();
            layoutParams.setMargins(16, 10, 16, 10);
        }
        if (srn.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }

        setProgressBarCount();
    }

    /**
     * Sets only the question text, comment box and text colour. The star count stays as the layout
     * defines it, whereas setquestion sets it from the options for later rating questions.
     */
    private void getValueForRatingReview(SurveyResponceNew srn) {
        if (Theme_type.equalsIgnoreCase("13")) {
            rate_que_txt.setText("Q" + getString(R.string.helper_survey_quetioncount, j + 1, srn.question.get(0).questiontittle));
        } else if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
            rate_que_txt.setText(srn.question.get(0).questiontittle);
        } else {
            rate_que_txt.setText(getString(R.string.helper_survey_quetioncount, j + 1, srn.question.get(0).questiontittle));
        }
        if (srn.question.get(0).isallowcomment) {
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
     * Concatenating with an empty string turns a null message into the text "null" instead of
     * passing null to the toast.
     */
    public void showToast(String error) {
        Toast.makeText(this, "" + error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks up the radio panel views and registers this activity for its next and skip ripples,
     * then colours the buttons by theme. Where a background is cast to GradientDrawable, the
     * layout for that theme must give the button a shape background: directly for theme 1, or as
     * the current state of a state list for the others. Otherwise the cast throws.
     */
    private void setRadioListenerHere() {
        que_txt = findViewById(R.id.ques_text);
        nextbtn = findViewById(R.id.nextbtn);
        skipbtn = findViewById(R.id.skipbtn);
        next = findViewById(R.id.next);
        skip = findViewById(R.id.skip);
        radioGroup = findViewById(R.id.rg);
        radiolinear = findViewById(R.id.radiolinear);
        chklnquestionradio = findViewById(R.id.lnquestionradio);

        next.setOnRippleCompleteListener(this);
        skip.setOnRippleCompleteListener(this);
        if (Theme_type.equalsIgnoreCase("1")) {
            ((GradientDrawable) nextbtn.getBackground()).setColor(Color.parseColor(Theme_color_Help));
            // Theme 1 also gives the question block a fixed background colour.
            chklnquestionradio.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
        } else if (Theme_type.equalsIgnoreCase("2")) {
            ((GradientDrawable) nextbtn.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
            chklnquestionradio.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
            // Theme 2 hides the skip caption, leaving only next on the radio panel.
            skipbtn.setVisibility(View.GONE);
        } else if (Theme_type.equalsIgnoreCase("3")) {
            nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
            skipbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("4")) {
            nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("6")) {
            ((GradientDrawable) skipbtn.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("7")) {
            ((GradientDrawable) nextbtn.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("8")) {
            ((GradientDrawable) nextbtn.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("10")) {
            ((GradientDrawable) nextbtn.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("11")) {
            ((GradientDrawable) nextbtn.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
            ((GradientDrawable) skipbtn.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("12")) {
            // Theme 12 paints both as plain colours: next in the theme colour, skip in grey.
            nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
            skipbtn.setBackgroundColor(getResources().getColor(R.color.megohelp_auth_grey));
        } else if (Theme_type.equalsIgnoreCase("13")) {
            ((GradientDrawable) nextbtn.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
            // Theme 13 changes only the skip text colour, leaving its background as laid out.
            skipbtn.setTextColor(getResources().getColor(R.color.megohelp_white));
        } else if (Theme_type.equalsIgnoreCase("14")) {
            ((GradientDrawable) nextbtn.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
            ((GradientDrawable) skipbtn.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("15")) {
            ((GradientDrawable) nextbtn.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
            ((GradientDrawable) skipbtn.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
        } else {
            // Themes 5, 9 and any unlisted theme paint only the next caption with a flat theme
            // colour.
            nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
        }

    }

    /**
     * Same lookup-and-colour pattern for the checkbox panel. Its ripples also report to
     * onComplete, and the same GradientDrawable background rules apply per theme.
     */
    private void setCheckBoxListenerHere() {
        check_que_txt = findViewById(R.id.check_ques_text);
        btncheck_next = findViewById(R.id.btncheck_next);
        btncheck_skip = findViewById(R.id.btncheck_skip);
        check_next = findViewById(R.id.check_next);
        check_skip = findViewById(R.id.check_skip);
        chklnquestion = findViewById(R.id.lnquetionns);

        check_next.setOnRippleCompleteListener(this);
        check_skip.setOnRippleCompleteListener(this);

        if (Theme_type.equalsIgnoreCase("1")) {
            ((GradientDrawable) btncheck_next.getBackground()).setColor(Color.parseColor(Theme_color_Help));
            // Theme 1 gives the checkbox question block the same fixed background as the radio
            // one.
            chklnquestion.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
        } else if (Theme_type.equalsIgnoreCase("2")) {
            ((GradientDrawable) btncheck_next.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
            chklnquestion.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
            btncheck_skip.setVisibility(View.GONE);
        } else if (Theme_type.equalsIgnoreCase("3")) {
            btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btncheck_skip.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("4")) {
            btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("6")) {
            ((GradientDrawable) btncheck_skip.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("7")) {
            ((GradientDrawable) btncheck_next.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("8")) {
            ((GradientDrawable) btncheck_next.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("10")) {
            ((GradientDrawable) btncheck_next.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("11")) {
            ((GradientDrawable) btncheck_next.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
            ((GradientDrawable) btncheck_skip.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("12")) {
            btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btncheck_skip.setBackgroundColor(getResources().getColor(R.color.megohelp_auth_grey));
        } else if (Theme_type.equalsIgnoreCase("13")) {
            ((GradientDrawable) btncheck_next.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
            btncheck_skip.setTextColor(getResources().getColor(R.color.megohelp_white));
        } else if (Theme_type.equalsIgnoreCase("14")) {
            ((GradientDrawable) btncheck_next.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
            ((GradientDrawable) btncheck_skip.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("15")) {
            ((GradientDrawable) btncheck_next.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
            ((GradientDrawable) btncheck_skip.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
        } else {
            btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
        }
    }

    /**
     * Looks up the rating panel, tints the star bar and colours the rating buttons by theme. The
     * skip ripple, and not its caption, is what theme 2 hides here.
     */
    private void setRatingListenerHere() {
        rate_que_txt = findViewById(R.id.rate_ques_text);
        btnrate_next = findViewById(R.id.btnrate_next);
        btnrate_skip = findViewById(R.id.btnrate_skip);
        rate_next = findViewById(R.id.rate_next);
        rate_skip = findViewById(R.id.rate_skip);
        ratingBar1 = findViewById(R.id.ratingBar1);

        // Layer 2 of a RatingBar's progress drawable is the filled stars and layer 0 the empty
        // background. Filled stars turn white for theme 13 or the theme colour otherwise, and
        // empty stars become transparent.
        if (Theme_type.equalsIgnoreCase("13")) {
            LayerDrawable progressDrawable = (LayerDrawable) ratingBar1.getProgressDrawable();
            progressDrawable.getDrawable(2).setColorFilter(getResources().getColor(R.color.megohelp_white), PorterDuff.Mode.SRC_ATOP);
            progressDrawable.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        } else {
            LayerDrawable progressDrawable = (LayerDrawable) ratingBar1.getProgressDrawable();
            progressDrawable.getDrawable(2).setColorFilter(Color.parseColor(Theme_color_Help), PorterDuff.Mode.SRC_ATOP);
            progressDrawable.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        }

        // Uses the same id as chklnquestion, so both fields point to the same view.
        ratelnquetionns = findViewById(R.id.lnquetionns);
        rate_next.setOnRippleCompleteListener(this);
        rate_skip.setOnRippleCompleteListener(this);
        if (Theme_type.equalsIgnoreCase("1")) {
            ((GradientDrawable) btnrate_next.getBackground()).setColor(Color.parseColor(Theme_color_Help));
            ratelnquetionns.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
        } else if (Theme_type.equalsIgnoreCase("2")) {
            ((GradientDrawable) btnrate_next.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
            ratelnquetionns.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
            // Theme 2 hides the whole skip ripple on the rating panel, not just its caption.
            rate_skip.setVisibility(View.GONE);
        } else if (Theme_type.equalsIgnoreCase("3")) {
            btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btnrate_skip.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("4")) {
            btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("6")) {
            ((GradientDrawable) btnrate_skip.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("7")) {
            ((GradientDrawable) btnrate_next.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("8")) {
            // Theme 8 also gives all three skip captions a press-dependent text colour. The
            // captions must already be looked up, which the earlier setup calls ensure.
            useColorDrawable();
            ((GradientDrawable) btnrate_next.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("10")) {
            ((GradientDrawable) btnrate_next.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("11")) {
            ((GradientDrawable) btnrate_next.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
            ((GradientDrawable) btnrate_skip.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("12")) {
            btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btnrate_skip.setBackgroundColor(getResources().getColor(R.color.megohelp_auth_grey));
        } else if (Theme_type.equalsIgnoreCase("13")) {
            ((GradientDrawable) btnrate_next.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
            btnrate_skip.setTextColor(getResources().getColor(R.color.megohelp_white));
        } else if (Theme_type.equalsIgnoreCase("14")) {
            ((GradientDrawable) btnrate_next.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
            ((GradientDrawable) btnrate_skip.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("15")) {
            ((GradientDrawable) btnrate_next.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
            ((GradientDrawable) btnrate_skip.getBackground().getCurrent()).setColor(Color.parseColor(Theme_color_Help));
        } else {
            btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
        }
    }

    /**
     * Collects the option ids of the checked boxes for question count, which is not yet advanced,
     * by matching each child position to the option at that position. Example: options A, B, C
     * with B and C checked give answerList [id of B, id of C] and IsChecked 2. Only then does it
     * advance and record; with nothing checked a toast asks for an answer and the question stays
     * on screen.
     */
    private void checkBoxChecked() {
        for (int nCount = 0; nCount < forcheckbox.getChildCount(); nCount++) {
            View view = forcheckbox.getChildAt(nCount);
            if (view instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) view;
                // check ends up holding the last CheckBox visited in the loop.
                check = (CheckBox) view;
                if (checkBox.isChecked()) {
                    selectedAnswer = userresponce.question.get(count).answeroption.get(nCount).id;
                    answerList.add(selectedAnswer);
                    IsChecked++;
                } else {
                    // Unchecked only counts down; nothing here reads it after the loop.
                    Unchecked--;
                }
            }

        }
        // Advancing happens only here. count moves first, so setquestion records the answers under
        // question count - 1 and draws question count.
        if (IsChecked > 0) {
            count = count + 1;
            setProgressBarCount();
            // The comment is taken only when the box is visible and non-empty. Otherwise
            // checkboxcomment keeps its previous value, which setquestion resets to null only when
            // it draws a question that allows comments.
            if (lnwritecomment.getVisibility() == View.VISIBLE) {
                if (!edtcomment.getText().toString().equalsIgnoreCase("")) {
                    checkboxcomment = edtcomment.getText().toString();
                }
            }
            if (Theme_type.equalsIgnoreCase("7")) {
                // The checkbox comment is captured into checkboxcomment and passed on as the
                // comment.
                setZomatoRadioCheckBox(userresponce, count, answerList, checkboxcomment);
            } else {
                setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);
            }
        } else {
            showToast(getResources().getString(R.string.not_answer_Selected_press_next_Survey));
        }

        // Unchecks the last box visited, whether or not the answer was accepted.
        check.setChecked(false);
    }

    /**
     * Advances j by one and shows it: on the circular bar for theme 5, as filled circles for theme
     * 8, and on the linear bar otherwise. The bar and label stop changing once j passes the
     * maximum, which happens on the tap after the last question, just before setquestion submits.
     * setButtonSubmit runs on every step.
     */
    private void setProgressBarCount() {
        if (Theme_type.equalsIgnoreCase("5")) {
            j = j + 1;
            if (j <= progressBarcircular.getMax()) {
                progressBarcircular.setProgress(j);
                if (Theme_type.equalsIgnoreCase("3")) {
                    String mText = "<body><p><font size=\"50\">" + j + "</font>/" + progressBarcircular.getMax() + "</p></body>";
                    String string = "" + Html.fromHtml(mText);
                    radiotextprogressbar.setText(Html.fromHtml(string));
                } else {
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, j, progressBarcircular.getMax()));
                }

            }
            setButtonSubmit(j, progressBarcircular.getMax());
        } else if (Theme_type.equalsIgnoreCase("8")) {
            // The circle filled is child j, read before j is incremented. With 4 circles and j =
            // 1, the second circle is filled and the label reads "2 of 4". When j is already 4,
            // getChildAt returns null and the count check skips the fill.
            childcountgoogle = mainlayout.getChildCount();
            cg = (CircleFillView) mainlayout.getChildAt(j);
            j = j + 1;
            if (childcountgoogle >= j) {
                cg.setValue(100);
                radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, j, progressBarradio.getMax()));
            }
            setButtonSubmit(j, progressBarradio.getMax());
        } else {
            // Linear bar path: with 3 questions, j goes 1, 2, 3 as questions are drawn, and 4 on
            // the final next tap, which no longer passes the check.
            j = j + 1;
            if (j <= progressBarradio.getMax()) {
                progressBarradio.setProgress(j);
                if (Theme_type.equalsIgnoreCase("3")) {
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, j, progressBarradio.getMax()));
                } else {
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, j, progressBarradio.getMax()));
                }
            }
            setButtonSubmit(j, progressBarradio.getMax());
        }
    }

    /**
     * The parameter j shadows the field. Example with 3 questions: j becomes 3 when question 3 is
     * drawn, so all three next captions read "Submit". The next tap makes j 4, which does not
     * match; setquestion then finds count 3 is not below 3 and submits.
     */
    private void setButtonSubmit(int j, int maxValue) {
        if (j == maxValue) {
            nextbtn.setText("Submit");
            btncheck_next.setText("Submit");
            btnrate_next.setText("Submit");
        }
    }

    /**
     * finish() only asks for the activity to close, so the lines after it still run.
     * ResultSubmitActivity is started with the collected request under the extra key
     * "valueREquest".
     */
    private void submitWithUserInfo() {
        finish();
        Intent in = new Intent(this, ResultSubmitActivity.class);
        in.putExtra("valueREquest", postSurveyRequest);
        startActivity(in);
    }

    /**
     * Creates the dialog before starting the request, so spotsDialog is already set when
     * onResponseObtained or onErrorObtained dismisses it. The reply arrives under
     * SURVEY_SUBMIT_COMMENT.
     */
    private void submitSurveyto() {
        spotsDialog = startProgressDialog(this, getResources().getString(R.string.survey_submit_process));
        apiController = new RestApiController(this, this, RestApiController.SURVEY_SUBMIT_COMMENT);
        apiController.surveySubmitComments(postSurveyRequest);
        gson.toJson(postSurveyRequest);
        spotsDialog.show();

    }

    /**
     * Builds a dialog the user can cancel with back or an outside touch. It is not shown here; the
     * caller calls show().
     */
    public static SpotsDialog startProgressDialog(Context mContext, String msg) {
        SpotsDialog mSpotsDialog = new SpotsDialog(mContext, msg);
        mSpotsDialog.setCancelable(true);
        mSpotsDialog.setCanceledOnTouchOutside(true);
        return mSpotsDialog;
    }

    /**
     * Maps theme strings "1" to "15" to their layouts and any other value to the default layout.
     * headertitle is looked up only for themes 3, 5, 6, 8 and 9, and newtheme_bgid only for theme
     * 5. In other themes those fields stay null, so code that touches them must be limited to
     * those themes. The parameter shadows the field.
     */
    private void setContentViewByTheme(String Theme_type) {
        // Runs before any layout is set; it only needs the colour, which onCreate has already
        // resolved.
        setstatusBarColor(Color.parseColor(Theme_color_Help), FixSurveyOpen.this);
        switch (Theme_type) {
            case "1":
                setContentView(R.layout.user_survey_houzz);
                break;
            case "2":
                setContentView(R.layout.iluiana_user_servey);
                break;
            case "3":
                setContentView(R.layout.user_servey_leo);
                headertitle = findViewById(R.id.titleSurvey);
                break;
            case "4":
                setContentView(R.layout.user_survey_maxim);
                break;
            case "5":
                setContentView(R.layout.user_survey_new);
                headertitle = findViewById(R.id.titleSurvey);
                newtheme_bgid = findViewById(R.id.newtheme_bgid);
                break;
            case "6":
                setContentView(R.layout.user_survey_pinterest);
                headertitle = findViewById(R.id.titleSurvey);
                break;
            case "7":
                setContentView(R.layout.user_survey_zomato);
                break;
            case "8":
                setContentView(R.layout.user_survey_googlem);
                headertitle = findViewById(R.id.titleSurvey);
                break;
            case "9":
                setContentView(R.layout.user_survey_themeleofive);
                headertitle = findViewById(R.id.titleSurvey);
                break;
            case "10":
                setContentView(R.layout.user_survey_themeleosix);
                break;
            case "11":
                setContentView(R.layout.user_survey_leofirst);
                break;
            case "12":
                setContentView(R.layout.user_survey_leosecond);
                break;
            case "13":
                setContentView(R.layout.user_survey_maximtwo);
                break;
            case "14":
                setContentView(R.layout.user_surveymaxom_one);
                break;
            case "15":
                setContentView(R.layout.user_survey_trulia);
                break;
            default:
                setContentView(R.layout.user_survey);
                break;
        }
    }

    /**
     * Dispatches a finished ripple by reference; at most one of the three chains matches. Every
     * skip advances count and j without adding an answer. Because answerList is empty after each
     * recording step, setquestion stores no entry for a skipped question. All three skips, and
     * radio next, pass radiocomment; checkbox and rating next pass checkboxcomment.
     */
    @Override
    public void onComplete(com.syrofen.megohelper.Handler.RippleView rippleView) {
        if (rippleView == next) {
            // With nothing checked, RadioGroup reports -1, so -1 + 1 == 0 shows the toast and the
            // question stays.
            int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
            if (checkedRadioButtonId + 1 == 0) {
                showToast(getResources().getString(R.string.not_answer_Selected_press_next_Survey));
            } else {
                // count and j move before the answer is read, which is why the question and its
                // option are taken from index count - 1 below.
                count = count + 1;
                setProgressBarCount();
                // Finds the checked button's position among the group's children. That position is
                // the option index, so the answer is stored as "question title:option title", not
                // as an option id.
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    RadioButton btn = (RadioButton) radioGroup.getChildAt(i);
                    if (btn.getId() == checkedRadioButtonId) {
                        selectedAnswer = userresponce.question.get(count - 1).questiontittle + ":" + userresponce.question.get(count - 1).answeroption.get(i).title;
                    }
                }

                answerList.add(selectedAnswer);
                // The comment is taken only from a visible, non-empty box. An empty box keeps
                // whatever radiocomment held before.
                if (lnwritecomment.getVisibility() == View.VISIBLE) {
                    if (!edtcomment.getText().toString().equalsIgnoreCase("")) {
                        radiocomment = edtcomment.getText().toString();
                    }
                }
                if (Theme_type.equalsIgnoreCase("7")) {
                    setZomatoRadioCheckBox(userresponce, count, answerList, radiocomment);
                } else {
                    setquestion(userresponce, count, answerList, radiocomment, ratevalue);
                }
            }
        } else if (rippleView == skip) {
            // Skipping the radio question still advances the progress, and with an empty answer
            // list nothing is recorded.
            count = count + 1;
            setProgressBarCount();
            if (Theme_type.equalsIgnoreCase("7")) {
                setZomatoRadioCheckBox(userresponce, count, answerList, radiocomment);
            } else {
                setquestion(userresponce, count, answerList, radiocomment, ratevalue);
            }
        }

        // Both paths reset the counters first. Themes 9 and 10 read selected toggle buttons; all
        // others read check boxes.
        if (rippleView == check_next) {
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
            // Skipping a checkbox question passes radiocomment, not checkboxcomment.
            count = count + 1;
            setProgressBarCount();
            if (Theme_type.equalsIgnoreCase("7")) {
                setZomatoRadioCheckBox(userresponce, count, answerList, radiocomment);
            } else {
                setquestion(userresponce, count, answerList, radiocomment, ratevalue);
            }
        }
        if (rippleView == rate_next) {
            // getRating returns a float, and the cast drops the fraction: 3.5 stars counts as 3,
            // and anything below 1 counts as 0 and is rejected.
            int rating = (int) ratingBar1.getRating();
            if (rating == 0) {
                showToast(getResources().getString(R.string.not_answer_Selected_rate_next_Survey));
            } else {
                count = count + 1;
                setProgressBarCount();
                // The star count travels separately as text, e.g. "4". The recorded answer is the
                // id of the question's first option.
                ratevalue = "" + rating;
                selectedAnswer = userresponce.question.get(count - 1).answeroption.get(0).id;
                answerList.add(selectedAnswer);
                // This comment is read before setquestion clears the comment field for the next
                // question.
                if (lnwritecomment.getVisibility() == View.VISIBLE) {
                    if (!edtcomment.getText().toString().equalsIgnoreCase("")) {
                        checkboxcomment = edtcomment.getText().toString();
                    }
                }
                if (Theme_type.equalsIgnoreCase("7")) {
                    setZomatoRadioCheckBox(userresponce, count, answerList, checkboxcomment);
                } else {
                    setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);
                }
            }
        } else if (rippleView == rate_skip) {
            // Skipping a rating records nothing, but setquestion still clears ratevalue.
            count = count + 1;
            setProgressBarCount();
            if (Theme_type.equalsIgnoreCase("7")) {
                setZomatoRadioCheckBox(userresponce, count, answerList, radiocomment);
            } else {
                setquestion(userresponce, count, answerList, radiocomment, ratevalue);
            }
        }
    }

    /**
     * Records the answer collected for question count - 1, then draws question count. The recorded
     * SurveyType carries the comment and rating passed in, and is added to postSurveyRequest only
     * when answerList has entries. When count reaches the number of questions, the request goes to
     * submitWithUserInfo instead. The parameter count has the same value as the field.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setquestion(SurveyResponceNew srn, int count, ArrayList<String> answerList, String comment, String ratingvalue) {
        // Removes the previous options so the new ones start again at child position 0, which the
        // answer readers rely on.
        if (forcheckbox.getChildCount() > 0) {
            forcheckbox.removeAllViews();
        }
        if (radioGroup.getChildCount() > 0) {
            radioGroup.removeAllViews();
        }
        // Resets the stars so a rating from the previous question does not show on the next rating
        // question.
        if (ratingBar1.getRating() > 0) {
            ratingBar1.setRating(0);
        }
        SurveyType surveyType = new SurveyType();
        surveyType.comment = comment;
        surveyType.ratingval = ratingvalue;
        // The rating has already been copied into surveyType from the parameter. Clearing the
        // field keeps it from being attached to a later question.
        ratevalue = null;
        if (answerList.size() > 0) {
            surveyType.answeroption = answerList;
            // questionid comes from count - 1, the question just answered. Example: after
            // answering the first question, count is 1 and index 0 is recorded.
            surveyType.questionid = userresponce.question.get(count - 1).questionid;
            postSurveyRequest.surveyType.add(surveyType);
        }
        // Copied on every call, so the request carries the survey id even if the last questions
        // were skipped.
        postSurveyRequest.master_box_id = userresponce.master_box_id;
        // The recorded entry keeps the old list object; the field gets a new one for the next
        // question.
        this.answerList = new ArrayList<>();

        // With 3 questions, counts 1 and 2 draw questions two and three, and count 3 submits.
        if (count < srn.question.size()) {
            if (userresponce.question.get(count).inputtype.equalsIgnoreCase("RadioButton")) {
                radioview.setVisibility(View.VISIBLE);
                checkboxview.setVisibility(View.GONE);
                ratingview.setVisibility(View.GONE);
                // Clears the group's checked state before new buttons are added, so no stale id is
                // reported.
                radioGroup.clearCheck();
                if (Theme_type.equalsIgnoreCase("13")) {
                    // Uses j without + 1, because setProgressBarCount has already advanced it for
                    // this question.
                    que_txt.setText("Q" + getString(R.string.helper_survey_quetioncount, j, srn.question.get(count).questiontittle));
                } else if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                    que_txt.setText(srn.question.get(count).questiontittle);
                } else {
                    que_txt.setText(getString(R.string.helper_survey_quetioncount, j, srn.question.get(count).questiontittle));
                }
                // The question text and option container replay the theme animation for each new
                // question.
                que_txt.startAnimation(animation);
                for (int i = 0; i < srn.question.get(count).answeroption.size(); i++) {
                    rb = new AppCompatRadioButton(FixSurveyOpen.this);
                    rb.setBackgroundDrawable(null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    rb.setText(getString(R.string.helper_survey_questionname, srn.question.get(count).answeroption.get(i).title));
                    rb.setLayoutParams(params);
                    if (Theme_type.equalsIgnoreCase("2")) {
                        rb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
                    } else if (Theme_type.equalsIgnoreCase("3")) {
                        rb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                        send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
                        que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                    } else if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
                        rb.setTextColor(getResources().getColor(R.color.helper_white));
                    } else if (Theme_type.equalsIgnoreCase("5")) {
                        rb.setTextColor(getResources().getColor(R.color.zomato_color_7));
                        rb.setAllCaps(true);
                        que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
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
                    if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
                        colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                                new int[]{getResources().getColor(R.color.helper_white), getResources().getColor(R.color.helper_white)});
                    } else {
                        colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                                new int[]{Color.parseColor(Theme_color_Help), Color.parseColor(Theme_color_Help)});
                    }
                    rb.setSupportButtonTintList(colorStateList);
                    radioGroup.addView(rb);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rb.getLayoutParams();
                    layoutParams.setMargins(16, 10, 16, 10);
                }
                radioGroup.startAnimation(animation);
                // The comment box is emptied and radiocomment reset only when the new question
                // allows comments. When it does not, the box is hidden and the old text stays.
                if (srn.question.get(count).isallowcomment) {

                    lnwritecomment.setVisibility(View.VISIBLE);
                    edtcomment.setText("");
                    radiocomment = null;
                } else {
                    lnwritecomment.setVisibility(View.GONE);
                }

            } else if (userresponce.question.get(count).inputtype.equalsIgnoreCase("Checkbox")) {
                // Themes 9 and 10 draw check-box questions as toggle buttons whose ids are their
                // option indices, read later by setselectedChild.
                if (Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10")) {
                    if (count < srn.question.size()) {
                        radioview.setVisibility(View.GONE);
                        ratingview.setVisibility(View.GONE);
                        checkboxview.setVisibility(View.VISIBLE);

                        check_que_txt.setText(getString(R.string.helper_survey_quetioncount, j, srn.question.get(count).questiontittle));
                        check_que_txt.startAnimation(animation);
                        View child = null;
                        // Two option buttons per inflated row
                        for (int i = 0; i < srn.question.get(count).answeroption.size(); i++) {
                            Button btn;
                            // For five options, indices 0, 2 and 4 each inflate a row and use
                            // btn_one, while indices 1 and 3 use btn_two of the row inflated just
                            // before. The third row's btn_two is left as the layout declares it.
                            if (i % 2 == 0) {
                                child = LayoutInflater.from(this).inflate(R.layout.surveyleofive_single_row, forcheckbox, false);
                                btn = child.findViewById(R.id.btn_one);
                            } else {
                                if (child != null) {
                                    btn = child.findViewById(R.id.btn_two);
                                } else {
                                    btn = null;
                                }
                            }
                            if (btn != null) {
                                btn.setVisibility(View.VISIBLE);
                                // The id is the option index, so setselectedChild can find the
                                // button with findViewById(i).
                                btn.setId(i);
                                btn.setText(srn.question.get(count).answeroption.get(i).title);
                                btn.setOnClickListener(listenercheckbox);
                                if (i % 2 == 0) {
                                    // Each row is added once, when its first button is set; the
                                    // second button fills the row already in place.
                                    forcheckbox.addView(child);
                                }
                            }

                        }
                        forcheckbox.startAnimation(animation);
                        if (srn.question.get(count).isallowcomment) {

                            lnwritecomment.setVisibility(View.VISIBLE);
                            edtcomment.setText("");
                            checkboxcomment = null;
                        } else {
                            lnwritecomment.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Check boxes for all other themes, built as for the first question but
                    // numbered with the already advanced j.
                    if (count < srn.question.size()) {
                        radioview.setVisibility(View.GONE);
                        ratingview.setVisibility(View.GONE);
                        checkboxview.setVisibility(View.VISIBLE);
                        if (Theme_type.equalsIgnoreCase("13")) {
                            check_que_txt.setText("Q" + getString(R.string.helper_survey_quetioncount, j, srn.question.get(count).questiontittle));
                        } else if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                            check_que_txt.setText(srn.question.get(count).questiontittle);
                        } else {
                            check_que_txt.setText(getString(R.string.helper_survey_quetioncount, j, srn.question.get(count).questiontittle));
                        }
                        check_que_txt.startAnimation(animation);
                        for (int i = 0; i < srn.question.get(count).answeroption.size(); i++) {
                            cb = new AppCompatCheckBox(FixSurveyOpen.this);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            cb.setText(srn.question.get(count).answeroption.get(i).title);
                            float scale = getResources().getDisplayMetrics().density;
                            // Same left inset as the first question: 15 dp plus 2 px added to the
                            // box's existing padding.
                            int paddingDp = (int) (15 * scale + 2);
                            int dpAsPixels = cb.getPaddingLeft() + paddingDp;
                            cb.setPadding(dpAsPixels, cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
                            cb.setLayoutParams(params);
                            if (Theme_type.equalsIgnoreCase("2")) {
                                cb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
                            } else if (Theme_type.equalsIgnoreCase("3")) {
                                cb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                                send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
                                check_que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                            } else if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
                                cb.setTextColor(getResources().getColor(R.color.helper_white));
                            } else if (Theme_type.equalsIgnoreCase("5")) {
                                cb.setTextColor(getResources().getColor(R.color.zomato_color_7));
                                cb.setAllCaps(true);
                                check_que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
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
                                colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                                        new int[]{getResources().getColor(R.color.helper_white), getResources().getColor(R.color.helper_white)});
                            } else {
                                colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                                        new int[]{Color.parseColor(Theme_color_Help), Color.parseColor(Theme_color_Help)});
                            }
                            cb.setSupportButtonTintList(colorStateList);
                            forcheckbox.addView(cb);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cb.getLayoutParams();
                            layoutParams.setMargins(16, 10, 16, 10);

                        }
                        forcheckbox.startAnimation(animation);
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
                // Rating questions reuse the single star bar; only its star count and the question
                // text change.
                if (count < srn.question.size()) {
                    radioview.setVisibility(View.GONE);
                    checkboxview.setVisibility(View.GONE);
                    ratingview.setVisibility(View.VISIBLE);

                    if (Theme_type.equalsIgnoreCase("13")) {
                        rate_que_txt.setText("Q" + getString(R.string.helper_survey_quetioncount, j, srn.question.get(count).questiontittle));
                    } else if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                        rate_que_txt.setText(srn.question.get(count).questiontittle);
                    } else {
                        rate_que_txt.setText(getString(R.string.helper_survey_quetioncount, j, srn.question.get(count).questiontittle));
                    }
                    rate_que_txt.startAnimation(animation);
                    for (int i = 0; i < srn.question.get(count).answeroption.size(); i++) {
                        // Each option title is parsed as an integer and becomes the star count, so
                        // with several options the last one wins. A single option titled "5" gives
                        // five stars. A non-numeric title throws NumberFormatException, which is
                        // not caught here.
                        int rating = Integer.parseInt(srn.question.get(count).answeroption.get(i).title);
                        ratingBar1.setNumStars(rating);
                    }
                    if (Theme_type.equalsIgnoreCase("5")) {
                        rate_que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
                    } else if (Theme_type.equalsIgnoreCase("6")) {
                        rate_que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
                    } else if (Theme_type.equalsIgnoreCase("3")) {
                        rate_que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                        // Theme 3 re-tints the send button from the stored preference colour on
                        // each rating question.
                        send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
                    } else if (Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                        rate_que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
                    } else if (Theme_type.equalsIgnoreCase("12")) {
                        rate_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
                    }
                    ratinglayout.startAnimation(animation);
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
            // No question is left at index count, so the collected request is handed on and this
            // screen closes.
            submitWithUserInfo();
        }
    }

    /**
     * Theme "7" counterpart of setquestion. It records the rating value from ratevalue and numbers
     * questions with j.
     */
    private void setZomatoRadioCheckBox(SurveyResponceNew srn, int count, ArrayList<String> answerList, String comment) {
        // Clears the previous options and rating the same way setquestion does, so the new options
        // start again at child position 0.
        if (forcheckbox.getChildCount() > 0) {
            forcheckbox.removeAllViews();
        }
        if (radioGroup.getChildCount() > 0) {
            radioGroup.removeAllViews();
        }
        if (ratingBar1.getRating() > 0) {
            ratingBar1.setRating(0);
        }
        SurveyType surveyType = new SurveyType();
        surveyType.comment = comment;
        // Reads the field directly and clears it right away, so a star value is recorded once,
        // with the question just answered.
        surveyType.ratingval = ratevalue;
        ratevalue = null;
        // Same rule as setquestion: a skip leaves the list empty and records nothing, while
        // master_box_id is still copied.
        if (answerList.size() > 0) {
            surveyType.answeroption = answerList;
            surveyType.questionid = userresponce.question.get(count - 1).questionid;
            postSurveyRequest.surveyType.add(surveyType);
        }
        postSurveyRequest.master_box_id = userresponce.master_box_id;
        this.answerList = new ArrayList<>();

        if (count < srn.question.size()) {
            // Radio options in theme 7 get the rounded background. Their text colour comes from
            // the tint list, so label and circle share one colour.
            if (userresponce.question.get(count).inputtype.equalsIgnoreCase("RadioButton")) {
                ratingview.setVisibility(View.GONE);
                radioview.setVisibility(View.VISIBLE);
                checkboxview.setVisibility(View.GONE);
                radioGroup.clearCheck();
                que_txt.setText(getString(R.string.helper_survey_quetioncount, j, srn.question.get(count).questiontittle));
                que_txt.startAnimation(animation);
                for (int i = 0; i < srn.question.get(count).answeroption.size(); i++) {
                    rb = new AppCompatRadioButton(FixSurveyOpen.this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    rb.setBackgroundResource(R.drawable.zomato_survey_corner);
                    rb.setText(getString(R.string.helper_survey_questionname, srn.question.get(count).answeroption.get(i).title));
                    rb.setLayoutParams(params);
                    rb.setTextSize(18);
                    ColorStateList colorStateList = null;
                    if (Theme_type.equalsIgnoreCase("8")) {
                        rb.setTextColor(getResources().getColor(R.color.helper_white));
                        colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                                new int[]{getResources().getColor(R.color.helper_white), getResources().getColor(R.color.helper_white)});
                    } else {
                        colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                                new int[]{Color.parseColor(Theme_color_Help), Color.parseColor(Theme_color_Help)});
                    }
                    // Setting the tint list as text colour overrides any colour set just before on
                    // this button.
                    rb.setTextColor(colorStateList);
                    rb.setSupportButtonTintList(colorStateList);
                    radioGroup.addView(rb);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rb.getLayoutParams();
                    layoutParams.setMargins(16, 10, 16, 10);
                }
                radioGroup.startAnimation(animation);
                if (srn.question.get(count).isallowcomment) {
                    lnwritecomment.setVisibility(View.VISIBLE);
                    edtcomment.setText("");
                    radiocomment = null;
                } else {
                    lnwritecomment.setVisibility(View.GONE);
                }

            } else if (userresponce.question.get(count).inputtype.equalsIgnoreCase("Checkbox")) {
                if (count < srn.question.size()) {
                    ratingview.setVisibility(View.GONE);
                    radioview.setVisibility(View.GONE);
                    checkboxview.setVisibility(View.VISIBLE);
                    // Theme 7 check boxes are numbered with the already advanced j, with no "Q"
                    // prefix or bare-title variants.
                    check_que_txt.setText(getString(R.string.helper_survey_quetioncount, j, srn.question.get(count).questiontittle));
                    check_que_txt.startAnimation(animation);
                    for (int i = 0; i < srn.question.get(count).answeroption.size(); i++) {
                        cb = new AppCompatCheckBox(FixSurveyOpen.this);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        cb.setBackgroundResource(R.drawable.zomato_survey_corner);
                        cb.setText(srn.question.get(count).answeroption.get(i).title);
                        float scale = getResources().getDisplayMetrics().density;
                        int paddingDp = (int) (15 * scale + 2);
                        int dpAsPixels = cb.getPaddingLeft() + paddingDp;
                        cb.setPadding(dpAsPixels, cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
                        cb.setLayoutParams(params);
                        cb.setTextSize(18);
                        ColorStateList colorStateList = null;
                        if (Theme_type.equalsIgnoreCase("8")) {
                            cb.setTextColor(getResources().getColor(R.color.megohelp_white));
                            colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                                    new int[]{getResources().getColor(R.color.helper_white), getResources().getColor(R.color.helper_white)});
                        } else {
                            colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}},
                                    new int[]{Color.parseColor(Theme_color_Help), Color.parseColor(Theme_color_Help)});
                        }
                        cb.setSupportButtonTintList(colorStateList);
                        cb.setTextColor(colorStateList);
                        forcheckbox.addView(cb);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cb.getLayoutParams();
                        layoutParams.setMargins(16, 10, 16, 10);

                    }
                    forcheckbox.startAnimation(animation);
                    if (srn.question.get(count).isallowcomment) {
                        lnwritecomment.setVisibility(View.VISIBLE);
                        edtcomment.setText("");
                        checkboxcomment = null;
                    } else {
                        lnwritecomment.setVisibility(View.GONE);
                    }
                }

            } else if (userresponce.question.get(count).inputtype.equalsIgnoreCase("Rating")) {
                if (count < srn.question.size()) {
                    radioview.setVisibility(View.GONE);
                    checkboxview.setVisibility(View.GONE);
                    ratingview.setVisibility(View.VISIBLE);

                    rate_que_txt.setText(getString(R.string.helper_survey_quetioncount, j, srn.question.get(count).questiontittle));
                    rate_que_txt.startAnimation(animation);
                    for (int i = 0; i < srn.question.get(count).answeroption.size(); i++) {
                        // The star count comes from the option titles here too, with the last
                        // parsed title deciding the number of stars.
                        int rating = Integer.parseInt(srn.question.get(count).answeroption.get(i).title);
                        ratingBar1.setNumStars(rating);
                    }
                    ratinglayout.startAnimation(animation);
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
            // Past the last question the collected request goes to the result screen, as in
            // setquestion.
            submitWithUserInfo();
        }
    }

    /**
     * Themes 1, 2, 4 and any unlisted theme fade in; themes 3, 6 and 8 zoom in; theme 5 uses the
     * close-next animation; theme 7 slides in from the left. One Animation instance is shared by
     * every view it is started on.
     */
    private void setAnimationToTheme(String theme_type) {
        switch (theme_type) {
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
     * Multiplier applied to each red, green and blue channel to darken the status bar colour.
     */
    private static final float SHADE_FACTOR = 0.8f;

    /**
     * Acts only from Lollipop on, where Window.setStatusBarColor exists. The added flag lets the
     * window draw the bar background itself so the colour shows. On older versions nothing
     * happens.
     */
    @SuppressLint("NewApi")
    public static void setstatusBarColor(int localprimarycolor, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(localprimarycolor));
        }
    }

    /**
     * Darkens the given colour by {@link #SHADE_FACTOR} for use as the status bar colour.
     */
    public static int changeColorHSB(int color) {
        // Example: #FF8040 becomes 255 * 0.8 = 204, 128 * 0.8 = 102.4 truncated to 102, and 64 *
        // 0.8 = 51.2 truncated to 51, giving #CC6633. Color.rgb returns an opaque colour, so any
        // alpha in the input is dropped.
        int red = (int) (Color.red(color) * SHADE_FACTOR);
        int green = (int) (Color.green(color) * SHADE_FACTOR);
        int blue = (int) (Color.blue(color) * SHADE_FACTOR);
        return Color.rgb(red, green, blue);
    }

    /**
     * Reads the default display's metrics and returns its width in pixels.
     */
    public int getWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int standardWidth = metrics.widthPixels;
        return standardWidth;
    }

    /**
     * The base Activity already finishes on back; the extra finish() call only asks for the same
     * close again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Starts a survey fetch only when online. The reply reaches onResponseObtained with
     * GET_USER_SURVEY and is stored under "UserSurvey", a different key from the
     * "UserSurveyStatic" entry this screen reads. The caller finishes the screen right after
     * starting it.
     */
    private void userSurveyInitialize() {
        if (Utility.isOnline(this)) {
            apiController = new RestApiController(this, this, RestApiController.GET_USER_SURVEY);
            apiController.requestUserSurvey(new SurveyRequest(FixSurveyOpen.this));
        }
    }

    /**
     * First-question version of the toggle-button grid for themes 9 and 10. Each button's id is
     * its option index, and its clicks go to listenercheckbox, which tracks selection through
     * View.setSelected. Numbering uses j + 1, and setProgressBarCount then moves j to 1.
     */
    private void getLeoFiveForCheckBox(SurveyResponceNew srn) {
        check_que_txt.setText(getString(R.string.helper_survey_quetioncount, j + 1, srn.question.get(0).questiontittle));
        View child = null;
        // Two option buttons per inflated row
        for (int i = 0; i < srn.question.get(0).answeroption.size(); i++) {
            Button btn;
            if (i % 2 == 0) {
                child = LayoutInflater.from(this).inflate(R.layout.surveyleofive_single_row, forcheckbox, false);
                btn = child.findViewById(R.id.btn_one);
            } else {
                if (child != null) {
                    btn = child.findViewById(R.id.btn_two);
                } else {
                    btn = null;
                }
            }
            if (btn != null) {
                btn.setVisibility(View.VISIBLE);
                btn.setId(i);
                btn.setText(srn.question.get(0).answeroption.get(i).title);
                btn.setOnClickListener(listenercheckbox);
                if (i % 2 == 0) {
                    forcheckbox.addView(child);
                }
            }

        }
        if (srn.question.get(0).isallowcomment) {

            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }

        setProgressBarCount();
    }

    /**
     * Collects the ids of the selected buttons for question count by finding each button through
     * its option-index id. Example: with 4 options and buttons 1 and 3 selected, answerList gets
     * the ids of options 1 and 3 and IsChecked becomes 2. When selectedSlotsCount is 0, no button
     * is read, IsChecked stays 0 and a toast appears instead of advancing.
     */
    private void setselectedChild() {
        if (selectedSlotsCount != 0) {
            for (int i = 0; i < userresponce.question.get(count).answeroption.size(); i++) {
                Button button = forcheckbox.findViewById(i);
                if (button.isSelected()) {
                    selectedAnswer = userresponce.question.get(count).answeroption.get(i).id;
                    answerList.add(selectedAnswer);
                    IsChecked++;
                } else {
                    Unchecked--;
                }
            }
        }

        // Advancing and recording follow the same path as checkBoxChecked: count moves first, then
        // the comment is taken from a visible, non-empty box.
        if (IsChecked > 0) {
            count = count + 1;
            setProgressBarCount();
            if (lnwritecomment.getVisibility() == View.VISIBLE) {
                if (!edtcomment.getText().toString().equalsIgnoreCase("")) {
                    checkboxcomment = edtcomment.getText().toString();
                }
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
     * Toggles a button's selected state and keeps selectedSlotsCount in step: a selected button
     * becomes unselected and lowers the count, and an unselected one becomes selected and raises
     * it. Selected buttons end with the theme colour and white text, unselected ones with a fixed
     * colour and black text.
     */
    View.OnClickListener listenercheckbox = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Button button = (Button) v;
            if (button.isSelected()) {
                selectedSlotsCount--;
                button.setBackgroundColor(Color.parseColor(Theme_color_Help));
            }

            button.setSelected(!button.isSelected());

            if (button.isSelected()) {
                selectedSlotsCount++;
                button.setBackgroundColor(Color.parseColor(Theme_color_Help));
                button.setTextColor(ContextCompat.getColor(FixSurveyOpen.this, android.R.color.white));
            } else {
                button.setBackgroundColor(ContextCompat.getColor(FixSurveyOpen.this, R.color.theme_blue_fiveleo));
                button.setTextColor(ContextCompat.getColor(FixSurveyOpen.this, android.R.color.black));
            }
        }
    };


    public void setPrimaryProgressColor(int color) {

        if (progressBarradio.getProgressDrawable() instanceof LayerDrawable) {
            LayerDrawable layer = (LayerDrawable) progressBarradio.getProgressDrawable();
            layer.getDrawable(R.id.progressbarradio).setColorFilter(color, PorterDuff.Mode.SRC_IN);
            progressBarradio.setProgressDrawable(layer);
        }
    }

    /**
     * Gives the three skip captions a text colour that changes on press: a fixed colour while
     * pressed, the theme colour otherwise. Each caption gets its own ColorStateList instance.
     */
    private void useColorDrawable() {

        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed}},

                new int[]{getResources().getColor(R.color.megohelp_maxim_color1), Color.parseColor(Theme_color_Help)});

        skipbtn.setTextColor(colorStateList);
        ColorStateList colorStateList1 = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed}},

                new int[]{getResources().getColor(R.color.megohelp_maxim_color1), Color.parseColor(Theme_color_Help)});

        btncheck_skip.setTextColor(colorStateList1);
        ColorStateList colorStateList2 = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed}},

                new int[]{getResources().getColor(R.color.megohelp_maxim_color1), Color.parseColor(Theme_color_Help)});

        btnrate_skip.setTextColor(colorStateList2);
    }
    /**
     * Adds a footer watermark to the layout's container each time the screen resumes. Any
     * exception from the lookup or the watermark call is ignored, so the survey still shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        ViewGroup container;
        try {
            container = findViewById(R.id.idmenusurveywatermark);
            Watermark.getInstance(this).setWatermark(container, WatermarkUtill.WatermarkType.FOOTER);
        }catch (Exception e){
        }
    }
}
