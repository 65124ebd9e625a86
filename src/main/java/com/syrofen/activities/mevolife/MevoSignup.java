/*
 * Handles email registration. The user enters an email, a password and a confirmation, which are
 * checked against password rules stored in MegoUserData before MegoUserSDK is asked to register
 * them. onCreate binds the views first, then creates the SDK with its callback, then parses the
 * stored registration configuration. On success the callback shows a notice, broadcasts a
 * registration message and closes the screen. When the error says the address is already used, it
 * moves to MevoSignIn instead; other errors are logged, and back returns to MevoMainPage.
 */
package com.syrofen.activities.mevolife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.syrofen.activities.MegoUserConstants;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.MegoUserUtility;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.activities.PromptsUtility;
import com.syrofen.beans.RegConfig;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK;
import com.syrofen.megouser.R;
import com.syrofen.megouser.sdkinterfaces.IAdvanceHandler;
import com.syrofen.megouserutil.RobotoRegularTextView;

public final class MevoSignup extends Activity implements View.OnClickListener {


    private RobotoRegularTextView btn_register;
    private EditText edEmailreg, edPassw, edConPassw;
    private ImageView main_imageview,back_img;

    private MegoUserData share;
    /**
     * Parsed at the end of onCreate; stays null if the stored JSON is missing or malformed, and is
     * read only when opening the sign-in page.
     */
    private RegConfig regConfig;
    private MegoUserSDK megoUserSDK;
    private ImageButton btn_show_passw, btn_show_conpass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MegoUserUtility.setScreenOrientation(this);
        share = MegoUserData.getInstance(MevoSignup.this);
        // initViews reads the password rules from share, so share must already be set, as it is
        // here.
        setContentView(R.layout.mevo_activity_profilesignup);
        initViews();


        // Only EMAIL_REG responses are handled. On success the user sees a verification notice, a
        // success broadcast is sent, and this screen closes.
        megoUserSDK = MegoUserSDK.getInstance(MevoSignup.this, new IAdvanceHandler() {
            @Override
            public void onResponse(MegoUserSDK.MegoUserType type, MegoUserException e, ProfileDetailsResponse details) {
                switch (type) {
                    case EMAIL_REG:

                        if (e == null) {

                            MegoUserUtility.display(MevoSignup.this, "Verification email has been sent, Please verify");
                            sendMessage("Registration success",true);
                            finish();

                        } else {
                            System.out.println("MevoSignup.onResponse "+e.getMessage());
                            // An error whose message contains "already used" sends the user to
                            // sign in instead; any other error is only logged, with no message
                            // shown on this screen.
                            if (e.getMessage().contains("already used")) {

                                System.out.println("MevoSignup.onResponse 1");

                                callLoginPage();

                            } else {

                                System.out.println("MevoSignup.onResponse2");

                                AuthLogger.logException(new Exception("MegoUser Signup" + e.getMessage()));
                            }
                        }

                        break;

                }
            }
        });

        Gson gson = new Gson();


        try {
            regConfig = gson.fromJson(share.getRegConfig(), RegConfig.class);


        } catch (Exception e) {
            System.out.println("<<<checking SetPassword.onCreate() " + e);

        }

    }

    /**
     * Finishes this screen and opens MevoSignIn with isFromRegistered and isLaunched set; whether
     * the forgot-password button appears there is decided by PromptsUtility from the parsed
     * configuration.
     */
    private void callLoginPage()
    {
        finish();
        PromptsUtility promptsUtility=new PromptsUtility(MevoSignup.this,regConfig);
        Intent intent=new Intent(MevoSignup.this, MevoSignIn.class);
        intent.putExtra("isFromRegistered",true);
        intent.putExtra("showRecovery", promptsUtility.showRecovery());
        intent.putExtra("isLaunched",true);
        startActivity(intent);

    }

    @Override
    public void onBackPressed() {

        // goBackToRegister finishes this screen and starts MevoMainPage before super.onBackPressed
        // runs, so the default back handling acts on an activity that is already finishing.
        goBackToRegister();

        super.onBackPressed();

    }

    private void goBackToRegister() {
        finish();

        Intent i = new Intent(MevoSignup.this, MevoMainPage.class);
        i.putExtra("isLaunched", false);
        startActivity(i);
    }

    private void initViews() {

        // Index 1 of the stored password rules is the maximum length, and index 0, used in
        // onSignupClick, is the minimum; both must parse as integers. For example, rules of
        // {"6","16"} cap the fields at 16 characters and require at least 6.
        InputFilter[] passFilters = {new InputFilter.LengthFilter(Integer.parseInt(share.getPassValidation()[1]))};  //  maximum password length from the stored password rules
        main_imageview = (ImageView) findViewById(R.id.main_imageview);
        btn_show_passw = (ImageButton) findViewById(R.id.btn_show_passw);
        btn_show_conpass = (ImageButton) findViewById(R.id.btn_show_conpass);
        edEmailreg = (EditText) findViewById(R.id.edEmailreg);
        edPassw = (EditText) findViewById(R.id.edPassw);
        edPassw.setFilters(passFilters);

        edConPassw = (EditText) findViewById(R.id.edConPassw);
        // The confirmation shares the same filter array, so both fields have the same cap.
        edConPassw.setFilters(passFilters);

        btn_register = (RobotoRegularTextView) findViewById(R.id.btn_register);
        edPassw.setTransformationMethod(PasswordTransformationMethod.getInstance());

        edConPassw.setTransformationMethod(PasswordTransformationMethod.getInstance());


        back_img = (ImageView) findViewById(R.id.back_img);


        // One watcher on all three fields clears every error whenever any of them changes.
        edEmailreg.addTextChangedListener(textWatcher);
        edPassw.addTextChangedListener(textWatcher);
        edConPassw.addTextChangedListener(textWatcher);

        btn_register.setOnClickListener(this);
        back_img.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        if (v == btn_register) {
            onSignupClick();
        } else if (v == btn_show_passw) {
            // Each click flips the selected state; when selected the password shows as plain text,
            // and otherwise it is masked.
            btn_show_passw.setSelected(!btn_show_passw.isSelected());

            if (btn_show_passw.isSelected()) {
                edPassw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                edPassw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

        } else if (v == btn_show_conpass) {
            btn_show_conpass.setSelected(!btn_show_conpass.isSelected());

            if (btn_show_conpass.isSelected()) {
                edConPassw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                edConPassw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

        }else if (v == back_img) {



            onBackPressed();
        }
    }








    /**
     * Checks the email, then the password, then the confirmation, each only after the previous
     * check passes, and starts registration only when all succeed. With a minimum of 6, "secret1"
     * and "secret2" pass the first two checks, but the confirmation gets "Not match".
     */
    private void onSignupClick() {

        boolean isValid;
        String pass = "";
        String email = edEmailreg.getText().toString();

        if (!email.equalsIgnoreCase("")) {
            isValid = MegoUserUtility.EMAIL_ADDRESS_PATTERN.matcher(email).matches();

            if (!isValid) {
                edEmailreg.setError("Not valid");
            }
        } else {
            isValid = false;
            edEmailreg.setError("Required");
        }

        if (isValid) {

            pass = edPassw.getText().toString();
            if (!pass.equalsIgnoreCase("")) {

                if (pass.length() >= Integer.parseInt(share.getPassValidation()[0])) {  //  minimum password length from the stored password rules

                    if (!pass.contains(" ")) {
                        isValid = true;
                    } else {
                        isValid = false;
                        edPassw.setError("Blank space is not allowed");
                    }
                } else {
                    isValid = false;
                    edPassw.setError(String.format(getString(R.string.megouser_pass_notvalid), Integer.parseInt(share.getPassValidation()[0])));
                }

            } else {
                isValid = false;
                edPassw.setError("Required");
            }
        }

        if (isValid) {
            String cpass = edConPassw.getText().toString();
            if (!cpass.equalsIgnoreCase("")) {
                // The confirmation is checked against the same minimum length before it is
                // compared, so a short confirmation reports the length error rather than a
                // mismatch.
                if (cpass.length() >= Integer.parseInt(share.getPassValidation()[0])) {
                    if (pass.equals(cpass)) {
                        isValid = true;
                    } else {
                        isValid = false;
                        edConPassw.setError("Not match");
                    }
                } else {
                    isValid = false;
                    edConPassw.setError(String.format(getString(R.string.megouser_pass_notvalid), Integer.parseInt(share.getPassValidation()[0])));
                }
            } else {
                isValid = false;
                edConPassw.setError("Required");
            }
        }

        /* Initiate email registration */
        if (isValid) {
            try {
                // The values are read again from the fields; they are unchanged since validation,
                // so they equal the checked email and pass.
                megoUserSDK.initialize(MegoUserSDK.MegoUserType.EMAIL_REG, edEmailreg.getText().toString(), edPassw.getText().toString());
            } catch (MegoUserException e) {
                e.printStackTrace();
            }
        }
    }


    private final TextWatcher textWatcher = new TextWatcher() {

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
            edConPassw.setError(null);
            edEmailreg.setError(null);


        }

    };


    /**
     * Builds the same broadcast as the sign-in screen but tags it MSG_ID_REGISTER, so receivers
     * can tell a registration result from a login result.
     */
    private void sendMessage(String message,boolean status) {


        Intent intent = new Intent("custom_message_passer");
        // You can also include some extra data.
        intent.putExtra("message", message);
        intent.putExtra("status", status);
        intent.putExtra("id", MegoUserConstants.MSG_ID_REGISTER);
        sendBroadcast(intent);

    }


}
