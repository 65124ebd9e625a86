/*
 * Shows a connection failure with a caller-supplied title, HTML error message and action label,
 * and reports a tap on that action to the host as "openSettings" before dismissing. Back press
 * dismisses, also finishes the host Activity when doFinishActivity(true) was set, and resets
 * finishWith to 0.
 */
package com.syrofen.merchandising.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.utility.MePreference;

/**
 * Dialog shown when the connection fails.
 */

public class CustomDialogConnectionError extends Dialog implements
		android.view.View.OnClickListener {

	/**
	 * Public, so it can be set directly as well as through doFinishActivity.
	 */
	public boolean dofinish = false;

	Context context;
	TextView setting;
	private OnDialogResult dialogResult;
	TextView errorMsgView;
	TextView title;
    /**
     * Supplied by the constructor and applied in onCreate; errorMsg is parsed as HTML, the other
     * two shown as plain text.
     */
    String errorMsg,titleTxt,action;
	/**
	 * Interface for callback result from mediator
	 */
	public interface OnDialogResult {

	}

	public CustomDialogConnectionError(Context context, int theme,String errorMsg,String titleTxt,String action) {
		super(context, theme);
		this.context = context;
        this.errorMsg = errorMsg;
        this.titleTxt = titleTxt;
        this.action = action;
	}

	public void setOnDialogResult(OnDialogResult s) {
		dialogResult = s;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		System.out.println("check<<<<<CustomDialogConnectionError.onCreate<<<<<<<<<<<");
		
		setContentView(R.layout.customdialog_connection_fail_layout_lollipop);
		setting=(TextView)findViewById(R.id.settings);
		errorMsgView=(TextView)findViewById(R.id.errorMsg);
        title = (TextView)findViewById(R.id.connectionerrorTitle);
        // Html.fromHtml lets the caller format the message with tags.
        errorMsgView.setText(Html.fromHtml(errorMsg));
        title.setText(titleTxt);
        setting.setText(action);
        setting.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.settings) {

			// Only listeners implementing onDialogFinish get the result; the dialog dismisses
			// either way.
			if (dialogResult != null
					&& dialogResult instanceof onDialogFinish)
				((onDialogFinish) dialogResult).finish("openSettings");
			dismiss();

		}
	}

	@Override
	public void onBackPressed() {
		// context must be an Activity when the flag is set, since it is cast before finish.
		if (isFinishActivity()) {
			super.onBackPressed();
			((Activity) context).finish();
			

			MePreference.getInstance(context).setFinishWith(0);
		} else {
			super.onBackPressed();
		
			MePreference.getInstance(context).setFinishWith(0);
		}
	}

	/**
	 * @param finish
	 */
	public void doFinishActivity(boolean finish) {

		dofinish = finish;

	}

	public boolean isFinishActivity() {
		return dofinish;
	}

	/**
	 * Receives "openSettings", the only value this dialog sends.
	 */
	public interface onDialogFinish extends OnDialogResult {
		/**
		 * @param which
		 */
		void finish(String which);
	}
}
