/*
 * Runs the sign-up screen for email, Facebook and Google accounts, driven by a registration config
 * stored as JSON in MegoUserData. onCreate parses that config; if parsing fails, it shows a
 * message and closes. Otherwise it binds the views, shows the channels the config allows, and
 * registers one callback with the shared MeUserSDKMevo instance. Every sign-up attempt started in
 * onClick or onSignupClick reports back through that callback. The callback broadcasts the outcome
 * locally, then either closes the screen or moves to the login page. Skipping by button or by
 * confirmed back press counts a skip when registration is optional, and otherwise hands off to
 * FinishListener.
 */
package com.syrofen.activities.zomato;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.activities.FinishListener;
import com.syrofen.activities.MeUserSDKMevo;
import com.syrofen.activities.MegoUserConstants;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.MegoUserUtility;
import com.syrofen.activities.ModuleHandler;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.activities.PromptsUtility;
import com.syrofen.beans.Advance;
import com.syrofen.beans.Channel;
import com.syrofen.beans.CustomFeilds;
import com.syrofen.beans.DayBasisLimit;
import com.syrofen.beans.RegConfig;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.imageloader.ImageLoader;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.R;
import com.syrofen.rest.incoming.GetChannelResponse;
import com.syrofen.runtimepermission.IPermission;

/**
 * One onClick handles every button by comparing the clicked view with the stored view fields, so
 * each clickable view must be kept in a field for the match to work.
 */
public class RegistrationActivity extends Activity implements View.OnClickListener {

    ImageLoader imageLoader;
    /**
     * Bound in initViews; manageViews later shows or hides most of these layouts from the channel
     * and advance settings in the config.
     */
    private LinearLayout or_layout, btn_signin, loginFacebook, loginGplus, social_layout, emailLayout, agee_to_services_layout, terms_policy_layout;
    private Button btn_signup, btn_skip;
    private ImageButton btn_show_passw, btn_show_conpass;
    private TextView txt_fb, txt_gplus, txt_terms_policy;
    private EditText edEmailreg, edPassw, edConPassw;
    /**
     * Shared store that supplies the config JSON, the registration type, the launch and skip
     * counters, the theme values and the saved email.
     */
    private MegoUserData share;
    /**
     * Day-based prompt limit from the config; when it is enabled, onResume asks promptsUtility to
     * update its cycle count.
     */
    private DayBasisLimit dayBasisLimit;
    /**
     * isLaunched and isMyAccount come from intent extras. isRegOptional is true only for the
     * registration type "optional". isCustomEnabled is true only when custom_fields.isEnabled
     * equals 1.
     */
    private boolean isCustomEnabled, isRegOptional, isMyAccount, isLaunched;
    private com.syrofen.runtimepermission.RuntimePermission runtimePermission;
    /**
     * Intent action started after a successful Facebook or Google sign-up when custom fields are
     * enabled.
     */
    private String profiledeeplink;
    private ImageView app_icon;
    private PromptsUtility promptsUtility;
    private RegConfig regConfig;
    private AuthorisedPreference authorisedPreference;
    private AppCompatCheckBox terms_policy;

    /**
     * Created in onCreate together with its response callback; onStart, onStop and
     * onActivityResult pass their calls on to it.
     */
    private MeUserSDKMevo megoUserSDK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android accepts window features only before content is set, so this call must come
        // before the setContentView inside the config branch.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        imageLoader = new ImageLoader(getApplicationContext());
        // When true, the next onResume counts one registration launch and then clears the flag.
        isLaunched = getIntent().getBooleanExtra("isLaunched", false);
        isMyAccount = getIntent().getBooleanExtra("isMyAccount", false);
        this.share = MegoUserData.getInstance(this);
        MegoUserUtility.setScreenOrientation(this);
        authorisedPreference = new AuthorisedPreference(this);
        // Keeps the soft keyboard closed when the screen opens, even though the email field can be
        // prefilled.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Translucent status bar flags exist from API 19 onward, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        Gson gson = new Gson();
        // A parse error is only printed; regConfig then stays null and the else branch below shows
        // a message and finishes.
        try {
            regConfig = gson.fromJson(share.getRegConfig(), RegConfig.class);
        } catch (Exception e) {
            System.out.println("<<<checking RegistrationNew.onCreate() " + e);
        }

        // The layout, the prompts helper and the SDK instance are created only on this path,
        // because each of them needs the parsed config.
        if (regConfig != null) {
            setContentView(R.layout.megouser_zomato_main);
            promptsUtility = new PromptsUtility(this, regConfig);
            dayBasisLimit = regConfig.configDetails.prompts.reg_prompt.moreLimit.daybaseLimit;
            CustomFeilds custom_fields = regConfig.configDetails.basic.fields.custom_fields;
            // Any registration type other than "optional" (case ignored) is treated as mandatory,
            // which changes what userSkippedReg does.
            isRegOptional = share.getRegType().equalsIgnoreCase("optional");
            isCustomEnabled = custom_fields.isEnabled != 1 ? false : true;
            // Trimmed so that leading or trailing spaces in the config do not become part of the
            // intent action.
            profiledeeplink = custom_fields.deeplink.trim();


            // Must run before the icon code and manageViews, since both read view fields that are
            // null until initViews binds them.
            initViews();
            /*fetching icon on login*/

            if (!share.getUserAppIconPath().equalsIgnoreCase("NA")) {
                // A stored icon path of "NA" leaves the icon hidden. "local_resource" uses the
                // bundled drawable, and any other value is decoded as an image file path.
                app_icon.setVisibility(View.VISIBLE);

                if ((share.getUserAppIconPath().equals("local_resource")))
                    app_icon.setImageResource(R.drawable.app_icon);
                else
                    app_icon.setImageBitmap(BitmapFactory.decodeFile(share.getUserAppIconPath()));

            }


            // The handler receives the result of every initialize call made on this screen; a null
            // exception means the sign-up succeeded.
            megoUserSDK = MeUserSDKMevo.getInstance(this, new MeUserSDKMevo.IResponseHandler() {
                @Override
                public void onResponse(final MeUserSDKMevo.MegoUserType type, MegoUserException e,
                                       final ProfileDetailsResponse response) {

                    switch (type) {
                        // Facebook and Google share this branch. When custom fields are enabled,
                        // the deep-link action is started first, and the success broadcast and
                        // finish run afterwards.
                        case FACEBOOK_REG:
                        case GOOGLE_REG:
                            if (e == null) {
                                if (isCustomEnabled) {
                                    try {
                                        Intent intent = new Intent();
                                        intent.setAction(profiledeeplink);
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        startActivity(intent);
                                    }
                                    catch(Exception e1){
                                        System.out.println("<<<checking RegistrationActivity.onResponse exception "+e1);
                                        if(e1 instanceof ActivityNotFoundException){
                                            sendMessage("Registration success", true);
                                        }
                                    }
                                }
                                sendMessage("Registration success", true);
                                finish();
                            } else {
                                // An error message containing "already used" sends the user to the
                                // login screen. Any other error is only logged, and the screen
                                // stays open for another try.
                                if(e.getMessage().contains("already used")){
                                    callLoginPage();
                                }
                                else{
                                    AuthLogger.logException(new Exception("MegoUser Signup"+e.getMessage()));
                                }
                            }
                            break;

                        // An email sign-up that succeeds shows a note asking the user to verify,
                        // then broadcasts success and closes, just as the social branches do.
                        case EMAIL_REG:
                            if (e == null) {
                                MegoUserUtility.display(RegistrationActivity.this, "Verification email has been sent, Please verify");
                                sendMessage("Registration success", true);
                                finish();
                            } else {
                                if(e.getMessage().contains("already used")){
                                    callLoginPage();
                                }
                                else{
                                    AuthLogger.logException(new Exception("MegoUser Signup"+e.getMessage()));
                                }
                            }
                            break;
                    }

                }
            });

            // Runs after initViews and after the SDK is created, because it reads both the bound
            // views and regConfig.
            manageViews();
        } else {
            // Without a parsed config nothing can be shown, so the user gets a message and the
            // screen closes at once.
            MegoUserUtility.display(this, "Sorry, we are not able to fetch the configuration right now.");
            finish();
        }
    }


    /**
     * Used by the skip button. On the account screen nothing is counted or broadcast, and the
     * screen closes in every case.
     */
    private void onCancelClick() {
        if (!isMyAccount) {
            userSkippedReg();
        }
        finish();
    }

    /**
     * Back never closes the screen directly; the user must first confirm through the skip dialog.
     */
    @Override
    public void onBackPressed() {
        onBackPressSkipWarning();
    }

    /**
     * Counts a registration launch only for a start flagged isLaunched and not opened from the
     * account screen. Clearing the flag stops later resumes from counting again. For example, a
     * stored total of 3 becomes 4 on the first resume and stays 4 after returning from a dialog or
     * another activity.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!isMyAccount && isLaunched) {
            if (dayBasisLimit.isEnabled()) {
                promptsUtility.updateCycleCount(this);
            }
            share.setTotalReg_count(share.getTotalReg_Count() + 1);
            System.out.println("<<<checking Registration.onResume() getTotalReg_Count " + share.getTotalReg_Count());
            share.setREGLaunchHappened(true);
            isLaunched = false;
        } else {
            System.out.println("<<<checking Registration.onResume() RELAUNCHED");
        }
    }

    /**
     * Yes runs the same skip handling as the skip button and then performs the real back action.
     * Cancel only closes the dialog, and the user stays on the screen.
     */
    @SuppressLint("NewApi")
    private void onBackPressSkipWarning() {
        new AlertDialog.Builder(this).setMessage(getString(R.string.skip_title))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        System.out.println("<<<checking isMyAccount " + isMyAccount);
                        if (!isMyAccount) {
                            userSkippedReg();
                        }
                        callBackPress();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Calls the Activity back behaviour directly, because this class's onBackPressed shows the
     * dialog again and would never close the screen.
     */
    private void callBackPress() {
        super.onBackPressed();
    }

    /**
     * For optional registration, adds one to the stored skip count and broadcasts a cancel message
     * with status false. For mandatory registration, it broadcasts nothing and calls finish on the
     * shared FinishListener.
     */
    private void userSkippedReg() {
        if (isRegOptional) {
            System.out.println("<<<checking MegoUserBMainPage.userSkippedReg() RegOptional ");
            share.setSkip_count(share.getSkip_count() + 1);
            sendMessage("Cancelled by User", false);
        } else {
            System.out.println("<<<checking MegoUserBMainPage.userSkippedReg() RegMAndatry ");
            FinishListener.getInstance().finish();
        }
    }

    /**
     * Builds its own PromptsUtility, which shadows the field, to get the showRecovery value. It
     * then opens the login screen flagged as coming from registration and as a fresh launch, and
     * finishes this screen so back does not return here.
     */
    private void callLoginPage() {
        ModuleHandler.initializeEvent(this, "Login Page");
        PromptsUtility promptsUtility = new PromptsUtility(this, regConfig);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("isFromRegistered", true);
        intent.putExtra("showRecovery", promptsUtility.showRecovery());
        intent.putExtra("isLaunched", true);
        startActivity(intent);
        finish();
    }

    /**
     * Sends a local broadcast with the action "custom_message_passer" and the register message id.
     * Only receivers in this app process that listen for that action get it. Status is true for a
     * successful sign-up and false for a cancel.
     */
    private void sendMessage(String message, boolean status) {
        Intent broadCastIntent = new Intent("custom_message_passer");
        broadCastIntent.putExtra("message", message);
        broadCastIntent.putExtra("status", status);
        broadCastIntent.putExtra("id", MegoUserConstants.MSG_ID_REGISTER);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent);
    }

    /**
     * This call and the two overrides below pass the lifecycle and activity results to the SDK
     * instance created in onCreate.
     */
    @Override
    protected void onStart() {
        super.onStart();
        megoUserSDK.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        megoUserSDK.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        megoUserSDK.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Channel settings fetched later and stored as JSON replace the email, Facebook and Google
     * flags from the config. If that JSON is missing or does not parse, the config values stay in
     * force.
     */
    private void manageViews() {
        if (isRegOptional) {
            btn_skip.setVisibility(View.VISIBLE);
        }

       Gson gson = new Gson();
        GetChannelResponse getChannelResponse = null;

        try {
            getChannelResponse =gson.fromJson(share.getChannel(), GetChannelResponse.class);
        } catch (Exception e) {
        }


        // This is the same object held by regConfig, so the assignments below also change what the
        // terms check further down reads through regConfig.
        Channel channel = regConfig.configDetails.basic.channel;
        if (getChannelResponse != null) {
            System.out.println("<<<checking BRegistration.manageViews() channel updated");
            channel.email = getChannelResponse.channel.email;
            channel.facebook = getChannelResponse.channel.facebook;
            channel.google = getChannelResponse.channel.google;


        } else {
            System.out.println("<<<checking BRegistration.manageViews() old channel");

        }

        // Both social channels without email are stacked vertically at full width, with 10 px top
        // and bottom margins and sign-up labels. Both with email keep the default row. A single
        // social channel shows just that button with its sign-up label.
        if (channel.isFBEnabled()||channel.isGplusEnabled()){

            if(channel.isFBEnabled()&&channel.isGplusEnabled()){
                loginFacebook.setVisibility(View.VISIBLE);
                loginGplus.setVisibility(View.VISIBLE);

                if(!channel.isEmailEnabled()){
                    social_layout.setOrientation(LinearLayout.VERTICAL);

                    /*set width of buttons*/

                    LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)loginGplus.getLayoutParams();
                    params.width=LinearLayout.LayoutParams.MATCH_PARENT;
                    params.setMargins(0,10,0,10);
                    loginGplus.setLayoutParams(params);
                    txt_gplus.setText(R.string.megouser_signup_google);

                    params=(LinearLayout.LayoutParams)loginFacebook.getLayoutParams();
                    params.width=LinearLayout.LayoutParams.MATCH_PARENT;
                    params.setMargins(0,10,0,10);
                    loginFacebook.setLayoutParams(params);

                    txt_fb.setText(R.string.megouser_signup_fb);
                    txt_fb.setPadding(20,0,0,0);
                }

            }

            else if(channel.isGplusEnabled()){
                loginGplus.setVisibility(View.VISIBLE);
                txt_gplus.setText(R.string.megouser_signup_google);

            }
            else if(channel.isFBEnabled()){
                loginFacebook.setVisibility(View.VISIBLE);
                txt_fb.setText(R.string.megouser_signup_fb);
            }
        }

        // The "or" divider appears only when email and at least one social button are visible
        // together.
        if( (channel.isFBEnabled()||channel.isGplusEnabled()))
            if(channel.isEmailEnabled())
                or_layout.setVisibility(View.VISIBLE);


        if (channel.isEmailEnabled()) {
            emailLayout.setVisibility(View.VISIBLE);
        }

        Advance advance =regConfig.configDetails.basic.advance;




        // The terms row needs the email channel and either terms or privacy enabled (value 1). The
        // text is HTML whose links point to the configured URLs, and MovementCheck handles taps on
        // those links.
        if(regConfig.configDetails.basic.channel.isEmailEnabled() && (advance.terms_condition.isenabled ==1  || advance.privacy.isenabled==1)){

            terms_policy_layout.setVisibility(View.VISIBLE);
            txt_terms_policy.setMovementMethod(MovementCheck.getInstance(this));
            // Both enabled gives two links; privacy alone gives the privacy link; otherwise only
            // the terms link is shown, since at least one is known to be enabled here.
            if(advance.privacy.isenabled==1 && advance.terms_condition.isenabled ==1)
                txt_terms_policy.setText(Html.fromHtml("I accept <a href='"+advance.terms_condition.terms_val+"'>Terms & Conditions</a>  & <a href='"+advance.privacy.privacy_val+"'>Privacy Policy</a> "));
            else if(advance.privacy.isenabled==1)
                txt_terms_policy.setText(Html.fromHtml("I accept <a href='"+advance.privacy.privacy_val+"'>Privacy Policy</a>"));
            else
                txt_terms_policy.setText(Html.fromHtml("I accept <a href='"+advance.terms_condition.terms_val+"'>Terms & Conditions</a>"));

        }


        // The news opt-in checkbox depends only on its own flag, not on which channels are
        // enabled.
        if(advance.news.isenabled==1){
            agee_to_services_layout.setVisibility(View.VISIBLE);
        }

    }


    /*initialization of views*/

    private void initViews() {
        // Binds every view used elsewhere, so it must run after setContentView; any id missing
        // from the layout would leave a null field.
        txt_gplus = (TextView) findViewById(R.id.txt_gplus);
        txt_fb = (TextView) findViewById(R.id.txt_fb);
        edConPassw = (EditText) findViewById(R.id.edConPassw);
        social_layout = (LinearLayout) findViewById(R.id.social_layout);
        edEmailreg = (EditText) findViewById(R.id.edEmailreg);
        edPassw = (EditText) findViewById(R.id.edPassw);
        app_icon = (ImageView) findViewById(R.id.app_icon);
        loginFacebook = (LinearLayout) findViewById(R.id.loginFacebook);
        loginGplus = (LinearLayout) findViewById(R.id.loginGplus);
        btn_signup = (Button) findViewById(R.id.btn_register);
        btn_signin = (LinearLayout) findViewById(R.id.btn_signin);
        btn_skip = (Button) findViewById(R.id.btn_skip);
        emailLayout = (LinearLayout) findViewById(R.id.emaillayout);
        agee_to_services_layout = (LinearLayout)findViewById(R.id.agee_to_services_layout);
        terms_policy_layout = (LinearLayout)findViewById(R.id.terms_policy_layout);
        txt_terms_policy = (TextView) findViewById(R.id.txt_terms_policy);
        terms_policy = (AppCompatCheckBox)findViewById(R.id.terms_policy);
        btn_show_passw = (ImageButton) findViewById(R.id.btn_show_passw);
        btn_show_conpass = (ImageButton) findViewById(R.id.btn_show_conpass);

        // Acceptance is tracked with the selected flag, not the checked state. It starts selected,
        // check_listener toggles it, and onSignupClick reads it.
        terms_policy.setSelected(true);


        AppCompatCheckBox agee_to_services = (AppCompatCheckBox)findViewById(R.id.agee_to_services);


        or_layout = (LinearLayout)findViewById(R.id.or_layout);

        // Limits the password field to 20 characters as the user types.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(20);
        edPassw.setFilters(filterArray);

        // The eye buttons stay hidden unless the stored setting allows showing passwords.
        if (share.getShowPassword()) {
            btn_show_passw.setVisibility(View.VISIBLE);
            btn_show_conpass.setVisibility(View.VISIBLE);
        }

        // Both fields start masked; the eye buttons switch them between masked and plain text in
        // onClick.
        edPassw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        edConPassw.setTransformationMethod(PasswordTransformationMethod.getInstance());


        // A null theme colour or "NA" keeps the sign-up button's default look.
        if (share.getThemeColor() != null && !share.getThemeColor().equals("NA")) {
            MegoUserUtility.setDrawableColor(btn_signup, share.getThemeColor(), share.getThemeType());
        }

        btn_show_passw.setOnClickListener(this);
        btn_show_conpass.setOnClickListener(this);
        btn_signup.setOnClickListener(this);
        btn_signin.setOnClickListener(this);
        loginFacebook.setOnClickListener(this);
        loginGplus.setOnClickListener(this);
        btn_skip.setOnClickListener(this);
        agee_to_services.setOnClickListener(check_listener);
        terms_policy.setOnClickListener(check_listener);



        // Typing in the email field or the password field clears the errors on both of them.
        edEmailreg.addTextChangedListener(textWatcher);

        edPassw.addTextChangedListener(textWatcher);

        /*set custom theme color*/


        agee_to_services.setSupportButtonTintList(MegoUserUtility.setCompoundColor(authorisedPreference.getThemeColor()));
        terms_policy.setSupportButtonTintList(MegoUserUtility.setCompoundColor(authorisedPreference.getThemeColor()));


        // Prefills the email field with the stored anonymous email when MegoUserUtility judges it
        // valid.
        if (MegoUserUtility.isValid(share.getAnonEmailId())) {
            edEmailreg.setText(share.getAnonEmailId());
        }

    }

    /**
     * Checks the email, then the password, then the confirmation, then the terms, stopping at the
     * first stage that fails. The SDK is called only if every stage passes. For example, with a
     * minimum length of "6", "abc12" gets the too-short error for 6, "abc 123" gets the
     * blank-space error, and "abc123" passes if the confirmation matches exactly.
     */
    private void onSignupClick() {
        boolean email = true, password = true, conpass = true;
        String pwd = edPassw.getText().toString();
        if (edEmailreg.getText().toString().equalsIgnoreCase("")) {
            edEmailreg.setError("Required");
            email = false;
        } else {
            // Android's built-in email pattern decides validity; text that does not match gets the
            // "Not valid" error.
            if (Patterns.EMAIL_ADDRESS.matcher(edEmailreg.getText().toString()).matches())
                email = true;
            else {
                edEmailreg.setError("Not valid");
                email = false;
            }
        }

        if (email) {
            if (pwd.equalsIgnoreCase("")) {
                edPassw.setError("Required");
                password = false;
            } else if (pwd.length() >= Integer.parseInt(share.getPassValidation()[0])) {
                password = !pwd.contains(" ");
                if (!password) {
                    edPassw.setError("Blank space is not allowed");
                }
            } else {
                edPassw.setError(String.format(getString(R.string.megouser_pass_notvalid), Integer.parseInt(share.getPassValidation()[0])));
                password = false;
            }
            if (password) {
                if (edConPassw.getText().toString().equalsIgnoreCase("")) {
                    edConPassw.setError("Required");
                    conpass = false;
                } else if (edConPassw.getText().toString().length() >= Integer.parseInt(share.getPassValidation()[0])) {
                    // The comparison uses equals, so it is case-sensitive; "Abc123" does not match
                    // "abc123".
                    if (pwd.equals(edConPassw.getText().toString())) {
                        conpass = true;
                    } else {
                        edConPassw.setError("Not match");
                        conpass = false;
                    }
                } else {
                    edConPassw.setError(String.format(getString(R.string.megouser_pass_notvalid), Integer.parseInt(share.getPassValidation()[0])));
                    conpass = false;
                }
            }
        }


        boolean terms_con = true;

        // terms are only checked once all fields are valid
        if (email && password && conpass) {
            Advance advance =regConfig.configDetails.basic.advance;

            // Acceptance is required only when terms or privacy is enabled. If it is missing, a
            // message is shown and the sign-up call below is skipped.
            if(advance.terms_condition.isenabled ==1  || advance.privacy.isenabled==1){
                if(!terms_policy.isSelected()){
                    terms_con = false;
                    MegoUserUtility.display(this,"Please accept Terms and Conditions");
                }
            }
        }


        // The result arrives later in the callback set in onCreate. An exception thrown here is
        // only printed, with no message to the user.
        if (email && password && conpass && terms_con) {
            try {
                megoUserSDK.initialize(MeUserSDKMevo.MegoUserType.EMAIL_REG,
                        edEmailreg.getText().toString(),
                        edPassw.getText().toString());

            } catch (MegoUserException e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * Each branch matches the clicked view against a stored field; a view that matches none of
     * them does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == loginFacebook) {
            try {
                megoUserSDK.initialize(MeUserSDKMevo.MegoUserType.FACEBOOK_REG);
            } catch (MegoUserException e) {
                e.printStackTrace();
            }

        } else if (view == loginGplus) {
            // Google sign-up needs GET_ACCOUNTS first. The SDK is started only from the granted
            // callback, and a denial leaves the screen as it is.
            runtimePermission = new com.syrofen.runtimepermission.RuntimePermission(this, new IPermission() {
                @Override
                public void onPermissionGranted(String[] permissions) {
                    try {
                        megoUserSDK.initialize(MeUserSDKMevo.MegoUserType.GOOGLE_REG);
                    } catch (MegoUserException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPermissionDenied() {
                }
            });
            runtimePermission.requestPermission(new String[]{Manifest.permission.GET_ACCOUNTS});
        } else if (view == btn_signup) {
            this.onSignupClick();
        } else if (view == btn_skip) {
            this.onCancelClick();
        } else if (view == btn_signin) {
            callLoginPage();
        } else if (view == btn_show_passw) {
            // The selected flag doubles as the visibility state: selected shows the password as
            // plain text, and unselected masks it again.
            btn_show_passw.setSelected(!btn_show_passw.isSelected());
            if (btn_show_passw.isSelected()) {
                edPassw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                edPassw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else if (view == btn_show_conpass) {
            btn_show_conpass.setSelected(!btn_show_conpass.isSelected());
            if (btn_show_conpass.isSelected()) {
                edConPassw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                edConPassw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }


    /**
     * Only onTextChanged does work; it clears any validation error shown on the password and email
     * fields.
     */
    private final TextWatcher textWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            edPassw.setError(null);
            edEmailreg.setError(null);
        }
    };

    /**
     * Hands the permissions back to the helper created by the Google button; before that button is
     * tapped, the helper is null and nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (runtimePermission != null) {
            runtimePermission.requestPermission(permissions);
        }
    }

    /**
     * Link handler for the terms text. If no app can open a link, it catches
     * ActivityNotFoundException, shows a message and returns true so the touch counts as handled.
     * One shared instance is kept, and each getInstance call replaces the stored context used for
     * that message.
     */
    private static class MovementCheck extends LinkMovementMethod {

        private static MovementCheck sInstance;
        private static Context mcontext;
        public static MovementCheck getInstance(Context c) {

               mcontext = c;
               if (sInstance == null) {
                       sInstance = new MovementCheck();
                   }
              return sInstance;
           }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event){
            try {
                   return super.onTouchEvent(widget, buffer, event);} catch (ActivityNotFoundException e) {
                     MegoUserUtility.display(mcontext,"Oops! Couldn't load link");
                    return true;
               }

        }
    }

    /**
     * Toggles the selected flag on the terms and news checkboxes; onSignupClick reads this flag
     * for the terms box.
     */
    private final View.OnClickListener check_listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppCompatCheckBox box_compat = (AppCompatCheckBox)v;
            box_compat.setSelected(!box_compat.isSelected());
        }
    };
}
