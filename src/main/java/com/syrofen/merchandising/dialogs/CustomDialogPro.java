/*
 * Shows a two-button prompt from the customdialog_layout_pro layout and reports which button was
 * pressed. A caller registers a listener with setOnDialogResult. If that listener implements
 * onDialogFinish, a skip tap delivers "skip" and a done tap delivers "unlock", then the dialog is
 * dismissed. Leaving by either button or by back resets the stored finish-with preference to 0.
 * Calling doFinishActivity(true) beforehand makes back also finish the host activity.
 */
package com.syrofen.merchandising.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.utility.MePreference;

public class CustomDialogPro extends Dialog implements android.view.View.OnClickListener {
	private TextView skip,done;
	private OnDialogResult dialogResult;
	public boolean dofinish = false;
	/**
	 * Used for preference lookups and cast to Activity on back, so it must be an Activity whenever
	 * dofinish is true.
	 */
	private Context context;
	public CustomDialogPro(Context context, int theme) {
		super(context, theme);
		this.context=context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customdialog_layout_pro);
		System.out.println("check<<<<<CustomDialogPro.onCreate<<<<<<<<<<<");
		skip = (TextView) findViewById(R.id.skip);
		done = (TextView) findViewById(R.id.done);
		skip.setOnClickListener(this);
		done.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.skip) {
			// The callback runs before dismiss(). A listener typed only as OnDialogResult gets no
			// callback at all.
			if (dialogResult != null && dialogResult instanceof onDialogFinish) {
				((onDialogFinish) dialogResult).finish("skip");
			}
			dismiss();
			MePreference.getInstance(context).setFinishWith(0);
		} else if (v.getId() == R.id.done) {
			if (dialogResult != null && dialogResult instanceof onDialogFinish) {
				((onDialogFinish) dialogResult).finish("unlock");
			}
			dismiss();
			MePreference.getInstance(context).setFinishWith(0);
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

		if(isFinishActivity())
		{
			super.onBackPressed();
			((Activity)context).finish();
			MePreference.getInstance(context).setFinishWith(0);
		}
		else
		{
			super.onBackPressed();
			MePreference.getInstance(context).setFinishWith(0);
		}

	}
	
	public void doFinishActivity(boolean isFinish)
	{
		dofinish = isFinish;
	}
	public boolean isFinishActivity()
	{
		return dofinish;
	}


}
