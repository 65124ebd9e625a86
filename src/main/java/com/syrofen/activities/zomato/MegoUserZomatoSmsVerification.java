/*
 * Runs phone-number verification by one-time code: the user picks a country and enters a number,
 * the activity asks the server to send a code, then submits the code the user types or that
 * arrives by broadcast. Each outgoing request goes through a MegoUserController tagged with an id
 * (11 to send a code, 12 to verify it), and onResponseObtained and onErrorObtained branch on that
 * id to move the screen between its entry, waiting and code-entry states. Which request type is
 * used depends on the stored registration mode, the "isfromaddress" intent flag and whether
 * reverification is required. The contact is kept in MegoUserData as "<code digits>:<number>" by
 * the send step and read back by the verify step. After a code is sent, a worker thread counts
 * down and posts to a Handler, which updates the verify button and finally turns it into a Resend
 * button.
 */
package com.syrofen.activities.zomato;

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
import com.syrofen.activities.ModuleHandler;
import com.syrofen.activities.PromptsUtility;
import com.syrofen.activities.RegistrationHandler;
import com.syrofen.activities.SMSReceiver;
import com.syrofen.activities.interfaces.IPhoneNumberStatus;
import com.syrofen.beans.CountryInfo;
import com.syrofen.beans.DayBasisLimit;
import com.syrofen.beans.ESendReverificationOtp;
import com.syrofen.beans.RegConfig;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.R;
import com.syrofen.megouserutil.CustomSpinnerAdaptor;
import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.incoming.RegMultiResponse;
import com.syrofen.rest.outgoing.AddressNoverificationRequest;
import com.syrofen.rest.outgoing.AddressOTPVerification;
import com.syrofen.rest.outgoing.ESMSOTPVerification;
import com.syrofen.rest.outgoing.ESMSRegisterRequest;
import com.syrofen.rest.outgoing.EmailReverifyOtp;
import com.syrofen.rest.outgoing.SMSOTPVerification;
import com.syrofen.rest.outgoing.SMSRegisterRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public final class MegoUserZomatoSmsVerification extends Activity implements View.OnClickListener,MegoUserResponse, IPhoneNumberStatus{

    private Spinner spinner;
    private EditText phone_number;
    private Button verify;
    private EditText verification_code;
    private Button btn_submit, skip;
    private TextView wrong, countrycode;
    /**
     * number and code are captured from the inputs in sendViaSms; code is the country-code label
     * text, whose first character is dropped with substring(1) before it is sent or stored.
     */
    private String number, code, AddPhoneNo, AddCountryCode;
    private ImageView img_cross;
    private ArrayList<CountryInfo> countery_list;
    private PromptsUtility promptsUtility;

    /**
     * Read from the intent and cleared in onResume after the first launch is counted, so later
     * resumes don't count it again.
     */
    private boolean isLaunched;
    private boolean isMyAccount;
    private Boolean isFromAddress;
    private RegConfig regConfig;
    private RegistrationHandler handler;
    private DayBasisLimit dayBasisLimit;

    private MegoUserData share;
    private ProgressBar progress;
    private TextView heading;
    /**
     * Seconds the countdown starts from; set by setCountdownTimer before the worker thread starts
     * and read by runnable.
     */
    private int timerText;
    private Thread thread;
    /**
     * Starts as true and is only replaced in onCreate when the config loads, from the "optional"
     * registration type.
     */
    private boolean isRegOptional = true;
    private AuthorisedPreference authorisedPreference;
    private MegoUserDBase regdb;
    /**
     * Shows the chosen country's zipcode through the megouser_plus string in countrycode; that
     * label is what onClick validates and what sendViaSms sends as the country code.
     */
    final AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            String location = String.format(getString(R.string.megouser_plus), countery_list.get(pos).zipcode);
            countrycode.setText(location);
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    };

    /**
     * Tracks whether update is registered, so onDestroy only unregisters after a matching
     * register; unregisterReceiver throws IllegalArgumentException for a receiver that isn't
     * registered.
     */
    private boolean receiverRegistered=false;
    private static final int UPDATE_TIMER = 1;
    private static final int TIMER_COMPLETE = 2;
    private static final int RESEND_TIME = 30;
    /**
     * Current countdown value: the worker thread decrements it and the handler reads it on the
     * main thread to build the button label.
     */
    private int i ;

    /**
     * onTimerCompleted puts this listener on verify, so tapping Resend only returns the form to
     * its entry state; resetView then puts this activity back as the listener, and a second tap on
     * verify sends a new request.
     */
    private final View.OnClickListener resend = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            resetView();
        }
    };

    /**
     * Fills the code field from a "myUpdate" broadcast by taking the last space-separated word of
     * the "token" extra, e.g. "Your code is 482913" gives "482913". It is registered only after a
     * code request succeeds (ids 11 and 16).
     */
    private final BroadcastReceiver update = new BroadcastReceiver() {
        @SuppressLint("NewApi")
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent.getAction().equalsIgnoreCase("myUpdate")) {
                String str = intent.getExtras().getString("token");
                if(str!=null){
                    String[] TokenArr = str.split(" ");
                    // Clears any earlier "Required" or wrong-code error before the auto-filled
                    // code appears.
                    verification_code.setError(null);
                    verification_code.setText(TokenArr[TokenArr.length-1]);
                }

            }
        }
    };

    /**
     * Built while the activity is constructed on the main thread, so the no-argument Handler
     * constructor binds it to the main looper and handleMessage may touch views.
     */
    private final IncomingHandler countDownHandler = new IncomingHandler(this);

    /**
     * Static, holding the activity only through a WeakReference, so messages still queued from the
     * worker thread don't keep a strong reference to the activity.
     */
    private static class IncomingHandler extends Handler {
        private final WeakReference<Activity> mContext;

        IncomingHandler(final MegoUserZomatoSmsVerification megoUserZomatoSmsVerification) {
            mContext = new WeakReference<Activity>(megoUserZomatoSmsVerification);
        }

        @Override
        public void handleMessage(final Message msg) {
            final MegoUserZomatoSmsVerification theClass=(MegoUserZomatoSmsVerification) mContext.get();
            // Each tick puts the remaining seconds into the verify button label, upper-cased, and
            // keeps the skip button hidden while the countdown runs.
            if (msg.what == UPDATE_TIMER) {
                String text=String.format(theClass.getResources().getString(R.string.megouser_resend_timeleft),String.valueOf(theClass.i));
                theClass.verify.setText(text.toUpperCase(Locale.getDefault()));
                theClass.skip.setVisibility(View.GONE);
            } else if (msg.what == TIMER_COMPLETE) {
                theClass.onTimerCompleted();
            }
        }
    };

    /**
     * Runs on the thread started by setCountdownTimer. With timerText 30, i goes 30, 29 … 0,
     * sending one UPDATE_TIMER per value (31 ticks about a second apart); i then reaches -1, the
     * loop ends and TIMER_COMPLETE is sent once.
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            i = timerText;
            while (i <= timerText && i >= 0) {

                try {
                    countDownHandler.sendEmptyMessage(UPDATE_TIMER);
                    Thread.sleep(1000);
                    i--;
                } catch (final InterruptedException e) {
                    e.printStackTrace();
                }

            }
            countDownHandler.sendEmptyMessage(TIMER_COMPLETE);

        }
    };

    /**
     * The whole screen depends on the RegConfig JSON stored in MegoUserData; if it is missing or
     * Gson can't parse it, regConfig stays null, a message is shown and the activity finishes
     * without inflating its layout.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MegoUserUtility.setScreenOrientation(this);
        handler=new RegistrationHandler(this);
        share=MegoUserData.getInstance(getApplicationContext());
        authorisedPreference=new AuthorisedPreference(this);
        Gson gson = new Gson();
        try {
            regConfig = gson.fromJson(share.getRegConfig(), RegConfig.class);
        } catch (Exception e) {
            System.out.println("<<<checking RegistrationNew.onCreate() " + e);
        }
        if (regConfig != null) {
            // The layout must be set before initViews, which looks up every view by id.
            setContentView(R.layout.megouser_a_smsverification);
            promptsUtility =new PromptsUtility(this,regConfig);
            dayBasisLimit=regConfig.configDetails.prompts.reg_prompt.moreLimit.daybaseLimit;
            initViews();
            isRegOptional=share.getRegType().equalsIgnoreCase("optional");
            ModuleHandler.terminateEvent(this, true, "SignUp Page");
        } else {
            MegoUserUtility.display(this, "Sorry, we are not able to fetch the configuration right now.");
            ModuleHandler.terminateEvent(this, false, "SignUp Page");
            finish();
        }
        // skip is null when the config failed and initViews never ran, hence the null check.
        if(isRegOptional && skip!=null){
            skip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When reverification is required, a reverification status of 1 just closes this screen; any
     * other status ends the whole process with System.exit(0). Otherwise back asks for
     * confirmation before skipping.
     */
    @Override
    public void onBackPressed() {
        if(MegoUserUtility.isReverificationRequired(this)){
            if(share.getReverificationStatus()==1){
                finish();
            }else {
                System.exit(0);
            }
        }else {
            onBackPressSkipWarning();
        }

    }


    /**
     * Reads the launch flags and the address-flow number and country code from the intent, binds
     * the views and prefills the number.
     */
    @SuppressLint("NewApi")
    private void initViews() {
        final ImageView imageView = (ImageView) findViewById(R.id.main_imageview);
        isLaunched=getIntent().getBooleanExtra("isLaunched",false);
        isMyAccount=getIntent().getBooleanExtra("isMyAccount",false);
        AddPhoneNo=getIntent().getStringExtra("addphoneno");
        AddCountryCode=getIntent().getStringExtra("addcountrycode");
        isFromAddress=getIntent().getBooleanExtra("isfromaddress",false);
        System.out.println("MegoUserZomatoSmsVerification.initViews "+AddPhoneNo +"  "+AddCountryCode+"  "+isFromAddress);
        img_cross = (ImageView) findViewById(R.id.img_cross);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        heading = (TextView) findViewById(R.id.heading);
        wrong = (TextView) findViewById(R.id.wrong);
        countrycode = (TextView) findViewById(R.id.countrycode);
        verification_code = (EditText) findViewById(R.id.verification_code);
        phone_number = (EditText) findViewById(R.id.phone_number);
        skip = (Button) findViewById(R.id.skip);
        spinner = (Spinner) findViewById(R.id.countery);
        progress = (ProgressBar) findViewById(R.id.progress);

        countery_list = MegoUserUtility.getCounteryInfoList(this);
        spinner.setAdapter(new CustomSpinnerAdaptor(this, 1, countery_list, false));

        spinner.setOnItemSelectedListener(itemSelectedListener);
        // The address flow selects the country matching the code passed in; otherwise
        // MegoUserUtility picks the default position. The listener set just before fills
        // countrycode from this selection.
        spinner.setSelection(isFromAddress?MegoUserUtility.GetCountryZipCodePosAddress(this,AddCountryCode):MegoUserUtility.GetCountryZipCodePos(this));

        phone_number = (EditText) findViewById(R.id.phone_number);
        verify = (Button) findViewById(R.id.verify);
        verify.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        skip.setOnClickListener(this);

        // A stored value of "NA" means no number is known yet.
        String NumberFromShare=share.getUserContac();

        if(isFromAddress){
            phone_number.setText(AddPhoneNo);
        }else if(!NumberFromShare.equalsIgnoreCase("NA")){
            // stored as "<country code>:<number>"
            String[] parts = NumberFromShare.split(":");
            // Only the number part is prefilled; the country comes from the spinner. Any value
            // that doesn't split into exactly two parts leaves the field empty.
            if(parts.length==2)
            phone_number.setText(parts[1]);
        }

        // A theme colour of "NA" means no theme, and the default button colours stay.
        if(share.getThemeColor()!=null && !share.getThemeColor().equals("NA"))
        {
            verify.setTextColor(Color.parseColor(share.getThemeColor()));
            btn_submit.setTextColor(Color.parseColor(share.getThemeColor()));
        }

        phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears a validation error as soon as the user edits the number.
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

    /**
     * For verify, the checks run in order: empty gives "Required"; with "+91", any length other
     * than 10 is rejected before the digit check, so "98765 43210" (11 characters) fails on length
     * while "12345abcde" passes it and then fails the digits-only regex. Only a number that passes
     * every check is sent.
     */
    @Override
    public void onClick(View v) {

        if (v == verify) {
            if(!TextUtils.isEmpty(phone_number.getText().toString()))
            {
                if(countrycode.getText().toString().equalsIgnoreCase("+91") && phone_number.getText().toString().length() !=10){
                    phone_number.setError("10 digit number required");
                }else if(!phone_number.getText().toString().matches("^[0-9]*$"))
                {
                    phone_number.setError("Please enter valid number");
                }
                else{
                    sendViaSms();
                }
            }else
            {
                phone_number.setError("Required");
            }

        }else if(v == skip){
            onCancelClick();
        }else if (v == btn_submit) {
            // Submitting needs a non-empty code; the request sends it trimmed.
            if (!TextUtils.isEmpty(verification_code.getText().toString())) {
                makeVerifyOtpRequest();
            }else
            {
                verification_code.setError(getString(R.string.megouser_Required));
            }
        }
    }

    /**
     * Saves the contact before the request is sent, whatever its outcome: code "+91" and number
     * "9876543210" are stored as "91:9876543210", and the SMS and ESMS requests receive
     * "919876543210" with "91" as the country code. Controller id 11 routes the reply back to the
     * send branches of the callbacks.
     */
    private void makeSmsRegisterRequest() {
        MegoUserController controller=new MegoUserController(this,this,11,false);
        share.setUserContact(code.substring(1)+":"+number);
        if(share.getReg_mode().equalsIgnoreCase("email")){

            controller.makeESMSregisterRequest(new ESMSRegisterRequest(this,code.substring(1)+number,code.substring(1))) ;

        }else {
            if(isFromAddress){
                controller.makeAddNoVerification(new AddressNoverificationRequest(this,number,code));
            }else if(MegoUserUtility.isReverificationRequired(this)){
                controller.makeEmailReverificationRequest(new ESendReverificationOtp(this));
            }else{
                controller.makeSMSregisterRequest(new SMSRegisterRequest(this,code.substring(1)+number,code.substring(1)));
            }
        }
    }

    /**
     * Rebuilds the full number by joining the two parts of the stored contact, e.g.
     * "91:9876543210" back to "919876543210". The address branch instead uses the number field set
     * by the last sendViaSms. Controller id 12 routes the reply to the verified branches.
     */
    private void makeVerifyOtpRequest() {
        MegoUserController controller = new MegoUserController(this,this,12);
        final String[] data = share.getUserContac().split(":");
        if(share.getReg_mode().equalsIgnoreCase("email")){
            controller.makeEOTPVerifyRequest(new ESMSOTPVerification(this,data[0]+data[1],verification_code.getText().toString().trim()));
        }else {
            if(isFromAddress){
                controller.makeAddressOTPVerifyRequest(new AddressOTPVerification(this,number,verification_code.getText().toString().trim()));
            }else if(MegoUserUtility.isReverificationRequired(this)){
                controller.makeEmailReverificationOtp(new EmailReverifyOtp(this,verification_code.getText().toString().trim()));
            }else{
                controller.makeOTPVerifyRequest(new SMSOTPVerification(this,data[0]+data[1],verification_code.getText().toString().trim()));
            }
        }
    }

    /**
     * Ids 11 and 16 mean a code was sent: the update receiver is registered, the user is marked
     * registered, the screen switches to code entry with the countdown, and any valid mewardid and
     * tokenkey from the reply go into both AuthorisedPreference and MegoUserData. Ids 12 and 17
     * mean the code was accepted: status becomes 2, login and SMS-verified flags are set, the
     * stored contact with a "+" prefix goes to the database's custom field, a success broadcast
     * and toast follow, and the activity finishes. Any exception is printed and dropped.
     */
    @Override
    public void onResponseObtained(Object action, int MegoUserControllerId, boolean isImmediate) {
        final Gson gson=new Gson();
        RegMultiResponse response;
        try{
            if (MegoUserControllerId == 11) {
                System.out.println("<<<<<< response akk");

                registerReciverUpdate();
                share.setUserRegistered(true);
                OtpRequestSent();
                try { response = gson.fromJson(action.toString(), RegMultiResponse.class); if (response != null) {
                    if (MegoUserUtility.isValid(response.mewardid)) { authorisedPreference.setMewardId(response.mewardid); share.setMewardId(response.mewardid);
                    } if(MegoUserUtility.isValid(response.tokenkey)){ authorisedPreference.setTokenKey(response.tokenkey); share.setTokenKey(response.tokenkey); }
                    share.setUser_Status(response.status); }
                } catch (Exception e) { e.printStackTrace(); }

            } else if (MegoUserControllerId == 12) {
                share.setUser_Status(2);
                share.setUserLoggedIn(true); share.setSMSVerificationStatus(true);
                regdb=new MegoUserDBase(this);
                regdb.updateCustomFeild(MegoUserUtility.getPhoneFeild("+"+share.getUserContac()));
                String message = "Login success";
                // SMS mode reports "Login success"; every other mode reports "Verified
                // succesfully"; both are sent as successful broadcasts.
                if (share.getReg_mode().equalsIgnoreCase("sms")) { message = "Login success"; sendMessage(message, true); } else { message = "Verified succesfully"; sendMessage(message, true); }MegoUserUtility.display(this, message);
                onSuccessOtp();
            }else if (MegoUserControllerId == 16) {
                registerReciverUpdate();
                share.setUserRegistered(true);
                OtpRequestSent();
                try { response = gson.fromJson(action.toString(), RegMultiResponse.class); if (response != null) {
                    if (MegoUserUtility.isValid(response.mewardid)) { authorisedPreference.setMewardId(response.mewardid); share.setMewardId(response.mewardid);
                    } if(MegoUserUtility.isValid(response.tokenkey)){ authorisedPreference.setTokenKey(response.tokenkey); share.setTokenKey(response.tokenkey); }
                    share.setUser_Status(response.status); }
                } catch (Exception e) { e.printStackTrace(); }


            }else if (MegoUserControllerId == 17) {
                share.setUser_Status(2);
                share.setUserLoggedIn(true); share.setSMSVerificationStatus(true);
                regdb=new MegoUserDBase(this);
                regdb.updateCustomFeild(MegoUserUtility.getPhoneFeild("+"+share.getUserContac()));
                String message = "Login success";
                if (share.getReg_mode().equalsIgnoreCase("sms")) { message = "Login success"; sendMessage(message, true); } else { message = "Verified succesfully"; sendMessage(message, true); }
                MegoUserUtility.display(this, message);
                onSuccessOtp();
                // Runs after onSuccessOtp has called finish(), since finish() doesn't end this
                // method.
                handler.callProcessFurther(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The error body is parsed as the same JSON reply type. A null parse resets the form and
     * broadcasts a failure. A send error (11) shows the server message and resets so the user can
     * try again. A verify error (12) keeps the code form, marks the field wrong and shows the
     * wrong-code text and cross icon. A parse exception resets the form and shows the exception
     * message.
     */
    @Override
    public void onErrorObtained(final String error, final int megoUserControllerId) {
        final Gson gson=new Gson();
        RegMultiResponse response;
        try{
            response=gson.fromJson(error, RegMultiResponse.class);
            if(response==null){
                resetView();
                sendMessage("Sorry, we are not able to fetch the configuration right now.",false);
                return;
            }
            if(megoUserControllerId==11){
                MegoUserUtility.display(this, response.msg);
                resetView();
            }else if(megoUserControllerId==12){
                System.out.println("<<<MegouserController.OTP_VERIFY error");
                verification_code.setBackgroundResource(R.drawable.megouser_b_sms_wrongotp);
                wrong.setVisibility(View.VISIBLE);
                img_cross.setVisibility(View.VISIBLE);
                MegoUserUtility.display(this, response.msg);
            }
        }catch(Exception e ){
            e.printStackTrace();
            resetView();
            MegoUserUtility.display(this, e.getMessage());
        }
    }

    @Override
    public void onDone(MegoUserException e, boolean cancel) {

    }
    /**
     * Closes the screen once the code has been accepted.
     */
    private void onSuccessOtp(){
        finish();
    }

    /**
     * Reports the result within the app through LocalBroadcastManager on "custom_message_passer",
     * carrying the text, a success flag and the contact message id.
     */
    private void sendMessage(final String str, final boolean success) {
        final Intent in = new Intent("custom_message_passer");
        in.putExtra("message", str);
        in.putExtra("status", success);
        in.putExtra("id", MegoUserConstants.MSG_ID_CONTACT);
        LocalBroadcastManager.getInstance(this).sendBroadcast(in);
    }

    /**
     * Order matters: the screen switches to waiting first, then the manifest SMSReceiver component
     * is enabled (DONT_KILL_APP keeps the app process alive through the change), and number and
     * code are captured before makeSmsRegisterRequest reads them.
     */
    private void sendViaSms() {
        waitForOtp();
        final ComponentName receiver = new ComponentName(this, SMSReceiver.class);
        final PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        number = phone_number.getText().toString();
        code = countrycode.getText().toString();
        makeSmsRegisterRequest();

    }

    private static final int ENABLED_COLOR = R.color.megouser_ripplecolor;
    private static final int DISABLED_COLOR = R.color.megouser_a_disable_color;
    /**
     * Shows progress and makes verify unclickable until a reply comes. For the theme colour, a
     * 9-character "#ff123456" becomes "#4d123456" (its alpha pair replaced); any other value has
     * "#" replaced, so "#123456" becomes "#4d123456". Alpha 0x4d is 77 of 255, about 30%.
     */
    private void waitForOtp() {
        progress.setVisibility(View.VISIBLE);
        heading.setText(R.string.megouser_verifying);
        verify.setClickable(false);
        verify.setTextColor(ContextCompat.getColor(this,DISABLED_COLOR));
        if(share.getThemeColor()!=null && !share.getThemeColor().equals("NA"))
        {
            // theme colour with a low alpha for the disabled look
            verify.setTextColor(Color.parseColor(share.getThemeColor().startsWith("#") && share.getThemeColor().length() == 9
                    ? "#4d" + share.getThemeColor().substring(3) : share.getThemeColor().replace("#","#4d")));
        }

    }

    @SuppressLint("NewApi")
    private void OtpRequestSent() {
        progress.setVisibility(View.GONE);
        heading.setGravity(Gravity.CENTER_HORIZONTAL);
        heading.setText(getString(R.string.megouser_c_textheading_sms));
        verification_code.setVisibility(View.VISIBLE);
        btn_submit.setVisibility(View.VISIBLE);
        verification_code.requestFocus();
        setCountdownTimer(RESEND_TIME);
        verify.setTextColor(ContextCompat.getColor(this,DISABLED_COLOR));
        if(share.getThemeColor()!=null && !share.getThemeColor().equals("NA"))
        {
            verify.setTextColor(Color.parseColor(share.getThemeColor().startsWith("#") && share.getThemeColor().length() == 9
                    ? "#4d" + share.getThemeColor().substring(3) : share.getThemeColor().replace("#","#4d")));
        }
    }

    /**
     * Returns the screen to the number-entry state after a send error or a Resend tap, hiding the
     * code field, the wrong-code marks, progress and submit.
     */
    private void resetView() {
        heading.setText(getString(R.string.megouser_b_textheading));
        verify.setText(R.string.megouser_a_verify);
        verify.setTextColor(ContextCompat.getColor(this,ENABLED_COLOR));
        if(share.getThemeColor()!=null && !share.getThemeColor().equals("NA"))
        {
            verify.setTextColor(Color.parseColor(share.getThemeColor()));
        }
        // setOnClickListener also makes the view clickable again, undoing setClickable(false) from
        // waitForOtp, and replaces the resend listener that onTimerCompleted set.
        verify.setOnClickListener(this);
        verification_code.setText("");
        verification_code.setBackgroundResource(R.drawable.megouser_input_selector);
        verification_code.setVisibility(View.GONE);
        wrong.setVisibility(View.GONE);
        img_cross.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        btn_submit.setVisibility(View.GONE);
    }

    private void registerReciverUpdate() {
        receiverRegistered = true;
        final IntentFilter intfil = new IntentFilter("myUpdate");
        registerReceiver(update, intfil);
    }

    private void unRegisterReciverUpdate() {
        receiverRegistered = false;
        unregisterReceiver(update);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(receiverRegistered)
            unRegisterReciverUpdate();
        countDownHandler.removeCallbacksAndMessages(runnable);
    }

    /**
     * The field must be written before the thread starts, because runnable reads timerText when it
     * begins; each call starts a new thread.
     */
    private void setCountdownTimer(final int timerText) {
        this.timerText = timerText;
        thread = new Thread(runnable);
        thread.start();
    }


    /**
     * At the end of the countdown, verify becomes Resend with full colour and the resend listener,
     * which also makes it clickable again.
     */
    private void onTimerCompleted() {
        verify.setText(R.string.megouser_Resend);
        verify.setTextColor(ContextCompat.getColor(this,ENABLED_COLOR));
        if(share.getThemeColor()!=null && !share.getThemeColor().equals("NA"))
        {
            verify.setTextColor(Color.parseColor(share.getThemeColor()));
        }
        verify.setOnClickListener(resend);
    }

    /**
     * Counts a launch only when the screen opens as a fresh launch rather than from the account
     * screen: the cycle count is updated only when the day-based limit is enabled, the total
     * registration count goes up by one, and isLaunched is cleared so later resumes don't count it
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!isMyAccount && isLaunched){
            if(dayBasisLimit.isEnabled()) { promptsUtility.updateCycleCount(this); }
            share.setTotalReg_count(share.getTotalReg_Count()+1);
            System.out.println("<<<checking Registration.onResume() getTotalReg_Count "+share.getTotalReg_Count());
            share.setREGLaunchHappened(true);
            isLaunched=false;
        }else {
            System.out.println("<<<checking Registration.onResume() RELAUNCHED");
        }


    }

    /**
     * On confirmation, the skip is recorded (or, from the account screen, only a cancellation
     * broadcast is sent) and the default back handling runs; cancel just closes the dialog.
     */
    @SuppressLint("NewApi")
    private void onBackPressSkipWarning(){
        new AlertDialog.Builder(this)
                .setMessage("Do you want to Skip Registration?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if(!isMyAccount){
                            userSkippedReg();
                        }else {
                            sendMessage("Cancelled by User", false);
                        }
                        callBackPress();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Optional registration counts the skip and broadcasts a cancellation; mandatory registration
     * doesn't count a skip and hands off to the shared FinishListener instead.
     */
    private void userSkippedReg(){
        System.out.println("<<<checking RegistrationNew.userSkippedReg() user skipped share.getSkip_count() "+share.getSkip_count());
        if(isRegOptional){
            share.setSkip_count(share.getSkip_count() + 1);
            sendMessage("Cancelled by User", false);
        }else{
            FinishListener.getInstance().finish();
        }
    }

    /**
     * Calls Activity's own back handling directly, because this class's onBackPressed would open
     * the skip dialog again.
     */
    private void callBackPress(){
        super.onBackPressed();
    }

    /**
     * The skip button records a skip only outside the account screen, and always closes the
     * activity.
     */
    private void onCancelClick(){
        if(!isMyAccount){
            userSkippedReg();
        }
        finish();
    }
}
