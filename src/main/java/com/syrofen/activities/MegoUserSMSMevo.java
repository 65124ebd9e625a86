/*
 * Drives a phone-number verification screen. The user picks a country and enters a number, and a
 * tap on the main button sends a registration request. The server reply then switches the same
 * screen into code-entry mode, with a countdown before a resend is offered. Replies come back
 * through onResponseObtained and onErrorObtained, keyed by request type. On success the ids, token
 * and status go into MegoUserData and the authorised preferences, a "sms_mevo" result is broadcast
 * and the screen closes. A receiver fills in the code from a "myUpdate" intent, and a background
 * thread drives the countdown through IncomingHandler; back or skip broadcasts a cancelled result.
 */
package com.syrofen.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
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

public class MegoUserSMSMevo extends Activity implements View.OnClickListener,MegoUserResponse{

	private EditText verification_code,phone_number;
	private Button btn_resendCode, btn_done, btn_submit, skip;
	private ImageView img_cross;
	private TextView heading, wrong, countrycode;
	private ProgressBar progress;


	private AuthorisedPreference authorisedPreference;
	/**
	 * Read from the launching intent in initViews; onResume counts a launch only while isLaunched
	 * is true and isMyAccount is false.
	 */
	private boolean isLaunched,isMyAccount;
	private Spinner countery;
	private ArrayList<CountryInfo> countery_list;
	private RegConfig regConfig_object;
	private static final int ENABLED_COLOR = R.color.megouser_custom_color;
	private static final int DISABLED_COLOR = R.color.megouser_custom_disable_color;
	/**
	 * Country code with its leading plus, and the typed digits, both captured in sendViaSms just
	 * before the register request; the code's first character is dropped when the stored contact
	 * is built.
	 */
	private String number,code;
	/**
	 * Seconds left in the resend countdown; the timer thread writes it and IncomingHandler reads
	 * it on the main thread when it formats the button text.
	 */
	private int i;
	private int timerText;
	private static final int UPDATE_TIMER=1;
	private static final int TIMER_COMPLETE=2;
	/**
	 * Starts as true so the skip button can show; onCreate replaces it with the stored
	 * registration type once a config has loaded.
	 */
	private boolean isRegOptional = true;
	private static final int RESEND_TIME = 30;
	private RegistrationHandler handler;
	private PromptsUtility promptsUtility;
	private DayBasisLimit dayBasisLimit;
	private MegoUserDBase regdb;
	/**
	 * Lets onDestroy unregister the update receiver only when it was registered.
	 */
	private boolean receiverRegistered=false;
	private Thread thread;
	private MegoUserData share;
	/**
	 * Created along with the field so timer messages can be posted as soon as a thread starts; it
	 * holds the activity only weakly.
	 */
	private IncomingHandler countDownHandler=new IncomingHandler(this);


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		MegoUserUtility.setScreenOrientation(this);
		handler=new RegistrationHandler(this);
		share = MegoUserData.getInstance(this);
		authorisedPreference = new AuthorisedPreference(MegoUserSMSMevo.this);
		Gson gson = new Gson();
		try{
			// The config is stored as JSON; a parse failure leaves regConfig_object null, which
			// leads to the finish branch below.
			regConfig_object = gson.fromJson(share.getRegConfig(), RegConfig.class);
		}catch (Exception e) {
			System.out.println("<<<checking RegistrationNew.onCreate() " + e);
		}
		if (regConfig_object != null) {
			setContentView(R.layout.megouser_custom_sms);
			promptsUtility=new PromptsUtility(this, regConfig_object);
			// Day-based limit settings that onResume checks before updating the prompt cycle
			// count.
			dayBasisLimit=regConfig_object.configDetails.prompts.reg_prompt.moreLimit.daybaseLimit;
			initViews();
			isRegOptional = share.getRegType().equalsIgnoreCase("optional");

		} else {
			MegoUserUtility.display(this,"Sorry, we are not able to fetch the configuration right now.");
			finish();
		}
		// skip is still null when the config failed to load, because initViews never ran, so the
		// check avoids touching a view that was never looked up.
		if (isRegOptional && skip != null) {
			skip.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onBackPressed() {
		callBackPress();
	}
	
	@SuppressLint("NewApi")
	private void initViews() {
		btn_resendCode = (Button) findViewById(R.id.verify2);
		isLaunched=getIntent().getBooleanExtra("isLaunched", false);
		isMyAccount=getIntent().getBooleanExtra("isMyAccount", false);
		LinearLayout dialog_back = (LinearLayout) findViewById(R.id.dialog_back);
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
		countery_list =MegoUserUtility.getCounteryInfoList(this);
		// "NA" means no custom background is stored; otherwise the image file is decoded and used
		// as the dialog background.
		if(!share.getUserBgPath().equalsIgnoreCase("NA")){
			dialog_back.setBackgroundDrawable(new BitmapDrawable(getResources(), 
					BitmapFactory.decodeFile(share.getUserBgPath())));
		}
		
		CustomSpinnerAdaptor _adapter = new CustomSpinnerAdaptor(MegoUserSMSMevo.this, 1,countery_list, true);
		countery.setAdapter(_adapter);
		countery.setOnItemSelectedListener(itemSelectedListener);
		
		
			// Preselects the country at the position the utility resolves; the selection listener
			// then writes that country's "+code" into countrycode.
			int zipCode=MegoUserUtility.GetCountryZipCodePos(this);
			countery.setSelection(zipCode);
			
		phone_number = (EditText) findViewById(R.id.phone_number);
		btn_done = (Button) findViewById(R.id.verify);
		btn_done.setOnClickListener(sendcode);
		btn_submit.setOnClickListener(submitcode);
		skip.setOnClickListener(this);
		

		// The stored contact has the form "code:number", for example "91:9876543210", so its
		// second part prefills the number field; any other shape is ignored.
		String userContact= share.getUserContac();
		if (!userContact.equalsIgnoreCase("NA")) {
			String[] num = userContact.split(":");
			if(num.length==2){
				phone_number.setText(num[1]);
			}
		}
		phone_number.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				phone_number.setError(null);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
	}

	@Override
	public void onClick(View view) {
		if (view == skip)
			onCancelClick();
	}


	private void makeSmsRegisterRequest() {
		// Request type 11 routes the reply to the type 11 branches of onResponseObtained and
		// onErrorObtained.
		MegoUserController controller =new MegoUserController(this, this, 11, false);
		// Saved before the request so verification can rebuild the full number: code "+91" with
		// number "9876543210" stores "91:9876543210" and sends "919876543210" with country code
		// "91".
		share.setUserContact(code.substring(1)+":"+number);
		if(share.getReg_mode().equalsIgnoreCase("email"))
			controller.makeESMSregisterRequest(new ESMSRegisterRequest(this, code.substring(1)+number, code.substring(1)));
		else{
			// Outside email mode, a pending reverification replaces the SMS registration with an
			// email reverification OTP request.
			if(MegoUserUtility.isReverificationRequired(this))
				controller.makeEmailReverificationRequest(new ESendReverificationOtp(this));
			else
				controller.makeSMSregisterRequest(new SMSRegisterRequest(this, code.substring(1)+number, code.substring(1)));
		}
	}

	private void makeVerifyOtpRequest() {
		// Type 12 routes the reply to the verification branches.
		MegoUserController controller =new MegoUserController(this, this,12);
		// Splits the contact saved by makeSmsRegisterRequest, so "91:9876543210" gives the number
		// "919876543210".
		String[] nums=share.getUserContac().split(":");
		if(share.getReg_mode().equalsIgnoreCase("email"))
			controller.makeEOTPVerifyRequest(new ESMSOTPVerification(this, nums[0]+nums[1], verification_code.getText().toString().trim()));
		else{
			if(MegoUserUtility.isReverificationRequired(this))
				controller.makeEmailReverificationOtp(new EmailReverifyOtp(this, verification_code.getText().toString().trim()));
			else
				controller.makeOTPVerifyRequest(new SMSOTPVerification(this, nums[0]+nums[1], verification_code.getText().toString().trim()));
		}
	}

	@Override
	public void onResponseObtained(Object response, int requestType, boolean isSuccess) {
		Gson gson=new Gson();
		try{
			// Types 11 and 16 both mean a code was requested. The OTP receiver is registered, the
			// screen switches to code entry, and any id, token and status found in the reply are
			// stored.
			if (requestType == 11) {
				registerReciverUpdate();
				share.setUserRegistered(true);
				OtpRequestSent();
				try{
					// A parse failure is caught here, so the screen still moves to code entry even
					// when the reply body can't be read.
					RegMultiResponse regMultiResponse_object = gson.fromJson(response.toString(), RegMultiResponse.class);
					if(regMultiResponse_object!=null){ 
						if(MegoUserUtility.isValid(regMultiResponse_object.mewardid)) {
							authorisedPreference.setMewardId(regMultiResponse_object.mewardid);

							share.setMewardId(regMultiResponse_object.mewardid);
						}
						if(MegoUserUtility.isValid(regMultiResponse_object.tokenkey)) {
							authorisedPreference.setTokenKey(regMultiResponse_object.tokenkey);
							share.setTokenKey(regMultiResponse_object.tokenkey);
						}

						share.setUser_Status(regMultiResponse_object.status);
					} 
				}catch (Exception e) {
					e.printStackTrace();
				}
			} else if (requestType == 12) {
				share.setUser_Status(2);
				share.setUserLoggedIn(true);
				share.setSMSVerificationStatus(true);
				regdb=new MegoUserDBase(MegoUserSMSMevo.this);
				regdb.updateCustomFeild(MegoUserUtility.getPhoneFeild("+"+share.getUserContac()));
				sendMessage("success",true);
				// Mode "sms" reports a login; any other mode reports a verification.
				MegoUserUtility.display(MegoUserSMSMevo.this,share.getReg_mode().equalsIgnoreCase("sms")?"Logged In succesfully":"Verified succesfully");
				onSuccessOtp();
			}
			else if(requestType==16){
				registerReciverUpdate();
				share.setUserRegistered(true);
				OtpRequestSent();
				try{
					RegMultiResponse regMultiResponse_object = gson.fromJson(response.toString(), RegMultiResponse.class);
					if(regMultiResponse_object!=null){ 
						if(MegoUserUtility.isValid(regMultiResponse_object.mewardid)) {
							authorisedPreference.setMewardId(regMultiResponse_object.mewardid);
							share.setMewardId(regMultiResponse_object.mewardid);
						}
						if(MegoUserUtility.isValid(regMultiResponse_object.tokenkey)){
							authorisedPreference.setTokenKey(regMultiResponse_object.tokenkey);
							share.setTokenKey(regMultiResponse_object.tokenkey);
						}
						share.setUser_Status(regMultiResponse_object.status);
					} 
				}catch (Exception e) {
					e.printStackTrace();
				}
			} 
			else if(requestType==17){
				share.setUser_Status(2);
				share.setUserLoggedIn(true);
				share.setSMSVerificationStatus(true);
				regdb=new MegoUserDBase(MegoUserSMSMevo.this);
				regdb.updateCustomFeild(MegoUserUtility.getPhoneFeild("+"+share.getUserContac()));
				sendMessage("success",true);
				MegoUserUtility.display(MegoUserSMSMevo.this,share.getReg_mode().equalsIgnoreCase("sms")?"Logged In succesfully":"Verified succesfully");
				onSuccessOtp();
				// Only type 17 also asks the registration handler to go on with step 2 after
				// finishing.
				handler.callProcessFurther(2);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onErrorObtained(String response, int requestType) {
		Gson gson=new Gson();
		try{
			// Error bodies share the success JSON shape. An empty or unparseable body gives null,
			// which resets the screen to number entry and broadcasts a failure.
			RegMultiResponse regMultiResponse_object = gson.fromJson(response, RegMultiResponse.class);
			if (regMultiResponse_object == null) {
				resetView();
				sendMessage("Sorry, we are not able to fetch the configuration right now.",false);
				return;
			} else {
				if (requestType == 11) {
					MegoUserUtility.display(this, regMultiResponse_object.msg);
					resetView();
				} else if (requestType == 12 ) {
					// A verify error with status 1 is shown inline as a wrong code; other statuses
					// show the server message, and the entered code stays in the field.
					if (regMultiResponse_object.status == 1) {
						verification_code.setBackgroundResource(R.drawable.megouser_b_sms_wrongotp);
						wrong.setVisibility(View.VISIBLE);
						img_cross.setVisibility(View.VISIBLE);
					} else
						MegoUserUtility.display(this, regMultiResponse_object.msg);
				}
			}
		}catch (Exception e) {
			// Any exception while handling the error resets the screen and shows the exception
			// message.
			e.printStackTrace();
			resetView(); 
			MegoUserUtility.display(this, e.getMessage());
		}

	}

	private void onSuccessOtp()
	{
		finish();
	}

	private void sendMessage(String message, boolean isSuccess)
	{
		// Result broadcast carrying the message text, a success flag and the contact message id.
		Intent intent=new Intent("sms_mevo");
		intent.putExtra("message", message);
		intent.putExtra("status", isSuccess);
		intent.putExtra("id", MegoUserConstants.MSG_ID_CONTACT);
		sendBroadcast(intent);
	}
	
	private void sendViaSms()
	{
		waitForOtp();
		//Enable the broadcast receiver to intercept the sms
		ComponentName receiver = new ComponentName(this, SMSReceiver.class);
		PackageManager pm = getPackageManager();
		pm.setComponentEnabledSetting(receiver, 
		PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
		// Read after the screen switches to its waiting state, then stored in the fields that
		// makeSmsRegisterRequest uses.
		number = phone_number.getText().toString();
		code = countrycode.getText().toString();
		makeSmsRegisterRequest();
	}
	
	private void waitForOtp()
	{
		progress.setVisibility(View.VISIBLE);
		heading.setText(R.string.megouser_verifying);
		btn_resendCode.setClickable(false);
		btn_resendCode.setTextColor(ContextCompat.getColor(MegoUserSMSMevo.this, DISABLED_COLOR) );
	}
	
	/**
	 * Runs after a code request succeeds. It starts the resend countdown and rebinds btn_done to
	 * submitcode, so the button that sent the number now submits the code.
	 */
	private void OtpRequestSent()
	{
		progress.setVisibility(View.GONE);
		heading.setText(getString(R.string.megouser_c_textheading_sms));
		verification_code.setVisibility(View.VISIBLE);
		verification_code.requestFocus();
		setCountdownTimer(RESEND_TIME);
		skip.setVisibility(View.VISIBLE);
		btn_done.setOnClickListener(submitcode);
		btn_resendCode.setVisibility(View.VISIBLE);
		btn_resendCode.setTextColor(ContextCompat.getColor(MegoUserSMSMevo.this, DISABLED_COLOR) );
		
	}

	/**
	 * Returns the screen to number entry; the later setOnClickListener call replaces the earlier
	 * one, so btn_done ends up sending a new code.
	 */
	private void resetView()
	{
		heading.setText(getString(R.string.megouser_custom_sms));
		btn_done.setText(R.string.megouser_custom_sms_done);
		btn_done.setTextColor(ContextCompat.getColor(MegoUserSMSMevo.this, ENABLED_COLOR) );
		btn_done.setOnClickListener(this);
		verification_code.setText("");
		verification_code.setBackgroundResource(R.drawable.megouser_custom_selector);
		verification_code.setVisibility(View.GONE);
		wrong.setVisibility(View.GONE);
		img_cross.setVisibility(View.GONE);
		progress.setVisibility(View.GONE);
		btn_submit.setVisibility(View.GONE);
		btn_resendCode.setVisibility(View.GONE);
		btn_done.setOnClickListener(sendcode);
	}

	final AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
			// Builds the dial code shown beside the number from the selected country's zipcode,
			// using the megouser_plus format; sendcode and sendViaSms read it back from this view.
			String codeString = String.format(getString(R.string.megouser_plus), countery_list.get(position).zipcode);
			countrycode.setText(codeString);

		}
		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {}
	};

	private final  View.OnClickListener submitcode = new View.OnClickListener() {
		public void onClick(View v) {
			if (TextUtils.isEmpty(verification_code.getText().toString())) {
				verification_code.setError(getString(R.string.megouser_Required));
			} else {
				makeVerifyOtpRequest();
			}
		}
	};

	private final  View.OnClickListener sendcode = new View.OnClickListener() {
		public void onClick(View v) {

			// A local copy used only for validation; the code field is set later, in sendViaSms.
			String code = countrycode.getText().toString();
			if (TextUtils.isEmpty(phone_number.getText().toString())) {
				phone_number.setError(getString(R.string.megouser_Required));
			} else {
				// For "+91" the number must be exactly 10 characters and all digits; for other
				// codes any non-empty all-digit input passes. The empty check above is needed
				// because the pattern also matches an empty string.
				if(code.equalsIgnoreCase("+91")){
					if(phone_number.getText().toString().length()!=10){
						phone_number.setError("Required 10 digit no.");
					}
					else{
						if (!phone_number.getText().toString().matches("^[0-9]*$")) {
							phone_number.setError("Please enter valid number");
						} else {
							sendViaSms();
						}
					}
				}else{
					if (!phone_number.getText().toString().matches("^[0-9]*$")) {
						phone_number.setError("Please enter valid number");
					} else {

						sendViaSms();
					}
				}
			}
		}
	};

	/**
	 * Attached to btn_resendCode when the countdown ends; tapping it returns to number entry
	 * rather than resending at once.
	 */
	private final View.OnClickListener resend = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			resetView();
		}
	};

	private final BroadcastReceiver update = new BroadcastReceiver() {
		@SuppressLint("NewApi")
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equalsIgnoreCase("myUpdate")) {
				Bundle data = intent.getExtras();
				String token = data.getString("token");
				if (token != null) {
					// Takes the last space-separated word as the code, so a token "Your code is
					// 4821" fills in "4821".
					String[] otp=token.split(" ");
					verification_code.setError(null);
					verification_code.setText(otp[otp.length-1]);
				}
			}
		}
	};

	private void registerReciverUpdate()
	{
		receiverRegistered=true;
		IntentFilter intentFilter = new IntentFilter("myUpdate");
		registerReceiver(update, intentFilter);
	}
	
	private void unRegisterReciverUpdate()
	{
		receiverRegistered=false;
		unregisterReceiver(update);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(receiverRegistered)
		unRegisterReciverUpdate();
	}
	
	/**
	 * Each call starts a new thread that counts down from time.
	 */
	private void setCountdownTimer(int time)
	{
		timerText=time;
		thread=new Thread(runnable);
		thread.start();
	}
	
	final Runnable runnable=new Runnable() {
		
		@Override
		public void run() {
			// A tick is posted before every one-second sleep, and i drops only after the sleep.
			// For 30 that gives 31 ticks showing 30 down to 0, then TIMER_COMPLETE. An interrupt
			// skips the decrement, so that second repeats.
			i=timerText;
			// the count only goes down after a full second has been slept
			while(i<= timerText && i>=0)
			{
				try {
					countDownHandler.sendEmptyMessage(UPDATE_TIMER);
					Thread.sleep(1000);
					i--;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			countDownHandler.sendEmptyMessage(TIMER_COMPLETE);
		}
	};

	/**
	 * Bound to the looper of the thread that created it, which is the thread building the
	 * activity; the weak reference lets the activity be collected while messages are still
	 * pending.
	 */
	static class IncomingHandler extends Handler {
		private final WeakReference<MegoUserSMSMevo> mContext;
		IncomingHandler(MegoUserSMSMevo context) {
			mContext = new WeakReference<MegoUserSMSMevo>(context);
		}

		@Override
		public void handleMessage(Message msg) {
			MegoUserSMSMevo mainActivity = mContext.get();
			if (msg.what == UPDATE_TIMER) {
				// Reads i when the message is handled rather than when it was sent, and puts the
				// seconds left on btn_done; skip is hidden on every tick.
				String timer_value = String.format(mainActivity.getResources().getString(R.string.megouser_resend_timeleft),String.valueOf(mainActivity.i));
				mainActivity.btn_done.setText(timer_value.toUpperCase(Locale.getDefault()));
				mainActivity.skip.setVisibility(View.GONE);
			}
			else if(msg.what==TIMER_COMPLETE)
			{
				mainActivity.onTimerCompleted();
			}
		}
	}

	/**
	 * Enables resend once the countdown ends; btn_done keeps its last countdown text.
	 */
	private void onTimerCompleted()
	{
		btn_resendCode.setText(R.string.megouser_Resend);
		btn_resendCode.setTextColor(ContextCompat.getColor(MegoUserSMSMevo.this, ENABLED_COLOR) );
		btn_resendCode.setOnClickListener(resend);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Counts a registration launch once: clearing isLaunched stops later resumes from counting
		// again.
		if(!isMyAccount&&isLaunched){
			if(dayBasisLimit.isEnabled())
				promptsUtility.updateCycleCount(this);
			share.setTotalReg_count(share.getTotalReg_Count()+1);
			share.setREGLaunchHappened(true);
			isLaunched=false;
		}else{
			System.out.println("<<<checking Registration.onResume() RELAUNCHED");
		}
	}

	/**
	 * Back and skip both broadcast a cancelled result before closing, so the listener always
	 * receives an outcome.
	 */
	private void callBackPress()
	{
		sendMessage("Cancelled by User",false);
		super.onBackPressed();
	}
	
	private void onCancelClick()
	{
		sendMessage("Cancelled by User",false);
		finish();
	}

}
