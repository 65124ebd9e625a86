/*
 * Shows a usage-limit prompt whose title, message and visible controls depend on the limit unit
 * (Daily, Weekly or Monthly), the remaining period and the remaining uses. The constructor only
 * stores these values. onCreate picks a theme-dependent layout, fills in the text and wires click
 * handling, and onClick turns each tap into an outcome. Continue, skip and done report a string to
 * the listener when it implements onDialogFinish, then dismiss and reset the shared finishWith
 * preference to 0. The buy and ads radio buttons store 1 or 2 there instead of closing. Back
 * presses also reset finishWith and can close the host activity.
 */
package com.syrofen.merchandising.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

public class CustomDialogLimit extends Dialog implements android.view.View.OnClickListener {
	private OnDialogResult dialogResult;
	private TextView title, description, action, skip, done, unlockfree;
	private RadioButton unlockWithAdsRadioButton, buyRadioBtn;
	private CheckBox dontShowCheckBox;
	private RadioGroup radioGroup;
	private Context context;
	/**
	 * unit is matched case-insensitively against Daily, Weekly and Monthly; unlock is a flag
	 * string where "0" hides the watch-ads option; boxID keys the don't-show record.
	 */
	private String unit,unlock,boxID;
	/**
	 * period is counted in days, as the Weekly and Monthly texts divide it by 7 and 30; used
	 * decides between the active and exhausted states; themetype is read in onCreate.
	 */
	private int period, used, usageTime, themetype;
	/**
	 * Set through doFinishActivity; when true, a back press also finishes the host activity.
	 */
	private boolean dofinish = false;

	public CustomDialogLimit(Context context, int themeId, String unit, int period, int usageTime, int used, String unlock, String boxID) {
		super(context, themeId);
		this.context = context;
		this.period = period;
		this.unit = unit;
		this.used = used;
		this.usageTime = usageTime;
		this.unlock = unlock;
		this.boxID = boxID;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The theme must be read before the layout is inflated, and every layout it picks has to
		// contain all the ids looked up below, since none of the findViewById results is checked
		// for null.
		themetype = MePreference.getInstance(context).getThemeTypes();
		System.out.println("check<<<<<CustomDialogLimit.onCreate<<<<<<<<<<<" + themetype);
		setContentViewAccordingToThemes(themetype);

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
		// The don't-show box is wired in every state, but the exhausted and expired states hide it
		// further down.
		dontShowCheckBox.setOnClickListener(this);

		// Each unit has three states. With period > 0 and uses left, it shows the active message
		// with a continue action. With period > 0 and used == 0, it shows the exhausted message
		// and swaps continue for skip. With period == 0, it shows the expired message. A negative
		// period or an unknown unit matches no branch, so the layout's own text stays and only the
		// don't-show box reacts to clicks.
		if (unit.equalsIgnoreCase("Daily")) {
			if (period > 0 && used > 0) {
				title.setText("Limit Active");
				// Only the singular/plural wording differs; e.g. period 3 and usageTime 5 give
				// "active for 3 days" and "You can use 5 times per day".
				if (period == 1) {
					description.setText("Your limit period is active for " + period + " day\n"
							+ "You can use " + usageTime + " times per day");
				} else {
					description.setText("Your limit period is active for " + period + " days\n"
							+ "You can use " + usageTime + " times per day");
				}
				action.setOnClickListener(this);
				radioGroup.setOnClickListener(this);
				buyRadioBtn.setOnClickListener(this);
				done.setOnClickListener(this);

				// Only the string "0" hides both the ads radio button and its free label; any
				// other value wires the ads button instead.
				if (unlock.equalsIgnoreCase("0")) {
					unlockWithAdsRadioButton.setVisibility(View.GONE);
					unlockfree.setVisibility(View.GONE);
				} else {
					unlockWithAdsRadioButton.setOnClickListener(this);
				}
			} else if (period > 0 && used == 0) {
				title.setText("Daily Limit Over");
				description.setText("Your today's usage limit is over.\n" + "You can use only " + usageTime
						+ " times " + unit);

				// Continue is hidden and skip shown, so the user can only skip or pick an unlock
				// option; the same block repeats in each exhausted and expired branch.
				action.setVisibility(View.GONE);
				skip.setVisibility(View.VISIBLE);
				skip.setOnClickListener(this);
				radioGroup.setOnClickListener(this);
				buyRadioBtn.setOnClickListener(this);
				done.setOnClickListener(this);
				dontShowCheckBox.setVisibility(View.GONE);

				if (unlock.equalsIgnoreCase("0")) {
					unlockWithAdsRadioButton.setVisibility(View.GONE);
					unlockfree.setVisibility(View.GONE);
				} else {
					unlockWithAdsRadioButton.setOnClickListener(this);
				}
			} else if (period == 0) {

				title.setText("Limit Over");
				description.setText("Your limit period is over");

				action.setVisibility(View.GONE);
				skip.setVisibility(View.VISIBLE);
				skip.setOnClickListener(this);
				radioGroup.setOnClickListener(this);
				buyRadioBtn.setOnClickListener(this);
				done.setOnClickListener(this);
				dontShowCheckBox.setVisibility(View.GONE);
				if (unlock.equalsIgnoreCase("0")) {
					unlockWithAdsRadioButton.setVisibility(View.GONE);
					unlockfree.setVisibility(View.GONE);
				} else {
					unlockWithAdsRadioButton.setOnClickListener(this);
				}
			}
		} else if (unit.equalsIgnoreCase("Weekly")) {
			if (period > 0 && used > 0) {
				title.setText("Limit Active");
				// Weekly wording needs period in whole weeks: 7 gives "one week" and 21 gives
				// weeks = 3. Any other value, such as 10, sets no description and leaves the
				// layout's text.
				if (period == 7) {
					description.setText("Your limit period is active for  one week" + "\n" + "You can use "
							+ usageTime + " times per week");
				} else if (period > 7 && period % 7 == 0) {
					int weeks = period / 7;
					description.setText("Your limit period is active for " + weeks + " weeks" + "\n"
							+ "You can use " + usageTime + " times per week");
				}
				action.setOnClickListener(this);
				radioGroup.setOnClickListener(this);
				buyRadioBtn.setOnClickListener(this);
				done.setOnClickListener(this);
				if (unlock.equalsIgnoreCase("0")) {
					unlockWithAdsRadioButton.setVisibility(View.GONE);
					unlockfree.setVisibility(View.GONE);
				} else {
					unlockWithAdsRadioButton.setOnClickListener(this);
				}
			} else if (period > 0 && used == 0) {
				title.setText("Week Limit Over");
				// The unit string is appended after "per" exactly as it was passed in.
				description.setText("Your this week usage limit is over.\n" + "You can use only " + usageTime
						+ " times " + "per" + " " + unit);

				action.setVisibility(View.GONE);
				skip.setVisibility(View.VISIBLE);
				skip.setOnClickListener(this);
				radioGroup.setOnClickListener(this);
				buyRadioBtn.setOnClickListener(this);
				done.setOnClickListener(this);
				dontShowCheckBox.setVisibility(View.GONE);
				if (unlock.equalsIgnoreCase("0")) {
					unlockWithAdsRadioButton.setVisibility(View.GONE);
					unlockfree.setVisibility(View.GONE);
				} else {
					unlockWithAdsRadioButton.setOnClickListener(this);
				}
			}

			else if (period == 0) {

				title.setText("Limit Over");
				description.setText("Your limit period is over");

				action.setVisibility(View.GONE);
				skip.setVisibility(View.VISIBLE);
				skip.setOnClickListener(this);
				radioGroup.setOnClickListener(this);
				buyRadioBtn.setOnClickListener(this);
				done.setOnClickListener(this);
				dontShowCheckBox.setVisibility(View.GONE);
				if (unlock.equalsIgnoreCase("0")) {
					unlockWithAdsRadioButton.setVisibility(View.GONE);
					unlockfree.setVisibility(View.GONE);
				} else {
					unlockWithAdsRadioButton.setOnClickListener(this);
				}
			}
		} else if (unit.equalsIgnoreCase("Monthly")) {

			if (period > 0 && used > 0) {
				title.setText("Limit Active");
				// Monthly works the same way with 30-day months: 30 gives "1 month", 90 gives
				// months = 3, and 45 leaves the description unset.
				if (period == 30) {
					description.setText("Your limit period is active for 1 month" + "\n" + "You can use "
							+ usageTime + " times per month");
				} else if (period > 30 && period % 30 == 0) {
					int months = period / 30;
					description.setText("Your limit period is active for " + months + " months" + "\n"
							+ "You can use " + usageTime + " times per month");
				}
				action.setOnClickListener(this);
				radioGroup.setOnClickListener(this);
				buyRadioBtn.setOnClickListener(this);
				done.setOnClickListener(this);
				if (unlock.equalsIgnoreCase("0")) {
					unlockWithAdsRadioButton.setVisibility(View.GONE);
					unlockfree.setVisibility(View.GONE);
				} else {
					unlockWithAdsRadioButton.setOnClickListener(this);
				}
			} else if (period > 0 && used == 0) {
				title.setText("Month Limit Over");
				description.setText("Your this month usage limit is over.\n" + "You can use only " + usageTime
						+ " times " + "per month");

				action.setVisibility(View.GONE);
				skip.setVisibility(View.VISIBLE);
				skip.setOnClickListener(this);
				radioGroup.setOnClickListener(this);
				buyRadioBtn.setOnClickListener(this);
				done.setOnClickListener(this);
				dontShowCheckBox.setVisibility(View.GONE);
				if (unlock.equalsIgnoreCase("0")) {
					unlockWithAdsRadioButton.setVisibility(View.GONE);
					unlockfree.setVisibility(View.GONE);
				} else {
					unlockWithAdsRadioButton.setOnClickListener(this);
				}
			} else if (period == 0) {

				title.setText("Limit Over");
				description.setText("Your limit period is over");

				action.setVisibility(View.GONE);
				skip.setVisibility(View.VISIBLE);
				skip.setOnClickListener(this);
				radioGroup.setOnClickListener(this);
				buyRadioBtn.setOnClickListener(this);
				done.setOnClickListener(this);
				dontShowCheckBox.setVisibility(View.GONE);
				if (unlock.equalsIgnoreCase("0")) {
					unlockWithAdsRadioButton.setVisibility(View.GONE);
					unlockfree.setVisibility(View.GONE);
				} else {
					unlockWithAdsRadioButton.setOnClickListener(this);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Each closing button reports its own string (continue, skip, unlock). Only a listener
		// that implements onDialogFinish receives it; a bare OnDialogResult or null gets nothing.
		if (v.getId() == R.id.action) {
			if (dialogResult != null && dialogResult instanceof onDialogFinish) {
				((onDialogFinish) dialogResult).finish("continue");
			}
			dismiss();
			// The listener runs before this reset, so inside its callback it can still read 1 or 2
			// from getFinishWith; afterwards the value is back to 0.
			MePreference.getInstance(context).setFinishWith(0);
		} else if (v.getId() == R.id.skip) {
			if (dialogResult != null && dialogResult instanceof onDialogFinish) {
				((onDialogFinish) dialogResult).finish("skip");
			}
			dismiss();
			MePreference.getInstance(context).setFinishWith(0);

		} else if (v.getId() == R.id.buy) {
			((RadioButton) v).setChecked(true);
			// Choosing the paid or ads option turns off clicks on continue and keeps the choice in
			// the preference, where the listener can read it during the done callback.
			action.setClickable(false);
			MePreference.getInstance(context).setFinishWith(1);
			int finishVsalue = MePreference.getInstance(context).getFinishWith();
			System.out.println("value of finishWith got here..." + finishVsalue);

		} else if (v.getId() == R.id.unlock_with_ads) {
			((RadioButton) v).setChecked(true);
			action.setClickable(false);
			MePreference.getInstance(context).setFinishWith(2);
			int finishVsalue = MePreference.getInstance(context).getFinishWith();
			System.out.println("value of finishWith got here..." + finishVsalue);
		} else if (v.getId() == R.id.dontshow) {
			CheckBox checkBoxadd = (CheckBox) v;
			// The box has already toggled itself when this runs, so isChecked is the new state:
			// checking inserts a "1" record for boxID, and unchecking updates it to "0".
			if (checkBoxadd.isChecked()) {
				checkBoxadd.setChecked(true);
				ProUtility.getInstance(context).insertDontShowStatusInDB(boxID,"1");
			} else {
				checkBoxadd.setChecked(false);
				ProUtility.getInstance(context).updateDontShowStatusInDB(boxID,"0");
			}
		} else if (v.getId() == R.id.done) {
			if (dialogResult != null && dialogResult instanceof onDialogFinish) {
				((onDialogFinish) dialogResult).finish("unlock");
			}

			dismiss();
			MePreference.getInstance(context).setFinishWith(0);
		}
	}

	public void setOnDialogResult(CustomDialogLimit.OnDialogResult dialogResult) {
		this.dialogResult = dialogResult;
	}

	@Override
	public void onBackPressed() {
		// Both paths let the dialog dismiss first and then zero finishWith. With dofinish set, the
		// context is cast to Activity and finished, which requires the dialog to have been built
		// with an Activity context.
		if (isFinishActivity()) {
			super.onBackPressed();
			((Activity) context).finish();
			MePreference.getInstance(context).setFinishWith(0);
		} else {
			super.onBackPressed();
			MePreference.getInstance(context).setFinishWith(0);
		}
	}

	public void doFinishActivity(boolean dofinish) {
		this.dofinish = dofinish;
	}

	public boolean isFinishActivity() {
		return dofinish;
	}

	/**
	 * Marker type accepted by setOnDialogResult; callbacks only reach listeners that implement the
	 * onDialogFinish subtype.
	 */
	public interface OnDialogResult {

	}

	public interface onDialogFinish extends OnDialogResult {
		public void finish(String action);
	}

	/**
	 * Theme type 1 selects its own layout, and every other value falls back to the default one.
	 */
	private void setContentViewAccordingToThemes(int themeType) {

		switch (themeType){
			case 1:
				setContentView(R.layout.houzz_custom_dialog_grace);
				System.out.println("CustomDialogBoth.onCreate<<<<<<<<<houzz<<" + themetype);
				break;
			default:
				setContentView(R.layout.custom_dialog_grace);
				System.out.println("CustomDialogBoth.onCreate<<<<<<<<<default<<" + themetype);
		}
	}
}
