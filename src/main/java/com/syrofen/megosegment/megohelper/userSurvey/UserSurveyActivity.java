/*
 * Runs a themed survey that shows one question at a time inside a view built from a plain Context.
 * onCreateView picks a layout and an animation from the theme number, and init and the three panel
 * binders look up views. requestUseSurvey then parses the survey JSON cached in shared preferences
 * under "UserSurvey" and shows question 0 in a radio, checkbox or rating panel. Every next or skip
 * tap arrives in onComplete, which advances the shared count and progress fields, gathers the
 * chosen answer ids into answerList and hands them to setquestion or its theme 7 counterpart. That
 * method records the finished question in postSurveyRequest and either builds the next panel or
 * submits; a successful submission (code 21) triggers a code 18 fetch whose JSON replaces the
 * cached survey.
 */
package com.syrofen.megosegment.megohelper.userSurvey;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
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
import com.syrofen.megosegment.R;
import com.syrofen.megohelper.Handler.CircleFillView;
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

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import com.syrofen.megohelper.userSurvey.SurveyRequest;

/**
 * Replies from RestApiController come back through the Response methods, told apart by the integer
 * code given to the controller's constructor. All six next and skip RippleViews report to the
 * single onComplete method, which tells them apart by reference.
 */
public class UserSurveyActivity implements Response, RippleView.OnRippleCompleteListener
{

    /**
     * Replaced with a new controller for each request, so it refers only to the most recent call.
     */
    RestApiController apiController;
    /**
     * Source of the colour used for the send button in theme 3, which is separate from
     * Theme_color_Help.
     */
    AuthorisedPreference authorisedPreference;
    private Context context;
    TextView que_txt,rate_que_txt;
    LinearLayout backzomato,ratelnquetionns;
    TextView check_que_txt;
    RatingBar ratingBar1;
    Button send;
    RadioGroup radioGroup;
    AppCompatRadioButton rb;
    AppCompatCheckBox cb;
    TextView nextbtn,skipbtn,btncheck_next,btncheck_skip,btnrate_next,btnrate_skip;
    LinearLayout forcheckbox,chklnquestion,chklnquestionradio,radiolinear;
    LinearLayout ratinglayout,mainlayout;
    /**
     * The parsed survey. Its question list is indexed by count, and each question's answeroption
     * list is in the same order as the option views built for it.
     */
    SurveyResponceNew userresponce;
    View radioview,ratingview,checkboxview;
    /**
     * Created in submitSurveyto. Both callbacks call dismiss on it, so it has to exist before any
     * reply arrives.
     */
    SpotsDialog spotsDialog;
    /**
     * answerId holds the most recently picked id. Theme_type is the theme number as a string, and
     * every theme branch compares it case-insensitively against digit strings.
     */
    String answerId,Theme_type;
    private RippleView skip, next;
    RippleView rate_skip,rate_next;
    private RippleView  check_skip,check_next;
    CheckBox check;
    FeedSubmitValue Submit;
    /**
     * Star rating of the current question as a decimal string. Only rate next sets it, and it is
     * cleared once setquestion or its theme 7 counterpart records it.
     */
    String ratevalue=null;
    Gson gson;
    /**
     * Comment typed on a radio question; the rating and checkbox paths carry theirs in
     * checkboxcomment instead.
     */
    String radiocomment=null;
    /**
     * Number of options found selected during one check-next tap. onComplete resets it to zero
     * before each count, and the survey only moves on when it ends above zero.
     */
    int IsChecked;
    int Unchecked;
    LinearLayout actionLinearHeader;
    ProgressBar progressBarradio;
    CircularProgressBar progressBarcircular;
    LinearLayout lnwritecomment;
    EditText edtcomment;
    /**
     * Answer ids for the question being answered. setquestion stores this very list object inside
     * a SurveyType and then points the field at a fresh list.
     */
    ArrayList<String> answerList;
    TextView titleactionbar;
    ImageView imvactionback,faq_back_megohelper;
    View action_survey_id;
    TextView headertitle,customtitle,check_customtitle;
    CircleFillView cg,circleFill;
    /**
     * Number of progress circles in mainlayout, read again on each theme 8 step.
     */
    int childcountgoogle;
    /**
     * Gathers one SurveyType per answered question and is sent as a whole at the end; skipped
     * questions add nothing to it.
     */
    PostSurveyRequest postSurveyRequest;
    /**
     * Starts at 0; once setProgressBarCount has run for a question, it holds that question's
     * one-based number. While a question is on screen it runs one ahead of count.
     */
    int progress;
    TextView radiotextprogressbar;
    String checkboxcomment=null;
    MegoSurveyUserInfo dialog;
    private MeHelpSharedPref share;
    LinearLayout newtheme_bgid,lnprogressbar;
    TableLayout tableLayout;
    /**
     * Zero-based index of the question on screen. onComplete increments it before calling
     * setquestion, so inside setquestion count-1 is the question just finished and count is the
     * one to show.
     */
    int count=0;
    /**
     * Changed only by listenercheckbox, which adds one when a grid button becomes selected and
     * subtracts one when one is deselected; setselectedChild skips its scan when it is zero.
     */
    private int selectedSlotsCount; // Set with the number of slots selected
    //Default Theme Animation
    Animation animation;
    /**
     * Colour string passed to Color.parseColor throughout; a value that method cannot parse makes
     * those calls throw IllegalArgumentException.
     */
    String Theme_color_Help;
    /**
     * Multiplier that changeColorHSB applies to each RGB channel to darken the status bar colour.
     */
    private static final float SHADE_FACTOR = 0.8f;


    /**
     * Returns an unattached view for the caller to place. The order of calls matters:
     * setContentViewByTheme assigns headertitle and newtheme_bgid, and init needs the context and
     * theme colour set above. init also creates gson, share and the answer containers, and
     * requestUseSurvey relies on all of these.
     */
    public View onCreateView(Context context) {
        // String.valueOf lets the theme number be compared as text in every branch below.
        Theme_type = String.valueOf(HelpConstant.theme_type);
        this.context=context;
        LayoutInflater inflater = LayoutInflater.from(context);
        authorisedPreference = new AuthorisedPreference(context);
        Theme_color_Help = HelpConstant.theme_color;
        // Inflated with a null parent and attachToRoot false, so nothing is added to any view
        // hierarchy here.
        View view=setContentViewByTheme(Theme_type,inflater,null);
        init(context, view);
        requestUseSurvey(context,view);
        return view;
    }

    /**
     * Binds the views every theme shares, applies the theme colour to the progress indicator and
     * creates the per-session state; it must run before requestUseSurvey.
     */
    public void init(final Context context, View view) {
        titleactionbar = (TextView) view.findViewById(R.id.titleactionbar);
        actionLinearHeader=(LinearLayout)view.findViewById(R.id.actionHeaderId);
        faq_back_megohelper= (ImageView) view.findViewById(R.id.faq_back_megohelper);
        radioview= view.findViewById(R.id.surveyradioid);
        checkboxview= view.findViewById(R.id.surveycheckboxid);
        ratingview= view.findViewById(R.id.surveyrateboxid);
        lnwritecomment=(LinearLayout)view.findViewById(R.id.writecomment);
        edtcomment=(EditText)view.findViewById(R.id.editcomment);
        send=(Button)view.findViewById(R.id.btncommentsend);
        forcheckbox=(LinearLayout)view.findViewById(R.id.chechboxlayout);
        ratinglayout=(LinearLayout)view.findViewById(R.id.ratinglayout);
        progressBarradio=(ProgressBar)view.findViewById(R.id.progressbarradio);
        // Themes 5 and 6 keep their layout's progress colours. For the others the progress
        // drawable must be a LayerDrawable with at least two layers. Layer 1, the filled part,
        // takes the theme colour, while layer 0 gets a transparent SRC_ATOP filter, which leaves
        // its pixels as drawn.
        if(!Theme_type.equalsIgnoreCase("5") && !Theme_type.equalsIgnoreCase("6")) {
            LayerDrawable ld = (LayerDrawable) progressBarradio.getProgressDrawable();
            ld.getDrawable(1).setColorFilter(Color.parseColor(Theme_color_Help), PorterDuff.Mode.SRC_ATOP);
            ld.getDrawable(0).setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
        }
        mainlayout=(LinearLayout)view.findViewById(R.id.mainlayout);
        radiotextprogressbar=(TextView)view.findViewById(R.id.radiotextprogress);
        // Themes 8 and 5 keep the layout's own text colour for the progress label.
        if(!Theme_type.equalsIgnoreCase("8") && !Theme_type.equalsIgnoreCase("5")) {
            radiotextprogressbar.setTextColor(Color.parseColor(Theme_color_Help));
        }
        customtitle=(TextView)view.findViewById(R.id.custom_title);
        lnprogressbar=(LinearLayout)view.findViewById(R.id.lnprogressid);
        // Created fresh for each view, so answers from an earlier survey screen are not carried
        // over.
        answerList=new ArrayList<>();
        postSurveyRequest= new PostSurveyRequest(context);
        progress=0;
        share = MeHelpSharedPref.getInstance(context);
        gson=new Gson();
        // Theme 1 hides the whole progress row; setProgressBarCount still updates the hidden bar.
        if(Theme_type.equalsIgnoreCase("1")){
            lnprogressbar.setVisibility(View.GONE);

        } else if(Theme_type.equalsIgnoreCase("5")) {
            // Theme 5 reads the same view id as a CircularProgressBar. From then on
            // requestUseSurvey and setProgressBarCount use this field instead of progressBarradio.
            progressBarcircular = (CircularProgressBar) view.findViewById(R.id.progressbarradio);
        }

        // Needs the context field, which onCreateView set before calling init.
        setAnimationToTheme(Theme_type);
        if(Theme_type.equalsIgnoreCase("7")){
            backzomato=(LinearLayout)view.findViewById(R.id.backactionsurvey);
            backzomato.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });

        }
        faq_back_megohelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        // The header row is hidden for every theme; requestUseSurvey still sets its background
        // colour.
        actionLinearHeader.setVisibility(View.GONE);
    }

    /**
     * Code 21 is the submission started in submitSurveyto and code 18 is the survey fetch started
     * in userSurveyInitialize; any other code only dismisses the dialog.
     */
    @Override
    public void onResponseObtained(Object respose, int code, boolean isSuccess) {
        // When the code 18 reply arrives, which happens only after a code 21 reply, this dialog is
        // already dismissed, and Dialog.dismiss then has no further effect.
        spotsDialog.dismiss();
        if(code==21){
            // The reply's string form is parsed as JSON, and its Massage field is the text shown
            // to the user.
            Submit = gson.fromJson(respose.toString(), FeedSubmitValue.class);
            Toast.makeText(context, Submit.Massage, Toast.LENGTH_SHORT).show();
            // After a successful submission a fresh survey is requested, so the cache holds the
            // next one.
            userSurveyInitialize();
        }
        if(code == 18){
            // Stores the raw JSON under the key requestUseSurvey reads, so the new survey appears
            // the next time onCreateView runs; the screen currently shown is not rebuilt.
            share.setUserObject("UserSurvey", respose.toString());
        }

    }

    /**
     * Shows question 0 only, choosing the panel by comparing its inputtype case-insensitively with
     * RadioButton, Checkbox or Rating. Any other type changes no panel. Each builder ends with
     * setProgressBarCount, which moves progress from 0 to 1.
     */
    private void firstQuesType(SurveyResponceNew us){
        if(us.question.get(0).inputtype.equalsIgnoreCase("RadioButton")){
            radioview.setVisibility(View.VISIBLE);
            if (Theme_type.equalsIgnoreCase("7")) {
                getValueForRadioZomato(us);
            } else {
                getValueForRadio(us);
            }
        }
        else if(us.question.get(0).inputtype.equalsIgnoreCase("Checkbox")){
            checkboxview.setVisibility(View.VISIBLE);
            if (Theme_type.equalsIgnoreCase("7")) {
                getValueForCheckBoxZomato(us);
            } else if(Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10")){
                getLeoFiveForCheckBox(us);
            }else {
                getValueForCheckBox(us);
            }
        }
        else if(us.question.get(0).inputtype.equalsIgnoreCase("Rating")){
            ratingview.setVisibility(View.VISIBLE);
            // Both branches build the same rating panel.
            if (Theme_type.equalsIgnoreCase("7")) {
                getValueForRatingReview(us);
            }else{
                getValueForRatingReview(us);
            }

        }

    }



    /**
     * Only a failed submission (code 21) shows a message; a failed code 18 fetch leaves the cached
     * survey as it was. The dialog is dismissed for every code.
     */
    @Override
    public void onErrorObtained(String errorReson, int code) {
        if(code==21){
            Toast.makeText(context, "Not submited", Toast.LENGTH_SHORT).show();
        }
        spotsDialog.dismiss();
    }

    /**
     * Builds the first screen from the survey JSON cached in shared preferences. A stored value of
     * na means no cached survey; then nothing more is set up, and no next or skip handlers are
     * registered.
     */
    private void requestUseSurvey(final Context context, View view)
    {
        if (!share.getUserObject("UserSurvey").equalsIgnoreCase("na"))
        {
            String jsonString = share.getUserObject("UserSurvey");

            // Any exception raised inside the block is printed and swallowed, whether from
            // malformed JSON, a missing field or a failed cast. Steps after the throwing one are
            // skipped, but the steps before it stay applied.
            try
            {
                userresponce = gson.fromJson(jsonString.toString(), SurveyResponceNew.class);
                // The bar's maximum is the number of questions. The label reads 0 of that maximum
                // until the first question's setProgressBarCount call.
                if(Theme_type.equalsIgnoreCase("5")){
                    progressBarcircular.setMax(userresponce.question.size());
                    radiotextprogressbar.setText(context.getResources().getString(R.string.segment_helper_survey_progressvalue,progress, progressBarcircular.getMax()));

                }else {

                    progressBarradio.setMax(userresponce.question.size());
                    radiotextprogressbar.setText(context.getResources().getString(R.string.segment_helper_survey_progressvalue,progress, progressBarradio.getMax()));
                }
                // Theme 8 replaces the contents of mainlayout with one white circle per question,
                // 45 by 45 pixels, counted from the maximum just set on progressBarradio.
                // setProgressBarCount fills them left to right.
                if(Theme_type.equalsIgnoreCase("8")){
                    mainlayout.removeAllViews();
                    for(int j=0;j< progressBarradio.getMax();j++) {
                        circleFill =new CircleFillView(context);
                        LinearLayout.LayoutParams params11=new LinearLayout.LayoutParams(45,45);
                        circleFill.setLayoutParams(params11);
                        circleFill.setFillColor(Color.parseColor("#ffffff"));
                        circleFill.setStrokeWidth(1.0f);
                        circleFill.setStrokeColor(Color.parseColor("#ffffff"));
                        mainlayout.addView(circleFill);
                    }

                }
                // These bind que_txt, radioGroup, check_que_txt, ratingBar1 and the next and skip
                // views that the builders called from firstQuesType write to, so they must run
                // first. The radio and checkbox binders must also come before the rating binder,
                // whose theme 8 step colours their skip labels.
                setRadioListenerHere(view);
                setCheckBoxListenerHere(view);
                setRatingListenerHere(view);

                if(userresponce!=null) {

                    firstQuesType(userresponce);
                }
                // The status bar gets a darker shade of the theme colour. The cast needs an
                // Activity context. With any other Context it throws, and the catch skips all
                // header theming, although the first question is already built.
                setstatusBarColor(Color.parseColor(Theme_color_Help), (Activity) context);
                actionLinearHeader.setBackgroundColor(Color.parseColor(Theme_color_Help));
                // Header text for each theme. Any theme number not listed, 13 included, falls to
                // the final branch, which shows the survey's grouptittle as the title.
                if (Theme_type.equalsIgnoreCase("1")) {
                    titleactionbar.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
                    titleactionbar.setText(userresponce.grouptittle);
                }else  if (Theme_type.equalsIgnoreCase("2")) {
                    TextView textTitleHeader = (TextView) view.findViewById(R.id.text_header);
                    textTitleHeader.setTextColor(context.getResources().getColor(R.color.segment_megohelp_black));
                    textTitleHeader.setText(userresponce.grouptittle);
                    ImageView colseFragment = (ImageView) view.findViewById(R.id.iluina_close);
                    colseFragment.setBackgroundColor(Color.parseColor(Theme_color_Help));
                    colseFragment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
                else if (Theme_type.equalsIgnoreCase("4")) {
                    titleactionbar.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
                    titleactionbar.setText(context.getResources().getString(R.string.segment_helper_survey_name));
                    customtitle.setText(userresponce.grouptittle);
                }else if (Theme_type.equalsIgnoreCase("3")) {
                    titleactionbar.setTextColor(context.getResources().getColor(R.color.segment_black));
                    titleactionbar.setText(userresponce.grouptittle);
                    headertitle.setText(userresponce.grouptittle);
                    headertitle.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
                    headertitle.setVisibility(View.VISIBLE);
                    // Theme 3 also shows the send button, coloured from AuthorisedPreference
                    // rather than from Theme_color_Help.
                    send.setVisibility(View.VISIBLE);
                    send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
                }
                else  if(Theme_type.equalsIgnoreCase("5")) {
                    newtheme_bgid.setBackgroundColor(Color.parseColor(Theme_color_Help));
                    titleactionbar.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
                    titleactionbar.setText(context.getResources().getString(R.string.segment_helper_survey_name));
                    headertitle.setText(userresponce.grouptittle);
                } else if(Theme_type.equalsIgnoreCase("6")){
                    titleactionbar.setText(context.getResources().getString(R.string.segment_helper_survey_name));
                    titleactionbar.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
                    headertitle.setText(userresponce.grouptittle);
                }
                else  if(Theme_type.equalsIgnoreCase("7")) {
                    // Themes 7, 8, 10, 12, 14 and 15 swap in the same back icon drawable.
                    faq_back_megohelper.setImageResource(R.drawable.segment_googleuserqueri_back);
                    titleactionbar.setText(userresponce.grouptittle);
                } else if(Theme_type.equalsIgnoreCase("8")){
                    titleactionbar.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
                    titleactionbar.setText(context.getResources().getString(R.string.segment_helper_survey_name));
                    faq_back_megohelper.setImageResource(R.drawable.segment_googleuserqueri_back);
                    headertitle.setText(userresponce.grouptittle);
                }else if(Theme_type.equalsIgnoreCase("9")){
                    titleactionbar.setText(context.getResources().getString(R.string.segment_helper_survey_name));
                    headertitle.setText(userresponce.grouptittle);
                }else if(Theme_type.equalsIgnoreCase("10")) {
                    titleactionbar.setText(context.getResources().getString(R.string.segment_helper_survey_name));
                    faq_back_megohelper.setImageResource(R.drawable.segment_googleuserqueri_back);
                    customtitle.setText(userresponce.grouptittle);
                }else if(Theme_type.equalsIgnoreCase("11")){
                    titleactionbar.setText(context.getResources().getString(R.string.segment_helper_survey_name));
                }else if(Theme_type.equalsIgnoreCase("12")){
                    faq_back_megohelper.setImageResource(R.drawable.segment_googleuserqueri_back);
                    titleactionbar.setText(userresponce.grouptittle);
                }else if(Theme_type.equalsIgnoreCase("14")){
                    faq_back_megohelper.setImageResource(R.drawable.segment_googleuserqueri_back);
                    titleactionbar.setText(userresponce.grouptittle);
                }
                else if(Theme_type.equalsIgnoreCase("15")){
                    faq_back_megohelper.setImageResource(R.drawable.segment_googleuserqueri_back);
                    titleactionbar.setText(userresponce.grouptittle);
                }
                else {
                    titleactionbar.setText(userresponce.grouptittle);
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one radio button per option of question 0 inside radioGroup. The buttons are added in
     * answeroption order, and onComplete relies on that order to map the checked button back to an
     * answer id.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void getValueForRadio(SurveyResponceNew us){
        // progress is still 0 here, so the label reads question 1; setProgressBarCount at the end
        // advances it.
        que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount,progress+1,us.question.get(0).questiontittle));

        for (int j = 0; j < us.question.get(0).answeroption.size(); j++) {
            rb=new AppCompatRadioButton(context);
            // Clears the button's background drawable, so only the tinted button and its text are
            // drawn.
            rb.setBackgroundDrawable(null);
            LinearLayout.LayoutParams params11=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            rb.setText(context.getResources().getString(R.string.segment_helper_survey_questionname,us.question.get(0).answeroption.get(j).title));
            rb.setLayoutParams(params11);
            if(Theme_type.equalsIgnoreCase("2")){
                rb.setTextColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color14));
            } else if(Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")){
                rb.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
            }else if(Theme_type.equalsIgnoreCase("3")){
                rb.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
                que_txt.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
                rb.setGravity(Gravity.LEFT);
                send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
            }
            else if(Theme_type.equalsIgnoreCase("5")){
                rb.setTextColor(context.getResources().getColor(R.color.segment_zomato_color_7));
                que_txt.setTextColor(context.getResources().getColor(R.color.segment_zomato_color_7));
                rb.setAllCaps(true);
            }
            else if(Theme_type.equalsIgnoreCase("6")){
                rb.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
                que_txt.setTextColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color6));
            }
            rb.setTextSize(18);
            // Both states get the same colour, so the tint does not change when the button is
            // checked: white for themes 8 and 13, the theme colour otherwise.
            // setSupportButtonTintList applies it through AppCompat on older API levels as well.
            ColorStateList colorStateList=null;
            if(Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")){
                colorStateList= new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}}, new int[]{
                        context.getResources().getColor(R.color.segment_helper_white),
                        context.getResources().getColor(R.color.segment_helper_white)});
            }else {
                colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}}, new int[]{
                        Color.parseColor(Theme_color_Help),
                        Color.parseColor(Theme_color_Help)});
            }
            rb.setSupportButtonTintList(colorStateList);
            // No id is set on the button, so RadioGroup gives it a generated id when it is added;
            // onComplete matches the checked id against these.
            radioGroup.addView(rb);
            // Margins are set on the params object the parent holds after addView. They are in raw
            // pixels (16 left and right, 10 top and bottom) and apply at the next layout pass.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rb.getLayoutParams();     params.setMargins(16, 10, 16, 10);
        }
        // The comment box appears only when the question allows a comment. Unlike in setquestion,
        // its text is not cleared here.
        if(us.question.get(0).isallowcomment){
            lnwritecomment.setVisibility(View.VISIBLE);
        }else{
            lnwritecomment.setVisibility(View.GONE);
        }
        setProgressBarCount();
    }
    /**
     * Theme 7 version of the first radio question. Each option gets a rounded-corner background
     * resource and keeps the default text colour, and the question number is worked out as in
     * getValueForRadio.
     */
    private void getValueForRadioZomato(SurveyResponceNew us){
        que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount,progress+1, us.question.get(0).questiontittle));

        for (int j = 0; j < us.question.get(0).answeroption.size(); j++) {
            rb=new AppCompatRadioButton(context);
            LinearLayout.LayoutParams params11=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            rb.setText(context.getResources().getString(R.string.segment_helper_survey_questionname,us.question.get(0).answeroption.get(j).title));
            rb.setBackgroundResource(R.drawable.zomato_survey_corner);
            rb.setLayoutParams(params11);
            rb.setTextSize(18);
            ColorStateList colorStateList=null;
            if(Theme_type.equalsIgnoreCase("8")){
                colorStateList= new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}}, new int[]{
                        context.getResources().getColor(R.color.segment_helper_white),
                        context.getResources().getColor(R.color.segment_helper_white)});
            }else {
                colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}}, new int[]{
                        Color.parseColor(Theme_color_Help),
                        Color.parseColor(Theme_color_Help)});
            }
            rb.setSupportButtonTintList(colorStateList);
            radioGroup.addView(rb);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rb.getLayoutParams();     params.setMargins(16, 10, 16, 10);
        }
        if(us.question.get(0).isallowcomment){
            lnwritecomment.setVisibility(View.VISIBLE);
        }else{
            lnwritecomment.setVisibility(View.GONE);
        }
        setProgressBarCount();
    }
    /**
     * Builds one AppCompatCheckBox per option of question 0 in forcheckbox, in answeroption order,
     * which checkBoxChecked uses to turn each checked child back into an answer id. Option text is
     * set as it is, without the string resource the radio version formats it with.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void getValueForCheckBox(SurveyResponceNew us){
        check_que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount,progress + 1,us.question.get(0).questiontittle));
        for (int j = 0; j < us.question.get(0).answeroption.size(); j++) {
            cb=new AppCompatCheckBox(context);
            LinearLayout.LayoutParams params11=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            cb.setText(us.question.get(0).answeroption.get(j).title);
            float density = context.getResources().getDisplayMetrics().density;
            // Widens the left padding by 15 density-scaled pixels plus 2, truncated to an int. At
            // density 2.0 that adds 32 pixels and at 3.0 it adds 47, which moves the label away
            // from the box.
            cb.setPadding(cb.getPaddingLeft()+ (int)(density * 15.0f + 2.0f),  cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
            cb.setLayoutParams(params11);
            if(Theme_type.equalsIgnoreCase("2")){
                cb.setTextColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color14));
            }else if(Theme_type.equalsIgnoreCase("3")){
                cb.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
                check_que_txt.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
            }else if(Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")){
                cb.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
            } else if(Theme_type.equalsIgnoreCase("5")){
                cb.setTextColor(context.getResources().getColor(R.color.segment_zomato_color_7));
                check_que_txt.setTextColor(context.getResources().getColor(R.color.segment_zomato_color_7));
                cb.setAllCaps(true);
            }
            else if(Theme_type.equalsIgnoreCase("6")){
                cb.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
                check_que_txt.setTextColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color6));
            }
            cb.setTextSize(18);
            ColorStateList colorStateList=null;
            if(Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")){
                colorStateList= new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}}, new int[]{
                        context.getResources().getColor(R.color.segment_helper_white),
                        context.getResources().getColor(R.color.segment_helper_white)});
            }else {
                colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}}, new int[]{
                        Color.parseColor(Theme_color_Help),
                        Color.parseColor(Theme_color_Help)});
            }
            // As with the radio buttons, checked and unchecked boxes share one tint colour.
            cb.setSupportButtonTintList(colorStateList);
            forcheckbox.addView(cb);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cb.getLayoutParams();     params.setMargins(16, 10, 16, 10);
        }
        if(us.question.get(0).isallowcomment){
            lnwritecomment.setVisibility(View.VISIBLE);
        }else{
            lnwritecomment.setVisibility(View.GONE);
        }
        setProgressBarCount();
    }
    /**
     * Theme 7 version for a first checkbox question. Every box gets the rounded-corner background
     * and the theme colour as its tint, with no text colours set per theme.
     */
    private void getValueForCheckBoxZomato(SurveyResponceNew us){
        check_que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount,progress + 1,us.question.get(0).questiontittle));
        for (int j = 0; j < us.question.get(0).answeroption.size(); j++) {
            cb=new AppCompatCheckBox(context);
            LinearLayout.LayoutParams params11=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            cb.setBackgroundResource(R.drawable.zomato_survey_corner);
            cb.setText(us.question.get(0).answeroption.get(j).title);
            float density = context.getResources().getDisplayMetrics().density;
            cb.setPadding(cb.getPaddingLeft()+ (int)(density * 15.0f + 2.0f),  cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
            cb.setLayoutParams(params11);
            cb.setTextSize(18);
            ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked},
                    new int[]{android.R.attr.state_checked}}, new int[]{
                    Color.parseColor(Theme_color_Help),
                    Color.parseColor(Theme_color_Help)});
            cb.setSupportButtonTintList(colorStateList);
            forcheckbox.addView(cb);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cb.getLayoutParams();     params.setMargins(16, 10, 16, 10);
        }
        if(us.question.get(0).isallowcomment){
            lnwritecomment.setVisibility(View.VISIBLE);
        }else{
            lnwritecomment.setVisibility(View.GONE);
        }
        setProgressBarCount();
    }


    /**
     * Prepares the rating panel for question 0: its title, text colour and comment box. The bar's
     * star count stays as the layout sets it here, whereas setquestion sets it from the option
     * titles for later rating questions.
     */
    private void getValueForRatingReview(SurveyResponceNew us){
        rate_que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount, progress + 1, us.question.get(0).questiontittle));
        for(int j = 0; j < us.question.get(0).answeroption.size(); j++) {
        }
        if(Theme_type.equalsIgnoreCase("5")){
            rate_que_txt.setTextColor(context.getResources().getColor(R.color.segment_zomato_color_7));
        }

        if(us.question.get(0).isallowcomment){
            lnwritecomment.setVisibility(View.VISIBLE);
        }else{
            lnwritecomment.setVisibility(View.GONE);
        }
        if(Theme_type.equalsIgnoreCase("5")) {
            rate_que_txt.setTextColor(context.getResources().getColor(R.color.segment_zomato_color_7));
        } else if(Theme_type.equalsIgnoreCase("6")){
            rate_que_txt.setTextColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color6));
        }else if(Theme_type.equalsIgnoreCase("3")){
            rate_que_txt.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
        }
        setProgressBarCount();
    }


    /**
     * Joining with an empty string turns a null message into the text null rather than passing
     * null to Toast.
     */
    public void showToast(String msg) {
        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();

    }


    /**
     * Binds the radio panel and registers this object on its next and skip ripples. The theme
     * branches recolour the button backgrounds by casting the background, or its current state
     * drawable, to GradientDrawable. Those layouts must therefore use shape drawables for these
     * buttons, or the cast throws.
     */
    private void setRadioListenerHere(View container){
        radioGroup = (RadioGroup) container.findViewById(R.id.rg);
        que_txt = (TextView) container.findViewById(R.id.ques_text);
        nextbtn= (TextView) container.findViewById(R.id.nextbtn);
        skipbtn= (TextView) container.findViewById(R.id.skipbtn);
        next = (RippleView) container.findViewById(R.id.next);
        skip = (RippleView) container.findViewById(R.id.skip);
        radiolinear=(LinearLayout)container.findViewById(R.id.radiolinear);
        chklnquestionradio=(LinearLayout)container.findViewById(R.id.lnquestionradio);
        next.setOnRippleCompleteListener(this);
        skip.setOnRippleCompleteListener(this);
        GradientDrawable gradientDrawable=null;
        // Theme 1 casts the background itself; the other themes go through getCurrent, which for a
        // state-list background returns the drawable for the present state.
        if(Theme_type.equalsIgnoreCase("1")){
            gradientDrawable= (GradientDrawable) nextbtn.getBackground();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
            chklnquestionradio.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelper_questionHouzz));
        } else if(Theme_type.equalsIgnoreCase("2")) {
            Drawable drawable11 = nextbtn.getBackground();
            GradientDrawable gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
            chklnquestionradio.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelper_questionHouzz));
            // Theme 2 hides the skip label of the radio panel.
            skipbtn.setVisibility(View.GONE);
        } else if(Theme_type.equalsIgnoreCase("3")) {
            nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
            skipbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("4")) {
            nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
        }
        else if(Theme_type.equalsIgnoreCase("6")) {
            // Theme 6 colours the skip background instead of the next background.
            Drawable drawable11 = skipbtn.getBackground();
            GradientDrawable gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("7")) {
            Drawable drawable11 = nextbtn.getBackground();
            GradientDrawable gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("8")) {
            Drawable drawable11 = nextbtn.getBackground();
            GradientDrawable gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("10")){
            Drawable drawable11 = nextbtn.getBackground();
            GradientDrawable gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("11")){
            Drawable drawable11 = nextbtn.getBackground();
            GradientDrawable gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
            drawable11 = skipbtn.getBackground();
            gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("12")){
            // Theme 12 uses the theme colour for next and a fixed grey for skip.
            nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
            skipbtn.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelp_auth_grey));
        } else if(Theme_type.equalsIgnoreCase("13")){
            Drawable drawable11 = nextbtn.getBackground();
            GradientDrawable gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
            skipbtn.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
        }else if(Theme_type.equalsIgnoreCase("14")){
            Drawable drawable11 = nextbtn.getBackground();
            GradientDrawable gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
            drawable11 = skipbtn.getBackground();
            gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
        }else if(Theme_type.equalsIgnoreCase("15")){
            Drawable drawable11 = nextbtn.getBackground();
            GradientDrawable gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
            drawable11 = skipbtn.getBackground();
            gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
        }
    }

    /**
     * Gives the checkbox panel's question text, next and skip views the same binding and theming
     * as the radio panel.
     */
    private void setCheckBoxListenerHere(View container){

        check_que_txt = (TextView) container.findViewById(R.id.check_ques_text);
        btncheck_next= (TextView) container.findViewById(R.id.btncheck_next);
        btncheck_skip= (TextView) container.findViewById(R.id.btncheck_skip);
        check_next = (RippleView) container.findViewById(R.id.check_next);
        check_skip = (RippleView) container.findViewById(R.id.check_skip);
        // Uses the same id that the rating binder looks up for ratelnquetionns. findViewById
        // returns the first match in the tree, so if several views carry the id, both fields hold
        // that first one.
        chklnquestion=(LinearLayout)container.findViewById(R.id.lnquetionns);
        check_next.setOnRippleCompleteListener(this);
        check_skip.setOnRippleCompleteListener(this);
        GradientDrawable gradientDrawable=null;
        if(Theme_type.equalsIgnoreCase("1")){
            gradientDrawable= (GradientDrawable) btncheck_next.getBackground();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
            chklnquestion.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelper_questionHouzz));
        } else if(Theme_type.equalsIgnoreCase("2")) {
            Drawable drawable11 = btncheck_next.getBackground();
            GradientDrawable gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
            chklnquestion.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelper_questionHouzz));
            btncheck_skip.setVisibility(View.GONE);
        } else if(Theme_type.equalsIgnoreCase("3")) {
            btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btncheck_skip.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("4")) {
            btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("6")) {
            Drawable drawable11 = btncheck_skip.getBackground();
            GradientDrawable gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("7")) {
            Drawable drawable11 = btncheck_next.getBackground();
            GradientDrawable gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("8")) {
            Drawable drawable11 = btncheck_next.getBackground();
            GradientDrawable gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("10")){
            Drawable drawable11 = btncheck_next.getBackground();
            GradientDrawable gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("11")){
            Drawable drawable11 = btncheck_next.getBackground();
            GradientDrawable gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
            drawable11 = btncheck_skip.getBackground();
            gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("12")){
            btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btncheck_skip.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelp_auth_grey));
        } else if(Theme_type.equalsIgnoreCase("13")){
            Drawable drawable11 = btncheck_next.getBackground();
            GradientDrawable gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
            btncheck_skip.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
        }else if(Theme_type.equalsIgnoreCase("14")){
            Drawable drawable11 = btncheck_next.getBackground();
            GradientDrawable gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
            drawable11 = btncheck_skip.getBackground();
            gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
        }else if(Theme_type.equalsIgnoreCase("15")){
            Drawable drawable11 = btncheck_next.getBackground();
            GradientDrawable gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
            drawable11 = btncheck_skip.getBackground();
            gradientDrawable11 = (GradientDrawable) drawable11.getCurrent();
            gradientDrawable11.setColor(Color.parseColor(Theme_color_Help));
        }
    }
    /**
     * Binds the rating panel, tints its stars and applies the per-theme colours to its next and
     * skip controls.
     */
    private void setRatingListenerHere(View container){
        rate_que_txt= (TextView) container.findViewById(R.id.rate_ques_text);
        btnrate_next= (TextView) container.findViewById(R.id.btnrate_next);
        btnrate_skip= (TextView) container.findViewById(R.id.btnrate_skip);
        rate_next = (RippleView) container.findViewById(R.id.rate_next);
        rate_skip = (RippleView) container.findViewById(R.id.rate_skip);
        ratingBar1=(RatingBar)container.findViewById(R.id.ratingBar1);
        // A RatingBar's progress drawable is a LayerDrawable whose layer 2 draws the filled stars
        // and layer 0 the empty background. Only the filled stars change colour, to white for
        // theme 13 and the theme colour otherwise; the transparent SRC_ATOP filter leaves layer 0
        // as drawn.
        if(Theme_type.equalsIgnoreCase("13")){
            LayerDrawable ld = (LayerDrawable) ratingBar1.getProgressDrawable();
            ld.getDrawable(2).setColorFilter(context.getResources().getColor(R.color.segment_megohelp_white), PorterDuff.Mode.SRC_ATOP);
            ld.getDrawable(0).setColorFilter(0, PorterDuff.Mode.SRC_ATOP);

        }else {
            LayerDrawable ld = (LayerDrawable) ratingBar1.getProgressDrawable();
            ld.getDrawable(2).setColorFilter(Color.parseColor(Theme_color_Help), PorterDuff.Mode.SRC_ATOP);
            ld.getDrawable(0).setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
        }
        ratelnquetionns= (LinearLayout) container.findViewById(R.id.lnquetionns);
        rate_next.setOnRippleCompleteListener(this);
        rate_skip.setOnRippleCompleteListener(this);
        // useColorDrawable writes to skipbtn and btncheck_skip, which the radio and checkbox
        // binders assigned before this method was called.
        if(Theme_type.equalsIgnoreCase("8")) {
            useColorDrawable();
        }
        GradientDrawable gradientDrawable=null;
        if(Theme_type.equalsIgnoreCase("1")){
            gradientDrawable= (GradientDrawable) btnrate_next.getBackground();
            gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
            ratelnquetionns.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelper_questionHouzz));
        } else if(Theme_type.equalsIgnoreCase("2")) {
            Drawable drawable = btnrate_next.getBackground();
            GradientDrawable gradientDrawable1 = (GradientDrawable) drawable.getCurrent();
            gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));
            ratelnquetionns.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelper_questionHouzz));
            // Theme 2 hides the whole skip ripple here, whereas the radio and checkbox binders
            // hide only the skip label.
            rate_skip.setVisibility(View.GONE);
        } else if(Theme_type.equalsIgnoreCase("3")) {
            btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btnrate_skip.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("4")) {
            btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("6")) {
            Drawable drawable = btnrate_skip.getBackground();
            GradientDrawable gradientDrawable1 = (GradientDrawable) drawable.getCurrent();
            gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("7")) {
            Drawable drawable = btnrate_next.getBackground();
            GradientDrawable gradientDrawable1 = (GradientDrawable) drawable.getCurrent();
            gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("8")) {
            Drawable drawable = btnrate_next.getBackground();
            GradientDrawable gradientDrawable1 = (GradientDrawable) drawable.getCurrent();
            gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));
        }else if(Theme_type.equalsIgnoreCase("10")){
            Drawable drawable = btnrate_next.getBackground();
            GradientDrawable gradientDrawable1 = (GradientDrawable) drawable.getCurrent();
            gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("11")){
            Drawable drawable = btnrate_next.getBackground();
            GradientDrawable gradientDrawable1 = (GradientDrawable) drawable.getCurrent();
            gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));
            drawable = btnrate_skip.getBackground();
            gradientDrawable1 = (GradientDrawable) drawable.getCurrent();
            gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("12")){
            btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btnrate_skip.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelp_auth_grey));
        } else if(Theme_type.equalsIgnoreCase("13")){
            Drawable drawable = btnrate_next.getBackground();
            GradientDrawable gradientDrawable1 = (GradientDrawable) drawable.getCurrent();
            gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));
            btnrate_skip.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
        }else if(Theme_type.equalsIgnoreCase("14")){
            Drawable drawable = btnrate_next.getBackground();
            GradientDrawable gradientDrawable1 = (GradientDrawable) drawable.getCurrent();
            gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));
            drawable = btnrate_skip.getBackground();
            gradientDrawable1 = (GradientDrawable) drawable.getCurrent();
            gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));
        }else if(Theme_type.equalsIgnoreCase("15")){
            Drawable drawable = btnrate_next.getBackground();
            GradientDrawable gradientDrawable1 = (GradientDrawable) drawable.getCurrent();
            gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));
            drawable = btnrate_skip.getBackground();
            gradientDrawable1 = (GradientDrawable) drawable.getCurrent();
            gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));
        }
    }

    /**
     * Handles check next for CheckBox panels. Child n of forcheckbox is taken as option n of
     * question count, which is still the question on screen, because count is only incremented
     * once at least one box is found checked. With nothing checked, the user stays on the question
     * and sees a toast.
     */
    private void checkBoxChecked() {
        for (int n = 0; n < forcheckbox.getChildCount(); n++) {
            View view = forcheckbox.getChildAt(n);
            if (view instanceof CheckBox) {
                check = (CheckBox) view;
                if (check.isChecked()) {
                    answerId=userresponce.question.get(count).answeroption.get(n).id;
                    answerList.add(answerId);
                    // IsChecked only needs to end above zero; onComplete zeroed it before this
                    // call.
                    IsChecked++;
                }else{
                    Unchecked--;
                }

            }
        }
        // Example: with options A, B and C and boxes B and C ticked, two ids go into answerList
        // and IsChecked reaches 2, so the survey moves on.
        if(IsChecked>0){
            count++;
            setProgressBarCount();
            // A comment is taken only when the box is shown and not empty. Otherwise
            // checkboxcomment keeps its value, which is null once the previous question has been
            // recorded.
            if (lnwritecomment.getVisibility()==View.VISIBLE && !edtcomment.getText().toString().equalsIgnoreCase("")) {
                checkboxcomment=edtcomment.getText().toString();
            }
            if(Theme_type.equalsIgnoreCase("7")){
                setZomatoRadioCheckBox(userresponce,count,answerList,checkboxcomment);
            }else {
                setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);
            }
        }else{
            showToast(context.getResources().getString(R.string.segment_not_answer_Selected_press_next_Survey));
        }
        // check holds the last CheckBox the loop visited, so only that box is unticked.
        check.setChecked(false);
    }

    /**
     * Advances progress by one, shows it on the theme's indicator, then lets setButtonSubmit
     * relabel the next buttons. It runs once per question: the builders call it for question 0,
     * and onComplete calls it before each setquestion call. After the last answer, progress
     * therefore goes past the maximum and the indicator stays full.
     */
    private void setProgressBarCount() {
        if(Theme_type.equalsIgnoreCase("5")) {
            progress++;
            // The guard stops the bar at its maximum. With 4 questions, the final tap makes
            // progress 5, and the bar and label stay at 4 of 4.
            if(progress<=progressBarcircular.getMax()) {
                progressBarcircular.setProgress(progress);
                if(Theme_type.equalsIgnoreCase("3")){
                    String j = "" + Html.fromHtml("<body><p><font size=\"50\">"+progress+"</font>/"+progressBarcircular.getMax()+"</p></body>");
                    radiotextprogressbar.setText(Html.fromHtml(j));
                }else {
                    radiotextprogressbar.setText(context.getResources().getString(R.string.segment_helper_survey_progressvalue, progress, progressBarcircular.getMax()));
                }
            }
            setButtonSubmit(progress,progressBarcircular.getMax());
        } else if(Theme_type.equalsIgnoreCase("8")){

            // Theme 8: before the increment, progress is the index of the circle for the question
            // now shown. getChildAt returns null past the last child, and the check below, made
            // after the increment, uses cg only when that index existed. With 4 circles, progress
            // 3 fills the fourth circle and progress 4 is ignored.
            childcountgoogle=mainlayout.getChildCount();
            cg=(CircleFillView)mainlayout.getChildAt(progress);
            progress++;
            if(childcountgoogle>=progress){
                // A value of 100 fills the circle. The label uses progressBarradio's maximum,
                // which was set earlier to the question count.
                cg.setValue(100);
                { radiotextprogressbar.setText(context.getResources().getString(R.string.segment_helper_survey_progressvalue,progress, progressBarradio.getMax()));
                }
            }
            setButtonSubmit(progress,progressBarradio.getMax());
        } else {
            // The remaining themes use the linear bar; both label branches format the same string.
            progress++;
            if(progress<=progressBarradio.getMax()) {
                progressBarradio.setProgress(progress);
                if (Theme_type.equalsIgnoreCase("3")) {
                    radiotextprogressbar.setText(context.getResources().getString(R.string.segment_helper_survey_progressvalue, progress, progressBarradio.getMax()));
                }else { radiotextprogressbar.setText(context.getResources().getString(R.string.segment_helper_survey_progressvalue,progress, progressBarradio.getMax()));
                }
            }
            setButtonSubmit(progress,progressBarradio.getMax());
        }
    }

    /**
     * Relabels the next control of all three panels at once, since any of them may show the last
     * question. p equals m exactly when the question now displayed is the last one; with 3
     * questions that happens when progress reaches 3. A survey with a single question is labelled
     * Submit straight away.
     */
    private void setButtonSubmit(int p,int m){
        if(p==m){
            nextbtn.setText("Submit");
            btncheck_next.setText("Submit");
            btnrate_next.setText("Submit");
        }

    }

    /**
     * Called once count passes the last question. If at least one question was recorded and the
     * survey carries a megouser object, the user-info dialog opens first, sized to the screen
     * width, and the request is sent when the dialog reports finish. Otherwise it is sent straight
     * away, even when every question was skipped and surveyType is empty.
     */
    private void submitWithUserInfo(){
        if(postSurveyRequest.surveyType.size()>0 && userresponce.megouser!=null ) {
            dialog= new MegoSurveyUserInfo(context,postSurveyRequest,getWidth(),Theme_color_Help);
            dialog.show();
            dialog.setOnDialogResult(new MegoSurveyUserInfo.onDialogFinish() {
                @Override
                public void finish(PostSurveyRequest postSurveyRequests) {
                    // submitSurveyto sends the postSurveyRequest field, the same object that was
                    // handed to the dialog, not the argument of this callback.
                    submitSurveyto();
                    dialog.dismiss();
                }
            });

        }else
        {
            submitSurveyto();
        }
    }

    /**
     * Shows the progress dialog and posts the collected answers through a controller built with
     * code 21, the code that onResponseObtained and onErrorObtained test.
     */
    private void submitSurveyto(){
        String message = context.getResources().getString(R.string.segment_survey_submit_process) ;
        spotsDialog =startProgressDialog(context,message);
        apiController= new RestApiController(context,this,21);
        apiController.surveySubmitComments(postSurveyRequest);
        gson.toJson(postSurveyRequest);
        // The dialog is shown after the request has been started. It can be cancelled, so the user
        // can close it while the request is still running; the callback's dismiss then has nothing
        // left to close.
        spotsDialog.show();
    }

    /**
     * Returns the dialog without showing it; both the back button and a touch outside cancel it.
     */
    public static SpotsDialog startProgressDialog(Context context, String message) {

        SpotsDialog spotsDialog = new SpotsDialog(context,message);
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(true);
        return spotsDialog;
    }

    /**
     * Themes 3, 5, 6, 8 and 9 also assign headertitle here. requestUseSurvey calls setText on it for
     * themes 3 and 5 to 9.
     */
    public View setContentViewByTheme( final String theme_type,final LayoutInflater inflater,
                                       @Nullable final  ViewGroup container) {
        View view;

        // Matching is exact and case-sensitive here, unlike the equalsIgnoreCase checks elsewhere;
        // for digit strings the two agree. Themes 11 and 14 share one layout, and any value not
        // listed gets the default layout. Each layout must contain the ids that init and the panel
        // binders look up.
        switch (theme_type)
        {
            case "1":
                view =inflater.inflate(R.layout.segment_user_survey_houzz,container,false);
                break;
            case "2":
                view =inflater.inflate(R.layout.segment_iluiana_user_servey,container,false);
                break;
            case "3":
                view =inflater.inflate(R.layout.segment_user_servey_leo,container,false);
                headertitle= (TextView) view.findViewById(R.id.titleSurvey);
                break;
            case "4":
                view =inflater.inflate(R.layout.segment_user_survey_maxim,container,false);
                break;
            case "5":
                view =inflater.inflate(R.layout.segment_user_survey_new,container,false);
                headertitle= (TextView) view.findViewById(R.id.titleSurvey);
                newtheme_bgid=(LinearLayout) view.findViewById(R.id.newtheme_bgid);
                break;
            case "6":
                view =inflater.inflate(R.layout.segment_user_survey_pinterest,container,false);
                headertitle= (TextView) view.findViewById(R.id.titleSurvey);
                break;
            case "7":
                view =inflater.inflate(R.layout.segment_user_survey_zomato,container,false);
                break;
            case "8":
                view =inflater.inflate(R.layout.segment_user_survey_googlem,container,false);
                headertitle= (TextView) view.findViewById(R.id.titleSurvey);
                break;
            case "9":
                view =inflater.inflate(R.layout.segment_user_survey_themeleofive,container,false);
                headertitle= (TextView) view.findViewById(R.id.titleSurvey);
                break;
            case "10":
                view =inflater.inflate(R.layout.segment_user_survey_themeleosix,container,false);
                break;
            case "11":
                view =inflater.inflate(R.layout.segment_user_survey_leofirst,container,false);
                break;
            case "12":
                view =inflater.inflate(R.layout.segment_user_survey_leosecond,container,false);
                break;
            case "13":
                view =inflater.inflate(R.layout.segment_user_survey_maximtwo,container,false);
                break;
            case "14":
                view =inflater.inflate(R.layout.segment_user_survey_leofirst,container,false);
                break;
            case "15":
                view =inflater.inflate(R.layout.segment_user_survey_trulia,container,false);
                break;
            default:
                view =inflater.inflate(R.layout.segment_user_survey,container,false);
                break;
        }
        return view;

    }

    /**
     * Handles every next and skip tap from the three panels. The three if chains are independent,
     * but a given RippleView matches at most one test. Each successful next and every skip
     * increments count, advances progress and calls setquestion or its theme 7 counterpart, which
     * records the finished question and then shows the next one or submits.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        if (rippleView == next) {
            // getCheckedRadioButtonId returns -1 when nothing is checked, so after adding 1 a
            // value of 0 means no selection. The loop below takes the 1 away again to match the
            // checked button's id.
            int checkedRadioButtonId =radioGroup.getCheckedRadioButtonId()+1;
            if (checkedRadioButtonId==0) {
                showToast(context.getResources().getString(R.string.segment_not_answer_Selected_press_next_Survey));
            } else {
                count++;
                setProgressBarCount();
                // The index of the button whose id matches is also the index into answeroption,
                // because the builders add buttons in answeroption order. count-1 is the question
                // just answered, since count was already incremented.
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
                    if(rb.getId()==checkedRadioButtonId-1){
                        answerId = userresponce.question.get(count-1).answeroption.get(i).id;
                    }
                }
                answerList.add(answerId);
                // The comment is read only when the box is visible and not empty.
                if (lnwritecomment.getVisibility()==View.VISIBLE && !edtcomment.getText().toString().equalsIgnoreCase("")) {
                    radiocomment=edtcomment.getText().toString();
                }
                if(Theme_type.equalsIgnoreCase("7")){
                    setZomatoRadioCheckBox(userresponce,count,answerList,radiocomment);
                }else {
                    setquestion(userresponce, count, answerList, radiocomment, ratevalue);
                }
            }
        }
        else if(rippleView==skip){
            // A skip records nothing. answerList is empty here, because setquestion gave it a new
            // list when it showed this question, and setquestion only stores a SurveyType when the
            // list has entries. radiocomment and ratevalue are null at this point too, and the
            // comment box's text is not read.
            count++;
            setProgressBarCount();
            if(Theme_type.equalsIgnoreCase("7")){
                setZomatoRadioCheckBox(userresponce,count,answerList,radiocomment);
            }else {
                setquestion(userresponce, count, answerList, radiocomment, ratevalue);
            }
        }

        if(rippleView == check_next ){
            // Themes 9 and 10 use the toggle buttons counted by setselectedChild; other themes use
            // CheckBox views. Both counters are zeroed first because the counting methods only add
            // to and subtract from them.
            if(Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10")) {
                IsChecked=0;
                Unchecked=0;
                setselectedChild();
            }else {
                IsChecked=0;
                Unchecked=0;
                checkBoxChecked();

            }
        }else if(rippleView==check_skip){
            count++;
            setProgressBarCount();
            if(Theme_type.equalsIgnoreCase("7")){
                setZomatoRadioCheckBox(userresponce,count,answerList,radiocomment);
            }else {
                setquestion(userresponce, count, answerList, radiocomment, ratevalue);
            }
        }


        if(rippleView==rate_next){
            // getRating is cast to int, which drops half stars. A rating of 3.5 is recorded as 3,
            // while 0.5 becomes 0 and is refused as if no rating had been given.
            int currentrating=(int)ratingBar1.getRating();
            if(currentrating==0) {
                showToast(context.getResources().getString(R.string.segment_not_answer_Selected_rate_next_Survey));
            }else{
                count++;
                setProgressBarCount();
                String v=""+currentrating;
                ratevalue=v;
                // A rating question records the id of its first option, with the star count
                // carried as ratevalue.
                answerId=userresponce.question.get(count-1).answeroption.get(0).id;
                answerList.add(answerId);
                if (lnwritecomment.getVisibility()==View.VISIBLE && !edtcomment.getText().toString().equalsIgnoreCase("")) {
                    // Comments on rating questions travel in checkboxcomment.
                    checkboxcomment=edtcomment.getText().toString();
                }
                if(Theme_type.equalsIgnoreCase("7")){
                    setZomatoRadioCheckBox(userresponce,count,answerList,checkboxcomment);
                }else {
                    setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);
                }
            }
        } else if(rippleView==rate_skip){
            count++;
            setProgressBarCount();
            if(Theme_type.equalsIgnoreCase("7")){
                setZomatoRadioCheckBox(userresponce,count,answerList,radiocomment);
            }else {
                setquestion(userresponce, count, answerList, radiocomment, ratevalue);
            }
        }

    }


    /**
     * Records the question just finished (index count-1), then either builds the question at index
     * count or submits once count reaches the number of questions. It first empties the option
     * containers and resets the rating bar to zero, so the next question starts blank.
     */
    @TargetApi(14)
    private void setquestion(SurveyResponceNew us, int count, ArrayList<String> AnswerId, String comment, String ratingval){
        if(forcheckbox.getChildCount()>0){
            forcheckbox.removeAllViews();
        }
        if(radioGroup.getChildCount()>0){
            radioGroup.removeAllViews();
        }
        if(ratingBar1.getRating()>0){
            ratingBar1.setRating(0);
        }

        // comment and ratingval hold the values the caller passed in, so clearing the fields right
        // after does not affect this SurveyType.
        SurveyType surveyType= new SurveyType();
        surveyType.comment=comment;
        surveyType.ratingval=ratingval;
        // Clearing the three fields here means each question starts with no rating and no comment
        // held over.
        ratevalue=null;
        radiocomment=null;
        checkboxcomment=null;
        // Only a question with at least one answer id is added. A skipped question leaves no
        // entry, and any comment or rating passed with it is discarded.
        if(AnswerId.size()>0) {
            surveyType.answeroption = AnswerId;
            surveyType.questionid = userresponce.question.get(count - 1).questionid;
            postSurveyRequest.surveyType.add(surveyType);
        }
        // master_box_id is copied on every call, so it is set even when nothing was recorded.
        postSurveyRequest.master_box_id=userresponce.master_box_id;
        // A new list is assigned instead of calling clear(), because the SurveyType just stored
        // holds this very list object, and clearing it would empty the recorded answers.
        answerList = new ArrayList<>();
        // An inputtype other than RadioButton, Checkbox or Rating leaves panel visibility
        // unchanged, so the previous panel stays visible with its options removed.
        if(count<us.question.size()){
            if(userresponce.question.get(count).inputtype.equalsIgnoreCase("RadioButton")){
                radioview.setVisibility(View.VISIBLE);
                checkboxview.setVisibility(View.GONE);
                ratingview.setVisibility(View.GONE);
                // clearCheck runs while the group is still empty, before the new buttons are
                // added.
                radioGroup.clearCheck();
                // onComplete already advanced progress for this question, so it is shown as it is,
                // without the +1 used for question 0.
                que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount,progress, us.question.get(count).questiontittle));
                que_txt.startAnimation(animation);
                for (int j = 0; j < us.question.get(count).answeroption.size(); j++) {

                    rb=new AppCompatRadioButton(context);
                    rb.setBackgroundDrawable(null);
                    LinearLayout.LayoutParams params11=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                    rb.setText(context.getResources().getString(R.string.segment_helper_survey_questionname,us.question.get(count).answeroption.get(j).title));
                    rb.setLayoutParams(params11);
                    if(Theme_type.equalsIgnoreCase("2")){
                        rb.setTextColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color14));
                    }else if(Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")){
                        rb.setTextColor(context.getResources().getColor(R.color.segment_helper_white));
                    } else if(Theme_type.equalsIgnoreCase("3")){
                        rb.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
                        que_txt.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
                        send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
                    } else if(Theme_type.equalsIgnoreCase("5")){
                        rb.setTextColor(context.getResources().getColor(R.color.segment_zomato_color_7));
                        rb.setAllCaps(true);
                        que_txt.setTextColor(context.getResources().getColor(R.color.segment_zomato_color_7));
                    }else if(Theme_type.equalsIgnoreCase("6")){
                        rb.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
                        que_txt.setTextColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color6));
                    }
                    rb.setTextSize(18);
                    ColorStateList colorStateList=null;
                    if(Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")){
                        colorStateList= new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked},
                                new int[]{android.R.attr.state_checked}}, new int[]{
                                context.getResources().getColor(R.color.segment_helper_white),
                                context.getResources().getColor(R.color.segment_helper_white)});
                    }else {
                        colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked},
                                new int[]{android.R.attr.state_checked}}, new int[]{
                                Color.parseColor(Theme_color_Help),
                                Color.parseColor(Theme_color_Help)});
                    }
                    rb.setSupportButtonTintList(colorStateList);
                    radioGroup.addView(rb);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rb.getLayoutParams();
                    params.setMargins(16, 10, 16, 10);
                }

                // The shared animation is started on the option group right after the question
                // text, so both play the same animation.
                radioGroup.startAnimation(animation);
                if (us.question.get(count).isallowcomment) {
                    lnwritecomment.setVisibility(View.VISIBLE);
                    // Clears text left over from the previous question, so it cannot be read as
                    // this question's comment.
                    edtcomment.setText("");
                    radiocomment=null;
                } else {
                    lnwritecomment.setVisibility(View.GONE);
                }
            }else if(userresponce.question.get(count).inputtype.equalsIgnoreCase("Checkbox")) {

                // Themes 9 and 10 rebuild the toggle-button grid; every other theme rebuilds
                // CheckBox views.
                if (Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10")) {
                    if (count < us.question.size()) {
                        radioview.setVisibility(View.GONE);
                        ratingview.setVisibility(View.GONE);
                        checkboxview.setVisibility(View.VISIBLE);
                        check_que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount, progress, us.question.get(count).questiontittle));
                        check_que_txt.startAnimation(animation);
                        View view = null;
                        // Options are laid out two to a row. An even index inflates a new row and
                        // uses btn_one, the next odd index uses btn_two of that row, and the row
                        // is added once, on its even index. With 5 options the rows hold (0,1),
                        // (2,3) and (4), and the last row's btn_two keeps whatever visibility the
                        // row layout gives it.
                        for (int j = 0; j < us.question.get(count).answeroption.size(); j++) {
                            int x = j % 2;
                            Button btnoption=null;
                            if(x==0){
                                LayoutInflater inflater = LayoutInflater.from(context);
                                view=inflater.inflate(R.layout.segment_surveyleofive_single_row,forcheckbox,false);
                                btnoption=(Button)view.findViewById(R.id.btn_one);
                            }else {
                                if(view!=null) {

                                    btnoption=(Button)view.findViewById(R.id.btn_two);
                                }
                            }
                            if(btnoption!=null) {
                                btnoption.setVisibility(View.VISIBLE);
                                // The button id is the option index, so setselectedChild can find
                                // option n with findViewById(n).
                                btnoption.setId(j);
                                btnoption.setText(us.question.get(count).answeroption.get(j).title);
                                btnoption.setOnClickListener(listenercheckbox);
                                if(x==0) {
                                    forcheckbox.addView(view);
                                }
                            }
                        }
                        forcheckbox.startAnimation(animation);
                        if (us.question.get(count).isallowcomment) {
                            lnwritecomment.setVisibility(View.VISIBLE);
                            edtcomment.setText("");
                            checkboxcomment=null;
                        } else {
                            lnwritecomment.setVisibility(View.GONE);
                        }
                    }

                } else {
                    if (count < us.question.size()) {
                        radioview.setVisibility(View.GONE);
                        ratingview.setVisibility(View.GONE);
                        checkboxview.setVisibility(View.VISIBLE);
                        check_que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount, progress, us.question.get(count).questiontittle));
                        check_que_txt.startAnimation(animation);
                        for (int j = 0; j < us.question.get(count).answeroption.size(); j++) {
                            cb = new AppCompatCheckBox(context);
                            LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            cb.setText(us.question.get(count).answeroption.get(j).title);
                            float density = context.getResources().getDisplayMetrics().density;
                            cb.setPadding(cb.getPaddingLeft() + (int) (density * 15.0f + 2.0f), cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
                            cb.setLayoutParams(params11);
                            if (Theme_type.equalsIgnoreCase("2")) {
                                cb.setTextColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color14));
                            } else if (Theme_type.equalsIgnoreCase("3")) {
                                cb.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
                                check_que_txt.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
                                send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
                            } else if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
                                cb.setTextColor(context.getResources().getColor(R.color.segment_helper_white));
                            } else if (Theme_type.equalsIgnoreCase("5")) {
                                cb.setTextColor(context.getResources().getColor(R.color.segment_zomato_color_7));
                                check_que_txt.setTextColor(context.getResources().getColor(R.color.segment_zomato_color_7));
                                cb.setAllCaps(true);
                            } else if (Theme_type.equalsIgnoreCase("6")) {
                                cb.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
                                check_que_txt.setTextColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color6));
                            }
                            cb.setTextSize(18);
                            ColorStateList colorStateList = null;
                            if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
                                colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked},
                                        new int[]{android.R.attr.state_checked}}, new int[]{
                                        context.getResources().getColor(R.color.segment_helper_white),
                                        context.getResources().getColor(R.color.segment_helper_white)});
                            } else {
                                colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked},
                                        new int[]{android.R.attr.state_checked}}, new int[]{
                                        Color.parseColor(Theme_color_Help),
                                        Color.parseColor(Theme_color_Help)});
                            }
                            cb.setSupportButtonTintList(colorStateList);
                            forcheckbox.addView(cb);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cb.getLayoutParams();
                            params.setMargins(16, 10, 16, 10);
                        }
                        forcheckbox.startAnimation(animation);
                        if (us.question.get(count).isallowcomment) {
                            lnwritecomment.setVisibility(View.VISIBLE);
                            edtcomment.setText("");
                            checkboxcomment=null;
                        } else {
                            lnwritecomment.setVisibility(View.GONE);
                        }
                    }
                }
            }
            else if(userresponce.question.get(count).inputtype.equalsIgnoreCase("Rating")){
                if (count < us.question.size()) {
                    radioview.setVisibility(View.GONE);
                    checkboxview.setVisibility(View.GONE);
                    ratingview.setVisibility(View.VISIBLE);
                    rate_que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount,progress, us.question.get(count).questiontittle));
                    rate_que_txt.startAnimation(animation);
                    // Each option title is parsed as a whole number and becomes the star count, so
                    // a title of 5 gives five stars; with several options, only the last value
                    // remains. A title that is not a number makes Integer.parseInt throw
                    // NumberFormatException, and nothing here catches it.
                    for (int j = 0; j < us.question.get(count).answeroption.size(); j++) {
                        int intVal=Integer.parseInt(us.question.get(count).answeroption.get(j).title);
                        ratingBar1.setNumStars(intVal);
                    }
                    if(Theme_type.equalsIgnoreCase("5")) {
                        rate_que_txt.setTextColor(context.getResources().getColor(R.color.segment_zomato_color_7));
                    } else if(Theme_type.equalsIgnoreCase("6")){
                        rate_que_txt.setTextColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color6));
                    }else if(Theme_type.equalsIgnoreCase("3")) {
                        rate_que_txt.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
                        send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
                    }
                    ratinglayout.startAnimation(animation);
                    if (us.question.get(count).isallowcomment) {
                        lnwritecomment.setVisibility(View.VISIBLE);
                        edtcomment.setText("");
                        checkboxcomment=null;
                    } else {
                        lnwritecomment.setVisibility(View.GONE);
                    }
                }
            }


        }else {
            // Every question has been passed, and count now equals the number of questions.
            submitWithUserInfo();

        }


    }
    /**
     * Theme "7" variant of setquestion. It takes ratingval from the ratevalue field, and it shows
     * progress+1 as the question number.
     */
    private void setZomatoRadioCheckBox(SurveyResponceNew us, int count, ArrayList<String> AnswerId, String comment){
        // Clears the previous question's options and rating in the same way as setquestion.
        if(forcheckbox.getChildCount()>0){
            forcheckbox.removeAllViews();
        }
        if(radioGroup.getChildCount()>0){
            radioGroup.removeAllViews();
        }
        if(ratingBar1.getRating()>0){
            ratingBar1.setRating(0);
        }
        SurveyType surveyType= new SurveyType();
        surveyType.comment=comment;
        // The rating is read from the ratevalue field, which has to happen before the next line
        // clears that field.
        surveyType.ratingval=ratevalue;
        ratevalue=null;
        radiocomment=null;
        checkboxcomment=null;
        // Follows the same recording rule as setquestion: an entry is added only for a question
        // with answer ids, and answerList is then replaced because the stored SurveyType keeps the
        // old list.
        if(AnswerId.size()>0) {
            surveyType.answeroption = AnswerId;
            surveyType.questionid = userresponce.question.get(count - 1).questionid;
            postSurveyRequest.surveyType.add(surveyType);
        }
        postSurveyRequest.master_box_id=userresponce.master_box_id;
        answerList = new ArrayList<>();
        if(count<us.question.size()){

            if(userresponce.question.get(count).inputtype.equalsIgnoreCase("RadioButton")) {
                ratingview.setVisibility(View.GONE);
                radioview.setVisibility(View.VISIBLE);
                checkboxview.setVisibility(View.GONE);
                radioGroup.clearCheck();
                que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount,progress+1, us.question.get(count).questiontittle));
                que_txt.startAnimation(animation);
                // Every option button here gets the rounded-corner background and is tinted with
                // the theme colour.
                for (int j = 0; j < us.question.get(count).answeroption.size(); j++) {
                    rb = new AppCompatRadioButton(context);
                    LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    rb.setBackgroundResource(R.drawable.zomato_survey_corner);
                    rb.setText(context.getResources().getString(R.string.segment_helper_survey_questionname,us.question.get(count).answeroption.get(j).title));
                    rb.setLayoutParams(params11);
                    rb.setTextSize(18);
                    ColorStateList colorStateList=null;
                    if(Theme_type.equalsIgnoreCase("8")){
                        rb.setTextColor(context.getResources().getColor(R.color.segment_helper_white));
                        colorStateList= new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked},
                                new int[]{android.R.attr.state_checked}}, new int[]{
                                context.getResources().getColor(R.color.segment_helper_white),
                                context.getResources().getColor(R.color.segment_helper_white)});
                    }else {
                        colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked},
                                new int[]{android.R.attr.state_checked}}, new int[]{
                                Color.parseColor(Theme_color_Help),
                                Color.parseColor(Theme_color_Help)});
                    }
                    rb.setSupportButtonTintList(colorStateList);
                    radioGroup.addView(rb);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rb.getLayoutParams();
                    params.setMargins(16, 10, 16, 10);
                }
                radioGroup.startAnimation(animation);
                if (us.question.get(count).isallowcomment) {
                    lnwritecomment.setVisibility(View.VISIBLE);
                    edtcomment.setText("");
                    radiocomment=null;
                } else {
                    lnwritecomment.setVisibility(View.GONE);
                }
            }else if(userresponce.question.get(count).inputtype.equalsIgnoreCase("Checkbox")) {
                if (count < us.question.size()) {
                    ratingview.setVisibility(View.GONE);
                    radioview.setVisibility(View.GONE);
                    checkboxview.setVisibility(View.VISIBLE);
                    check_que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount,progress+1, us.question.get(count).questiontittle));
                    check_que_txt.startAnimation(animation);
                    for (int j = 0; j < us.question.get(count).answeroption.size(); j++) {
                        cb = new AppCompatCheckBox(context);
                        LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        cb.setBackgroundResource(R.drawable.zomato_survey_corner);
                        cb.setText(us.question.get(count).answeroption.get(j).title);
                        float density = context.getResources().getDisplayMetrics().density;
                        cb.setPadding(cb.getPaddingLeft() + (int) (density * 15.0f + 2.0f), cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
                        cb.setLayoutParams(params11);
                        cb.setTextSize(18);
                        ColorStateList colorStateList=null;
                        if(Theme_type.equalsIgnoreCase("8")){
                            cb.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
                            colorStateList= new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked},
                                    new int[]{android.R.attr.state_checked}}, new int[]{
                                    context.getResources().getColor(R.color.segment_helper_white),
                                    context.getResources().getColor(R.color.segment_helper_white)});
                        }else {
                            colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked},
                                    new int[]{android.R.attr.state_checked}}, new int[]{
                                    Color.parseColor(Theme_color_Help),
                                    Color.parseColor(Theme_color_Help)});
                        }
                        cb.setSupportButtonTintList(colorStateList);
                        forcheckbox.addView(cb);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cb.getLayoutParams();
                        params.setMargins(16, 10, 16, 10);
                    }
                    forcheckbox.startAnimation(animation);
                    if (us.question.get(count).isallowcomment) {
                        lnwritecomment.setVisibility(View.VISIBLE);
                        edtcomment.setText("");
                        checkboxcomment=null;
                    } else {
                        lnwritecomment.setVisibility(View.GONE);
                    }
                }
            }else if(userresponce.question.get(count).inputtype.equalsIgnoreCase("Rating")){
                if (count < us.question.size()) {
                    radioview.setVisibility(View.GONE);
                    checkboxview.setVisibility(View.GONE);
                    ratingview.setVisibility(View.VISIBLE);
                    rate_que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount,progress + 1, us.question.get(count).questiontittle));
                    rate_que_txt.startAnimation(animation);
                    // As in setquestion, the last option title parsed as an integer sets the star
                    // count.
                    for (int j = 0; j < us.question.get(count).answeroption.size(); j++) {
                        int intVal=Integer.parseInt(us.question.get(count).answeroption.get(j).title);
                        ratingBar1.setNumStars(intVal);
                    }
                    ratinglayout.startAnimation(animation);
                    if (us.question.get(count).isallowcomment) {
                        lnwritecomment.setVisibility(View.VISIBLE);
                        edtcomment.setText("");
                        checkboxcomment=null;
                    } else {
                        lnwritecomment.setVisibility(View.GONE);
                    }
                }
            }

        }else {
            submitWithUserInfo();

        }
    }
    /**
     * Themes 1, 2 and 4 fade in, themes 3, 6 and 8 zoom in, and themes 5 and 7 each have their own
     * animation. Any other value, 9 to 15 included, fades in through the default case.
     */
    private void setAnimationToTheme(String theme_id) {
        switch (theme_id)
        {
            case "1":
                animation = AnimationUtils.loadAnimation(context,
                        R.anim.megosegment_anim_fadein );
                break;
            case "2":
                animation = AnimationUtils.loadAnimation(context,
                        R.anim.megosegment_anim_fadein );
                break;
            case "3":
                animation = AnimationUtils.loadAnimation(context,
                        R.anim.megosegment_anim_zoom_in );
                break;
            case "4":
                animation = AnimationUtils.loadAnimation(context,
                        R.anim.megosegment_anim_fadein );
                break;
            case "5":
                animation = AnimationUtils.loadAnimation(context,
                        R.anim.megosegment_anim_close_next );
                break;
            case "6":
                animation = AnimationUtils.loadAnimation(context,
                        R.anim.megosegment_anim_zoom_in );
                break;
            case "7":
                animation = AnimationUtils.loadAnimation(context,
                        R.anim.megosegment_anim_slideinleft);
                break;
            case "8":
                animation = AnimationUtils.loadAnimation(context,
                        R.anim.megosegment_anim_zoom_in );
                break;
            default:
                animation = AnimationUtils.loadAnimation(context,
                        R.anim.megosegment_anim_fadein );
        }
    }

    /**
     * Colours the status bar only on API 21 and above; older versions are left as they are.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
     */
    @SuppressLint("NewApi")
    public static void setstatusBarColor(int statusBarColor,Activity activity){
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // The colour is darkened by changeColorHSB before it is applied.
            window.setStatusBarColor(changeColorHSB(statusBarColor));
        }
    }
    /**
     * Scales red, green and blue by SHADE_FACTOR and truncates each result, returning an opaque
     * colour whatever the input alpha. Example: #FF8040 (255, 128, 64) becomes (204, 102, 51),
     * which is #CC6633.
     */
    public static int changeColorHSB(int color){


        return Color.rgb((int)(Color.red(color)*SHADE_FACTOR),
                (int)(Color.green(color)*SHADE_FACTOR),
                (int)(Color.blue(color)*SHADE_FACTOR));

    }

    /**
     * Returns the screen width in pixels from the default display's metrics, which is passed to
     * the user-info dialog. Like setstatusBarColor, it needs an Activity context.
     */
    public int  getWidth(){
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        return width;
    }
    /**
     * Requests the next survey with code 18 when Utility.isOnline reports a connection. When
     * offline, nothing is requested and the cached survey stays as it was.
     */
    private void userSurveyInitialize(){
        if(Utility.isOnline(context))
        {
            apiController= new RestApiController(context,this,18);
            apiController.requestUserSurvey(new SurveyRequest(context));

        }
    }


    /**
     * First-question builder for themes 9 and 10. It uses the same two-per-row toggle-button
     * layout as setquestion, sets each button's id to its option index and attaches
     * listenercheckbox.
     */
    private void getLeoFiveForCheckBox(SurveyResponceNew us){
        // context.getString formats the same resource that the other builders read through
        // getResources().getString.
        check_que_txt.setText(context.getString(R.string.segment_helper_survey_quetioncount,progress + 1,us.question.get(0).questiontittle));
        View view = null;
        for (int j = 0; j < us.question.get(0).answeroption.size(); j++) {
            int x = j % 2;
            Button btnoption=null;
            if(x==0){
                LayoutInflater inflater = LayoutInflater.from(context);
                view=inflater.inflate(R.layout.segment_surveyleofive_single_row,forcheckbox,false);
                btnoption=(Button)view.findViewById(R.id.btn_one);
            }else {
                if(view!=null) {

                    btnoption=(Button)view.findViewById(R.id.btn_two);
                }
            }
            if(btnoption!=null) {
                btnoption.setVisibility(View.VISIBLE);
                btnoption.setId(j);
                btnoption.setText(us.question.get(0).answeroption.get(j).title);
                btnoption.setOnClickListener(listenercheckbox);
                if(x==0) {
                    forcheckbox.addView(view);
                }
            }
        }
        if(us.question.get(0).isallowcomment){
            lnwritecomment.setVisibility(View.VISIBLE);
        }else{
            lnwritecomment.setVisibility(View.GONE);
        }
        setProgressBarCount();
    }

    /**
     * Check next for the toggle-button grid. When selectedSlotsCount shows no selection, the scan
     * is skipped, IsChecked stays 0 and the rating-question toast text is shown. Otherwise each
     * option index n of question count is looked up by id n in forcheckbox, and the ids of the
     * selected buttons are collected.
     */
    private void setselectedChild(){
        if(selectedSlotsCount==0){
        }else {
            for (int n = 0; n<userresponce.question.get(count).answeroption.size(); n++) {
                // findViewById(n) finds the button the builders gave id n. The option count must
                // match the number of buttons built, since a null result would throw at
                // isSelected.
                Button btnoption= (Button)forcheckbox.findViewById(n);
                if (btnoption.isSelected()) {
                    answerId=userresponce.question.get(count).answeroption.get(n).id;
                    answerList.add(answerId);
                    IsChecked++;
                }else{
                    Unchecked--;
                }
            }
        }
        if(IsChecked>0){
            count++;
            setProgressBarCount();
            if (lnwritecomment.getVisibility()==View.VISIBLE && !edtcomment.getText().toString().equalsIgnoreCase("")) {
                checkboxcomment=edtcomment.getText().toString();
            }
            if(Theme_type.equalsIgnoreCase("7")){
                setZomatoRadioCheckBox(userresponce,count,answerList,checkboxcomment);
            }else {
                setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);
            }
        }else{
            showToast(context.getResources().getString(R.string.segment_not_answer_Selected_rate_next_Survey));

        }

    }
    /**
     * Acts only when the progress drawable is a LayerDrawable. SRC_IN paints the chosen layer
     * entirely in the given colour within its own shape, and the drawable is then set back on the
     * bar.
     */
    public void setPrimaryProgressColor(int color) {
        if (progressBarradio.getProgressDrawable() instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) progressBarradio.getProgressDrawable();
            Drawable primaryDrawable = layers.getDrawable(R.id.progressbarradio);
            primaryDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            progressBarradio.setProgressDrawable(layers);
        }
    }
    /**
     * Theme 8: each skip label's text shows one colour while pressed and the theme colour
     * otherwise. Three separate ColorStateList objects with identical contents are built, one for
     * each label.
     */
    private void useColorDrawable(){
        ColorStateList colorStates = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_pressed}
        }, new int[]{
                context.getResources().getColor(R.color.segment_megohelp_maxim_color1),
                Color.parseColor(Theme_color_Help)
        });
        skipbtn.setTextColor(colorStates);
        // Create a ColorStateList for pressed and non-pressed states
        ColorStateList checkSkipColorStates = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_pressed}
        }, new int[]{
                context.getResources().getColor(R.color.segment_megohelp_maxim_color1),
                Color.parseColor(Theme_color_Help)
        });
        btncheck_skip.setTextColor(checkSkipColorStates);
        // Create a ColorStateList for pressed and non-pressed states
        ColorStateList rateSkipColorStates = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_pressed}
        }, new int[]{
                context.getResources().getColor(R.color.segment_megohelp_maxim_color1),
                Color.parseColor(Theme_color_Help)
        });
        btnrate_skip.setTextColor(rateSkipColorStates);
    }

    /**
     * Toggles a grid button's selected state and keeps selectedSlotsCount equal to the number of
     * selected buttons. A tap on an unselected button selects it, adds one and shows it in the
     * theme colour with white text. A tap on a selected button subtracts one, deselects it and
     * shows the blue background with black text again.
     */
    View.OnClickListener listenercheckbox= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Button btn= (Button) v;
            if (btn.isSelected()) {
                selectedSlotsCount--;
                btn.setBackgroundColor(Color.parseColor(Theme_color_Help));
            }
            // The toggle sits between the two checks, so the first check sees the old state and
            // the second sees the new one.
            btn.setSelected(!btn.isSelected());
            if (btn.isSelected()) {
                selectedSlotsCount++;
                btn.setBackgroundColor(Color.parseColor(Theme_color_Help));
                btn.setTextColor(ContextCompat.getColor(context,android.R.color.white));
            } else {
                btn.setBackgroundColor(ContextCompat.getColor(context, R.color.segment_theme_blue_fiveleo));
                btn.setTextColor(ContextCompat.getColor(context,android.R.color.black));
            }
        }
    };


}
