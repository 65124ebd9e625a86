/*
 * Runs a two-step email re-verification screen. The first tap on the send button asks the server
 * to mail a code; once that succeeds, the same field and button switch to entering and verifying
 * the code. A boolean flag records which step is active and turns true only in otpSent. Request
 * ids 16 (send code) and 17 (verify code) route the shared response and error callbacks. After a
 * successful verification the activity closes and hands control on to RegistrationHandler with the
 * value 2.
 */
package com.syrofen.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.beans.ESendReverificationOtp;
import com.syrofen.beans.RegConfig;
import com.syrofen.megouser.R;
import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.incoming.RegMultiResponse;
import com.syrofen.rest.outgoing.EmailReverifyOtp;

public class MegoUserEmailReVerification extends Activity implements
		View.OnClickListener, MegoUserResponse {

	private EditText email_reverification;
	private MegoUserData share;
	private TextView txt_title;
	private Button btn_send;
	/**
	 * Stays false while the field shows the stored email and the button requests a code, and
	 * becomes true once the field accepts a typed code.
	 */
	private boolean flag = false;
	private RegistrationHandler handler;
	private boolean isRegOptional;
	private RegConfig regConfig;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new RegistrationHandler(this);
		share = MegoUserData.getInstance(this);
		Gson gson=new Gson();
		try {
			regConfig=gson.fromJson(share.getRegConfig(), RegConfig.class);
		} catch (Exception e) {
		}
		
		// A missing or unparsable stored config leaves regConfig null. The screen then closes
		// before any layout is set, and the return keeps the view lookups below from running.
		if(regConfig!=null){
			setContentView(R.layout.megouser_email_reverificaion);
			isRegOptional=share.getRegType().equalsIgnoreCase("optional"); 
		}else{
			MegoUserUtility.display(this, "Sorry, we are not able to fetch the configuration right now.");
			finish();
			return;
		}

		txt_title = (TextView) findViewById(R.id.txt_title);
		email_reverification = (EditText) findViewById(R.id.email_reverification);
		btn_send = (Button) findViewById(R.id.btn_send);
		email_reverification.setText(share.getUserEmailId());
		email_reverification.setEnabled(false);
		// When the stored theme color is "NA", the default drawables are kept.
		if (!share.getThemeColor().equals("NA")) {
			MegoUserUtility.setDrawableColor(btn_send, share.getThemeColor(),
					share.getThemeType());
			MegoUserUtility.setDrawableStroke(email_reverification, share.getThemeColor(), share.getThemeType(), 1);
		}

		btn_send.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_send) {
			if (!flag) {

				// 16: request a re-verification code
				new MegoUserController(this, this,16)
						.makeEmailReverificationRequest(new ESendReverificationOtp(this));

			} else {
				if (!TextUtils.isEmpty(email_reverification.getText())) {
					String otp = email_reverification.getText().toString()
							.trim();

					// 17: verify the entered code
					new MegoUserController(this, this, 17)
							.makeEmailReverificationOtp(new EmailReverifyOtp(this, otp));

				} else {
					// An empty code shows the error and re-runs otpSent, which clears the field
					// and keeps the screen in code-entry mode.
					email_reverification.setError(getString(R.string.megouser_Required));
					otpSent();
				}

			}
		}

	}

	@Override
	public void onResponseObtained(Object res, int id,boolean isUpdate) {

		if (id == 16) {
			otpSent();
		} else if (id == 17) {
			finish();
			handler.callProcessFurther(2);
		}
		// The raw response text is shown after either step, so a successful 17 also displays it
		// while the activity finishes.
		MegoUserUtility.display(this, res.toString());
	}

	@Override
	public void onErrorObtained(String err, int i) {
		Gson gson = new Gson();
		if (i == 16) {
			// The 16 error body is parsed as JSON; a non-JSON body is skipped and only the raw
			// error is shown.
			try {
				RegMultiResponse regres = gson.fromJson(err,
						RegMultiResponse.class);
				if (regres != null) {
					MegoUserUtility.display(this, regres.msg);
				}
			} catch (Exception e) {
			}
		} else if (i == 17) {
			System.out.println("");
		}
		// Runs for every error id, so for 16 the user may see the parsed msg followed by the raw
		// error body.
		MegoUserUtility.display(this, err);
	}

	private void otpSent() {
		txt_title.setText(getString(R.string.megouser_email_reverification_veri));
		email_reverification.setText("");
		email_reverification.setHint(getString(R.string.megouser_verification_code));
		email_reverification.setEnabled(true);
		btn_send.setText(getString(R.string.megouser_verify));
		flag = true;
	}

	@Override
	public void onBackPressed() {
		// A status of 1 only closes this screen; any other status also calls the shared
		// FinishListener.
		if(share.getReverificationStatus()==1){
			System.out.println("<<<checking onBackPressed 1");
			finish();
		}else{
			System.out.println("<<<checking onBackPressed else");
			finish();
			FinishListener.getInstance().finish();
		}
	}
	private void userSkippedReg() {
		if(isRegOptional)
		{
			// Optional registration counts the skip and broadcasts a cancelled result, while
			// mandatory registration goes straight to FinishListener.
			share.setSkip_count(share.getSkip_count() + 1);
			sendMessage("Cancelled by User", false);
		}
		else{
			FinishListener.getInstance().finish();
		}
	}

	private void sendMessage(String message, boolean status) {
		Intent broadCastIntent = new Intent("custom_message_passer");
		broadCastIntent.putExtra("message", message);
		broadCastIntent.putExtra("status", status);
		broadCastIntent.putExtra("id", MegoUserConstants.MSG_ID_REGISTER);
		LocalBroadcastManager.getInstance(this).sendBroadcast(broadCastIntent);
	}

}
