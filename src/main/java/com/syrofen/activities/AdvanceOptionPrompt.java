/*
 * An activity with no layout of its own that only hosts a MegoAdvanceProfileDialog built from the
 * "fields" extra. Both dialog buttons end in finish(), so the activity lives only as long as the
 * dialog.
 */
package com.syrofen.activities;

import android.app.Activity;
import android.os.Bundle;

import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.R;
import com.syrofen.megouserutil.MegoAdvanceProfileDialog;

/**
 * Opened by RegistrationHandler.callByAdvance when an advance option placed as "prompt" needs profile
 * fields that are still empty ("fields" extra: their comma-separated ids). It lists them; OK opens the
 * user's profile, cancel closes.
 */
public class AdvanceOptionPrompt extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the extra is missing, null is passed to the dialog.
		String fields = getIntent().getStringExtra("fields");
		MegoAdvanceProfileDialog dialog = new MegoAdvanceProfileDialog(this, R.style.megouser_ThemeWithProgress, fields,
				"To access this feature you need to add below fields on Profile page:",
				new MegoAdvanceProfileDialog.CustomDialogListener() {

					@Override
					public void onClickOk() {
						try {
							// A MegoUserException from opening the account screen is printed, and
							// the activity still finishes.
							new AccountHandler(AdvanceOptionPrompt.this).handleMyAccount();
						} catch (MegoUserException e) {
							e.printStackTrace();
						}
						finish();
					}

					@Override
					public void onClickCancel() {
						finish();
					}
				});
		dialog.show();
	}
}
