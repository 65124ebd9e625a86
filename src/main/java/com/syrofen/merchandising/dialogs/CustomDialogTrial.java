/*
 * Shows a trial status prompt in one of several themed layouts and lets the user choose how to
 * unlock pro features. days chooses between an active-trial view and an expired view, and with_ads
 * decides whether the ad-supported unlock option appears. Radio taps store the choice in the
 * shared finish-with preference (1 for buy, 2 for ads) without closing the dialog. Action, skip
 * and done report "continue", "skip" or "unlock" to a registered onDialogFinish listener, dismiss,
 * and reset the preference to 0. The don't-show checkbox writes its state for boxID through
 * ProUtility.
 */
package com.syrofen.merchandising.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.handler.ProUtility;
import com.syrofen.merchandising.utility.MePreference;

public class CustomDialogTrial extends Dialog implements
		android.view.View.OnClickListener {
	private TextView unlockfree;
	private TextView title, description, skip, done, action;
	private RadioButton buyRadioBtn, unlockWithAdsRadioButton;
	private CheckBox dontShowCheckBox;
	private RadioGroup radioGroup;
	private OnDialogResult dialogResult;
	private boolean dofinish = false;
	private Context context;
	private int days, themetype, with_ads;
	/**
	 * Key under which the don't-show choice is stored.
	 */
	private String boxID;

	public CustomDialogTrial(Context context, int theme, int days,
			int with_ads, String boxID) {
		super(context, theme);
		this.context = context;
		this.days = days;
		this.with_ads = with_ads;
		this.boxID = boxID;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		 // Every themed layout must define the same view ids, since all the lookups below run
		 // against whichever layout is set here.
		 themetype = MePreference.getInstance(context).getThemeTypes();
		    setContentViewAccordingToThemes(themetype);

		System.out
				.println("check<<<<<CustomDialogTrial.onCreate<<<<<<<<<<<");

		title = (TextView) findViewById(R.id.title);
		description = (TextView) findViewById(R.id.content);
		action = (TextView) findViewById(R.id.action);
		skip = (TextView) findViewById(R.id.skip);
		done = (TextView) findViewById(R.id.done);
		radioGroup = (RadioGroup) findViewById(R.id.radioBuyGroup);

		buyRadioBtn = (RadioButton) findViewById(R.id.buy);
		unlockWithAdsRadioButton = (RadioButton) findViewById(R.id.unlock_with_ads);
		unlockfree = (TextView) findViewById(R.id.free_text);

		dontShowCheckBox = (CheckBox) findViewById(R.id.dontshow);

		// Any nonzero days counts as an active trial, including negative values. For example, days
		// 5 gives "Trial Period Active - 5 days".
		if (days != 0) {
			System.out
					.println("Hello CustomDialogTrial.onCreate inside IF block & days is: "
							+ days);

			description.setText("Trial Period Active - " + days
					+ " days\n\nAll Pro Features are active Now!");

			action.setOnClickListener(this);
			dontShowCheckBox.setOnClickListener(this);

			if (with_ads != 0) {
				radioGroup.setOnClickListener(this);
				unlockWithAdsRadioButton.setOnClickListener(this);
				buyRadioBtn.setOnClickListener(this);
				done.setOnClickListener(this);
			} else {
				// Without ads only the buy option remains, and GONE collapses the ad button and
				// its free-text label.
				unlockWithAdsRadioButton.setVisibility(View.GONE);
				unlockfree.setVisibility(View.GONE);
				radioGroup.setOnClickListener(this);
				buyRadioBtn.setOnClickListener(this);
				done.setOnClickListener(this);
			}

		} else if (days == 0) {

			// The expired view replaces the continue action and the checkbox with the skip button.
			title.setText("Trial Usage Expired");
			title.setTextColor(Color.RED);
			description.setText("All Pro features are locked now!");
			
			dontShowCheckBox.setVisibility(View.GONE);
			action.setVisibility(View.GONE);
			skip.setVisibility(View.VISIBLE);
			skip.setOnClickListener(this);

			if (with_ads != 0) {
				radioGroup.setOnClickListener(this);
				unlockWithAdsRadioButton.setOnClickListener(this);
				buyRadioBtn.setOnClickListener(this);
				done.setOnClickListener(this);
			} else {
				unlockWithAdsRadioButton.setVisibility(View.GONE);
				unlockfree.setVisibility(View.GONE);
				radioGroup.setOnClickListener(this);
				buyRadioBtn.setOnClickListener(this);
				done.setOnClickListener(this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.action) {
			if (dialogResult instanceof onDialogFinish) {
				if (dialogResult != null
						&& dialogResult instanceof onDialogFinish) {
					((onDialogFinish) dialogResult).finish("continue");
				}
			}
			dismiss();
			MePreference.getInstance(context).setFinishWith(0);
		} else if (v.getId() == R.id.skip) {
			if (dialogResult != null && dialogResult instanceof onDialogFinish) {
				((onDialogFinish) dialogResult).finish("skip");
			}
			dismiss();
			MePreference.getInstance(context).setFinishWith(0);
		} else if (v.getId() == R.id.buy) {
			((RadioButton) v).setChecked(true);
			// Once a purchase route is picked, the continue action stops responding, leaving done
			// or back to close the dialog.
			action.setClickable(false);
			// The choice stays in the preference while the dialog is open. Done calls
			// finish("unlock") before resetting it to 0, so the value is still set during that
			// callback.
			MePreference.getInstance(context).setFinishWith(1);
			int finishWith = MePreference.getInstance(context).getFinishWith();
			System.out.println("value of finishWith got here..." + finishWith);

		} else if (v.getId() == R.id.unlock_with_ads) {
			((RadioButton) v).setChecked(true);
			action.setClickable(false);
			MePreference.getInstance(context).setFinishWith(2);
			int finishWith = MePreference.getInstance(context).getFinishWith();
			System.out.println("value of finishWith got here..." + finishWith);

		} else if (v.getId() == R.id.done) {
			if (dialogResult != null && dialogResult instanceof onDialogFinish) {
				((onDialogFinish) dialogResult).finish("unlock");
			}
			dismiss();
			MePreference.getInstance(context).setFinishWith(0);
		}

		else if (v.getId() == R.id.dontshow) {

			CheckBox checkImg = (CheckBox) v;

			// The checkbox has already toggled when this click handler runs, so isChecked gives
			// the new state. Checking inserts "1" for boxID and unchecking updates it to "0", and
			// the setChecked calls leave that state unchanged.
			if (checkImg.isChecked()) {
				checkImg.setChecked(true);
				ProUtility.getInstance(context).insertDontShowStatusInDB(boxID,
						"1");
			} else {
				checkImg.setChecked(false);
				ProUtility.getInstance(context).updateDontShowStatusInDB(boxID,
						"0");
			}
		}

	}

	public void setOnDialogResult(OnDialogResult dialogResult) {
		this.dialogResult = dialogResult;
	}

	public interface onDialogFinish extends OnDialogResult {
		public void finish(String txt);
	}

	public interface OnDialogResult {

	}

	@Override
	public void onBackPressed() {
		if (isFinishActivity()) {
			super.onBackPressed();
			((Activity) context).finish();
			MePreference.getInstance(context).setFinishWith(0);
		} else {
			super.onBackPressed();
			MePreference.getInstance(context).setFinishWith(0);
		}
	}

	public void doFinishActivity(boolean isFinish) {
		dofinish = isFinish;
	}

	public boolean isFinishActivity() {
		return dofinish;
	}
	
	private void setContentViewAccordingToThemes(int themeType) {
		// Theme values 1, 2, 6, 7 and 8 select their own layouts. Any other value, including 0,
		// falls through to the default layout.
		switch (themeType) {

		case 1:
			setContentView(R.layout.houzz_custom_dialog_layout_lollipop);
			System.out.println("CustomDialogBoth.onCreate<<<<<<<<<houzz<<"
					+ themetype);
			break;

		case 2:
			setContentView(R.layout.iluiana_custom_dialog_layout_lollipop);
			break;

		case 7:
			setContentView(R.layout.pinterest_custom_dialog_layout_lollipop);
			break;

		case 6:
			setContentView(R.layout.zomato_custom_dialog_layout_lollipop);
			break;

		case 8:
			setContentView(R.layout.google_custom_dialog_layout_lollipop);
			break;

		default:
			setContentView(R.layout.custom_dialog_layout_lollipop);
			System.out.println("CustomDialogBoth.onCreate<<<<<<<<<default<<"
					+ themetype);
			break;
		}
	}

}
