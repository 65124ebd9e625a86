/*
 * Password-recovery screen: it takes an email address, checks it locally and asks MegoUserSDK to
 * start recovery for it. onCreate builds the views, tints the status bar and header from stored
 * theme colours, and registers a result handler with the SDK. The send tap validates the field and
 * calls initialize with FORGOT_PASW. The handler then either returns to MevoSignIn or shows the
 * error. Back key, back image and success all leave through the same goBackToLoginPage path.
 */
package com.syrofen.activities.mevolife;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.MegoUserUtility;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK;
import com.syrofen.megouser.MegoUserSDK.MegoUserType;
import com.syrofen.megouser.R;
import com.syrofen.megouser.sdkinterfaces.IAdvanceHandler;
import com.syrofen.megouserutil.RobotoRegularTextView;

/**
 * Screen for requesting password recovery by email address.
 */

public final class MevoForgotPass extends Activity implements OnClickListener {

	// Variables and components
	private MegoUserData share;
	private EditText edEmailreg;
	private ImageView imgbtn_back;
	private RobotoRegularTextView btn_send;
	private MegoUserSDK megoUserSDK;
	private AuthorisedPreference authorisedPreference;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		share = MegoUserData.getInstance(this);
			// Must exist before the status bar tint below reads its theme colour.
			authorisedPreference=new AuthorisedPreference(this);
		
		// Requesting no window title so that we can have our custom title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Screen orientation depending on the height and width of the screen
		MegoUserUtility.setScreenOrientation(this);
		setContentView(R.layout.mevo_forgotpass);
		initViews();
		MegoUserUtility.setstatusBarColor(Color.parseColor(authorisedPreference.getThemeColor()),MevoForgotPass.this);
		// This handler receives the outcome of the initialize call made in onSendClick, and a null
		// exception is treated as success.
		megoUserSDK=MegoUserSDK.getInstance(this, new IAdvanceHandler() {
			
			@Override
			public void onResponse(MegoUserType type, MegoUserException e,
					ProfileDetailsResponse response) {
				// On success the user returns to sign-in; on failure the message is shown and the
				// screen stays open for another attempt.
				if(null==e){
					goBackToLoginPage();
				}else
					MegoUserUtility.display(MevoForgotPass.this, e.getMessage());
					
			}
		});

	}

	/**
	 * On Back press it goes back to the login page
	 */
	@Override
	public void onBackPressed() {
			// The back key opens MevoSignIn explicitly instead of just popping this activity.
			goBackToLoginPage();
	}

	/**
	 * It initializes all the variables which are declared above
	 */
	private void initViews() {
		btn_send = (RobotoRegularTextView) findViewById(R.id.btn_send);
		edEmailreg = (EditText) findViewById(R.id.edEmailreg);
		imgbtn_back = (ImageView) findViewById(R.id.imgbtn_back);

		btn_send.setOnClickListener(this);
		imgbtn_back.setOnClickListener(this);
		LinearLayout layout1=(LinearLayout)findViewById(R.id.header_txt);
		
		// The header is recoloured only when the stored theme colour is present and is not "NA" or
		// blank; otherwise it keeps the layout's background.
		if (share.getThemeColor() != null
				&& !share.getThemeColor().equals("NA")
				&& !share.getThemeColor().equals(""))
			layout1.setBackgroundColor(Color.parseColor(share.getThemeColor()));

		edEmailreg.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Any field error clears as soon as the user edits, so a stale error never
				// lingers.
				edEmailreg.setError(null);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});
	}

	/**
	 * It checks for a valid email address and then requests password recovery
	 * for it
	 */
	private void onSendClick() {

		String emaileditext = edEmailreg.getText().toString();

		// A blank field gets "Required" and text failing the email pattern gets "Not Valid"; only
		// a matching address reaches the SDK.
		if (!emaileditext.equalsIgnoreCase("")) {
			if (MegoUserUtility.EMAIL_ADDRESS_PATTERN.matcher(emaileditext)
					.matches()){
				try {
					// An exception thrown here is only printed, so the user gets no message;
					// reported failures arrive through the handler instead.
					megoUserSDK.initialize(MegoUserType.FORGOT_PASW, edEmailreg.getText().toString());
				} catch (MegoUserException e) {
					e.printStackTrace();
				}
			}else
				edEmailreg.setError("Not Valid");
		} else
			edEmailreg.setError("Required");

	}

	@Override
	public void onClick(View v) {
		// Both views share this listener, so the tapped view is told apart by reference.
		if (v == btn_send)
			onSendClick();
		else if (v == imgbtn_back)
			goBackToLoginPage();
	}

	private void goBackToLoginPage() {
		Intent intent = new Intent(this, MevoSignIn.class);
		intent.putExtra("showRecovery", true);
		intent.putExtra("isLaunched", true);
		startActivity(intent);
		// Finishing removes this screen from the back stack, so leaving sign-in does not return
		// here.
		finish();
	}
}
