/*
 * Shows a sign-up screen whose email form, Facebook and Google buttons, terms and privacy text and
 * newsletter box are all driven by a registration config stored as JSON in MegoUserData. onCreate
 * parses that config, inflates and wires the views, and builds the MegoUserSDK with a result
 * callback; manageViews then decides which options are visible. Taps in onClick either start a
 * social registration or validate the email form before handing it to the SDK. The SDK callback
 * broadcasts the outcome locally and finishes, or moves on to the login screen when the account is
 * already used. Skipping, by button or by a confirmed back press, goes through userSkippedReg
 * unless the isMyAccount extra is set.
 */
package com.syrofen.activities.MAXIM;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.activities.FinishListener;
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
import com.syrofen.megouser.MegoUserSDK;
import com.syrofen.megouser.R;
import com.syrofen.megouser.sdkinterfaces.IAdvanceHandler;
import com.syrofen.rest.incoming.GetChannelResponse;

public final class MegoUserMAXIMMainPageNew extends Activity implements View.OnClickListener
{
	private LinearLayout emailLayout , loginFacebook , loginGplus ,btn_signin ,social_layout ;
	private LinearLayout terms_policy_layout , agee_to_services_layout ;
	private RelativeLayout loginFacebook_btn , loginGplus_btn;
	private TextView txt_fb , txt_gplus ,app_name   ,txt_terms_policy;
	private EditText edEmailreg ,edPassw , edConPassw ;
	private ImageView app_icon;
	private AppCompatCheckBox terms_policy  , agree_to_services ;
	private ImageButton btn_show_passw , btn_show_conpass;
	ImageLoader imageLoader;
	
	private Button btn_skip ,  btn_signup ,btn_register ;

	/**
	 * isLaunched comes from the intent and is cleared after the first counted resume;
	 * isRegOptional holds when the reg type equals "optional" ignoring case; isCustomEnabled holds
	 * when custom_fields.isEnabled is 1; isMyAccount suppresses both skip handling and launch
	 * counting.
	 */
	private boolean isLaunched ,isRegOptional ,isCustomEnabled , isMyAccount ;
	private RegConfig regConfig;
	private DayBasisLimit dayBasisLimit;
	private PromptsUtility promptsUtility;
	/**
	 * Trimmed deeplink from the custom fields config, used as an Intent action after a successful
	 * social registration.
	 */
	private String profiledeeplink;
	private  MegoUserData share;
	private  MegoUserSDK megoUserSDK;
	private AuthorisedPreference authorisedPreference;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Must run before setContentView further down, because Android rejects window features
		// requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		imageLoader = new ImageLoader(getApplicationContext());
		
		isLaunched = getIntent().getBooleanExtra("isLaunched", false);
		isMyAccount = getIntent().getBooleanExtra("isMyAccount", false);
		
		System.out.println("<<<checking isMyAccount = "+ isMyAccount);

		share = MegoUserData.getInstance(this);
		MegoUserUtility.setScreenOrientation(MegoUserMAXIMMainPageNew.this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		authorisedPreference = new AuthorisedPreference(this);
		Gson gson = new Gson();
		// A parse failure is only printed, leaving regConfig null so the else branch below shows
		// an error, reports a failed event and closes the screen.
		try {
			regConfig = gson.fromJson(share.getRegConfig(), RegConfig.class);
		} catch (Exception e) {
			System.out.println("<<<checking RegistrationNew.onCreate() "+ e);
		}
		if(regConfig != null){
			promptsUtility = new PromptsUtility(this, regConfig);
			// Kept for onResume, which reads its enabled flag to decide whether to advance the
			// prompt cycle count.
			dayBasisLimit = regConfig.configDetails.prompts.reg_prompt.moreLimit.daybaseLimit;
			CustomFeilds customFeilds = regConfig.configDetails.basic.fields.custom_fields;
			isRegOptional = share.getRegType().equalsIgnoreCase("optional"); 
			isCustomEnabled = customFeilds.isEnabled == 1; 
			profiledeeplink = customFeilds.deeplink.trim();
			
			// The layout is inflated only when a config exists, and initViews must run before the
			// icon, name and manageViews code because they all use view fields it fills.
			setContentView(R.layout.megouser_maxim_main);
			initViews();
			// "NA" leaves the icon at its layout visibility; "local_resource" selects the bundled
			// app_icon drawable; any other value is treated as a file path and decoded into a
			// bitmap.
			if (!share.getUserAppIconPath().equalsIgnoreCase("NA")) {
				app_icon.setVisibility(View.VISIBLE);
				if(share.getUserAppIconPath().equals("local_resource")){
					app_icon.setImageResource(R.drawable.app_icon);
				}else{
					Bitmap bitmap = BitmapFactory.decodeFile(share.getUserAppIconPath()); 
		    		app_icon.setImageBitmap(bitmap);
				}
			
			}
			app_name.setText(regConfig.configDetails.basic.general_prompt.name);
			// This handler receives the results of every registration started from onClick;
			// Facebook and Google share one branch, and email has its own.
			megoUserSDK = MegoUserSDK.getInstance(this, new IAdvanceHandler() {
				
				@Override
				public void onResponse(MegoUserSDK.MegoUserType mType, MegoUserException exp,
						ProfileDetailsResponse profileDetails) {
					 switch (mType) {
					case FACEBOOK_REG:
					case GOOGLE_REG:
						if(exp == null){
							// With custom fields enabled, the deeplink is launched as an implicit
							// intent in the default category; a failure to start it is only
							// printed, so the registration still counts as a success below.
							if(isCustomEnabled){
		    					try {
		    						Intent inte = new Intent();
		    						inte.setAction(profiledeeplink);
		    						inte.addCategory(Intent.CATEGORY_DEFAULT);
		    						startActivity(inte);
		    					} catch (Exception e) {
		    						System.out.println("<<<checking "+ e);
		    						if(e instanceof ActivityNotFoundException){
		    							System.out.println("");
		    						}
		    					}
		    				}
							// The broadcast is sent before finish so listeners learn of the
							// success while this screen closes.
							sendMessage("Registration success",true);
			    			finish();	
						}else{
							 // An error whose message contains "already used" sends the user to
							 // the login screen instead; any other error is only logged and the
							 // screen stays open.
							 if(exp.getMessage().contains("already used")){
								 callLoginPage();
							 } else{
								 AuthLogger.logException( new Exception("MegoUser Signup" + exp.getMessage()));
							 }
						}	
						break;
					case EMAIL_REG:
						 if(exp == null){
							 // Email registration shows a verification prompt before the same
							 // success broadcast and finish as the social branch.
							 MegoUserUtility.display(MegoUserMAXIMMainPageNew.this, "Verification email has been sent, Please verify");
							 sendMessage("Registration success", true);
				    		 finish();	
			            }else{
			            	if(exp.getMessage().contains("already used")){
								 callLoginPage();
							 } else{
								 AuthLogger.logException( new Exception("MegoUser Signup" + exp.getMessage()));
							 }
			            }
						break;
					default:
						break;
					}
				}
			});
			manageViews();
			// Reports the sign-up page event as successful; the failure branch reports false with
			// the same page name.
			ModuleHandler.terminateEvent(MegoUserMAXIMMainPageNew.this, true, "SignUp Page");
		}else{
			MegoUserUtility.display(MegoUserMAXIMMainPageNew.this, "Sorry, we are not able to fetch the configuration right now.");
			ModuleHandler.terminateEvent(MegoUserMAXIMMainPageNew.this, false , "SignUp Page");
			finish();
		}
	}

	/**
	 * Skip button path: unlike a back press, no confirmation dialog is shown before skipping and
	 * finishing.
	 */
	private void onCancelClick() {
		if(!isMyAccount){
			userSkippedReg();
		}
		finish();
	}

	@Override
	public void onBackPressed() 
	{
		onBackPressSkipWarning();
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Counts a launch only on the first resume after a launch intent, because isLaunched is
		// cleared here; returning later takes the else branch and counts nothing. Example: a total
		// count of 2 becomes 3 on the first resume and stays 3 after the user comes back from
		// another app.
		if(!isMyAccount && isLaunched){
			if(dayBasisLimit.isEnabled()){
				promptsUtility.updateCycleCount(this);
			}
			share.setTotalReg_count(share.getTotalReg_Count()+1);
			System.out.println("<<<checking Registration.onResume() getTotalReg_Count "+share.getTotalReg_Count());
			share.setREGLaunchHappened(true);
			isLaunched = false;
		}else{
			System.out.println("<<<checking Registration.onResume() RELAUNCHED");
		}
	}

	@SuppressLint("NewApi")
	private void onBackPressSkipWarning()
	{
	    // Yes runs skip handling and then the real back action; Cancel only dismisses the dialog
	    // and leaves the user on this screen.
	    new AlertDialog.Builder(this)
	        .setMessage(getString(R.string.skip_title))
	        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
	        {
		            @Override
		            public void onClick(DialogInterface dialog, int which) 
		            {		               
		            	dialog.dismiss();
			    		System.out.println("<<<checking isMyAccount "+ isMyAccount);

			    		if(!isMyAccount){
			    			userSkippedReg();
			    		}
		            	callBackPress();
		            }
		        })
	        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() 
	        {
	            @Override
	            public void onClick(DialogInterface dialog, int which) 
	            {
	                dialog.dismiss();
	            }
	        })
	        .create().show();
	}
	
	/**
	 * onBackPressed is overridden to show the dialog, so calling super from here performs the
	 * default back behaviour without opening the dialog again.
	 */
	private void callBackPress(){
		super.onBackPressed();
	}
	private TextWatcher textWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) 
		{		
	    	edPassw.setError(null);  
	    	edEmailreg.setError(null);
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) 								
		{
		}
		
		@Override
		public void afterTextChanged(Editable s) 
		{
		}
	};

	
	/**
	 * For optional registration the skip count rises by one and a "Cancelled by User" broadcast
	 * with status false is sent; for mandatory registration nothing is counted or broadcast, and
	 * the shared FinishListener instance is asked to finish instead.
	 */
	private void userSkippedReg(){
		System.out.println("<<<checking RegistrationNew.userSkippedReg() user skipped share.getSkip_count() "+ share.getSkip_count());
		if(isRegOptional){
			System.out.println("<<<checking MegoUserBMainPage.userSkippedReg() RegOptional ");
		   	share.setSkip_count(share.getSkip_count()+1);
		   	sendMessage("Cancelled by User",false);
		}
		else{
			System.out.println("<<<checking MegoUserBMainPage.userSkippedReg() RegMAndatry ");
			FinishListener.getInstance().finish();
		}
	}
	
	/**
	 * Records the login page event before starting it, passes whether recovery should show as
	 * computed from the same regConfig, and finishes so going back from login does not return
	 * here.
	 */
	private void callLoginPage(){
		ModuleHandler.initializeEvent(MegoUserMAXIMMainPageNew.this, "Login Page");
		PromptsUtility utility = new PromptsUtility(MegoUserMAXIMMainPageNew.this, regConfig);
		Intent inte = new Intent(this,MegoUserMaximLoginNew.class);
		inte.putExtra("isFromRegistered", true);
		inte.putExtra("showRecovery", utility.showRecovery());
		inte.putExtra("isLaunched", true);
		startActivity(inte);
		finish();
	}
	
	/**
	 * Sent through LocalBroadcastManager, so it stays inside the app process; receivers match the
	 * "custom_message_passer" action, MSG_ID_REGISTER tags it as a registration result and status
	 * carries success or failure.
	 */
	private void sendMessage(String msg , boolean status){
		Intent intent = new Intent("custom_message_passer");
		intent.putExtra("message", msg);
		intent.putExtra("status", status);
		intent.putExtra("id", MegoUserConstants.MSG_ID_REGISTER);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
		// The SDK gets the same start and stop calls as the activity; megoUserSDK is assigned in
		// onCreate, which runs before onStart.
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
		// Every activity result this screen receives is passed on unchanged to the SDK.
		megoUserSDK.onActivityResult(requestCode, resultCode, data);
	}
	
	private void manageViews() {
		// The skip button is made visible only for optional registration.
		if(isRegOptional){
			btn_skip.setVisibility(View.VISIBLE);
		}
		Gson gson = new Gson();
		GetChannelResponse channelUpdated = null;
		try {
			// A stored channel response, when it parses, overrides the config's email, Facebook
			// and Google flags; a parse failure or missing value keeps the flags from regConfig.
			channelUpdated = gson.fromJson(share.getChannel(), GetChannelResponse.class);
		} catch (Exception e) {
		}
		Channel channel = regConfig.configDetails.basic.channel;
		if(channelUpdated != null){
			System.out.println("<<<checking BRegistration.manageViews() channel updated");
			// These writes go into the channel object held by regConfig, so the later
			// isEmailEnabled check through regConfig sees the updated flag.
			channel.email = channelUpdated.channel.email;
			channel.facebook = channelUpdated.channel.facebook;
			channel.google = channelUpdated.channel.google;
		}else{
			System.out.println("<<<checking BRegistration.manageViews() old channel");
		}
		// Both social channels on without email: the row turns into a vertical stack of full-width
		// buttons with 10 pixel vertical margins and sign-up labels. Both on with email: both are
		// shown with the layout's own labels. Only one on: that button alone is shown with its
		// sign-up label.
		if(channel.isFBEnabled() || channel.isGplusEnabled()){
			if(channel.isFBEnabled() && channel.isGplusEnabled()){
				loginFacebook.setVisibility(View.VISIBLE);
				loginGplus.setVisibility(View.VISIBLE);
				
				if(!channel.isEmailEnabled()){
					
					social_layout.setOrientation(LinearLayout.VERTICAL);
					
					LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) loginGplus.getLayoutParams(); 
					lp2.width = LinearLayout.LayoutParams.MATCH_PARENT;
					lp2.setMargins(0, 10, 0, 10);
					loginGplus.setLayoutParams(lp2);
					txt_gplus.setText(R.string.megouser_signup_google);
					
					LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) loginFacebook.getLayoutParams(); 
					lp1.width = LinearLayout.LayoutParams.MATCH_PARENT;
					lp1.setMargins(0, 10, 0, 10);
					loginFacebook.setLayoutParams(lp1);
					txt_fb.setText(R.string.megouser_signup_fb);
					txt_fb.setPadding(20, 0, 0, 0);
				}
			}else if(channel.isGplusEnabled()){
				loginGplus.setVisibility(View.VISIBLE);
				txt_gplus.setText(R.string.megouser_signup_google);
			}else if(channel.isFBEnabled()){
				loginFacebook.setVisibility(View.VISIBLE);
				txt_fb.setText(R.string.megouser_signup_fb);
			}
		}
		if(channel.isEmailEnabled()){
			emailLayout.setVisibility(View.VISIBLE);
		}
		
		Advance advance = regConfig.configDetails.basic.advance;
		
		if(regConfig.configDetails.basic.channel.isEmailEnabled())
		{		
			// The terms row appears only when the email channel is on and terms or privacy is
			// enabled; the text becomes HTML anchors built from the configured URLs, and
			// MovementCheck makes those links tappable.
			if(advance.terms_condition.isenabled == 1 || advance.privacy.isenabled == 1 )
			{
				terms_policy_layout.setVisibility(View.VISIBLE);
				txt_terms_policy.setMovementMethod(MovementCheck.getInstance(this));
				
				if(advance.privacy.isenabled == 1 &&advance.terms_condition.isenabled == 1)	{				
					txt_terms_policy.setText(Html.fromHtml("I accept <a href='"+advance.terms_condition.terms_val+"'>Terms & Conditions</a> "+" & "+"<a href='"+ advance.privacy.privacy_val+"'>Privacy Policy</a> "));
				}else{
					if(advance.privacy.isenabled == 1){					
						txt_terms_policy.setText(Html.fromHtml("I accept <a href='"+ advance.privacy.privacy_val+"'>Privacy Policy</a>"));
					}else{					
						txt_terms_policy.setText(Html.fromHtml("I accept <a href='" +advance.terms_condition.terms_val+"'>Terms & Conditions</a>"));

					}
				}						
			}			
		}		
		// The newsletter row depends only on the news flag, not on which channels are enabled.
		if(advance.news.isenabled == 1)
		{
			agee_to_services_layout.setVisibility(View.VISIBLE);
		}
	 }
	private void initViews() {
		social_layout = (LinearLayout)findViewById(R.id.social_layout);
		edEmailreg = (EditText) findViewById(R.id.edEmailreg);
		edPassw = (EditText) findViewById(R.id.edPassw);
		ImageView mainImageView = (ImageView) findViewById(R.id.main_imageview);
		app_icon = (ImageView) findViewById(R.id.app_icon);
		ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
		
		loginFacebook = (LinearLayout) findViewById(R.id.loginFacebook);
		loginGplus = (LinearLayout) findViewById(R.id.loginGplus);

		txt_fb = (TextView) findViewById(R.id.txt_fb);
		txt_gplus = (TextView) findViewById(R.id.txt_gplus);
		 btn_signup =(Button)findViewById(R.id.btn_register);
		 btn_signin = (LinearLayout) findViewById(R.id.btn_signin);
		 btn_skip =(Button) findViewById(R.id.btn_skip);
		 
		 app_name = (TextView) findViewById(R.id.app_name);

		 emailLayout = (LinearLayout) findViewById(R.id.emaillayout);
		 agee_to_services_layout = (LinearLayout) findViewById(R.id.agee_to_services_layout);
		 terms_policy_layout = (LinearLayout) findViewById(R.id.terms_policy_layout);
		 txt_terms_policy = (TextView)  findViewById(R.id.txt_terms_policy);
		 terms_policy = (AppCompatCheckBox)findViewById(R.id.terms_policy);		
		 btn_show_passw = (ImageButton) findViewById(R.id.btn_show_passw);
		 btn_show_conpass = (ImageButton) findViewById(R.id.btn_show_conpass);
		 // Acceptance is tracked through the selected flag rather than the checked state; it
		 // starts true, so terms count as accepted until the user taps the box, and check_listener
		 // flips it on each tap.
		 terms_policy.setSelected(true);
		 
		 agree_to_services = (AppCompatCheckBox)findViewById(R.id.agee_to_services);
		 edConPassw = (EditText) findViewById(R.id.edConPassw);
		 
		 btn_signup.setTransformationMethod(null);
		 // Both password fields start masked; the show buttons below can switch them.
		 edPassw.setTransformationMethod(PasswordTransformationMethod.getInstance());
		 edConPassw.setTransformationMethod(PasswordTransformationMethod.getInstance());
		 
		 // The tint is applied only when a theme color exists and is neither "NA" nor empty.
		 if(share.getThemeColor()!=null && !share.getThemeColor().equals("NA") && !share.getThemeColor().equals("")){
				
			 terms_policy.setSupportButtonTintList(MegoUserUtility.setCompoundColor( share.getThemeColor()));
			 agree_to_services.setSupportButtonTintList(MegoUserUtility.setCompoundColor( share.getThemeColor()));
				
			}
		 
		 // The show-password buttons become visible and get a click listener only when
		 // MegoUserData enables it; otherwise they never reach onClick.
		 if (share.getShowPassword()) {
				btn_show_passw.setVisibility(View.VISIBLE);
				btn_show_passw.setOnClickListener(this);	
				btn_show_conpass.setVisibility(View.VISIBLE);
				btn_show_conpass.setOnClickListener(this);				
				
		 }		 
		 btn_signup.setOnClickListener(this);
		 btn_signin.setOnClickListener(this);
		 loginFacebook.setOnClickListener(this);
		 loginGplus.setOnClickListener(this);
		 
		 btn_skip.setOnClickListener(this);
		 btn_signup.setTransformationMethod(null);
		 agree_to_services.setOnClickListener(check_listener);
		 terms_policy.setOnClickListener(check_listener);
		 
		 // Each field clears its own error as soon as its text changes, so a message set by
		 // onSignupClick disappears on the next edit.
		 edEmailreg.addTextChangedListener(new TextWatcher() {
			
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) 
				{		
			    	edEmailreg.setError(null);  
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) 								
				{}
				
				@Override
				public void afterTextChanged(Editable s) 
				{}
			});
		 edPassw.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) 
				{		
			    	edPassw.setError(null);  
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,	int after) 								
				{}
				
				@Override
				public void afterTextChanged(Editable s) 
				{}
			});

	}
	private final View.OnClickListener check_listener = new View.OnClickListener() {	
		@Override
		public void onClick(View v) {
			// The cast relies on this listener being attached only to the two checkboxes in
			// initViews.
			AppCompatCheckBox isselect = (AppCompatCheckBox) v;
			isselect.setSelected(!isselect.isSelected());								
		}
	};	
	/**
	 * Validation runs in stages, each one only if the previous passed, so a single tap marks at
	 * most one field with an error.
	 */
	private void onSignupClick()
	{
		boolean isValidated = false ;
    	if(edEmailreg.getText().toString().equalsIgnoreCase("")){
    		isValidated = false;
    		edEmailreg.setError("Required");
	    }else
	    	{
	    	String emailgiven = edEmailreg.getText().toString();
	    	if(MegoUserUtility.EMAIL_ADDRESS_PATTERN.matcher(emailgiven).matches())
	    	{
	    		isValidated = true;
	    	}else{
	    		isValidated = false;
	    		edEmailreg.setError("Not valid");
	    	}
	    }
    	if(isValidated){
    		if(edPassw.getText().toString().equalsIgnoreCase("")){
    			isValidated = false;
    			edPassw.setError("Required");
    		}else{
    			String pass =edPassw.getText().toString();
    			// The minimum length is the first element of getPassValidation parsed as an int.
    			// Example: with "6", "abc12" fails with the formatted length message, "abc 123"
    			// passes the length but fails the space check, and "abc123" passes.
    			if(pass.length() >= Integer.parseInt(share.getPassValidation()[0])){
    				if(!pass.contains(" ")){
    					isValidated = true;
    				}else{
    					isValidated = false;
    					edPassw.setError("Blank space is not allowed");
    				}
    			}else{
    				isValidated = false;
    				edPassw.setError(String.format(getString(R.string.megouser_pass_notvalid),Integer.parseInt(share.getPassValidation()[0])));
    			}
    		}
    	}
	    if(isValidated){
	    	if(edConPassw.getText().toString().equalsIgnoreCase("")){
    			isValidated = false;
    			edConPassw.setError("Required");
	    	}else{
	    		String pass ="",Confpass = "";
	    		pass =edPassw.getText().toString();
	    		Confpass = edConPassw.getText().toString();
	    		// The confirmation must also meet the minimum length before it is compared for
	    		// exact, case-sensitive equality, so a short confirmation reports the length error
	    		// rather than a mismatch.
	    		if(Confpass.length() >= Integer.parseInt(share.getPassValidation()[0])){
	    			if(pass.equals(Confpass)){
	    				isValidated = true;
	    			}else{
	    				isValidated = false;
	    				edConPassw.setError("Not match");
	    			}
	    		}else{
    				isValidated = false;
    				edConPassw.setError(String.format(getString(R.string.megouser_pass_notvalid),Integer.parseInt(share.getPassValidation()[0])));
    			}
	    	}
	    }
	    
		if(isValidated){
			try {
				// Email registration starts only when every stage passed; the outcome arrives in
				// the handler given to MegoUserSDK in onCreate, and an exception from initialize
				// is only printed.
				megoUserSDK.initialize(MegoUserSDK.MegoUserType.EMAIL_REG, edEmailreg.getText().toString(), edPassw.getText().toString());
			} catch (MegoUserException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		
		// Clicked views are matched by identity against the fields filled in initViews.
		if(v == loginFacebook){
			try {
	    		megoUserSDK.initialize(MegoUserSDK.MegoUserType.FACEBOOK_REG);
	    	} catch (MegoUserException e) {
				e.printStackTrace();
			}
		}else if(v == loginGplus){

			try {
	    		megoUserSDK.initialize(MegoUserSDK.MegoUserType.GOOGLE_REG);
	    	} catch (MegoUserException e) {
				e.printStackTrace();
			}
		}else if(v== btn_signup){
			Advance advance = regConfig.configDetails.basic.advance;
			boolean proceed = true;
			// Sign-up is blocked with a message when terms or privacy is enabled and the box is
			// not selected.
			if(advance.terms_condition.isenabled == 1 || advance.privacy.isenabled == 1){
				if(!terms_policy.isSelected()){
					proceed = false;
					MegoUserUtility.display(this, "Please accept Terms and Conditions");
				}
			}
			if(proceed){
				onSignupClick();
			}
		}else if(v == btn_skip){
			onCancelClick();
		}else if( v == btn_signin)
		{
			callLoginPage();
		}else if(v == btn_show_passw){	
			
			// Each tap flips the selected state: selected shows the password as plain text,
			// unselected masks it again; the confirm button below works the same way on its own
			// field.
			btn_show_passw.setSelected(!btn_show_passw.isSelected());

			if (btn_show_passw.isSelected()) {
				edPassw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());			
			}
			else
			{
				edPassw.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}

		}else if(v == btn_show_conpass){
			
			
			btn_show_conpass.setSelected(!btn_show_conpass.isSelected());

			if (btn_show_conpass.isSelected()) {
				edConPassw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());			
			}
			else
			{
				edConPassw.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}

		}
		
    }
	// Link handling that shows a message instead of crashing when no app can open the link
private static class MovementCheck extends LinkMovementMethod 
	{
		/**
		 * One shared instance serves every caller, while mcontext is replaced on each getInstance
		 * call, so the failure message uses the context passed in most recently.
		 */
		private static MovementCheck sInstance;
		private static Context mcontext;

		public static MovementCheck getInstance(Context context) {
			mcontext = context;
			if (sInstance == null)
				sInstance = new MovementCheck();

			return sInstance;
		}

		@Override
		public boolean onTouchEvent(TextView widget, Spannable buffer,
				MotionEvent event) {
			try {
				// Returning true after a failed link launch marks the touch as handled, as a
				// normal link tap would.
				return super.onTouchEvent(widget, buffer, event);
			} catch (ActivityNotFoundException e) {
				MegoUserUtility.display(mcontext,"Oops! Couldn't load link");
				return true;
			}
		}
	}

		
}
