/*
 * Runs a themed survey screen that shows one question at a time. It reads a survey stored as JSON
 * in shared preferences, parses it with Gson into SurveyResponceNew, and builds radio, checkbox or
 * rating controls for each question in turn. A theme number resolved in onCreate picks the layout,
 * colours, progress style and animation, and almost every builder branches on it again. The Next
 * and Skip ripple views all report to onComplete, which collects answer ids into answerList,
 * advances the shared counters count and j, and hands off to setquestion (or its theme 7 twin) to
 * store a SurveyType in postSurveyRequest and build the next question. Once count reaches the
 * question count, submitWithUserInfo may show a user info dialog before submitSurveyto posts the
 * request, and the REST callbacks then record the outcome in preferences and close the screen. The
 * layout must be set before init and the set*ListenerHere methods look up views, and those lookups
 * must come before the first question is built.
 */
package com.syrofen.megohelper.userSurvey;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.syrofen.megohelper.userSurveyComment.postSurveyComment.PostSurveyRequest;
import com.syrofen.megohelper.userSurveyComment.postSurveyComment.SurveyType;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

/**
 * Implements Response so RestApiController can report submit and fetch results to
 * onResponseObtained and onErrorObtained. It also implements the ripple listener, so all six Next
 * and Skip RippleViews land in onComplete, which tells them apart by reference. Nearly all state
 * lives in fields shared across these callbacks, so methods must run in the order set by onCreate
 * and requestUseSurvey.
 */
public class UserSurveyActivity extends Activity implements Response,RippleView.OnRippleCompleteListener
{
    /**
     * Next and Skip for the radio panel, then for the checkbox panel. They are assigned in
     * setRadioListenerHere and setCheckBoxListenerHere and compared by identity in onComplete, so
     * they must be the same objects that were registered with setOnRippleCompleteListener.
     */
    private RippleView  next,skip, check_next, check_skip;
    /**
     * Next and Skip for the rating panel, wired in setRatingListenerHere and matched by identity
     * in onComplete.
     */
    RippleView rate_next, rate_skip;
    TextView que_txt, check_que_txt, rate_que_txt;
    /**
     * IsChecked counts the options picked for the current checkbox question. onComplete zeroes it
     * before each check, and a value above 0 is what lets checkBoxChecked and setselectedChild
     * advance. childcountgoogle caches the number of theme 8 progress dots each time
     * setProgressBarCount runs.
     */
    int IsChecked,Unchecked,childcountgoogle;
    TextView titleactionbar,headertitle,customtitle,radiotextprogressbar,nextbtn,btncheck_next,btnrate_next,btnrate_skip,skipbtn,btncheck_skip;
    ImageView faq_back_megohelper,imvactionback;
    RadioGroup radioGroup;
    CheckBox check;
    /**
     * Answer option ids for the question being answered. The list object is handed to the
     * SurveyType, then setquestion replaces the field with a fresh list, so ids from later
     * questions never land in an earlier entry.
     */
    ArrayList<String> answerList;
    EditText edtcomment;
    RatingBar ratingBar1;
    /**
     * The parsed survey. It stays null until requestUseSurvey finds and parses a stored response,
     * and every builder and onComplete read questions from it by index.
     */
    SurveyResponceNew userresponce;
    ProgressBar progressBarradio;
    /**
     * Two counters drive the flow. count is the index of the question being answered and is raised
     * before setquestion runs, so inside setquestion count-1 is the answered question and count is
     * the next one. j is raised once per built question in setProgressBarCount and feeds the
     * progress text and question numbers. With three questions: after the first is built, j=1 and
     * count=0. Next gives count=1, j=2. Next again gives count=2, j=3, and the button reads
     * Submit. The last Next gives count=3, j=4, and setquestion submits.
     */
    int j,count=0;
    View action_survey_id,radioview,checkboxview,ratingview;
    /**
     * radiocomment and checkboxcomment hold comment text captured on Next, and ratevalue holds the
     * star count as text; setquestion resets all three to null after each question.
     * Theme_color_Help is a colour string passed to Color.parseColor throughout, which throws
     * IllegalArgumentException for any string it cannot parse.
     */
    String radiocomment=null,checkboxcomment=null,ratevalue=null,Theme_color_Help;
    AppCompatRadioButton rb;
    private MeHelpSharedPref share;
    AppCompatCheckBox cb;
    /**
     * forcheckbox holds the current checkbox question's options: AppCompatCheckBox children, or,
     * for themes 9 and 10, inflated rows of two buttons. Its child order is what maps a control
     * back to its answer option.
     */
    LinearLayout forcheckbox,chklnquestion,chklnquestionradio,ratelnquetionns,ratinglayout,lnprogressbar;
    LinearLayout actionLinearHeader,lnwritecomment,radiolinear,newtheme_bgid;
    TableLayout tableLayout;
    Button send;
    MegoSurveyUserInfo dialog;
    /**
     * Created once in init and filled across the whole survey with one SurveyType per answered
     * question; submitSurveyto sends it as it stands.
     */
    PostSurveyRequest postSurveyRequest;
    Gson gson;
    CircularProgressBar   progressBarcircular;
    /**
     * Theme 8 progress dots: circleFill is the last dot created in requestUseSurvey, and cg is the
     * dot that setProgressBarCount fills.
     */
    CircleFillView cg,circleFill;
    AuthorisedPreference authorisedPreference;
    /**
     * str holds the most recently recorded answer id. custom_Dialog holds the custom label read in
     * submitWithUserInfo, or "NA" when it cannot be read.
     */
    String Theme_type,str,custom_Dialog;
    /**
     * Created only in submitSurveyto and dismissed by both REST callbacks.
     */
    SpotsDialog spotsDialog;
    RestApiController apiController;
    Animation animation;
    LinearLayout backzomato,mainlayout;
    /**
     * Same getInstance call as share. share is used for stored survey JSON and this one for the
     * submitted flag.
     */
    MeHelpSharedPref meHelpSharedPref;
    /**
     * The submit reply as parsed in onResponseObtained; its Massage text is shown as a toast.
     */
    FeedSubmitValue Submit;

    /**
     * The theme number and colour are resolved first, because setContentViewByTheme colours the
     * status bar from Theme_color_Help and picks the layout by Theme_type. init then looks up
     * views in that layout, and only after that can requestUseSurvey build the first question.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the soft keyboard closed on entry, so the comment EditText in the layout does not
        // bring it up before a question is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        authorisedPreference = new AuthorisedPreference(this);
        // Inside the helper module, the theme id (turned into its decimal string, so 5 becomes
        // "5") and the colour come from AuthorisedPreference; otherwise they come from the static
        // HelpConstant values. Every later theme test compares against these strings.
        if(HelpConstant.Is_Helper_Module){
            Theme_type=String.valueOf(authorisedPreference.getThemeId());
            Theme_color_Help=authorisedPreference.getThemeColor();
            }else{
            Theme_type = String.valueOf(HelpConstant.theme_type);
            Theme_color_Help= HelpConstant.theme_color;
        }
        setContentViewByTheme(Theme_type);
        init();
        requestUseSurvey();
    }
    /**
     * Looks up views shared by all themed layouts and prepares fresh state. It must run after
     * setContentView, because findViewById returns null for ids the chosen layout lacks.
     * Panel-specific views such as que_txt are looked up later, inside the set*ListenerHere
     * methods.
     */
    public void init() {
        titleactionbar = (TextView) findViewById(R.id.titleactionbar);
        actionLinearHeader = (LinearLayout) findViewById(R.id.actionHeaderId);
        faq_back_megohelper = (ImageView) findViewById(R.id.faq_back_megohelper);
        radioview = findViewById(R.id.surveyradioid);
        checkboxview = findViewById(R.id.surveycheckboxid);
        ratingview = findViewById(R.id.surveyrateboxid);
        lnwritecomment = (LinearLayout) findViewById(R.id.writecomment);
        edtcomment = (EditText)findViewById(R.id.editcomment);
        send = (Button) findViewById(R.id.btncommentsend);
        forcheckbox = (LinearLayout) findViewById(R.id.chechboxlayout);
        ratinglayout = (LinearLayout) findViewById(R.id.ratinglayout);
        progressBarradio = (ProgressBar) findViewById(R.id.progressbarradio);
        // Outside themes 5 and 6, the linear bar's progress layer (index 1) is tinted with the
        // theme colour and its background layer (index 0) is made transparent. The cast requires
        // the bar's progress drawable to be a LayerDrawable with at least two layers.
        if (!Theme_type.equalsIgnoreCase("5") && !Theme_type.equalsIgnoreCase("6")) {
            LayerDrawable progressDrawable = (LayerDrawable) progressBarradio.getProgressDrawable();
            progressDrawable.getDrawable(1).setColorFilter(Color.parseColor(Theme_color_Help), android.graphics.PorterDuff.Mode.SRC_ATOP);
            progressDrawable.getDrawable(0).setColorFilter(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
        mainlayout=(LinearLayout)findViewById(R.id.mainlayout);
        radiotextprogressbar = (TextView) findViewById(R.id.radiotextprogress);
        // Themes 8 and 5 keep the layout's own colour for the progress text.
        if(!Theme_type.equalsIgnoreCase("8") && !Theme_type.equalsIgnoreCase("5"))
        radiotextprogressbar.setTextColor(Color.parseColor(Theme_color_Help));
        customtitle=(TextView)findViewById(R.id.custom_title);
        lnprogressbar=(LinearLayout)findViewById(R.id.lnprogressid);

        answerList = new ArrayList<>();
        postSurveyRequest = new PostSurveyRequest(this);
        // j starts at 0. The first question builder labels its question j+1 = 1, and
        // setProgressBarCount then raises j to 1, so the progress text first reads 0 of N.
        j = 0;
        share = MeHelpSharedPref.getInstance(this);
        gson=new Gson();
        // Theme 1 hides the progress row. Theme 5's layout places a CircularProgressBar under the
        // same id, so the view is fetched again with that type, and every theme 5 progress call
        // goes through progressBarcircular instead.
        if (Theme_type.equalsIgnoreCase("1")) {
            lnprogressbar.setVisibility(View.GONE);
        } else if (Theme_type.equalsIgnoreCase("5")) {
            progressBarcircular = (CircularProgressBar) findViewById(R.id.progressbarradio);
        }

        // Must be loaded before any setquestion call, which starts this one Animation on each new
        // question's views.
        setAnimationToTheme(Theme_type);

        // Only the theme 7 layout has this extra back view; it closes the screen the same way the
        // standard back icon below does.
        if(Theme_type.equalsIgnoreCase("7")){
            backzomato = (LinearLayout)findViewById(R.id.backactionsurvey);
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

        meHelpSharedPref = MeHelpSharedPref.getInstance(this);
    }

    /**
     * Both request types end here. A submit reply is parsed as FeedSubmitValue, its message is
     * toasted, the submitted flag is set, and a fresh survey fetch starts through
     * userSurveyInitialize. A fetch reply is stored raw under "UserSurvey". finish() runs for
     * every request type, so the screen closes as soon as the submit reply arrives.
     */
    @Override
    public void onResponseObtained(Object o, int requestType, boolean success) {
        // Both requests this screen sends are issued after submitSurveyto has created spotsDialog,
        // so the field is set by the time a reply reaches this line.
        spotsDialog.dismiss();
        if (requestType == RestApiController.SURVEY_SUBMIT_COMMENT) {

            Submit = gson.fromJson(o.toString(),FeedSubmitValue.class);
            Toast.makeText(this,Submit.Massage , Toast.LENGTH_LONG).show();
            meHelpSharedPref.setSubmitSurveyStatus(true);
            userSurveyInitialize();

        }

        if (requestType == RestApiController.GET_USER_SURVEY) {
            // The stored text is what requestUseSurvey parses the next time the screen opens
            // outside the menu mode.
            share.setUserObject("UserSurvey", o.toString());
        }

        finish();
    }

    private void showPromptBySubmit() {
        final Dialog dialog =new Dialog(this,R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);
        final TextView msg= (TextView) dialog.findViewById(R.id.msg);
        TextView txtthnxid= (TextView) dialog.findViewById(R.id.txtthnxid);
        ImageView imagedialog= (ImageView) dialog.findViewById(R.id.imagedialog);
        msg.setText("Click Menu to take more Surveys!");
        Button dialogButton = (Button) dialog.findViewById(R.id.dialog_ok);
        Button dialog_cancel= (Button) dialog.findViewById(R.id.dialog_cancel);
        dialog_cancel.setVisibility(View.GONE);
        txtthnxid.setVisibility(View.VISIBLE);
        imagedialog.setVisibility(View.VISIBLE);

        dialog_cancel.setBackgroundColor(Color.parseColor(Theme_color_Help));
        dialogButton.setBackgroundColor(Color.parseColor(Theme_color_Help));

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
                finish();

            }
        });

        dialog.show();

        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.cancel();
                    finish();
                    System.out.println("<<lm dialog cancel key listenser");
                    return true;
                } else {
                    return false;
                }

            }
        });
    }


    /**
     * Shows the panel that matches question 0's inputtype, compared case-insensitively, and hands
     * off to the theme's builder. Theme 7 has its own radio and checkbox builders, and themes 9
     * and 10 use button rows for checkboxes. An inputtype other than the three names leaves every
     * panel hidden and j at 0. get(0) needs at least one question; on an empty list it throws, and
     * the catch in requestUseSurvey prints it.
     */
    private void firstQuesType(SurveyResponceNew userresponce) {
        //To first Question Type
        if(userresponce.question.get(0).inputtype.equalsIgnoreCase("RadioButton"))
        {
            radioview.setVisibility(View.VISIBLE);
            if(Theme_type.equalsIgnoreCase("7")){
                getValueForRadioZomato(userresponce);
            }else{
                getValueForRadio(userresponce);
            }
        }
        else if(userresponce.question.get(0).inputtype.equalsIgnoreCase("Checkbox"))
        {
            checkboxview.setVisibility(View.VISIBLE);
            if(Theme_type.equalsIgnoreCase("7")){
                getValueForCheckBoxZomato(userresponce);
            }else if(Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10") ){
                getLeoFiveForCheckBox(userresponce);
            }else{
                getValueForCheckBox(userresponce);
            }

        }
        else if(userresponce.question.get(0).inputtype.equalsIgnoreCase("Rating"))
        {
            // Every theme, theme 7 included, uses the same rating builder.
            ratingview.setVisibility(View.VISIBLE);
            if(Theme_type.equalsIgnoreCase("7"))
                getValueForRatingReview(userresponce);
            else
                getValueForRatingReview(userresponce);
        }

    }

    /**
     * A failed submit shows a toast and clears the submitted flag. A failed fetch stores the error
     * text under "UserSurvey" and sets the flag to true. Both paths dismiss the progress dialog
     * and close the screen.
     */
    @Override
    public void onErrorObtained(String s, int Request_type) {

        if (Request_type == RestApiController.SURVEY_SUBMIT_COMMENT) {
            Toast.makeText(this,"Not submited" , Toast.LENGTH_SHORT).show();
            meHelpSharedPref.setSubmitSurveyStatus(false);
        }

        if (Request_type == RestApiController.GET_USER_SURVEY) {
            share.setUserObject("UserSurvey", s.toString());
            meHelpSharedPref.setSubmitSurveyStatus(true);
        }
        spotsDialog.dismiss();
        finish();
    }


    /**
     * Reads the stored survey JSON, sizes the progress indicator, wires the three panels, builds
     * the first question and themes the header. The two branches differ only in the preference
     * key: "UserSurveyAdMenu" when HelpConstant.IS_SURVEY_MENU is set, "UserSurvey" otherwise. A
     * stored value of "na", in any case, is taken to mean there is no survey, and the screen stays
     * empty.
     */
    private void requestUseSurvey() {

        if(HelpConstant.IS_SURVEY_MENU){

            if(!share.getUserObject("UserSurveyAdMenu").equalsIgnoreCase("na")) {

                String response=share.getUserObject("UserSurveyAdMenu");
                System.out.println("<<<<<<<<<<<<<<<<<<onResponseO==Successfully==UserSurveyAdMenu"+response);

                // Everything from parsing to header theming sits in one try block. Bad JSON, a
                // missing view or an unparseable colour is printed and skips every step after it,
                // leaving the screen partly built.
                try {
                    userresponce = gson.fromJson(response.toString(), SurveyResponceNew.class);

                    // The progress maximum is the question count, and the text is formatted with
                    // j, which is still 0. A 4-question survey therefore reads 0 of 4 until the
                    // first builder advances it.
                    if (Theme_type.equalsIgnoreCase("5")) {
                        progressBarcircular.setMax(userresponce.question.size());
                        radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue,j,progressBarcircular.getMax()));
                    } else {
                        // Every theme other than 5 uses the linear bar's max, theme 8 included,
                        // whose dots are counted from it below.
                        progressBarradio.setMax(userresponce.question.size());
                        radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue,j,progressBarradio.getMax()));
                    }

                    // Theme 8 shows one 45x45 pixel white dot per question instead of a bar. The
                    // loop reads the max just set, so 4 questions give 4 dots, which
                    // setProgressBarCount fills one by one.
                    if (Theme_type.equalsIgnoreCase("8")) {
                        mainlayout.removeAllViews();
                        for (int i = 0; i < progressBarradio.getMax(); i++) {
                            circleFill = new CircleFillView(this);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(45, 45);
                            circleFill.setLayoutParams(params);
                            circleFill.setFillColor(Color.parseColor("#ffffff"));
                            circleFill.setStrokeWidth(1f);
                            circleFill.setStrokeColor(Color.parseColor("#ffffff"));
                            mainlayout.addView(circleFill);
                        }

                    }
                    // Panel views and ripple listeners are looked up here, after the layout exists
                    // and before firstQuesType, whose builders write to que_txt, radioGroup and
                    // the other fields these calls assign. Rating setup runs last because its
                    // theme 8 branch colours Skip labels found by the two earlier calls.
                    setRadioListenerHere();
                    setCheckBoxListenerHere();
                    setRatingListenerHere();
                    //To first Question Type
                    if (userresponce != null) {
                        firstQuesType(userresponce);
                    }
                    // StatusBar color change
                    setstatusBarColor(Color.parseColor(Theme_color_Help), this);
                    // The header background takes the theme colour for every theme, while the
                    // status bar above gets the darker shade from changeColorHSB.
                    actionLinearHeader.setBackgroundColor(Color.parseColor(Theme_color_Help));
                    // Themes 1, 3, 7, 12, 14, 15 and any unlisted theme put the survey's group
                    // title in the action bar. Themes 4, 5, 6, 8, 9, 10 and 11 show the fixed
                    // survey name string there and, except for 11, put the group title in
                    // headertitle or customtitle. headertitle is assigned only for themes 3, 5, 6,
                    // 8 and 9 in setContentViewByTheme, which is why only those branches use it.
                    if (Theme_type.equalsIgnoreCase("1")) {
                        titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
                        titleactionbar.setText(userresponce.grouptittle);
                    } else if (Theme_type.equalsIgnoreCase("2")) {
                        // Theme 2 puts the title in a separate header TextView and makes a close
                        // image, painted in the theme colour, a second way to finish the screen.
                        TextView text = (TextView) findViewById(R.id.text_header);
                        text.setTextColor(getResources().getColor(R.color.megohelp_black));
                        text.setText(userresponce.grouptittle);
                        ImageView backImage = (ImageView) findViewById(R.id.iluina_close);
                        backImage.setBackgroundColor(Color.parseColor(Theme_color_Help));
                        backImage.setOnClickListener(new View.OnClickListener() {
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
                        if (headertitle != null) {
                            headertitle.setText(userresponce.grouptittle);
                            headertitle.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                            headertitle.setVisibility(View.VISIBLE);
                        }
                        // Theme 3 shows the send button and colours it from
                        // AuthorisedPreference.getThemeColor directly, not from Theme_color_Help,
                        // so outside the helper module its colour can differ from the rest of the
                        // screen.
                        send.setVisibility(View.VISIBLE);
                        send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));

                    }else if (Theme_type.equalsIgnoreCase("5")) {
                        // newtheme_bgid is looked up only in the theme 5 case of
                        // setContentViewByTheme.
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

                    }else if (Theme_type.equalsIgnoreCase("10")) {
                        titleactionbar.setText(getString(R.string.helper_survey_name));
                        faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
                        customtitle.setText(userresponce.grouptittle);

                    }else if (Theme_type.equalsIgnoreCase("11")) {
                        titleactionbar.setText(getString(R.string.helper_survey_name));

                    }else if (Theme_type.equalsIgnoreCase("12")) {
                        faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
                        titleactionbar.setText(userresponce.grouptittle);

                    }else if (Theme_type.equalsIgnoreCase("14")) {
                        faq_back_megohelper.setImageResource(R.drawable.back_megogase_theme6blu_app);
                        titleactionbar.setText(userresponce.grouptittle);

                    }else if (Theme_type.equalsIgnoreCase("15")) {
                        faq_back_megohelper.setImageResource(R.drawable.back_megogase_theme6blu_app);
                        titleactionbar.setText(userresponce.grouptittle);

                    } else {
                        titleactionbar.setText(userresponce.grouptittle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        }else{

            // Same sequence as the menu branch above, reading the survey that the fetch callback
            // stored under "UserSurvey"; the two copies match step for step.
            if(!share.getUserObject("UserSurvey").equalsIgnoreCase("na")) {

                String response=share.getUserObject("UserSurvey");

                System.out.println("<<<<<<<<<<<<<<<<<<onResponseO==Successfully==UserSurvey"+response);

                try {
                    // Gson fills SurveyResponceNew fields by name, so question, answeroption,
                    // inputtype, isallowcomment and the other fields read later all come from the
                    // stored JSON's keys.
                    userresponce = gson.fromJson(response.toString(), SurveyResponceNew.class);

                    if (Theme_type.equalsIgnoreCase("5")) {
                        progressBarcircular.setMax(userresponce.question.size());
                        radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue,j,progressBarcircular.getMax()));
                    } else {
                        progressBarradio.setMax(userresponce.question.size());
                        radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue,j,progressBarradio.getMax()));
                    }

                    if (Theme_type.equalsIgnoreCase("8")) {
                        mainlayout.removeAllViews();
                        for (int i = 0; i < progressBarradio.getMax(); i++) {
                            circleFill = new CircleFillView(this);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(45, 45);
                            circleFill.setLayoutParams(params);
                            circleFill.setFillColor(Color.parseColor("#ffffff"));
                            circleFill.setStrokeWidth(1f);
                            circleFill.setStrokeColor(Color.parseColor("#ffffff"));
                            mainlayout.addView(circleFill);
                        }

                    }
                    setRadioListenerHere();
                    setCheckBoxListenerHere();
                    setRatingListenerHere();
                    //To first Question Type
                    if (userresponce != null) {
                        firstQuesType(userresponce);
                    }
                    // StatusBar color change
                    setstatusBarColor(Color.parseColor(Theme_color_Help), this);
                    actionLinearHeader.setBackgroundColor(Color.parseColor(Theme_color_Help));
                    if (Theme_type.equalsIgnoreCase("1")) {
                        titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
                        titleactionbar.setText(userresponce.grouptittle);
                    } else if (Theme_type.equalsIgnoreCase("2")) {
                        TextView text = (TextView) findViewById(R.id.text_header);
                        text.setTextColor(getResources().getColor(R.color.megohelp_black));
                        text.setText(userresponce.grouptittle);
                        ImageView backImage = (ImageView) findViewById(R.id.iluina_close);
                        backImage.setBackgroundColor(Color.parseColor(Theme_color_Help));
                        backImage.setOnClickListener(new View.OnClickListener() {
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
                        if (headertitle != null) {
                            headertitle.setText(userresponce.grouptittle);
                            headertitle.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                            headertitle.setVisibility(View.VISIBLE);
                        }
                        send.setVisibility(View.VISIBLE);
                        send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));

                    }else if (Theme_type.equalsIgnoreCase("5")) {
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

                    }else if (Theme_type.equalsIgnoreCase("10")) {
                        titleactionbar.setText(getString(R.string.helper_survey_name));
                        faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
                        customtitle.setText(userresponce.grouptittle);

                    }else if (Theme_type.equalsIgnoreCase("11")) {
                        titleactionbar.setText(getString(R.string.helper_survey_name));

                    }else if (Theme_type.equalsIgnoreCase("12")) {
                        faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
                        titleactionbar.setText(userresponce.grouptittle);

                    }else if (Theme_type.equalsIgnoreCase("14")) {
                        faq_back_megohelper.setImageResource(R.drawable.back_megogase_theme6blu_app);
                        titleactionbar.setText(userresponce.grouptittle);

                    }else if (Theme_type.equalsIgnoreCase("15")) {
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


    }


    /////////RadioButton Theme/////////

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void getValueForRadio(SurveyResponceNew userresponce) {

        // Builds question 0 as a radio group. Theme 13 puts "Q" before the formatted count string,
        // themes 12, 14 and 15 show the bare title, and all other themes format the title with
        // j+1, which is 1 here because j is still 0.
        if (Theme_type.equalsIgnoreCase("13")){
            que_txt.setText("Q" + getString(R.string.helper_survey_quetioncount,j+1, userresponce.question.get(0).questiontittle));

        }
        else {
            if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                que_txt.setText(userresponce.question.get(0).questiontittle);
            } else {
                que_txt.setText(getString(R.string.helper_survey_quetioncount,j+1, userresponce.question.get(0).questiontittle));
            }
        }

        // One AppCompatRadioButton per answer option, added in option order. onComplete maps the
        // checked button back to its option by child index, so this order must match answeroption.
        // No id is set here; RadioGroup gives each added child a generated id, and
        // getCheckedRadioButtonId later returns that id.
        for (int i = 0; i < userresponce.question.get(0).answeroption.size(); i++) {
            rb = new AppCompatRadioButton(this);
            rb.setBackgroundDrawable(null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rb.setText(getString(R.string.helper_survey_questionname,userresponce.question.get(0).answeroption.get(i).title));
            rb.setLayoutParams(params);
            // Option text colour per theme. Themes 3, 5, 6, 12, 14 and 15 also recolour the
            // question text, and theme 3 sets its send button colour again for every option.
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

            } else if (Theme_type.equalsIgnoreCase("6")){
                rb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
            } else if (Theme_type.equalsIgnoreCase("14")||Theme_type.equalsIgnoreCase("15")){
                rb.setTextColor(getResources().getColor(R.color.megohelp_black));
                que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
            }else if (Theme_type.equalsIgnoreCase("12")){
                rb.setTextColor(getResources().getColor(R.color.megohelp_black));
                que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
            } else {
                rb.setTextColor(getResources().getColor(R.color.megohelp_black));
                que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
            }
            // setTextSize(float) works in scaled pixels, so 18 follows the user's font scale.
            rb.setTextSize(18);

            ColorStateList colorStateList;
            // Both colour slots hold the same colour, so the button tint stays the same when
            // checked: white for themes 8 and 13, the theme colour for all others.
            if(Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
                colorStateList = new ColorStateList(
                        new int[][]{

                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked}  // checked

                        },
                        new int[] {

                                getResources().getColor(R.color.helper_white),
                                getResources().getColor(R.color.helper_white)

                        }
                );
            }
            else {
                colorStateList = new ColorStateList(
                        new int[][]{

                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked}  // checked

                        },
                        new int[] {

                                Color.parseColor(Theme_color_Help),
                                Color.parseColor(Theme_color_Help)

                        }
                );
            }

            rb.setSupportButtonTintList(colorStateList);
            radioGroup.addView(rb);
            // Margins are set on the params after addView. 2 * 8 gives 16 pixels left and right
            // and 10 pixels top and bottom, in raw pixels rather than dp.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rb.getLayoutParams();
            layoutParams.setMargins(2 * 8, 10, 2 * 8, 10);
        }

        // The comment box follows the question's isallowcomment flag; onComplete reads the
        // EditText only while the box is visible.
        if (userresponce.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }

        // Advances j to 1 and updates the progress display. For a one-question survey, j then
        // equals the max and the Next labels switch to Submit before the user answers.
        setProgressBarCount();
    }


    /**
     * Theme 7 radio builder. It always numbers the question with j+1, gives each option a rounded
     * background drawable and black text, and otherwise follows the same order, tint and margin
     * rules as the standard builder.
     */
    private void getValueForRadioZomato(SurveyResponceNew userresponce) {

        que_txt.setText(getString(R.string.helper_survey_quetioncount,j+1, userresponce.question.get(0).questiontittle));
        for (int i = 0; i < userresponce.question.get(0).answeroption.size(); i++) {

            rb = new AppCompatRadioButton(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rb.setText(getString(R.string.helper_survey_questionname,userresponce.question.get(0).answeroption.get(i).title));
            // setBackgroundResource gives each option a rounded drawable, where the standard
            // builder removes the background entirely.
            rb.setBackgroundResource(R.drawable.zomato_survey_corner);

            rb.setLayoutParams(params);
            rb.setTextSize(18);

            ColorStateList colorStateList;
            if(Theme_type.equalsIgnoreCase("8")) {
                colorStateList = new ColorStateList(
                        new int[][]{

                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked}  // checked

                        },
                        new int[] {

                                getResources().getColor(R.color.helper_white),
                                getResources().getColor(R.color.helper_white)

                        }
                );
            }
            else {
                colorStateList = new ColorStateList(
                        new int[][]{

                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked}  // checked

                        },
                        new int[] {

                                Color.parseColor(Theme_color_Help),
                                Color.parseColor(Theme_color_Help)

                        }
                );
            }

            rb.setSupportButtonTintList(colorStateList);
            rb.setTextColor(getResources().getColor(R.color.megohelp_black));
            radioGroup.addView(rb);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rb.getLayoutParams();
            layoutParams.setMargins(2 * 8, 10, 2 * 8, 10);
        }
        if (userresponce.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
        setProgressBarCount();
    }

    ///    //////////////CheckBox Theme////////
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void getValueForCheckBox(SurveyResponceNew userresponce) {
        // Checkbox counterpart of the radio builder for question 0, with the same numbering rule
        // per theme.
        if (Theme_type.equalsIgnoreCase("13")) {
            check_que_txt.setText("Q" + getString(R.string.helper_survey_quetioncount, j + 1, userresponce.question.get(0).questiontittle));
        } else {
            if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                check_que_txt.setText(userresponce.question.get(0).questiontittle);
            } else {
                check_que_txt.setText(getString(R.string.helper_survey_quetioncount, j + 1, userresponce.question.get(0).questiontittle));

            }

        }
        for (int i = 0; i < userresponce.question.get(0).answeroption.size(); i++) {

            cb = new AppCompatCheckBox(this);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            // Checkbox options show the raw title, while radio options pass theirs through a
            // format string.
            cb.setText(userresponce.question.get(0).answeroption.get(i).title);
            // Extra left padding of density * 15 + 2 pixels, truncated: density 1.5 gives 24 (from
            // 24.5) and density 2.0 gives 32. This moves the text further from the box.
            float density = getResources().getDisplayMetrics().density;
            int paddingValue = (int) ((density * 15.0f) + 2);
            cb.setPadding(cb.getPaddingLeft() + paddingValue, cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());

            cb.setLayoutParams(params);
            if (Theme_type.equalsIgnoreCase("2")) {
                cb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
            } else if (Theme_type.equalsIgnoreCase("3")) {
                cb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                check_que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));


            } else if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
                cb.setTextColor(getResources().getColor(R.color.megohelp_white));
            } else if (Theme_type.equalsIgnoreCase("5")) {
                cb.setTextColor(getResources().getColor(R.color.zomato_color_7));
                check_que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
                cb.setAllCaps(true);

            } else if (Theme_type.equalsIgnoreCase("6")) {
                cb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                check_que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
            } else if (Theme_type.equalsIgnoreCase("14")||Theme_type.equalsIgnoreCase("15")) {
                cb.setTextColor(getResources().getColor(R.color.megohelp_black));
                check_que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
            }else if (Theme_type.equalsIgnoreCase("12")){
                cb.setTextColor(getResources().getColor(R.color.megohelp_black));
                check_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
            } else {
                cb.setTextColor(getResources().getColor(R.color.megohelp_black));
                check_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
            }
            cb.setTextSize(18);

            ColorStateList colorStateList;
            if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
                colorStateList = new ColorStateList(
                        new int[][]{

                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked}  // checked

                        },
                        new int[] {

                                getResources().getColor(R.color.helper_white),
                                getResources().getColor(R.color.helper_white)

                        }
                );
            } else {
                colorStateList = new ColorStateList(
                        new int[][]{

                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked}  // checked

                        },
                        new int[] {

                                Color.parseColor(Theme_color_Help),
                                Color.parseColor(Theme_color_Help)

                        }
                );
            }

            cb.setSupportButtonTintList(colorStateList);

            // Child order equals option order; checkBoxChecked reads answeroption at the same
            // index as the child.
            forcheckbox.addView(cb);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cb.getLayoutParams();
            layoutParams.setMargins(2 * 8, 10, 2 * 8, 10);
        }

        if (userresponce.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }

        // Advances j and may switch the labels to Submit, as in the radio builder.
        setProgressBarCount();
    }

    ///////////getValueForCcheckBox Theme Zomato//////////////
    private void getValueForCheckBoxZomato(SurveyResponceNew userresponce) {

        // Theme 7 checkbox builder: rounded option backgrounds, black text and the theme colour as
        // tint, numbered j+1.
        check_que_txt.setText(getString(R.string.helper_survey_quetioncount,j+1, userresponce.question.get(0).questiontittle));
        for (int i = 0; i < userresponce.question.get(0).answeroption.size(); i++) {

            cb = new AppCompatCheckBox(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            cb.setBackgroundResource(R.drawable.zomato_survey_corner);
            cb.setText(userresponce.question.get(0).answeroption.get(i).title);
            float density = getResources().getDisplayMetrics().density;
            int paddingValue = (int) ((density * 15.0f) + 2);
            cb.setPadding(cb.getPaddingLeft() + paddingValue, cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());

            cb.setLayoutParams(params);
            cb.setTextSize(18);

            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{

                            new int[]{-android.R.attr.state_checked}, // unchecked
                            new int[]{android.R.attr.state_checked}  // checked

                    },
                    new int[] {

                            Color.parseColor(Theme_color_Help),
                            Color.parseColor(Theme_color_Help)

                    }
            );

            cb.setSupportButtonTintList(colorStateList);
            cb.setTextColor(getResources().getColor(R.color.megohelp_black));


            forcheckbox.addView(cb);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cb.getLayoutParams();
            layoutParams.setMargins(2 * 8, 10, 2 * 8, 10);
        }

        if (userresponce.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
        setProgressBarCount();
    }


    //////////////Rating Theme/////////////

    private void getValueForRatingReview(SurveyResponceNew userresponce) {

        // Sets up question 0 as a rating: only the question text, the comment box and the text
        // colour change. No setNumStars call is made here, so the first rating question keeps the
        // star count the bar already has, while later ones take it from setquestion.
        if (Theme_type.equalsIgnoreCase("13")) {
            rate_que_txt.setText("Q" + getString(R.string.helper_survey_quetioncount, j + 1, userresponce.question.get(0).questiontittle));
        } else {
            if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                rate_que_txt.setText(userresponce.question.get(0).questiontittle);
            } else {
                rate_que_txt.setText(getString(R.string.helper_survey_quetioncount, j + 1, userresponce.question.get(0).questiontittle));

            }
        }
        if (userresponce.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
        // Themes without a branch here keep the layout's question text colour.
        if (Theme_type.equalsIgnoreCase("5")) {
            rate_que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
        } else if (Theme_type.equalsIgnoreCase("6")) {
            rate_que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
        } else if (Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
            rate_que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
        }else if (Theme_type.equalsIgnoreCase("3")){
            rate_que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));

        }else if (Theme_type.equalsIgnoreCase("12")){
            rate_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));

        }
        setProgressBarCount();

    }

    // /////Toast msg
    public void showToast(String msg) {
        // Putting "" in front turns a null msg into the text "null" instead of handing null to
        // makeText.
        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();

    }

    //////////////Radio Button Theme Next Skip Implementation/////////
    private void setRadioListenerHere() {
        // Looks up the radio panel's views, registers this activity on its Next and Skip, then
        // colours the buttons per theme. Several themes cast the button background, or its current
        // state drawable, to GradientDrawable, so their layouts must give those labels shape
        // backgrounds. Theme 2 hides Skip, theme 6 colours only Skip, and themes such as 5 and 9
        // fall through to a plain coloured Next.
        que_txt = (TextView) findViewById(R.id.ques_text);
        nextbtn = (TextView) findViewById(R.id.nextbtn);
        skipbtn = (TextView) findViewById(R.id.skipbtn);
        next = (RippleView) findViewById(R.id.next);
        skip = (RippleView) findViewById(R.id.skip);
        radioGroup = (RadioGroup) findViewById(R.id.rg);
        radiolinear = (LinearLayout) findViewById(R.id.radiolinear);
        chklnquestionradio = (LinearLayout) findViewById(R.id.lnquestionradio);
        // Registering this activity is what sends taps from these two views to onComplete.
        next.setOnRippleCompleteListener(this);
        skip.setOnRippleCompleteListener(this);

        if (Theme_type.equalsIgnoreCase("1")) {
            GradientDrawable gradientDrawable = (GradientDrawable) nextbtn.getBackground();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
            chklnquestionradio.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
        } else if (Theme_type.equalsIgnoreCase("2")) {
            // getCurrent returns the drawable for the view's present state when the background is
            // a state list, and the background itself otherwise.
            GradientDrawable gradientDrawable = (GradientDrawable) nextbtn.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
            chklnquestionradio.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
            skipbtn.setVisibility(View.GONE);
        } else if (Theme_type.equalsIgnoreCase("3")) {
            nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
            skipbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("4")) {
            nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));

        } else if (Theme_type.equalsIgnoreCase("6")) {
            GradientDrawable gradientDrawable = (GradientDrawable) skipbtn.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));

        } else if (Theme_type.equalsIgnoreCase("7")) {
            GradientDrawable gradientDrawable = (GradientDrawable) nextbtn.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("8")) {
            GradientDrawable gradientDrawable = (GradientDrawable) nextbtn.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("10")) {
            GradientDrawable gradientDrawable = (GradientDrawable) nextbtn.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
        }else if (Theme_type.equalsIgnoreCase("11")) {
            GradientDrawable gradientDrawable = (GradientDrawable) nextbtn.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable gradientDrawable1 = (GradientDrawable) skipbtn.getBackground().getCurrent();
            gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));
        }else if (Theme_type.equalsIgnoreCase("12")) {
            nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
            skipbtn.setBackgroundColor(getResources().getColor(R.color.megohelp_auth_grey));
        }else if (Theme_type.equalsIgnoreCase("13")) {
            GradientDrawable gradientDrawable = (GradientDrawable) nextbtn.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
            skipbtn.setTextColor(getResources().getColor(R.color.megohelp_white));
        }else if (Theme_type.equalsIgnoreCase("14")) {
            GradientDrawable gradientDrawable = (GradientDrawable) nextbtn.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable gradientDrawable1 = (GradientDrawable) skipbtn.getBackground().getCurrent();
            gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));
        }else if (Theme_type.equalsIgnoreCase("15")) {
            GradientDrawable gradientDrawable = (GradientDrawable) nextbtn.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable gradientDrawable1 = (GradientDrawable) skipbtn.getBackground().getCurrent();
            gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));
        }
        else {
            nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
        }
    }

    //////////////checkbox Button Theme Next Skip Implementation/////////
    private void setCheckBoxListenerHere() {
        // Same lookup and theming as setRadioListenerHere, for the checkbox panel's views.
        check_que_txt = (TextView) findViewById(R.id.check_ques_text);
        btncheck_next = (TextView) findViewById(R.id.btncheck_next);
        btncheck_skip = (TextView) findViewById(R.id.btncheck_skip);
        check_next = (RippleView) findViewById(R.id.check_next);
        check_skip = (RippleView) findViewById(R.id.check_skip);
        // chklnquestion is the view with id lnquetionns. setRatingListenerHere looks up the same
        // id, so both fields point to the same view.
        chklnquestion = (LinearLayout) findViewById(R.id.lnquetionns);
        check_next.setOnRippleCompleteListener(this);
        check_skip.setOnRippleCompleteListener(this);
        if (Theme_type.equalsIgnoreCase("1")) {
            GradientDrawable gradientDrawable = (GradientDrawable) btncheck_next.getBackground();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
            chklnquestion.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));

        } else if (Theme_type.equalsIgnoreCase("2")) {
            GradientDrawable gradientDrawable = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
            chklnquestion.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
            btncheck_skip.setVisibility(View.GONE);
        } else if (Theme_type.equalsIgnoreCase("3")) {
            btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btncheck_skip.setBackgroundColor(Color.parseColor(Theme_color_Help));
        }else if (Theme_type.equalsIgnoreCase("4")) {
            btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));

        } else if (Theme_type.equalsIgnoreCase("6")) {
            GradientDrawable gradientDrawable = (GradientDrawable) btncheck_skip.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));

        } else if (Theme_type.equalsIgnoreCase("7")) {
            GradientDrawable gradientDrawable = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("8")) {
            GradientDrawable gradientDrawable = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("10")) {
            GradientDrawable gradientDrawable = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
        }else if (Theme_type.equalsIgnoreCase("11")) {
            GradientDrawable gradientDrawable = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable gradientDrawable1 = (GradientDrawable) btncheck_skip.getBackground().getCurrent();
            gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));

        }else if (Theme_type.equalsIgnoreCase("12")) {
            btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btncheck_skip.setBackgroundColor(getResources().getColor(R.color.megohelp_auth_grey));
        }else if (Theme_type.equalsIgnoreCase("13")) {
            GradientDrawable gradientDrawable = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
            btncheck_skip.setTextColor(getResources().getColor(R.color.megohelp_white));
        }else if (Theme_type.equalsIgnoreCase("14")) {
            GradientDrawable gradientDrawable = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable gradientDrawable1 = (GradientDrawable) btncheck_skip.getBackground().getCurrent();
            gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));
        }else if (Theme_type.equalsIgnoreCase("15")) {
            GradientDrawable gradientDrawable = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable gradientDrawable1 = (GradientDrawable) btncheck_skip.getBackground().getCurrent();
            gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));
        }
        else {
            btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
        }
    }


    //////////////Ratings Button Theme Next Skip Implementation/////////
    private void setRatingListenerHere() {
        // Rating panel setup. Before theming the buttons it tints the RatingBar. Layer 2 of its
        // LayerDrawable, the filled stars in a standard RatingBar drawable, turns white for theme
        // 13 and the theme colour otherwise. Layer 0, the empty-star background, becomes
        // transparent. The cast needs a progress drawable with at least three layers.
        rate_que_txt = (TextView) findViewById(R.id.rate_ques_text);
        btnrate_next = (TextView) findViewById(R.id.btnrate_next);
        btnrate_skip = (TextView) findViewById(R.id.btnrate_skip);
        rate_next = (RippleView) findViewById(R.id.rate_next);
        rate_skip = (RippleView) findViewById(R.id.rate_skip);
        ratingBar1 = (RatingBar) findViewById(R.id.ratingBar1);
        if (Theme_type.equalsIgnoreCase("13")){
            LayerDrawable progressDrawable = (LayerDrawable) ratingBar1.getProgressDrawable();
            progressDrawable.getDrawable(2).setColorFilter(getResources().getColor(R.color.megohelp_white), android.graphics.PorterDuff.Mode.SRC_ATOP);
            progressDrawable.getDrawable(0).setColorFilter(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
        else{
            LayerDrawable progressDrawable = (LayerDrawable) ratingBar1.getProgressDrawable();
            progressDrawable.getDrawable(2).setColorFilter(Color.parseColor(Theme_color_Help), android.graphics.PorterDuff.Mode.SRC_ATOP);
            progressDrawable.getDrawable(0).setColorFilter(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.SRC_ATOP);
        }

        ratelnquetionns = (LinearLayout) findViewById(R.id.lnquetionns);
        rate_next.setOnRippleCompleteListener(this);
        rate_skip.setOnRippleCompleteListener(this);

        if (Theme_type.equalsIgnoreCase("1")) {
            GradientDrawable gradientDrawable = (GradientDrawable) btnrate_next.getBackground();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
            ratelnquetionns.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));

        } else if (Theme_type.equalsIgnoreCase("2")) {
            GradientDrawable gradientDrawable = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
            ratelnquetionns.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
            // Theme 2 hides the whole Skip ripple view here, while the other two panels hide only
            // their Skip label.
            rate_skip.setVisibility(View.GONE);
        } else if (Theme_type.equalsIgnoreCase("3")) {
            btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btnrate_skip.setBackgroundColor(Color.parseColor(Theme_color_Help));

        }else if (Theme_type.equalsIgnoreCase("4")) {
            btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("6")){
            GradientDrawable gradientDrawable = (GradientDrawable) btnrate_skip.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("7")) {
            GradientDrawable gradientDrawable = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("8")) {
            // Theme 8 also gives all three Skip labels pressed and normal text colours. skipbtn
            // and btncheck_skip are already set, because the radio and checkbox setup run before
            // this method.
            useColorDrawable();
            GradientDrawable gradientDrawable = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("10")) {
            GradientDrawable gradientDrawable = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
        }else if (Theme_type.equalsIgnoreCase("11")) {
            GradientDrawable gradientDrawable = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable gradientDrawable1 = (GradientDrawable) btnrate_skip.getBackground().getCurrent();
            gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));
        }else if (Theme_type.equalsIgnoreCase("12")) {
            btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btnrate_skip.setBackgroundColor(getResources().getColor(R.color.megohelp_auth_grey));
        }else if (Theme_type.equalsIgnoreCase("13")) {
            GradientDrawable gradientDrawable = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
            btnrate_skip.setTextColor(getResources().getColor(R.color.megohelp_white));
        }else if (Theme_type.equalsIgnoreCase("14")) {
            GradientDrawable gradientDrawable = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable gradientDrawable1 = (GradientDrawable) btnrate_skip.getBackground().getCurrent();
            gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));
        }else if (Theme_type.equalsIgnoreCase("15")) {
            GradientDrawable gradientDrawable = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable gradientDrawable1 = (GradientDrawable) btnrate_skip.getBackground().getCurrent();
            gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));
        }
        else {
            btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
        }
    }


    /**
     * Collects the ticked options of question count. count is still the index of the shown
     * question, because it is raised only afterwards. Each CheckBox child at index i maps to
     * answeroption i, so with options A, B and C and B and C ticked, the list gets B's and C's ids
     * and IsChecked becomes 2. With nothing ticked, a toast asks for an answer and count and j
     * stay as they are.
     */
    private void checkBoxChecked(){
        for (int i = 0; i < forcheckbox.getChildCount(); i++) {
            View o = forcheckbox.getChildAt(i);
            if (o instanceof CheckBox) {
                check = (CheckBox) o;
                if (check.isChecked()) {
                    str = userresponce.question.get(count).answeroption.get(i).id;
                    answerList.add(str);
                    IsChecked++;
                } else {
                    Unchecked--;
                }
            }
        }
        // Raising count before setProgressBarCount and setquestion is what makes setquestion treat
        // count-1 as the answered question and count as the next one.
        if (IsChecked > 0) {
            count++;
            setProgressBarCount();
            // Comment text is kept only while the box is visible and non-empty; otherwise
            // checkboxcomment stays null, as setquestion left it.
            if (lnwritecomment.getVisibility() == View.VISIBLE) {
                if (!edtcomment.getText().toString().equalsIgnoreCase("")) {
                    checkboxcomment = edtcomment.getText().toString();
                }
            }
            if (Theme_type.equalsIgnoreCase("7")) {
                // checkboxcomment is passed on, so the text captured just above goes into the
                // SurveyType for this question.
                setZomatoRadioCheckBox(userresponce, count, answerList, checkboxcomment);
            } else {
                setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);
            }

        } else{
            showToast(getResources().getString(R.string.not_answer_Selected_press_next_Survey));
        }
        check.setChecked(false);
    }

    /**
     * Advances j by one on every call and shows it against the question count. It runs once when
     * the first question is built and once per Next or Skip, so while a question is on screen j is
     * its 1-based number. After the last question j exceeds the max, and only setButtonSubmit
     * runs.
     */
    private void setProgressBarCount() {

        // Theme 5 drives the circular bar; the other branches below use the linear bar or the
        // dots.
        if (Theme_type.equalsIgnoreCase("5")) {
            j++;
            if (j <= progressBarcircular.getMax()) {
                progressBarcircular.setProgress(j);
                if (Theme_type.equalsIgnoreCase("3")) {

                    String sample = "" + Html.fromHtml("<body><p><font size=\"50\">" + j + "</font>/" + progressBarcircular.getMax() + "</p></body>");
                    radiotextprogressbar.setText(Html.fromHtml(sample));
                } else {
                   radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue,j,progressBarcircular.getMax()));
                }
            }
            setButtonSubmit(j,progressBarcircular.getMax());
        } else if(Theme_type.equalsIgnoreCase("8")) {

            // Theme 8 fills the dot at the old j before raising it: with 3 dots, the first call
            // fills dot 0 and shows 1 of 3. Once j passes the dot count, getChildAt returns null
            // and the childcountgoogle >= j test skips the fill.
            childcountgoogle=mainlayout.getChildCount();

            cg= (CircleFillView) mainlayout.getChildAt(j);

            j++;

            if(childcountgoogle>=j){
                cg.setValue(100);
                radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue,j,progressBarradio.getMax()));
            }
            // Theme 8's max is still read from the linear bar, whose max requestUseSurvey set to
            // the question count.
            setButtonSubmit(j,progressBarradio.getMax());

        }
        else {

            j++;

            // The bar and text stop at the max, so the extra call made when the last answer is
            // recorded changes nothing on screen.
            if (j <= progressBarradio.getMax()) {
                progressBarradio.setProgress(j);
                if (Theme_type.equalsIgnoreCase("3")) {
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue,j,progressBarradio.getMax()));
                } else {
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue,j,progressBarradio.getMax()));
                }
            }
            setButtonSubmit(j,progressBarradio.getMax());
        }

    }

    /**
     * Relabels all three Next buttons, whichever panel is visible, once j reaches exactly max.
     * With 3 questions that happens on the call that raises j to 3. Nothing here sets the labels
     * back.
     */
    private void setButtonSubmit(int j,int max) {
        if(j==max){
            nextbtn.setText("Submit");
            btncheck_next.setText("Submit");
            btnrate_next.setText("Submit");
        }


    }


    /**
     * Chooses between submitting directly and first showing the user info dialog. The dialog
     * appears only when at least one answer was stored and megouser is present, and then only if
     * the custom label is usable or megouser.mego_user is set. In every other case, including a
     * survey where every question was skipped, the request goes out at once.
     */
    private void submitWithUserInfo(){

        try{
            // Any exception in this field chain, such as a null megouser or mego_users, sets
            // custom_Dialog to "NA" instead of stopping the submit.
            custom_Dialog=userresponce.megouser.mego_users.custom_label;
        }catch (Exception e){
             custom_Dialog="NA";
        }


        if (postSurveyRequest.surveyType.size() > 0 && userresponce.megouser!=null) {

            // A label counts as usable when it is not null, not "NA" in any case, not a single
            // space and not empty.
            if (custom_Dialog!=null && !custom_Dialog.equalsIgnoreCase("NA") &&  !custom_Dialog.equalsIgnoreCase(" ") && !custom_Dialog.equalsIgnoreCase("")) {
                // The dialog receives postSurveyRequest, the screen width, the theme colour and
                // the survey. Its finish callback submits and then dismisses it, so the request is
                // sent only when the dialog calls back.
                dialog = new MegoSurveyUserInfo(this, postSurveyRequest, getWidth(), Theme_color_Help,userresponce);
                dialog.show();
                dialog.setOnDialogResult(new MegoSurveyUserInfo.onDialogFinish() {
                    @Override
                    public void finish(PostSurveyRequest postSurveyRequest) {

                        System.out.println("UserSurveyActivity.finish==" + postSurveyRequest);

                        submitSurveyto();
                        dialog.dismiss();
                    }

                });
            } else if (userresponce.megouser.mego_user!=null){
                // Without a usable label, the same dialog still appears when megouser.mego_user is
                // set.
                dialog = new MegoSurveyUserInfo(this, postSurveyRequest, getWidth(), Theme_color_Help,userresponce);
                dialog.show();
                dialog.setOnDialogResult(new MegoSurveyUserInfo.onDialogFinish() {
                    @Override
                    public void finish(PostSurveyRequest postSurveyRequest) {

                        System.out.println("UserSurveyActivity.finish==" + postSurveyRequest);

                        submitSurveyto();
                        dialog.dismiss();
                    }

                });

            }else{

                // megouser is present but has neither a usable label nor mego_user, so the request
                // goes out without the dialog.
                submitSurveyto();
            }


        } else {
            submitSurveyto();
        }
    }



    /**
     * Sends postSurveyRequest with request type SURVEY_SUBMIT_COMMENT, using this activity as both
     * context and listener, so the reply comes back to onResponseObtained or onErrorObtained. The
     * JSON is logged after the call is made, and the progress dialog is shown last; the callbacks
     * dismiss it through the spotsDialog field.
     */
    private void submitSurveyto() {


        spotsDialog = startProgressDialog(this, getResources().getString(R.string.survey_submit_process));

        apiController = new RestApiController(UserSurveyActivity.this, UserSurveyActivity.this, RestApiController.SURVEY_SUBMIT_COMMENT);
        apiController.surveySubmitComments(postSurveyRequest);
        String jsonfeed = gson.toJson(postSurveyRequest);
        System.out.println("UserSurveyActivity.submitSurveyto====" + jsonfeed);
        spotsDialog.show();

         }
    /**
     * Static factory for the progress dialog. It can be closed with Back or an outside touch, and
     * no cancel listener is attached, so cancelling only hides it.
     */
    public  static SpotsDialog startProgressDialog(Context context, String msg ){


        SpotsDialog progress=new SpotsDialog(context,msg);
        progress.setCancelable(true);
        progress.setCanceledOnTouchOutside(true);
        return progress;
    }


    /**
     * Maps the theme string to its layout, and any value outside "1" to "15" gets the default
     * layout. The String switch compares with equals, so matching is exact, unlike the
     * equalsIgnoreCase tests elsewhere; for digit strings the two agree.
     */
    private void setContentViewByTheme(String theme_type)
    {
        // The status bar belongs to the window, so it can be coloured before any content view
        // exists.
        setstatusBarColor(Color.parseColor(Theme_color_Help), UserSurveyActivity.this);
        switch(theme_type){
            case "1":
                setContentView(R.layout.user_survey_houzz);
                break;
            case "2":
                setContentView(R.layout.iluiana_user_servey);
                break;
            case "3":
                setContentView(R.layout.user_servey_leo);
                // headertitle is assigned only in the cases for themes 3, 5, 6, 8 and 9 and stays
                // null for the rest; the header code in requestUseSurvey uses it only in those
                // branches.
                headertitle = (TextView) findViewById(R.id.titleSurvey);
                break;
            case "4":
                setContentView(R.layout.user_survey_maxim);
                break;
            case "5":
                setContentView(R.layout.user_survey_new);
                headertitle = (TextView) findViewById(R.id.titleSurvey);
                // newtheme_bgid exists only in the theme 5 layout; requestUseSurvey's theme 5
                // branch paints it.
                newtheme_bgid = (LinearLayout) findViewById(R.id.newtheme_bgid);
                break;
            case "6":
                setContentView(R.layout.user_survey_pinterest);
                headertitle = (TextView) findViewById(R.id.titleSurvey);
                break;
            case "7":
                setContentView(R.layout.user_survey_zomato);
                break;
            case "8":
                setContentView(R.layout.user_survey_googlem);
                headertitle = (TextView) findViewById(R.id.titleSurvey);
                break;
            case "9":
                setContentView(R.layout.user_survey_themeleofive);
                headertitle = (TextView) findViewById(R.id.titleSurvey);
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
            // Any unmatched value, including an empty string, falls back to the default layout.
            default:
                setContentView(R.layout.user_survey);
                break;

        }
    }
    /**
     * Routes every Next and Skip tap. Next checks that something was chosen, raises count,
     * advances j, records the answer ids and comment, then calls setquestion, or the theme 7
     * variant, to store them and show question count. Skip raises count and advances with
     * answerList empty, because setquestion reset it, so the skipped question gets no entry in the
     * request. The three if chains compare against different views, so at most one branch runs per
     * tap.
     */
    @Override
    public void onComplete(RippleView rippleView)
    {
        if (rippleView == next)
        {
            int selectedId = radioGroup.getCheckedRadioButtonId();
            // getCheckedRadioButtonId returns -1 when nothing is checked, so selectedId + 1 == 0
            // tests for exactly that case.
            if (selectedId + 1 == 0) {
                showToast(getResources().getString(R.string.not_answer_Selected_press_next_Survey));

            } else {
                // count rises before setProgressBarCount and the lookup, so count-1 below is the
                // question still on screen.
                count++;
                setProgressBarCount();
                // Finds the child whose id is the checked one; its index k is also the option
                // index in question count-1, the question just answered.
                for (int k = 0; k < radioGroup.getChildCount(); k++) {
                    RadioButton btn = (RadioButton) radioGroup.getChildAt(k);
                    if (btn.getId() == selectedId) {
                        str = userresponce.question.get(count - 1).answeroption.get(k).id;
                    }
                }
                answerList.add(str);

                // The comment is read only while the box is shown and non-empty; otherwise
                // radiocomment is still null from the last reset.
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
        }

        else if (rippleView == skip){
            // Skip passes radiocomment and ratevalue, both null after setquestion's reset,
            // together with an empty answerList.
            count++;
            setProgressBarCount();
            if (Theme_type.equalsIgnoreCase("7")) {
                setZomatoRadioCheckBox(userresponce, count, answerList, radiocomment);
            } else {
                setquestion(userresponce, count, answerList, radiocomment, ratevalue);
            }
        }
		/* ------------------------------------------------------CheckBox------------------------------------------------------- */
        if (rippleView == check_next) {
            // Themes 9 and 10 show options as toggle buttons, so setselectedChild reads their
            // selection; other themes read real checkboxes. The counters are zeroed first because
            // both readers add to them.
            if(Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10") ){
                IsChecked = 0;
                Unchecked=0;
                setselectedChild();
            }else{
                IsChecked = 0;
                Unchecked=0;
                checkBoxChecked();

            }

        }


        else if (rippleView == check_skip) {
            // Skipping a checkbox question advances the same way as a radio Skip.
            count++;
            setProgressBarCount();
            if (Theme_type.equalsIgnoreCase("7")) {
                setZomatoRadioCheckBox(userresponce, count, answerList, radiocomment);
            } else {
                setquestion(userresponce, count, answerList, radiocomment, ratevalue);
            }
        }


		/* ------------------------------------------------------RatingBar------------------------------------------------------- */
        if (rippleView == rate_next) {
            // getRating is truncated to an int, so 3.5 stars records 3, and a rating below 1, such
            // as 0.5, counts as no answer.
            int rate = (int) ratingBar1.getRating();
            if (rate == 0) {
                showToast(getResources().getString(R.string.not_answer_Selected_rate_next_Survey));
            } else {
                count++;
                setProgressBarCount();
                // The rating goes out as text in ratevalue, and the answer id is always option 0
                // of the rated question, so a rating question needs at least one option.
                ratevalue = "" + rate;
                str = userresponce.question.get(count - 1).answeroption.get(0).id;
                answerList.add(str);
                if (lnwritecomment.getVisibility() == View.VISIBLE) {
                    if (!edtcomment.getText().toString().equalsIgnoreCase("")) {
                        // A rating comment is stored in checkboxcomment, the same field the
                        // checkbox path uses.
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
            // Rating Skip advances like the other Skips, with no rating or answer recorded.
            count++;
            setProgressBarCount();
            if (Theme_type.equalsIgnoreCase("7")) {
                setZomatoRadioCheckBox(userresponce, count, answerList, radiocomment);
            } else {
                setquestion(userresponce, count, answerList, radiocomment, ratevalue);
            }


        }
    }

    /**
     * Stores the answer for question count-1 and builds question count, or submits once count
     * reaches the number of questions. A skip arrives with an empty answerList, so no SurveyType
     * is added and the skipped question is absent from the request. ratevalue and the stored
     * comments are reset here, so they do not carry into later entries.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setquestion(SurveyResponceNew userresponce, int count, ArrayList<String> answerList, String radiocomment, String ratevalue) {
        // Old options are removed and the bar is cleared first, so the next question starts from
        // empty panels whatever its type.
        if (forcheckbox.getChildCount() > 0) {
            forcheckbox.removeAllViews();
        }
        if (radioGroup.getChildCount() > 0) {
            radioGroup.removeAllViews();
        }
        // Any rating above 0 is cleared, so a following rating question starts at zero stars.
        if (ratingBar1.getRating() > 0) {
            ratingBar1.setRating(0);
        }
        // A SurveyType is created on every call, but it is added only when it has at least one
        // answer id, and it takes the id of the answered question, count-1.
        SurveyType surveyType = new SurveyType();
        surveyType.comment = radiocomment;

        surveyType.ratingval = ratevalue;
        if (answerList.size() > 0) {
            surveyType.answeroption = answerList;
            surveyType.questionid = userresponce.question.get(count - 1).questionid;
            postSurveyRequest.surveyType.add(surveyType);
        }
        // master_box_id is copied on every call, so even a request with no answers carries it.
        postSurveyRequest.master_box_id = userresponce.master_box_id;
        // Replacing the list instead of clearing it keeps the ids already handed to surveyType
        // intact.
        this.answerList = new ArrayList<String>();
        this.radiocomment = null; this.checkboxcomment = null; this.ratevalue = null;
        // count < size means another question remains; otherwise every question has been passed
        // and the else branch submits.
        if (count < userresponce.question.size()) {
            if (userresponce.question.get(count).inputtype.equalsIgnoreCase("RadioButton")) {
                radioview.setVisibility(View.VISIBLE);
                checkboxview.setVisibility(View.GONE);
                ratingview.setVisibility(View.GONE);
                // Clearing the check after the old buttons are removed stops the group from
                // carrying a checked id from the previous question.
                radioGroup.clearCheck();

                if (Theme_type.equalsIgnoreCase("13")){
                    // The number here is j, not j+1, because setProgressBarCount has already
                    // raised j for this question; the first question used j+1 before raising it.
                    que_txt.setText("Q" + getString(R.string.helper_survey_quetioncount,j , userresponce.question.get(count).questiontittle));
                }
                else{
                    if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                        que_txt.setText(userresponce.question.get(count).questiontittle);
                    } else {
                        que_txt.setText(getString(R.string.helper_survey_quetioncount,j, userresponce.question.get(count).questiontittle));
                    }
                }
                // The same Animation object is started on the question text and then on the option
                // group.
                que_txt.startAnimation(animation);
                for (int i = 0; i < userresponce.question.get(count).answeroption.size(); i++) {

                    rb = new AppCompatRadioButton(this);
                    rb.setBackgroundDrawable(null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    rb.setText(getString(R.string.helper_survey_questionname,userresponce.question.get(count).answeroption.get(i).title));
                    rb.setLayoutParams(params);

                    if (Theme_type.equalsIgnoreCase("2")) {
                        rb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
                    } else if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
                        rb.setTextColor(getResources().getColor(R.color.helper_white));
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
                    } else if (Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                        rb.setTextColor(getResources().getColor(R.color.megohelp_black));
                        que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
                    }else if (Theme_type.equalsIgnoreCase("12")) {
                        rb.setTextColor(getResources().getColor(R.color.megohelp_black));
                        que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
                    } else {
                        // In the default branch only the option colour is set; the question text
                        // keeps whatever colour it already has.
                        rb.setTextColor(getResources().getColor(R.color.megohelp_black));
                    }
                    rb.setTextSize(18);

                    ColorStateList colorStateList;
                    if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
                        colorStateList = new ColorStateList(
                                new int[][]{

                                        new int[]{-android.R.attr.state_checked}, // unchecked
                                        new int[]{android.R.attr.state_checked}  // checked

                                },
                                new int[]{

                                        getResources().getColor(R.color.helper_white),
                                        getResources().getColor(R.color.helper_white)

                                }
                        );
                    } else {
                        colorStateList = new ColorStateList(
                                new int[][]{

                                        new int[]{-android.R.attr.state_checked}, // unchecked
                                        new int[]{android.R.attr.state_checked}  // checked

                                },
                                new int[]{

                                        Color.parseColor(Theme_color_Help),
                                        Color.parseColor(Theme_color_Help)

                                }
                        );
                    }
                    rb.setSupportButtonTintList(colorStateList);

                    radioGroup.addView(rb);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rb.getLayoutParams();
                    layoutParams.setMargins(2 * 8, 10, 2 * 8, 10);

                }
                radioGroup.startAnimation(animation);
                // A new question that allows comments clears the EditText. When the new question
                // hides the box, the old text stays but is never read, since answers read the
                // EditText only while it is visible.
                if (userresponce.question.get(count).isallowcomment) {
                    lnwritecomment.setVisibility(View.VISIBLE);
                    edtcomment.setText("");
                    this.radiocomment = null;
                } else {
                    lnwritecomment.setVisibility(View.GONE);
                }

            } else if (userresponce.question.get(count).inputtype.equalsIgnoreCase("Checkbox")) {
                // Themes 9 and 10 build options as pairs of buttons in inflated two-button rows.
                // Even indexes inflate a row and use its first button, odd indexes use the second
                // button of that row, and a row is added to forcheckbox when its first button is
                // filled. Each button's id is set to its option index so setselectedChild can find
                // it with findViewById(i); five options give three rows with button ids 0 to 4.
                if (Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10") ) {

                        if (count < userresponce.question.size()) {
                            radioview.setVisibility(View.GONE);
                            ratingview.setVisibility(View.GONE);
                            checkboxview.setVisibility(View.VISIBLE);

                            check_que_txt.setText(getString(R.string.helper_survey_quetioncount,j, userresponce.question.get(count).questiontittle));
                            check_que_txt.startAnimation(animation);

                            View view = null;
                            Button button = null;
                            for (int i = 0; i < userresponce.question.get(count).answeroption.size(); i++) {
                                // This local j hides the field j inside the loop; it only gives
                                // the column, 0 or 1.
                                int j = i % 2;
                                if (j == 0) {
                                    view = LayoutInflater.from(UserSurveyActivity.this).inflate(R.layout.surveyleofive_single_row, forcheckbox, false);
                                    button = (Button) view.findViewById(R.id.btn_one);
                                } else {
                                    if (null != view) {
                                        button = (Button) view.findViewById(R.id.btn_two);
                                    }
                                }

                                if (button != null) {
                                    button.setVisibility(View.VISIBLE);
                                    button.setId(i);
                                    button.setText(userresponce.question.get(count).answeroption.get(i).title);
                                    button.setOnClickListener(listenercheckbox);
                                    if (j == 0) {
                                        forcheckbox.addView(view);
                                    }
                                }
                            }

                            forcheckbox.startAnimation(animation);
                            if (userresponce.question.get(count).isallowcomment) {
                                lnwritecomment.setVisibility(View.VISIBLE);
                                edtcomment.setText("");
                                checkboxcomment = null;
                            } else {
                                lnwritecomment.setVisibility(View.GONE);
                            }

                        }

                } else {
                        if (count < userresponce.question.size()) {
                            radioview.setVisibility(View.GONE);
                            ratingview.setVisibility(View.GONE);
                            checkboxview.setVisibility(View.VISIBLE);
                            if (Theme_type.equalsIgnoreCase("13")) {
                                check_que_txt.setText("Q" + getString(R.string.helper_survey_quetioncount, j, userresponce.question.get(count).questiontittle));
                            } else {
                                if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                                    check_que_txt.setText(userresponce.question.get(count).questiontittle);
                                } else {
                                    check_que_txt.setText(getString(R.string.helper_survey_quetioncount, j, userresponce.question.get(count).questiontittle));
                                }
                            }
                            check_que_txt.startAnimation(animation);
                            // Standard checkbox build for the next question, with the same
                            // padding, tint and margin rules as the first-question builder.
                            for (int i = 0; i < userresponce.question.get(count).answeroption.size(); i++) {

                                cb = new AppCompatCheckBox(this);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                cb.setText(userresponce.question.get(count).answeroption.get(i).title);
                                float density = getResources().getDisplayMetrics().density;
                                int paddingValue = (int) ((density * 15.0f) + 2);
                                cb.setPadding(cb.getPaddingLeft() + paddingValue, cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
                                cb.setLayoutParams(params);
                                if (Theme_type.equalsIgnoreCase("2")) {
                                    cb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
                                } else if (Theme_type.equalsIgnoreCase("3")) {
                                    cb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                                    check_que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                                    send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
                                } else if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
                                    cb.setTextColor(getResources().getColor(R.color.helper_white));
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
                                }else if (Theme_type.equalsIgnoreCase("12")) {
                                    cb.setTextColor(getResources().getColor(R.color.megohelp_black));
                                    check_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
                                } else {
                                    cb.setTextColor(getResources().getColor(R.color.megohelp_black));
                                }
                                cb.setTextSize(18);

                                ColorStateList colorStateList;
                                if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
                                    colorStateList = new ColorStateList(
                                            new int[][]{

                                                    new int[]{-android.R.attr.state_checked}, // unchecked
                                                    new int[]{android.R.attr.state_checked}  // checked

                                            },
                                            new int[]{

                                                    getResources().getColor(R.color.helper_white),
                                                    getResources().getColor(R.color.helper_white)

                                            }
                                    );
                                } else {
                                    colorStateList = new ColorStateList(
                                            new int[][]{

                                                    new int[]{-android.R.attr.state_checked}, // unchecked
                                                    new int[]{android.R.attr.state_checked}  // checked

                                            },
                                            new int[]{

                                                    Color.parseColor(Theme_color_Help),
                                                    Color.parseColor(Theme_color_Help)

                                            }
                                    );
                                }

                                cb.setSupportButtonTintList(colorStateList);

                                forcheckbox.addView(cb);
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cb
                                        .getLayoutParams();
                                layoutParams.setMargins(2 * 8, 10, 2 * 8, 10);
                            }
                            forcheckbox.startAnimation(animation);
                            if (userresponce.question.get(count).isallowcomment) {
                                lnwritecomment.setVisibility(View.VISIBLE);
                                edtcomment.setText("");
                                checkboxcomment = null;
                            } else {
                                lnwritecomment.setVisibility(View.GONE);
                            }

                        }

                }
            } else if (userresponce.question.get(count).inputtype.equalsIgnoreCase("Rating")) {
                if (count < userresponce.question.size()) {
                    radioview.setVisibility(View.GONE);
                    checkboxview.setVisibility(View.GONE);
                    ratingview.setVisibility(View.VISIBLE);
                    if (Theme_type.equalsIgnoreCase("13")) {
                        rate_que_txt.setText("Q" + getString(R.string.helper_survey_quetioncount, j, userresponce.question.get(count).questiontittle));
                    } else {
                        if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                            rate_que_txt.setText(userresponce.question.get(count).questiontittle);
                        } else {
                            rate_que_txt.setText(getString(R.string.helper_survey_quetioncount, j, userresponce.question.get(count).questiontittle));
                        }
                    }
                    rate_que_txt.startAnimation(animation);
                    // Each option title is parsed as a whole number and set as the star count, so
                    // the last option's title wins: a title of "5" gives a five-star bar. A
                    // non-numeric title makes Integer.parseInt throw NumberFormatException.
                    for (int i = 0; i < userresponce.question.get(count).answeroption.size(); i++) {
                        int id = Integer.parseInt(userresponce.question.get(count).answeroption.get(i).title);
                        ratingBar1.setNumStars(id);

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
                    } else if (Theme_type.equalsIgnoreCase("12")){
                        rate_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
                    }else {
                        rate_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));

                    }
                    ratinglayout.startAnimation(animation);
                    if (userresponce.question.get(count).isallowcomment) {
                        lnwritecomment.setVisibility(View.VISIBLE);
                        edtcomment.setText("");
                        checkboxcomment = null;
                    } else {
                        lnwritecomment.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // No questions remain: count equals the question count, and every answered question is
            // already in postSurveyRequest.
            submitWithUserInfo();
        }
    }

    /**
     * This is the theme 7 version of setquestion. It uses the rounded-corner option backgrounds
     * and records the rating value from ratevalue.
     */
    private void setZomatoRadioCheckBox(SurveyResponceNew userresponce, int count, ArrayList<String> answerList, String radiocomment) {
        if (forcheckbox.getChildCount() > 0) {
            forcheckbox.removeAllViews();
        }
        if (radioGroup.getChildCount() > 0) {
            radioGroup.removeAllViews();
        }
        if (ratingBar1.getRating() > 0) {
            ratingBar1.setRating(0);
        }
        // The fourth argument carries whichever comment the caller captured, radio, checkbox or
        // rating, under the name radiocomment, while the rating comes from the field.
        SurveyType surveyType = new SurveyType();
        surveyType.comment = radiocomment;
        surveyType.ratingval = ratevalue;
        if (answerList.size() > 0) {
            surveyType.answeroption = answerList;
            surveyType.questionid = userresponce.question.get(count - 1).questionid;
            postSurveyRequest.surveyType.add(surveyType);
        }
        postSurveyRequest.master_box_id = userresponce.master_box_id;
        this.answerList = new ArrayList<String>();
        this.radiocomment = null; this.checkboxcomment = null; this.ratevalue = null;
        // Same progression as setquestion, without the per-theme colour branches and without the
        // button rows for themes 9 and 10.
        if (count < userresponce.question.size()) {
            if (userresponce.question.get(count).inputtype.equalsIgnoreCase("RadioButton")) {
                ratingview.setVisibility(View.GONE);
                radioview.setVisibility(View.VISIBLE);
                checkboxview.setVisibility(View.GONE);
                radioGroup.clearCheck();
                // Numbered with j, which is already raised for this question.
                que_txt.setText(getString(R.string.helper_survey_quetioncount,j, userresponce.question.get(count).questiontittle));
                que_txt.startAnimation(animation);
                for (int i = 0; i < userresponce.question.get(count).answeroption.size(); i++) {

                    rb = new AppCompatRadioButton(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    rb.setBackgroundResource(R.drawable.zomato_survey_corner);
                    rb.setText(getString(R.string.helper_survey_questionname,userresponce.question.get(count).answeroption.get(i).title));

                    rb.setLayoutParams(params);
                    rb.setTextSize(18);
                    ColorStateList colorStateList;
                    if(Theme_type.equalsIgnoreCase("8")) {
                        rb.setTextColor(getResources().getColor(R.color.helper_white));
                        colorStateList = new ColorStateList(
                                new int[][]{

                                        new int[]{-android.R.attr.state_checked}, // unchecked
                                        new int[]{android.R.attr.state_checked}  // checked

                                },
                                new int[]{

                                        getResources().getColor(R.color.helper_white),
                                        getResources().getColor(R.color.helper_white)

                                }
                        );
                    }
                    else {
                        colorStateList = new ColorStateList(
                                new int[][]{

                                        new int[]{-android.R.attr.state_checked}, // unchecked
                                        new int[]{android.R.attr.state_checked}  // checked

                                },
                                new int[]{

                                        Color.parseColor(Theme_color_Help),
                                        Color.parseColor(Theme_color_Help)

                                }
                        );
                    }
                    rb.setSupportButtonTintList(colorStateList);

                    // Set after the tint branch, so every option ends with black text whatever
                    // colour that branch chose.
                    rb.setTextColor(getResources().getColor(R.color.megohelp_black));

                    radioGroup.addView(rb);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rb.getLayoutParams();
                    layoutParams.setMargins(2 * 8, 10, 2 * 8, 10);

                }
                radioGroup.startAnimation(animation);
                if (userresponce.question.get(count).isallowcomment) {
                    lnwritecomment.setVisibility(View.VISIBLE);
                    edtcomment.setText("");
                    this.radiocomment = null;
                } else {
                    lnwritecomment.setVisibility(View.GONE);
                }

            } else if (userresponce.question.get(count).inputtype.equalsIgnoreCase("Checkbox")) {
                if (count < userresponce.question.size()) {
                    ratingview.setVisibility(View.GONE);
                    radioview.setVisibility(View.GONE);
                    checkboxview.setVisibility(View.VISIBLE);
                    check_que_txt.setText(getString(R.string.helper_survey_quetioncount,j, userresponce.question.get(count).questiontittle));
                    check_que_txt.startAnimation(animation);
                    for (int i = 0; i < userresponce.question.get(count).answeroption.size(); i++) {

                        cb = new AppCompatCheckBox(this);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        cb.setBackgroundResource(R.drawable.zomato_survey_corner);
                        cb.setText(userresponce.question.get(count).answeroption.get(i).title);

                        float density = getResources().getDisplayMetrics().density;
                        int paddingValue = (int) ((density * 15.0f) + 2);
                        cb.setPadding(cb.getPaddingLeft() + paddingValue, cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());

                        cb.setLayoutParams(params);
                        cb.setTextSize(18);
                        ColorStateList colorStateList;
                        if(Theme_type.equalsIgnoreCase("8")) {
                            cb.setTextColor(getResources().getColor(R.color.megohelp_white));
                            colorStateList = new ColorStateList(
                                    new int[][]{
                                            new int[]{-android.R.attr.state_checked}, // unchecked
                                            new int[]{android.R.attr.state_checked}  // checked
                                    },
                                    new int[]{
                                            getResources().getColor(R.color.helper_white),
                                            getResources().getColor(R.color.helper_white)
                                    }
                            );
                        }
                        else {
                            colorStateList = new ColorStateList(
                                    new int[][]{

                                            new int[]{-android.R.attr.state_checked}, // unchecked
                                            new int[]{android.R.attr.state_checked}  // checked

                                    },
                                    new int[]{

                                            Color.parseColor(Theme_color_Help),
                                            Color.parseColor(Theme_color_Help)

                                    }
                            );
                        }
                        cb.setSupportButtonTintList(colorStateList);

                        cb.setTextColor(getResources().getColor(R.color.megohelp_black));

                        forcheckbox.addView(cb);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cb
                                .getLayoutParams();
                        layoutParams.setMargins(2 * 8, 10, 2 * 8, 10);
                    }
                    forcheckbox.startAnimation(animation);
                    if (userresponce.question.get(count).isallowcomment) {
                        lnwritecomment.setVisibility(View.VISIBLE);
                        edtcomment.setText("");
                        checkboxcomment = null;
                    } else {
                        lnwritecomment.setVisibility(View.GONE);
                    }

                }

            } else if (userresponce.question.get(count).inputtype.equalsIgnoreCase("Rating")) {
                if (count < userresponce.question.size()) {
                    radioview.setVisibility(View.GONE);
                    checkboxview.setVisibility(View.GONE);
                    ratingview.setVisibility(View.VISIBLE);
                    rate_que_txt.setText(getString(R.string.helper_survey_quetioncount,j, userresponce.question.get(count).questiontittle));
                    rate_que_txt.startAnimation(animation);

                    // Star count comes from the option titles, parsed as in setquestion, with the
                    // last title winning.
                    for (int i = 0; i < userresponce.question.get(count).answeroption.size(); i++) {
                        int id = Integer.parseInt(userresponce.question.get(count).answeroption.get(i).title);
                        ratingBar1.setNumStars(id);

                    }

                    ratinglayout.startAnimation(animation);
                    if (userresponce.question.get(count).isallowcomment) {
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
     * Picks the one Animation replayed for each new question. Themes 3, 6 and 8 zoom in, theme 5
     * uses its close-next animation, theme 7 slides in from the left, and themes 1, 2, 4 and all
     * others fade in.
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
     * Toggle handler for the theme 9 and 10 option buttons. Each tap flips the selected state and
     * keeps selectedSlotsCount in step: selecting A and then B gives 2, and tapping A again gives
     * 1. Selected buttons get the theme colour with white text, and deselected ones a fixed colour
     * with black text. The background set in the first if is replaced by one of the branches below
     * in the same tap.
     */
    View.OnClickListener listenercheckbox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            final Button button = (Button) v;
            if (button.isSelected()) {
                selectedSlotsCount--;
                button.setBackgroundColor(Color.parseColor(Theme_color_Help));
            }
            button.setSelected(!button.isSelected());

            if (button.isSelected()) {
                selectedSlotsCount++;
                button.setBackgroundColor(Color.parseColor(Theme_color_Help));
                button.setTextColor(ContextCompat.getColor(UserSurveyActivity.this,android.R.color.white ));
            } else {
                button.setBackgroundColor(ContextCompat.getColor(UserSurveyActivity.this, R.color.theme_blue_fiveleo));
                button.setTextColor(ContextCompat.getColor(UserSurveyActivity.this,android.R.color.black ));
            }
        }
    };

    /**
     * Count of currently selected option buttons, changed only by listenercheckbox;
     * setselectedChild scans the buttons only when it is non-zero.
     */
    private  int selectedSlotsCount;


    /**
     * Colours the status bar with a darkened theme colour on API 21 and above and does nothing on
     * older versions. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take
     * effect. Being static, it works with any Activity passed in.
     */
    @SuppressLint("NewApi")
    public static void setstatusBarColor(int color, Activity mActivity) {

        if (Build.VERSION.SDK_INT >= 21) {

            Window window = mActivity.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(color));
        }
    }

    /**
     * Darkens a colour by scaling each RGB channel by 0.8 and truncating, working in RGB rather
     * than HSB: (51, 102, 204) becomes (40, 81, 163). Color.rgb returns an opaque colour, so any
     * alpha in the input is dropped.
     */
    public static int changeColorHSB(int colorCode) {

        return Color.rgb((int) ((float) Color.red(colorCode) * 0.8f),
                (int) ((float) Color.green(colorCode) * 0.8f),
                (int) ((float) Color.blue(colorCode) * 0.8f));
    }

    private static final float SHADE_FACTOR = 0.8f;  //Change status bar color

    /**
     * Full display width in pixels, read from the default display's metrics and passed to the user
     * info dialog.
     */
    public int getWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.widthPixels;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    /**
     * Requests a new survey only when Utility.isOnline reports a connection, with this activity as
     * listener; the GET_USER_SURVEY reply is stored under "UserSurvey" in onResponseObtained.
     * Offline, nothing is requested and the stored survey stays as it was.
     */
    private void userSurveyInitialize() {
        if (Utility.isOnline(this)) {
            apiController = new RestApiController(UserSurveyActivity.this, UserSurveyActivity.this, RestApiController.GET_USER_SURVEY);
            apiController.requestUserSurvey(new SurveyRequest(this));
        }
    }

    //////////Apply Multichoice to LeofiveTheme//////////
    private void getLeoFiveForCheckBox(SurveyResponceNew userresponce) {

        // First-question version of the button rows for themes 9 and 10, numbered j+1. For 3
        // options, index 0 inflates row one and uses its first button, index 1 uses that row's
        // second button, and index 2 inflates row two; the button ids become 0, 1 and 2.
        check_que_txt.setText(getString(R.string.helper_survey_quetioncount,j+1, userresponce.question.get(0).questiontittle));
        View view = null;
        Button button = null;
        for (int i = 0; i < userresponce.question.get(0).answeroption.size(); i++) {

            // This local j hides the field inside the loop and only picks the column.
            int j=i%2;
            if(j==0) {

                view = LayoutInflater.from(UserSurveyActivity.this).inflate(R.layout.surveyleofive_single_row,forcheckbox,false);
                button = (Button) view.findViewById(R.id.btn_one);
            } else {
                if(null != view) {
                    button = (Button) view.findViewById(R.id.btn_two);
                }
            }

            if(button != null) {
                button.setVisibility(View.VISIBLE);
                button.setId(i);
                button.setText(userresponce.question.get(0).answeroption.get(i).title);
                button.setOnClickListener(listenercheckbox);


                if(j==0){
                    forcheckbox.addView(view);
                }
            }
        }
        if (userresponce.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        }else {
            lnwritecomment.setVisibility(View.GONE);
        }
        setProgressBarCount();
    }

    /**
     * Reads selections from the theme 9 and 10 buttons, finding each by the option index used as
     * its id, and records the ids of selected ones from question count. When selectedSlotsCount is
     * 0, nothing is scanned, IsChecked stays 0 and a toast asks for an answer. Otherwise it
     * advances the same way as checkBoxChecked: raise count, advance j, capture the comment, then
     * call setquestion.
     */
    private void setselectedChild() {

        if(selectedSlotsCount!=0) {

            for (int i = 0; i < userresponce.question.get(count).answeroption.size(); i++) {
                // The cast needs each id from 0 to n-1 to resolve to one of this question's
                // Buttons; the row builders set those ids from the option index.
                Button button1 = (Button) forcheckbox.findViewById(i);
                if (button1.isSelected()) {
                    str = userresponce.question.get(count).answeroption.get(i).id;
                    answerList.add(str);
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
            if (Theme_type.equalsIgnoreCase("7")) {
                setZomatoRadioCheckBox(userresponce, count, answerList, checkboxcomment);
            } else {
                setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);
            }

        } else{
            showToast(getResources().getString(R.string.not_answer_Selected_rate_next_Survey));
        }

    }

    public void setPrimaryProgressColor(int primaryProgressColor) {
        if (progressBarradio.getProgressDrawable() instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) progressBarradio.getProgressDrawable();
            Drawable progressDrawable = layerDrawable
                    .getDrawable(R.id.progressbarradio);
            progressDrawable.setColorFilter(primaryProgressColor, PorterDuff.Mode.SRC_IN);
            progressBarradio.setProgressDrawable(layerDrawable);
        }
    }


    /**
     * Theme 8 only: gives each of the three Skip labels its own ColorStateList, a fixed colour
     * while pressed and the theme colour otherwise. State sets are matched in order, so the
     * pressed entry must come first; the not-pressed entry then matches every other state.
     */
    private void useColorDrawable() {

        ColorStateList colorStateList1 = new ColorStateList(
                new int[][]{

                        new int[]{android.R.attr.state_pressed}, // pressed
                        new int[]{-android.R.attr.state_pressed}

                },
                new int[]{
                        getResources().getColor(R.color.megohelp_maxim_color1),
                        Color.parseColor(Theme_color_Help)
                }
        );

        skipbtn.setTextColor(colorStateList1);

        ColorStateList colorStateList = new ColorStateList(
                new int[][]{

                        new int[]{android.R.attr.state_pressed}, // pressed
                        new int[]{-android.R.attr.state_pressed}
                },
                new int[]{
                        getResources().getColor(R.color.megohelp_maxim_color1),
                        Color.parseColor(Theme_color_Help)
                }
        );

        btncheck_skip.setTextColor(colorStateList);

        ColorStateList colorStateList3 = new ColorStateList(
                new int[][]{

                        new int[]{android.R.attr.state_pressed}, // pressed
                        new int[]{-android.R.attr.state_pressed}

                },
                new int[]{
                        getResources().getColor(R.color.megohelp_maxim_color1),
                        Color.parseColor(Theme_color_Help)
                }
        );

        btnrate_skip.setTextColor(colorStateList3);

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
