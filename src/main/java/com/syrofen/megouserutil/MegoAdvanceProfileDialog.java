/*
 * Modal dialog that lists profile fields, numbered, from a comma-separated message, with OK and
 * Cancel buttons that report to a CustomDialogListener. onCreate sets the layout first;
 * inflateView then finds the buttons, colors them from the stored theme color, applies per-theme
 * tweaks and builds one TextView per field. A label is the key as written when it is in the
 * predefined list; otherwise it is the name of the custom field stored in MegoUserDBase under that
 * key. The theme type stored in MegoUserData picks the styling, and touches outside never close
 * the dialog.
 */
package com.syrofen.megouserutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.syrofen.activities.MegoUserDBase;
import com.syrofen.activities.MegoUserData;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.R;

public class MegoAdvanceProfileDialog extends Dialog {
	private final String title;
	/**
	 * Comma-separated field keys; no list is built when the value is null, empty, a single space
	 * or NA.
	 */
	private String msg = "";
	private Button cart_dialog_ok, cart_dialog_cancel;
	private ImageButton ill_cancel;

	/**
	 * May be null; each click handler checks it before calling.
	 */
	private final CustomDialogListener dialogListener;

	private final MegoUserData share;
	private LinearLayout  btn_layout;

	private final AuthorisedPreference authorisedPreference ;

	private final Context context;

	/**
	 * interface provides listener to Cancel and OK.
	 */
	public interface CustomDialogListener {

		/**
		 * Called when OK button is pressed
		 */
		public void onClickOk();

		/**
		 * Called when Cancel button is pressed
		 */
		public void onClickCancel();
	}

	/**
	 *  constructor accepts activity ,theme , msg , title and dialog interface listener
	 * @param context
	 * @param theme
	 * @param msg
	 * @param title
	 * @param listener
	 */
	public MegoAdvanceProfileDialog(Activity context, int theme, String msg, String title,
			CustomDialogListener listener) {
		super(context, theme);
		this.msg = msg;
		this.title = title;
		dialogListener = listener;
		this.context = context;
		// The theme type and theme color are read from these stores on every styling decision.
		share = MegoUserData.getInstance(context);
		authorisedPreference = new AuthorisedPreference(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The layout must be set before inflateView, because inflateView looks up views by id.
		// Every theme sets a layout here.
		setContentView();

		inflateView();
		setCanceledOnTouchOutside(false);
	}

	/**
	 * Ignores the argument and always passes false, so touches outside never cancel the dialog,
	 * whoever calls this.
	 */
	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {

		super.setCanceledOnTouchOutside(false);
	}

	/**
	 * Binds the buttons and builds the numbered field list; it needs the content view already set
	 * by onCreate.
	 */
	private void inflateView() {

		
		MegoUserDBase database=new MegoUserDBase(context);
		btn_layout = (LinearLayout) findViewById(R.id.btn_layout);
		cart_dialog_ok = (Button) findViewById(R.id.cart_dialog_ok);
		cart_dialog_cancel = (Button) findViewById(R.id.cart_dialog_cancel);
		// Set before viewCreated, so themes that color the buttons, such as theme3, override this
		// default.
		cart_dialog_ok
		.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
		viewCreated();

		if (isNotNull(msg)) {
			LinearLayout add = (LinearLayout) findViewById(R.id.addtxt);

			// Example: msg "age,hobby" gives two views, "1. age" if age is predefined, then "2. "
			// followed by the stored name of the custom field hobby.
			TextView[] txttitle = new TextView[msg.split(",").length];

			LayoutParams lparams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			String targetValues[]=msg.split(",");

			for (int i = 0; i < targetValues.length; i++) {
				txttitle[i] = new TextView(context);
				TextView tv = txttitle[i];
				tv.setTextColor(context.getResources().getColor(R.color.megouser_8b8b8b));// 8b8b8b
				// A single LayoutParams instance is shared by every label, and each label gets 10
				// px top and bottom margins.
				lparams.setMargins(0, 10, 0, 10);
				tv.setLayoutParams(lparams);

				System.out.println("MegoAdvanceProfileDialog.inflateView1 "+targetValues[i]);
				String text;
				if(MegoUserDBase.getPredefinedCubesList().contains(targetValues[i]))
					text=(i + 1) + ". " +targetValues[i]+"";
			
				else
				{
					// Keys outside the predefined list are resolved through the database to the
					// custom field's display name.
					ProfileCustomField profileCustomField=database.fetchCustomFeild(targetValues[i]);

					System.out.println("MegoAdvanceProfileDialog.inflateView2 "+profileCustomField);
					text=(i + 1) + ". " + profileCustomField.name + "";
				}
					
				tv.setText(text);
				
				add.addView(tv);

			}

		}

		cart_dialog_ok.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialogListener != null) {
					dialogListener.onClickOk();
				}

			}
		});

		cart_dialog_cancel
		.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is notified before dismissing, so it runs while the dialog is still
				// showing.
				if (dialogListener != null) {
					dialogListener.onClickCancel();
				}
				dismiss();
				cancel();
			}
		});
		
		// theme4 wires an extra cancel control, where its layout has one, that behaves the same as Cancel.
		if (share.getThemeType().equalsIgnoreCase("theme4") && ill_cancel != null) {

			ill_cancel.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialogListener != null) {
						dialogListener.onClickCancel();
					}

					dismiss();
					cancel();
				}
			});
		}
	}

	/**
	 * Returns false for null, the empty string, a single space and NA in any case; two spaces or
	 * any other text count as present.
	 */
	public static boolean isNotNull(String value) {
		if (value == null || value.equalsIgnoreCase("NA")
				|| value.equalsIgnoreCase("") || value.equalsIgnoreCase(" ")) {
			return false;
		}
		return true;
	}

	/*
	 * Set the current content view
	 */
	private void setContentView() {

		System.out.println("MegoAdvanceProfileDialog.setContentView "+share.getThemeType());
		// Loads the houzz profile layout for every theme; the theme2 branch loads the same layout
		// again, and theme16 and theme17 keep it.
		setContentView(R.layout.megouser_adv_houzz_profile);
		if (share.getThemeType().equalsIgnoreCase("theme2")) {

			setContentView(R.layout.megouser_adv_houzz_profile);

		} 
		else if (share.getThemeType().equalsIgnoreCase("theme16")) {
			

		} 

		else if (share.getThemeType().equalsIgnoreCase("theme17")) {


		}
	}

	/*
	 * provide color to stroke bg based on theme selection
	 */
	@SuppressWarnings("deprecation")
	private void viewCreated() {

		// Per-theme styling: theme3 turns both buttons white, theme4 colors both with the stored
		// theme color, and theme7 fills the button bar with it. The other listed themes only
		// print, and unknown themes keep the defaults.
		if (share.getThemeType().equalsIgnoreCase("theme1")) {

			System.out.println();

		} 

		else if (share.getThemeType().equalsIgnoreCase("theme2")) {

			System.out.println("");

		}

		else if (share.getThemeType().equalsIgnoreCase("theme3")) {
			cart_dialog_ok
			.setTextColor(ContextCompat.getColor(context, R.color.megouser_acc_white1));
			cart_dialog_cancel
			.setTextColor(ContextCompat.getColor(context, R.color.megouser_acc_white1));


		}

		else if (share.getThemeType().equalsIgnoreCase("theme4")) {
			cart_dialog_ok
			.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
			cart_dialog_cancel
			.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));


			System.out.println("");

		}


		else if (share.getThemeType().equalsIgnoreCase("theme5")) {


			System.out.println("");

		}


		else if (share.getThemeType().equalsIgnoreCase("theme6")) {


			System.out.println("");

		}

		else if (share.getThemeType().equalsIgnoreCase("theme7")) {

			btn_layout.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));

		}

		else if (share.getThemeType().equalsIgnoreCase("theme8")) {


			System.out.println("");

		}

		else if (share.getThemeType().equalsIgnoreCase("theme9")) {

			System.out.println("");
		}

	}
}
