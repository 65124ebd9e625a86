/*
 * Shows a screen where the user enters an email address and asks the SDK to send a forgot-password
 * request for it. A send click checks the address and then calls the SDK. The SDK handler set up
 * in onCreate either shows the error message or returns to the login screen. Pressing back also
 * returns to the login screen by the same route.
 */
package com.syrofen.activities.MAXIM;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.MegoUserUtility;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK;
import com.syrofen.megouser.R;
import com.syrofen.megouser.sdkinterfaces.IAdvanceHandler;

public final class MegoUserMAXIMForgotPass extends Activity implements
		View.OnClickListener {

	private EditText edEmailreg;
	private Button btn_send;
	private MegoUserSDK megoUserSDK;
	private MegoUserData share;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// share must be loaded before initViews runs, because initViews reads the theme colour
		// from it.
		share = MegoUserData.getInstance(this);
		MegoUserUtility.setScreenOrientation(this);
		setContentView(R.layout.megouser_maxim_forgotpass);
		initViews();
		// SDK responses for this screen come to this handler: an exception shows its message, and
		// any other result counts as success and leaves for the login screen.
		megoUserSDK = MegoUserSDK.getInstance(this, new IAdvanceHandler() {
			@Override
			public void onResponse(MegoUserSDK.MegoUserType type, MegoUserException e,
					ProfileDetailsResponse response) {

				if (e != null) {

					MegoUserUtility.display(MegoUserMAXIMForgotPass.this,
							e.getMessage());
				} else {

					goBackToLoginPage();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {

		// Back does not simply pop this activity. Like a successful send, it starts the login
		// activity with the recovery flags and then finishes.
		goBackToLoginPage();
	}


	private void initViews() {

		final ImageView main_imageview = (ImageView) findViewById(R.id.main_imageview);
		final ImageView app_icon = (ImageView) findViewById(R.id.app_icon);
		btn_send = (Button) findViewById(R.id.btn_send);
		edEmailreg = (EditText) findViewById(R.id.edEmailreg);

		btn_send.setOnClickListener(this);
		if (share.getThemeColor() != null
				&& !share.getThemeColor().equals("NA")) {
			share.getThemeColor().equals("");
		}

		edEmailreg.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				
				// Clears the "Required" or "Not Valid" error from onSendClick as soon as the user
				// edits the field.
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
	 * Checks run in order: an empty field gives "Required", then a pattern mismatch gives "Not
	 * Valid", and only a matching address reaches the SDK. For example, submitting "" stops at the
	 * first check.
	 */
	private void onSendClick() {

		final String email = edEmailreg.getText().toString();
		if (!email.equalsIgnoreCase("")) {

			if (MegoUserUtility.EMAIL_ADDRESS_PATTERN.matcher(email)
					.matches()) {

				try{

					// An exception thrown here is only printed, so the screen stays open with no
					// message shown.
					megoUserSDK.initialize(MegoUserSDK.MegoUserType.FORGOT_PASW, edEmailreg.getText().toString());
				}catch(MegoUserException e){

					e.printStackTrace();
				}
				
			} else {

				edEmailreg.setError("Not Valid");
			}
		} else {

			edEmailreg.setError("Required");
		}
	}


	@Override
	public void onClick(View v) {

		// The view is matched by identity because btn_send is the only view given this listener.
		if (v == btn_send) {
			onSendClick();
		}
	}


	private void goBackToLoginPage() {

		final Intent in = new Intent(MegoUserMAXIMForgotPass.this, MegoUserMaximLoginNew.class);
		in.putExtra("showRecovery", true);
		in.putExtra("isLaunched", true);
		startActivity(in);
		// Finishing removes this screen, so going back from the login screen does not return here.
		finish();
	}
}
