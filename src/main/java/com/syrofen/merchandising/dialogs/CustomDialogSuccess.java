/*
 * Shows a one-action message whose title, HTML body and button label come from the constructor. It
 * reuses the two-button pro layout with the skip button hidden. Only done is wired: it delivers
 * "okay" to a registered onDialogFinish listener, dismisses, and resets the finish-with preference
 * to 0. Back does the same without a callback, and also finishes the host activity once
 * doFinishActivity(true) has been called.
 */
package com.syrofen.merchandising.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.utility.MePreference;

public class CustomDialogSuccess extends Dialog implements
		android.view.View.OnClickListener {
	private TextView title, skip, done, content;
	private OnDialogResult dialogResult;
	public boolean dofinish = false;
	private Context context;
	private String titleTxt;
	private String successMsg;
	private String action;

	public CustomDialogSuccess(Context context, int theme, String titleTxt,
			String successMsg, String action) {
		super(context, theme);
		this.context = context;
		this.titleTxt = titleTxt;
		this.successMsg = successMsg;
		this.action = action;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customdialog_layout_pro);
		System.out
				.println("check<<<<<CustomDialogSuccess.onCreate<<<<<<<<<<<");
		title = (TextView) findViewById(R.id.title);
		skip = (TextView) findViewById(R.id.skip);
		done = (TextView) findViewById(R.id.done);
		content = (TextView) findViewById(R.id.content);
		
		// INVISIBLE rather than GONE keeps the skip button's space, so done stays where the shared
		// layout places it.
		skip.setVisibility(View.INVISIBLE);
		
		done.setOnClickListener(this);

		title.setText(titleTxt);
		// The message is parsed as HTML, so tags such as <b> or <br> show as formatting, not as
		// literal text.
		content.setText((Html.fromHtml(successMsg)));
		done.setText(action);

	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.done) {
			if (dialogResult != null && dialogResult instanceof onDialogFinish) {
				((onDialogFinish) dialogResult).finish("okay");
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

		if (isFinishActivity()) {
			// The context must be an Activity for this cast to succeed.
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

}
