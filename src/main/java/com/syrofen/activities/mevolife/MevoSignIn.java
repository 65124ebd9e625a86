/*
 * Presents the email/password and social sign-in screen, driven by a registration configuration
 * stored as JSON in MegoUserData. onCreate parses that configuration and either builds the screen
 * or, when it yields nothing, reports the failure and closes. initViews binds the widgets and
 * listeners, and then manageViews decides which login channels and which relaxation text to show.
 * Clicks start a Facebook, Google or email login through MegoUserSDK, whose callback broadcasts
 * the outcome and closes the screen; lifecycle events and activity results are forwarded to that
 * same SDK instance. Back and cancel either end the whole flow or return to MevoMainPage,
 * depending on the user's registration state.
 */
package com.syrofen.activities.mevolife;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.activities.FinishListener;
import com.syrofen.activities.MegoUserConstants;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.MegoUserUtility;
import com.syrofen.activities.ModuleHandler;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.beans.Channel;
import com.syrofen.beans.General;
import com.syrofen.beans.LoginRequirement;
import com.syrofen.beans.RegConfig;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK;
import com.syrofen.megouser.R;
import com.syrofen.megouser.sdkinterfaces.IAdvanceHandler;
import com.syrofen.megouserutil.RobotoRegularTextView;
import com.syrofen.rest.incoming.GetChannelResponse;

public class MevoSignIn extends Activity implements View.OnClickListener {


    private ImageView main_imageview, back_img;
    private RobotoRegularTextView
            loginFacebook, loginGplus;
    private EditText edEmailreg, edPassw;
    private RobotoRegularTextView edlogin_btn;
    /**
     * Read from the launching intent's "showRecovery" extra, defaulting to false; when true,
     * manageViews makes the forgot-password button visible.
     */
    private boolean showRecovery;
    private RobotoRegularTextView btn_forgotpassw;


    private RegConfig regConfig;
    private MegoUserData share;
    private LinearLayout relaxation_layout, ll_header;
    private TextView txt_relaxation_time;
    /**
     * Captured once in onCreate from MegoUserData; onCancelClick uses it to decide whether back
     * ends the whole flow or returns to the main page.
     */
    private boolean isRegistered;
    /**
     * Assigned only when the configuration parses; the lifecycle and result forwarders below rely
     * on it being set.
     */
    private MegoUserSDK megoUserSDK;
    private LinearLayout social_layout;
    private AuthorisedPreference authorisedPreference;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        share = MegoUserData.getInstance(MevoSignIn.this);
        showRecovery = getIntent().getBooleanExtra("showRecovery", false);
        isRegistered = share.getIsUserRegistered();
        MegoUserUtility.setScreenOrientation(MevoSignIn.this);
        authorisedPreference=new AuthorisedPreference(MevoSignIn.this);
        Gson gson = new Gson();


        // A missing or empty stored string makes Gson return null, and malformed JSON is caught
        // here, so either way regConfig stays null and the failure branch below runs.
        try {
            regConfig = gson.fromJson(share.getRegConfig(), RegConfig.class);


        } catch (Exception e) {
            System.out.println("<<<checking RegistrationNew.onCreate() " + e);

        }


        if(regConfig!=null) {
            setContentView(R.layout.mevo_signin);

            // One handler serves all three login kinds. On success it broadcasts a login message
            // and closes this screen. On failure it shows the SDK's message and logs it, leaving
            // the screen open for another attempt.
            megoUserSDK = MegoUserSDK.getInstance(this, new IAdvanceHandler() {
                @Override
                public void onResponse(MegoUserSDK.MegoUserType type, MegoUserException e, ProfileDetailsResponse details) {
                    switch (type) {
                        case FACEBOOK_LOGIN:
                        case GOOGLE_LOGIN:
                        case EMAIL_LOGIN:
                            if (e == null) {
                                sendMessage("Login success",true);
                                finish();

                            } else {
                                MegoUserUtility.display(MevoSignIn.this, e.getMessage());
                                AuthLogger.logException(new Exception("MegoUser login" + e.getMessage()));
                            }

                            break;

                    }
                }
            });


            // "NA" and the empty string both mean no theme colour, so only a real colour string
            // reaches Color.parseColor, which throws on text it cannot parse.
            if (share.getThemeColor() != null) {

                if (!share.getThemeColor().equals("NA") && !share.getThemeColor().equals("")) {

                    // Recolours the stroke of one layer in the focused edit-text drawable; the
                    // drawable and the layer looked up by id may each be absent, hence the two
                    // null checks.
                    LayerDrawable stateEditFocused = (LayerDrawable) ContextCompat.getDrawable(this, R.drawable.megouser_hozz_edit_sel_focus);

                    GradientDrawable selectedLineDrawable = null;

                    if (stateEditFocused != null)
                        selectedLineDrawable = (GradientDrawable) stateEditFocused.findDrawableByLayerId(R.id.test_drawable);

                    if (selectedLineDrawable != null)
                        selectedLineDrawable.setStroke(1, Color.parseColor(share.getThemeColor()));      //  Bottom line (focusable) color

                    MegoUserUtility.setstatusBarColor(Color.parseColor(authorisedPreference.getThemeColor()),MevoSignIn.this);

                }

            }



            // initViews must run before manageViews, because manageViews changes the visibility of
            // the widgets that initViews looks up.
            initViews();
            manageViews();

            ModuleHandler.terminateEvent(this, true, "Login Page");


        }
        else
        {
            // Because finish is called inside onCreate, Android skips onStart and onStop, so the
            // unassigned megoUserSDK is not touched there.
            ModuleHandler.terminateEvent(this, false, "Login Page");
            MegoUserUtility.display(MevoSignIn.this, "Sorry, we are not able to fetch the configuration right now.");
            finish();
        }

    }


    /**
     * Applies the configuration to the bound views: it shows recovery if requested, merges the
     * latest channel flags into the configured channel, shows the matching login controls, and
     * fills in the relaxation-time text.
     */
    private void manageViews() {


        if (showRecovery) {
            btn_forgotpassw.setVisibility(View.VISIBLE);
        }


        Gson gson = new Gson();
        GetChannelResponse channel_data = null;


        // The cached channel response is optional; if it is missing or cannot be parsed,
        // channel_data stays null and the configured channel is used unchanged.
        try {
            channel_data = gson.fromJson(share.getChannel(), com.syrofen.rest.incoming.GetChannelResponse.class);


        } catch (Exception e) {


        }

        Channel channel = regConfig.configDetails.basic.channel;


        // Overwrites the email, Facebook and Google flags on the configuration's own Channel
        // object, so the cached values win for the rest of this method.
        if (channel_data != null) {
            System.out.println("<<<checking BLogin.manageViews() channel updated");
            channel.email = channel_data.channel.email;
            channel.facebook = channel_data.channel.facebook;
            channel.google = channel_data.channel.google;
        } else {
            System.out.println("<<<checking BLogin.manageViews() old channel");
        }


        /* enable FB and gplus */
        if (channel.isFBEnabled() || channel.isGplusEnabled()) {

            /* if FB and gPlus enabled */
            if (channel.isFBEnabled() && channel.isGplusEnabled()) {
                loginFacebook.setVisibility(View.VISIBLE);
                loginGplus.setVisibility(View.VISIBLE);
            } else if (channel.isGplusEnabled()) {
                // With only one social button visible, the row's weight sum is set to 1 and that
                // button's margins are cleared so it is laid out alone in the row; the
                // Facebook-only branch below does the same.
                social_layout.setWeightSum(1.0f);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) loginGplus.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                loginGplus.setLayoutParams(layoutParams);
                loginGplus.setVisibility(View.VISIBLE);
            } else if (channel.isFBEnabled()) {
                social_layout.setWeightSum(1.0f);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) loginFacebook.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                loginFacebook.setLayoutParams(layoutParams);
                loginFacebook.setVisibility(View.VISIBLE);
            }
        }


        if (channel.isFBEnabled() || channel.isGplusEnabled()) {
            if (channel.isEmailEnabled()) {
            }
        }

        /* enable normal registration */
        if (channel.isEmailEnabled()) {
            // Email login shows the login button and the email field; this method does not change
            // the password field's visibility.
            edlogin_btn.setVisibility(View.VISIBLE);
            edEmailreg.setVisibility(View.VISIBLE);
        }


        General general = regConfig.configDetails.basic.general;
        LoginRequirement loginRequirement = regConfig.configDetails.login.login_req;

        // Relaxation text appears only when login is required every time and relaxation is also
        // enabled.
        if (loginRequirement.isEveryTime()) {

            if (loginRequirement.isRelaxEnabled()) {

                relaxation_layout.setVisibility(View.VISIBLE);
                int configrelaxationTime = loginRequirement.relaxationtime;

                // The stored relaxation time is "NA" when unset, which becomes 0; otherwise it
                // must be a decimal integer for parseInt. The result is written back, so "NA" is
                // replaced by "0".
                int setrelaxationTime = !share.getRelaxationTime().equalsIgnoreCase("NA") ? Integer.parseInt(share.getRelaxationTime()) : 0;
                share.setRelaxationTime(String.valueOf(setrelaxationTime));

                // The singular or plural string is chosen from the configured relaxation time, and
                // the number shown is the stored one; for example, a configured value of 1 with a
                // stored "15" uses megouser_Min filled with 15.
                if (configrelaxationTime <= 1) {
                    String message = String.format(getString(R.string.megouser_Min), String.valueOf(setrelaxationTime));
                    txt_relaxation_time.setText(message);
                } else {
                    String message = String.format(getString(R.string.megouser_Mins), String.valueOf(setrelaxationTime));
                    txt_relaxation_time.setText(message);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Passes the start event to the SDK instance created in onCreate.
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
        // Every activity result is handed to the SDK unchanged, after the default handling.
        megoUserSDK.onActivityResult(requestCode, resultCode, data);
    }



    private void initViews() {


        InputFilter passFilter = new InputFilter.LengthFilter(20);   //  passwords cannot be more than 20 characters long

        main_imageview = (ImageView) findViewById(R.id.main_imageview);
        social_layout = (LinearLayout) findViewById(R.id.social_layout);


        edEmailreg = (EditText) findViewById(R.id.edEmailreg);

        back_img = (ImageView) findViewById(R.id.back_img);


      edPassw = (EditText) findViewById(R.id.edPassw);
      // Only the password field gets a length filter; the email field is unlimited.
      edPassw.setFilters(new InputFilter[]{passFilter});

        btn_forgotpassw = (RobotoRegularTextView) findViewById(R.id.btn_forgotpassw);
        edlogin_btn = (RobotoRegularTextView) findViewById(R.id.edlogin_btn);
        relaxation_layout = (LinearLayout) findViewById(R.id.relaxation_layout);


        txt_relaxation_time = (TextView) findViewById(R.id.txt_relaxation_time);


        loginFacebook = (RobotoRegularTextView) findViewById(R.id.loginFacebook);
        loginGplus = (RobotoRegularTextView) findViewById(R.id.loginGplus);

        ll_header = (LinearLayout) findViewById(R.id.ll_header);


        // Clearing the transformation method makes the button label display exactly as set.
        loginGplus.setTransformationMethod(null);

        back_img.setOnClickListener(this);

        btn_forgotpassw.setTransformationMethod(null);


        loginFacebook.setTransformationMethod(null);


        btn_forgotpassw.setOnClickListener(this);


        edlogin_btn.setOnClickListener(this);


        loginFacebook.setOnClickListener(this);
        loginGplus.setOnClickListener(this);


        // Masks the password; this screen has no show-password toggle.
        edPassw.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // Both fields share one watcher, which clears the errors on both whenever either one
        // changes.
        edEmailreg.addTextChangedListener(watcher);
        edPassw.addTextChangedListener(watcher);

        if (share.getThemeColor() != null) {

            if (!share.getThemeColor().equals("NA") && !share.getThemeColor().equals("")) {

                ll_header.setBackgroundColor(Color.parseColor(share.getThemeColor()));

            }

        }

        LoginRequirement loginRequirement = regConfig.configDetails.login.login_req;


    }

    @Override
    public void onClick(View v) {


        // Each branch compares the clicked view by identity against one bound widget, so at most
        // one branch matches.
        if (v == btn_forgotpassw) {

            // This screen is finished before the forgot-password screen starts, so pressing back
            // there does not return here.
            finish();

            Intent intent = new Intent(MevoSignIn.this, MevoForgotPass.class);
            startActivity(intent);


        }


        if (v == edlogin_btn) {
            onLoginClick();

        }


        if (v == back_img) {


            onBackPressed();

        }


        if (v == loginFacebook) {


            // If starting the login throws, the error is only printed; a completed login comes
            // back through the handler set in onCreate.
            try {
                megoUserSDK.initialize(MegoUserSDK.MegoUserType.FACEBOOK_LOGIN);
            } catch (MegoUserException e) {
                e.printStackTrace();
            }
        }

        if (v == loginGplus) {

            try {
                megoUserSDK.initialize(MegoUserSDK.MegoUserType.GOOGLE_LOGIN);
            } catch (MegoUserException e) {
                e.printStackTrace();
            }


        }


    }


    /**
     * Both system back and the back image end here. A registered, non-anonymous user cancels the
     * whole flow: a failed login message is broadcast and FinishListener's finish is also called.
     * Anyone else is sent back to MevoMainPage.
     */
    private void onCancelClick() {
        System.out.println("MevoSignIn.onCancelClick "+isRegistered);

        if (!MegoUser.isAnonymous() && isRegistered) {
            sendMessage("Cancelled by User",false);
            finish();
            FinishListener.getInstance().finish();
        } else {
            System.out.println("MevoSignIn.onCancelClick isRegistered");
            finish();
            goBacktoRegister(false);
        }

    }

    /**
     * Opens MevoMainPage with isLaunched false; isMyAccount is passed through and is false on the
     * one call shown.
     */
    private void goBacktoRegister(boolean isMyAccount) {
        Intent i = new Intent(MevoSignIn.this, MevoMainPage.class);
        i.putExtra("isLaunched", false);
        i.putExtra("isMyAccount", isMyAccount);
        startActivity(i);
    }


    @Override
    public void onBackPressed() {
        onCancelClick();
    }

    /**
     * Broadcasts on the "custom_message_passer" action with the text, a success flag and
     * MSG_ID_LOGIN, so a receiver can tell login results from registration results, which carry a
     * different id.
     */
    private void sendMessage(String message,boolean status) {


        Intent intent = new Intent("custom_message_passer");
        // You can also include some extra data.
        intent.putExtra("message", message);
        intent.putExtra("status", status);
        intent.putExtra("id", MegoUserConstants.MSG_ID_LOGIN);
        sendBroadcast(intent);

    }


    private void onLoginClick() {

        boolean isValid;
        String email = edEmailreg.getText().toString();

        if (!email.equalsIgnoreCase("")) {
            // matches requires the whole email to fit the shared pattern, not just part of it.
            isValid = MegoUserUtility.EMAIL_ADDRESS_PATTERN.matcher(email).matches();

            if (!isValid) {
                edEmailreg.setError("Not valid");
            }
        } else {
            isValid = false;
            edEmailreg.setError("Required");
        }

        // The password is checked only after the email passes, so at most one field gets an error
        // per attempt.
        if (isValid) {

            String pass = edPassw.getText().toString();
            if (!pass.equalsIgnoreCase("")) {

                if (pass.length() >= 4) {  //  passwords must be at least 4 characters long in login

                    if (!pass.contains(" ")) {
                        isValid = true;
                    } else {
                        isValid = false;
                        edPassw.setError("Blank space is not allowed");
                    }
                } else {
                    isValid = false;
                    edPassw.setError(String.format(getString(R.string.megouser_pass_notvalid), 4));  //  passwords must be at least 4 characters long in login
                }

            } else {
                isValid = false;
                edPassw.setError("Required");
            }
        }

        System.out.println("<<<checking isvalid  " + isValid);

        /* Initiate email login */
        if (isValid) {
            try {
                megoUserSDK.initialize(MegoUserSDK.MegoUserType.EMAIL_LOGIN, edEmailreg.getText().toString(), edPassw.getText().toString());
            } catch (MegoUserException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Typing in either field clears both errors, so messages from the last attempt disappear as
     * soon as the user edits.
     */
    private final TextWatcher watcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {


            edPassw.setError(null);
            edEmailreg.setError(null);


        }

    };

}
