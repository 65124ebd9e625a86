/*
 * Runs phone-number verification by one-time code: the user picks a country and enters a number,
 * the code asks a server to send a code, and then it checks the code the user enters. Verify
 * starts the flow. sendViaSms saves the number and country code in fields, then
 * makeSmsRegisterRequest saves the contact and sends request 11. If 11 succeeds, a code-entry box,
 * a broadcast receiver that fills in the code from incoming SMS, and a 30-second resend countdown
 * appear. Submit sends request 12, and if that succeeds the app is marked logged in and verified
 * and the activity finishes. Results go to other screens as local broadcasts, and skipping depends
 * on whether registration is optional.
 */
package com.syrofen.activities.MAXIM;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.activities.FinishListener;
import com.syrofen.activities.MegoUserConstants;
import com.syrofen.activities.MegoUserDBase;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.MegoUserUtility;
import com.syrofen.activities.PromptsUtility;
import com.syrofen.activities.RegistrationHandler;
import com.syrofen.activities.SMSReceiver;
import com.syrofen.beans.CountryInfo;
import com.syrofen.beans.DayBasisLimit;
import com.syrofen.beans.ESendReverificationOtp;
import com.syrofen.beans.RegConfig;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.R;
import com.syrofen.megouserutil.CustomSpinnerAdaptor;
import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.incoming.RegMultiResponse;
import com.syrofen.rest.outgoing.ESMSOTPVerification;
import com.syrofen.rest.outgoing.ESMSRegisterRequest;
import com.syrofen.rest.outgoing.EmailReverifyOtp;
import com.syrofen.rest.outgoing.SMSOTPVerification;
import com.syrofen.rest.outgoing.SMSRegisterRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public class MegoUserMaximSmsVerification extends Activity implements View.OnClickListener, MegoUserResponse {

    /**
     * Colour resource for the verify button when it can be pressed. Shared preferences may
     * override it with a theme colour.
     */
    private static final int ENABLED_COLOR = R.color.megouser_ripplecolor;
    /**
     * UPDATE_TIMER and TIMER_COMPLETE are the Message.what codes the countdown thread posts to
     * IncomingHandler. RESEND_TIME is the countdown length in seconds.
     */
    private static final int UPDATE_TIMER = 1, TIMER_COMPLETE = 2, RESEND_TIME = 30;
    private static final int DISABLED_COLOR = R.color.megouser_a_disable_color;
    private TextView countrycode, heading, wrong;
    private Button verify, skip, btn_submit;
    private Spinner countery;
    private ArrayList<CountryInfo> countery_list;
    private MegoUserData share;
    private RegistrationHandler handler;
    /**
     * Country code exactly as shown in countrycode, and the raw number text. Both are captured in
     * sendViaSms before the register request reads them.
     */
    private String code, number;
    /**
     * i is the current countdown value. The timer thread writes it and IncomingHandler reads it
     * for the label. timerText is the starting value that setCountdownTimer hands to the thread.
     */
    private int i, timerText;
    private AuthorisedPreference authorisedPreference;
    /**
     * isRegOptional starts as true and is only replaced when the configuration loads.
     * receiverRegistered records whether update is registered, so onDestroy unregisters it only
     * then.
     */
    private boolean isRegOptional = true, receiverRegistered = false, isLaunched;
    private MegoUserDBase regdb;
    private Thread thread;
    private EditText verification_code, phone_number;
    private ProgressBar progress;
    private ImageView img_cross;
    private PromptsUtility promptsUtility;
    private RegConfig regConfig;
    private DayBasisLimit dayBasisLimit;
    private boolean isMyAccount;

    @Override
    protected void onCreate(Bundle bundle) {
        // If the stored configuration JSON is missing or can't be parsed, regConfig stays null and
        // the activity shows a message and finishes without inflating its layout.
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MegoUserUtility.setScreenOrientation(this);
        handler = new RegistrationHandler(this);
        share = MegoUserData.getInstance(this);
        authorisedPreference = new AuthorisedPreference(this);

        Gson gson = new Gson();
        try {
            regConfig = gson.fromJson(share.getRegConfig(), RegConfig.class);
        } catch (Exception e1) {
            System.out.println("<<<checking RegistrationNew.onCreate() " + e1);
        }
        if (regConfig != null) {
            setContentView(R.layout.megouser_a_smsverification);
            promptsUtility = new PromptsUtility(this, regConfig);
            // Cached here for onResume, which checks whether the day-based prompt limit is
            // enabled.
            dayBasisLimit = regConfig.configDetails.prompts.reg_prompt.moreLimit.daybaseLimit;
            initViews();
            isRegOptional = share.getRegType().equalsIgnoreCase("optional");

        } else {

            MegoUserUtility.display(this, "Sorry, we are not able to fetch the configuration right now.");
            this.finish();
        }
        // skip is only assigned in initViews, so it is still null when the configuration failed to
        // load. The null check keeps that path from touching it.
        if (isRegOptional && skip != null)
            skip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {

        // When reverification is pending, back never shows the skip dialog. A reverification
        // status of 1 just closes this screen; any other status ends the whole process with
        // System.exit.
        if (MegoUserUtility.isReverificationRequired(this)) {
            if (share.getReverificationStatus() == 1l)
                finish();
            else
                System.exit(0);

        } else

            onBackPressSkipWarning();
    }

    @SuppressLint("NewApi")
    private void initViews() {
        ImageView view = (ImageView) findViewById(R.id.main_imageview);
        Intent intent = getIntent();
        // isLaunched marks the first display, which onResume counts once. isMyAccount changes how
        // skipping is reported.
        isLaunched = intent.getBooleanExtra("isLaunched", false);
        isMyAccount = intent.getBooleanExtra("isMyAccount", false);
        img_cross = (ImageView) findViewById(R.id.img_cross);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        heading = (TextView) findViewById(R.id.heading);
        wrong = (TextView) findViewById(R.id.wrong);
        countrycode = (TextView) findViewById(R.id.countrycode);
        verification_code = (EditText) findViewById(R.id.verification_code);
        phone_number = (EditText) findViewById(R.id.phone_number);

        skip = (Button) findViewById(R.id.skip);
        countery = (Spinner) findViewById(R.id.countery);
        progress = (ProgressBar) findViewById(R.id.progress);

        countery_list = MegoUserUtility.getCounteryInfoList(this);

        CustomSpinnerAdaptor adaptor = new CustomSpinnerAdaptor(this, 1, countery_list, false);
        countery.setAdapter(adaptor);
        countery.setOnItemSelectedListener(itemSelectedListener);

        // Setting the selection fires itemSelectedListener, which fills countrycode. That means a
        // code is already shown before the user picks anything.
        int position = MegoUserUtility.GetCountryZipCodePos(this);
        countery.setSelection(position);
        phone_number = (EditText) findViewById(R.id.phone_number);
        verify = (Button) findViewById(R.id.verify);
        verify.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        skip.setOnClickListener(this);
        // "NA" means no contact is stored. Otherwise the value looks like "91:9876543210", and
        // only the part after the colon is prefilled. If the value doesn't split into exactly two
        // parts, nothing is prefilled.
        String userContactNumber = share.getUserContac();

        // stored contact has the form "<countrycode>:<number>"
        if (!userContactNumber.equalsIgnoreCase("NA")){
            String[] parts  = userContactNumber.split(":");
            if (parts.length == 2)
                phone_number.setText(parts[1]);
        }



        // A theme colour is applied only when one is set and isn't "NA" or empty. The same check
        // guards every theme-colour use below.
        if (share.getThemeColor() != null && !share.getThemeColor().equalsIgnoreCase("NA") &&
                !share.getThemeColor().equalsIgnoreCase(""))
        {

            verify.setTextColor(Color.parseColor(share.getThemeColor()));
            btn_submit.setTextColor(Color.parseColor(share.getThemeColor()));
            view.setBackgroundColor(Color.parseColor(share.getThemeColor()));

        }


        phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears any validation error as soon as the user edits the number.
                phone_number.setError(null);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @Override
    public void onClick(View v) {
        // Checks the number before sending: it must not be empty, and for "+91" it must be exactly
        // 10 characters. After that it may contain only digits. For example, "98765" with +91 gets
        // the 10-digit error, and "98765-4321" with another country gets "Please enter valid
        // number".
        if (v == verify) {
            if (!TextUtils.isEmpty(phone_number.getText().toString())) {
                if (countrycode.getText().toString().equalsIgnoreCase("+91") && phone_number.getText().toString().length() != 10) {
                    phone_number.setError("10 digit number required");
                } else {
                    if (phone_number.getText().toString().matches("^[0-9]*$")) {
                        sendViaSms();
                    } else {
                        phone_number.setError("Please enter valid number");
                    }
                }

            } else {
                phone_number.setError("Required");
            }

        } else if (v == skip) {
            onCancelClick();

        } else if (v == btn_submit) {
            // Submit only sends a request when a code has been entered; otherwise it marks the
            // field as required.
            if (!TextUtils.isEmpty(verification_code.getText().toString())) {
                makeVerifyOtpRequest();

            } else {
                verification_code.setError(getString(R.string.megouser_Required));
            }
        }
    }


    private void makeSmsRegisterRequest() {
        // Request code 11 identifies this call in onResponseObtained and onErrorObtained.
        MegoUserController controller = new MegoUserController(this, this,
                11, false);
        // substring(1) drops the first character of the displayed country code. With countrycode
        // "+91" and number "9876543210", the stored contact becomes "91:9876543210", and the SMS
        // requests send "919876543210" with "91". makeVerifyOtpRequest later splits on this colon.
        share.setUserContact(code.substring(1) + ":" + number);
        // The branches are checked in order: email registration mode comes first, then pending
        // reverification, and a plain SMS registration is the fallback.
        if (share.getReg_mode().equalsIgnoreCase("email")) {

            ESMSRegisterRequest requestSMSRegisterRequest = new ESMSRegisterRequest(this,code.substring(1) + number, code.substring(1));
            controller.makeESMSregisterRequest(requestSMSRegisterRequest);
        } else if (MegoUserUtility.isReverificationRequired(this)) {

            ESendReverificationOtp sendReverificationOtp = new ESendReverificationOtp(this);
            controller.makeEmailReverificationRequest(sendReverificationOtp);

        } else {

            SMSRegisterRequest requestSMSRegisterRequest = new SMSRegisterRequest(this,code.substring(1) + number,
                   code.substring(1));
            controller.makeSMSregisterRequest(requestSMSRegisterRequest);

        }


    }


    private void makeVerifyOtpRequest() {
        // Request code 12 marks the verification call in the response and error handlers.
        MegoUserController controller = new MegoUserController(this, this,
                12);
        // This depends on the stored contact having the "code:number" form that
        // makeSmsRegisterRequest writes. temp[0] + temp[1] joins it back without the colon, so
        // "91:9876543210" becomes "919876543210".
        String[] temp = share.getUserContac().split(":");

        if (share.getReg_mode().equalsIgnoreCase("email")) {

            ESMSOTPVerification smsotpVerification = new ESMSOTPVerification(this, temp[0] + temp[1], verification_code.getText()
                    .toString().trim());
            controller.makeEOTPVerifyRequest(smsotpVerification);
        } else if (MegoUserUtility.isReverificationRequired(this)) {

            // In reverification mode only the entered code is sent, not the phone number.
            EmailReverifyOtp sendOTPRequest = new EmailReverifyOtp(this, verification_code.getText().toString().trim());

            controller.makeEmailReverificationOtp(sendOTPRequest);

        } else {

            SMSOTPVerification smsotpVerification = new SMSOTPVerification(this, temp[0] + temp[1], verification_code.getText()
                    .toString().trim());
            controller.makeOTPVerifyRequest(smsotpVerification);

        }

    }


    @Override
    public void onResponseObtained(Object response, int requestCode,
                                   boolean isSuccess) {
        Gson gson = new Gson();
        try {
            // Codes 11 and 16 are handled the same way. The SMS auto-fill receiver is registered
            // and the code-entry view is shown before the response is parsed, so a body that can't
            // be parsed only logs an error and doesn't block code entry.
            if (requestCode == 11) {
                System.out.println("<<<<<< response akk" + response.toString());
                registerReciverUpdate();
                share.setUserRegistered(true);
                OtpRequestSent();

                try {

                    RegMultiResponse regMultiResponse = gson.fromJson(
                            response.toString(), RegMultiResponse.class);
                    if (regMultiResponse != null) {
                        // The id and token are stored in both the authorised preference and the
                        // shared user data. Each is stored only if it passes isValid, so an empty
                        // value doesn't overwrite an existing one.
                        if (MegoUserUtility.isValid(regMultiResponse.mewardid)) {
                            authorisedPreference.setMewardId(regMultiResponse.mewardid);
                            share.setMewardId(regMultiResponse.mewardid);
                        }
                        if (MegoUserUtility.isValid(regMultiResponse.tokenkey)) {
                            authorisedPreference.setTokenKey(regMultiResponse.tokenkey);
                            share.setTokenKey(regMultiResponse.tokenkey);
                        }
                        share.setUser_Status(regMultiResponse.status);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (requestCode == 12) {
                share.setUser_Status(2);
                share.setUserLoggedIn(true);
                share.setSMSVerificationStatus(true);

                regdb = new MegoUserDBase(this);
                regdb.updateCustomFeild(MegoUserUtility.getPhoneFeild("+" + share.getUserContac()));
                String message = "";
                // The result text depends on the mode: "sms" mode reports a login, any other mode
                // reports a verification. Either way a success broadcast is sent before the toast.
                if (share.getReg_mode().equalsIgnoreCase("sms")) {
                    message = "Login success";
                    sendMessage(message, true);
                } else {
                    message = "Verified succesfully";
                    sendMessage(message, true);
                }
                MegoUserUtility.display(this, message);
                onSuccessOtp();

            }
            else if (requestCode == 16) {
                registerReciverUpdate();
                share.setUserRegistered(true);
                OtpRequestSent();

                try {
                    RegMultiResponse regMultiResponse = gson.fromJson(
                            response.toString(), RegMultiResponse.class);
                    if (regMultiResponse != null) {
                        if (MegoUserUtility.isValid(regMultiResponse.mewardid)) {
                            authorisedPreference.setMewardId(regMultiResponse.mewardid);
                            share.setMewardId(regMultiResponse.mewardid);
                        }
                        if (MegoUserUtility.isValid(regMultiResponse.tokenkey)) {
                            authorisedPreference.setTokenKey(regMultiResponse.tokenkey);
                            share.setTokenKey(regMultiResponse.tokenkey);
                        }
                        share.setUser_Status(regMultiResponse.status);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (requestCode == 17) {
                share.setUser_Status(2);
                share.setUserLoggedIn(true);
                share.setSMSVerificationStatus(true);
                regdb = new MegoUserDBase(this);
                regdb.updateCustomFeild(MegoUserUtility
                        .getPhoneFeild("+" + share.getUserContac()));
                String message = "";
                if (share.getReg_mode().equalsIgnoreCase("sms")) {
                    message = "Login success";
                    sendMessage(message, true);
                } else {
                    message = "Verified succesfully";
                    sendMessage(message, true);
                }
                MegoUserUtility.display(this, message);
                onSuccessOtp();
                // Unlike code 12, code 17 also tells the registration handler to continue with
                // step 2.
                handler.callProcessFurther(2);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorObtained(String error, int requestCode) {
        Gson gson = new Gson();
        try {
            // The error body is parsed as a RegMultiResponse so the server's msg can be shown.
            // Parsing can give null (Gson does this for empty input), and that case is treated as
            // a generic failure and broadcast as unsuccessful.
            RegMultiResponse regMultiResponse = gson.fromJson(error,
                    RegMultiResponse.class);
            if (regMultiResponse != null) {
                if (requestCode == 11) {
                    MegoUserUtility.display(this, regMultiResponse.msg);
                    // A failed send request returns the screen to phone entry so the user can try
                    // again.
                    resetView();


                } else if (requestCode == 12) {
                    System.out.println("<<<MegouserController.OTP_VERIFY error");
                    // A rejected code keeps the entry visible and marks it with the wrong-code
                    // background, the "wrong" label and the cross icon. resetView clears these.
                    verification_code.setBackgroundResource(R.drawable.megouser_b_sms_wrongotp);
                    wrong.setVisibility(View.VISIBLE);
                    img_cross.setVisibility(View.VISIBLE);
                    MegoUserUtility.display(this, regMultiResponse.msg);

                }
            } else {
                resetView();
                sendMessage("Sorry, we are not able to fetch the configuration right now.", false);
            }

        } catch (Exception e) {
            // If the error body isn't valid JSON, the screen is reset and the exception message is
            // shown.
            e.printStackTrace();
            resetView();
            MegoUserUtility.display(this, e.getMessage());

        }

    }


    private void onSuccessOtp() {
        finish();
    }


    private void sendMessage(String message, boolean isSuccess) {
        // The broadcast action "custom_message_passer" carries message, status and the contact
        // message id. LocalBroadcastManager only delivers it inside this app's process, and
        // setPackage also limits it to this package.
        Intent intent = new Intent("custom_message_passer");
        intent.setPackage(getPackageName());
        intent.putExtra("message", message);
        intent.putExtra("status", isSuccess);
        intent.putExtra("id", MegoUserConstants.MSG_ID_CONTACT);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);


    }


    final AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id) {
            // The country code label is built by formatting the megouser_plus string with the
            // selected country's zipcode. sendViaSms later reads that label back as the code.
            String string = getString(R.string.megouser_plus);
            string = String.format(string, countery_list.get(position).zipcode);
            countrycode.setText(string);

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };


    private void sendViaSms() {
        // The progress UI is shown first, then the SMSReceiver component is enabled. DONT_KILL_APP
        // keeps the process alive while the component state changes, so the receiver can pick up
        // the code the server is about to send.
        waitForOtp();
        ComponentName receiver = new ComponentName(this, SMSReceiver.class);
        PackageManager pm = this.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        number = phone_number.getText().toString();
        code = countrycode.getText().toString();

        makeSmsRegisterRequest();


    }

    private void waitForOtp() {
        progress.setVisibility(View.VISIBLE);
        heading.setText(R.string.megouser_verifying);
        verify.setClickable(false);
        // The default disabled colour is set first. A theme colour, if present, replaces it with a
        // faded version.
        verify.setTextColor(ContextCompat.getColor(this, DISABLED_COLOR));
        // theme colour with reduced alpha for the disabled state
        if (share.getThemeColor() != null && !share.getThemeColor().equals("NA") &&
                !share.getThemeColor().equals(""))
            verify.setTextColor(Color.parseColor(share.getThemeColor().startsWith("#") && share.getThemeColor().length() == 9
                    ? "#4d" + share.getThemeColor().substring(3) : share.getThemeColor().replace("#", "#4d")));
    }


    private void OtpRequestSent() {
        // Switches from the "verifying" state to code entry and starts the resend countdown.
        // Verify stays dimmed until onTimerCompleted turns it back on.
        progress.setVisibility(View.GONE);
        heading.setGravity(Gravity.CENTER_HORIZONTAL);
        heading.setText(getString(R.string.megouser_c_textheading_sms));
        verification_code.setVisibility(View.VISIBLE);
        btn_submit.setVisibility(View.VISIBLE);
        verification_code.requestFocus();
        setCountdownTimer(RESEND_TIME);
        verify.setTextColor(ContextCompat.getColor(this, DISABLED_COLOR));
        if (share.getThemeColor() != null && !share.getThemeColor().equals("NA") &&
                !share.getThemeColor().equals(""))
            verify.setTextColor(Color.parseColor(share.getThemeColor().startsWith("#") && share.getThemeColor().length() == 9
                    ? "#4d" + share.getThemeColor().substring(3) : share.getThemeColor().replace("#", "#4d")));


    }

    /**
     * Puts the screen back in phone-entry state. Calling setOnClickListener makes verify clickable
     * again after waitForOtp disabled it, and also swaps out the resend listener that
     * onTimerCompleted installed.
     */
    private void resetView() {

        heading.setText(getString(R.string.megouser_b_textheading));
        verify.setText(R.string.megouser_a_verify);
        verify.setTextColor(ContextCompat.getColor(this, ENABLED_COLOR));
        if (share.getThemeColor() != null && !share.getThemeColor().equals("NA") &&
                !share.getThemeColor().equals("")){
            verify.setTextColor(Color.parseColor(share.getThemeColor()));
        }
        verify.setOnClickListener(this);
        verification_code.setText("");
        verification_code.setBackgroundResource(R.drawable.megouser_input_selector);
        verification_code.setVisibility(View.GONE);
        wrong.setVisibility(View.GONE);
        img_cross.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        btn_submit.setVisibility(View.GONE);

    }

    /**
     * Installed on verify when the countdown ends. A click returns to phone entry instead of
     * sending right away, so the user can change the number first.
     */
    private final View.OnClickListener resend = new View.OnClickListener() {

        @Override
        public void onClick(View v) {


            resetView();


        }
    };
    private final BroadcastReceiver update = new BroadcastReceiver() {

        @Override
        @SuppressLint("NewApi")
        public void onReceive(Context context, Intent intent) {
            // Only handles the "myUpdate" action that registerReciverUpdate filters for. The
            // token's last space-separated word is taken as the code: "Your code is 4821" fills in
            // "4821".
            if (intent.getAction().equalsIgnoreCase("myUpdate")) {

                String token = intent.getExtras().getString("token");
                if (token != null) {

                    // the OTP is the last word of the received text
                    String[] parts = token.split(" ");
                    String code = parts[parts.length - 1];
                    verification_code.setError(null);
                    verification_code.setText(code);


                }

            }
        }
    };

    private void registerReciverUpdate() {
        // The flag is set when the receiver is registered, so onDestroy only unregisters it if
        // this has run.
        receiverRegistered = true;
        IntentFilter filter = new IntentFilter("myUpdate");

        registerReceiver(update, filter);

    }

    private void unRegisterReciverUpdate() {
        receiverRegistered = false;
        unregisterReceiver(update);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiverRegistered)
            unRegisterReciverUpdate();

    }


    static class IncomingHandler extends Handler {
        /**
         * A weak reference lets messages still queued after the activity is gone avoid keeping it
         * in memory. The handler is created during construction on the main thread, so messages
         * run on the UI thread.
         */
        private final WeakReference<MegoUserMaximSmsVerification> mContext;

        IncomingHandler(MegoUserMaximSmsVerification context) {
            mContext = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            MegoUserMaximSmsVerification maximSmsVerification = mContext.get();
            // Each tick shows the remaining seconds from the shared counter i in the verify label,
            // in upper case, and hides skip while a code is pending.
            if (msg.what == UPDATE_TIMER) {
                String format = maximSmsVerification.getResources().getString(R.string.megouser_resend_timeleft);
                String s = String.format(format, String.valueOf(maximSmsVerification.i));
                maximSmsVerification.verify.setText(s.toUpperCase(Locale.getDefault()));
                maximSmsVerification.skip.setVisibility(View.GONE);
            } else if (msg.what == TIMER_COMPLETE) {
                maximSmsVerification.onTimerCompleted();

            }
        }
    }

    private void setCountdownTimer(int seconds) {
        // Stores the start value for runnable, then starts a new thread. A later call starts
        // another thread that writes to the same counter.
        timerText = seconds;
        thread = new Thread(runnable);
        thread.start();
    }

    final Runnable runnable = new Runnable() {

        @Override
        public void run() {

            // counts i down once per second, posting each tick to the UI thread
            for (i = timerText; i <= timerText && i >= 0; ) {
                try {
                    countDownHandler.sendEmptyMessage(UPDATE_TIMER);
                    Thread.sleep(1000);
                    // i is only decremented after a full sleep. If the sleep is interrupted, the
                    // same value is posted again on the next pass.
                    i--;

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
            countDownHandler.sendEmptyMessage(TIMER_COMPLETE);

        }
    };

    private final IncomingHandler countDownHandler = new IncomingHandler(this);

    private void onTimerCompleted() {
        // Turns verify into the Resend button with the enabled colour, or the full theme colour if
        // one is set. Clicking it then runs resend rather than a new send.
        verify.setText(R.string.megouser_Resend);
        verify.setTextColor(ContextCompat.getColor(this, ENABLED_COLOR));
        if (share.getThemeColor() != null && !share.getThemeColor().equalsIgnoreCase("NA") &&
                !share.getThemeColor().equalsIgnoreCase(""))
            verify.setTextColor(Color.parseColor(share.getThemeColor()));
        verify.setOnClickListener(resend);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume of a fresh launch is counted, and not when opened from the account
        // screen. The day-based cycle count is updated only if that limit is enabled, and clearing
        // isLaunched stops later resumes from counting again.
        if (!isMyAccount && isLaunched) {
            if (dayBasisLimit.isEnabled())
                promptsUtility.updateCycleCount(this);

            share.setTotalReg_count(share.getTotalReg_Count() + 1);
            System.out.println("<<<checking Registration.onResume() getTotalReg_Count " + share.getTotalReg_Count());
            share.setREGLaunchHappened(true);
            isLaunched = false;
        } else {
            System.out.println("<<<checking Registration.onResume() RELAUNCHED");
        }

    }


    @SuppressLint("NewApi")
    private void onBackPressSkipWarning() {

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("Do you want to Skip Registration?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (!isMyAccount)
                            userSkippedReg();
                        else
                            sendMessage("Cancelled by User", false);

                        callBackPress();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();


        dialog.show();

    }

    private void userSkippedReg() {
        System.out.println("<<<checking RegistrationNew.userSkippedReg() user skipped share.getSkip_count() " + share.getSkip_count());
        // When registration is optional, a skip is counted and broadcast as a user cancel. When it
        // is mandatory, the shared FinishListener is asked to finish instead.
        if (isRegOptional) {
            share.setSkip_count(share.getSkip_count() + 1);
            sendMessage("Cancelled by User", false);
        } else {
            FinishListener.getInstance().finish();
        }


    }


    private void callBackPress() {
        // Calls the superclass directly. Calling onBackPressed here would reach the override above
        // and show the skip dialog again.
        super.onBackPressed();
    }

    private void onCancelClick() {
        // Skip runs the same bookkeeping as confirming the back dialog, except that from the
        // account screen no cancel broadcast is sent.
        if (!isMyAccount)
            userSkippedReg();
        finish();
    }

}
