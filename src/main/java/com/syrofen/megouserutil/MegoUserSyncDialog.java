/*
 * Shows a title-less sync prompt whose layout and colouring depend on the theme type in
 * MegoUserData and the theme colour in AuthorisedPreference. onCreate picks the layout, then
 * inflateView finds the views, colours them and wires the buttons; this order matters because
 * findViewById and setBackground need the chosen layout in place. The OK button only reports
 * onClickOk and leaves the dialog open, so the listener decides when to close it. The cancel image
 * reports onClickCancel and then closes the dialog itself.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.MegoUserUtility;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.R;

public class MegoUserSyncDialog extends Dialog {

	private MegoUserData megoUserData;
	/**
	 * Receives the OK and cancel taps; the click handlers skip it when it is null.
	 */
	private CustomDialogListener1 dialogListener;

	public interface CustomDialogListener1 {
		public void onClickOk();

		public void onClickCancel();

	}

	private LinearLayout btm_layout;
	private Button btn_ok;
	private ImageView btn_cancel;
	private Context context;
	private AuthorisedPreference authorisedPreference;
	private LinearLayout btn_layout;

	public MegoUserSyncDialog(Activity context, int theme,
			CustomDialogListener1 dialogListener) {
		super(context, theme);
		this.dialogListener = dialogListener;
		this.context = context;
		megoUserData = MegoUserData.getInstance(context);
		authorisedPreference=new AuthorisedPreference(context);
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
	 * Whatever value is passed, false is forwarded, so touching outside the prompt never cancels
	 * it.
	 */
	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {
		super.setCanceledOnTouchOutside(false);
	}

	private void inflateView() {

		btm_layout = (LinearLayout) findViewById(R.id.btm_layout);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_cancel = (ImageView) findViewById(R.id.btn_cancel);
		btn_layout = (LinearLayout) findViewById(R.id.btn_layout);
		// setBackground runs after all lookups because it colours btn_ok and btm_layout, which
		// must already be found.
		setBackground();

		btn_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Unlike the cancel handler, this one does not dismiss the dialog.
				if (dialogListener != null) {
					dialogListener.onClickOk();
				}
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (dialogListener != null) {
					dialogListener.onClickCancel();
				}
				dismiss();
				cancel();
			}
		});

	}

	public static boolean isNotNull(String txt) {
		return txt != null && !txt.equalsIgnoreCase("NA")
				&& !txt.equalsIgnoreCase("") && !txt.equalsIgnoreCase(" ") ? true
				: false;
	}

	/**
	 * theme2 and theme17 use the houz layout, while theme1 and every other value, including
	 * unknown ones, use the newtheme layout; comparisons ignore case.
	 */
	private void setContentView() {

		if (megoUserData.getThemeType().equalsIgnoreCase(
				"theme1")) {
			setContentView(R.layout.megouser_sync_dialog_newtheme);
		} else if (megoUserData.getThemeType().equalsIgnoreCase(
				"theme2")) {
			setContentView(R.layout.megouser_sync_dialog_houz);
		} else if (megoUserData.getThemeType().equalsIgnoreCase(
				"theme17"))
		{
			setContentView(R.layout.megouser_sync_dialog_houz);
		} else {
			setContentView(R.layout.megouser_sync_dialog_newtheme);
		}
	}

	/**
	 * Colouring happens only when the theme colour is not "NA" or a single space and the theme
	 * type is none of theme1 to theme5. theme6 tints btn_ok's drawable, theme7 colours btn_ok's
	 * text and tints btm_layout, and theme8 or any other type leaves the views as the layout
	 * defines them.
	 */
	private void setBackground() 
	{
		if (authorisedPreference != null && 
				!authorisedPreference.getThemeColor().equalsIgnoreCase("NA")
				&& !authorisedPreference.getThemeColor().equalsIgnoreCase(" ")
				&& !megoUserData.getThemeType().equalsIgnoreCase("theme1")
				&& !megoUserData.getThemeType().equalsIgnoreCase("theme2")
				&& !megoUserData.getThemeType().equalsIgnoreCase("theme3")
				&& !megoUserData.getThemeType().equalsIgnoreCase("theme4")
				&& !megoUserData.getThemeType().equalsIgnoreCase("theme5"))
		{

			if (megoUserData.getThemeType().equalsIgnoreCase(
					"theme6")) 
			{
				MegoUserUtility.setDrawableColor(btn_ok,
						authorisedPreference.getThemeColor(),megoUserData.getThemeType());
			}else if (megoUserData.getThemeType().equalsIgnoreCase(
					"theme7")) 
			{
				// Color.parseColor throws IllegalArgumentException unless the stored colour is a
				// parsable string such as "#3F51B5".
				btn_ok.setTextColor(Color.parseColor(authorisedPreference
						.getThemeColor()));

				MegoUserUtility.setDrawableColor(btm_layout,
						authorisedPreference.getThemeColor(),megoUserData.getThemeType());
			}else if (megoUserData.getThemeType().equalsIgnoreCase(
					"theme8")) 
			{
			}
		}
	}
}
