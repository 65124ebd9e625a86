/*
 * Shows a title-less dialog with two buttons that report a choice to a UserDialogListener: the OK
 * button calls onClickUser, the cancel button calls onClickAdmin, and each then closes the dialog.
 * onCreate sets the layout first, then looks up the views, wires the clicks and applies theme
 * colours; findViewById only finds views once the layout is set. The theme type comes from
 * MegoUserData and the colour string from AuthorisedPreference, and both are fetched in the
 * constructor so they are ready when onCreate runs.
 */
package com.syrofen.megouserutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.syrofen.activities.MegoUserData;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.R;

public class MegoSignUpAdminDialog extends Dialog {

	private Button cart_dialog_ok;
	private Button cart_dialog_cancel;
	private UserDialogListener dialogListener;

	private LinearLayout btn_layout;

	private ImageButton ill_cancel;

	private MegoUserData share;
	private Context context;

	private AuthorisedPreference authorisedPreference;
	
	private String msg = "";

	/**
	 * Callback for the two choices; when it is null the buttons still close the dialog but report
	 * nothing.
	 */
	public interface UserDialogListener {

		public void onClickUser();

		public void onClickAdmin();

	}

	public MegoSignUpAdminDialog(Activity context, int theme,
			UserDialogListener dialogListener) {
		super(context, theme);
		this.msg = msg;
		this.dialogListener = dialogListener;
		this.context = context;
		share = MegoUserData.getInstance(context);
		authorisedPreference = new AuthorisedPreference(context);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView();

		inflateView();

		setCanceledOnTouchOutside(false);

	}

	/**
	 * Whatever value is passed, false is forwarded, so touching outside the dialog never cancels
	 * it.
	 */
	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {
		super.setCanceledOnTouchOutside(false);
	}

	private void inflateView() {

		btn_layout = (LinearLayout) findViewById(R.id.btn_layout);

		cart_dialog_ok = (Button) findViewById(R.id.cart_dialog_ok);
		cart_dialog_cancel = (Button) findViewById(R.id.cart_dialog_cancel);

		// getThemeColor must return a string Color.parseColor accepts, such as "#3F51B5";
		// otherwise parseColor throws IllegalArgumentException.
		cart_dialog_ok.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));

		viewCreated();

		cart_dialog_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The listener runs before dismiss, so it is told about the choice while the
				// dialog is still showing; cancel then also notifies any cancel listener set on
				// the dialog.
				if (dialogListener != null) {
					dialogListener.onClickUser();
				}
				dismiss();
				cancel();
			}
		});

		cart_dialog_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (dialogListener != null) {
					dialogListener.onClickAdmin();
				}
				dismiss();
				cancel();
			}
		});

		// This listener is attached only when ill_cancel is non-null and the theme type equals
		// theme4, ignoring case; it then acts like the admin button.
		if (share.getThemeType().equalsIgnoreCase("theme4") && ill_cancel != null) {
			ill_cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (dialogListener != null) {
						dialogListener.onClickAdmin();
					}
					dismiss();
					cancel();
				}
			});
		}
	}

	/**
	 * Returns false for null, "NA" in any case, an empty string or a single space; any other text,
	 * including two spaces, returns true.
	 */
	public static boolean isNotNull(String txt) {
		return txt != null && !txt.equalsIgnoreCase("NA")
				&& !txt.equalsIgnoreCase("") && !txt.equalsIgnoreCase(" ") ? true
				: false;
	}

	private void setContentView() {

		if (share.getThemeType().equalsIgnoreCase("theme7")) {
			setContentView(R.layout.megouser_signup_admin);
		} else {
			setContentView(R.layout.megouser_signup_admin);
		}

	}

	/**
	 * Only theme7 gets the theme colour as the button bar background; other themes keep the
	 * layout's own background.
	 */
	private void viewCreated() {
		if (share.getThemeType().equalsIgnoreCase("theme7")) {
			btn_layout
					.setBackgroundColor(Color.parseColor(authorisedPreference
							.getThemeColor()));
		}
	}
}
