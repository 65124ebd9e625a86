/*
 * Asks whether to cancel a feature's subscription. The caller supplies the title and button
 * labels, and the feature name is embedded in the message. Done reports "unsubscribe" and skip
 * reports "skip" to a registered onDialogFinish listener, then the dialog dismisses. It keeps no
 * context, does not touch the finish-with preference and keeps the default back behaviour.
 */
package com.syrofen.merchandising.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.syrofen.merchandising.R;

public class CustomDialogUnsubscribe extends Dialog implements
		android.view.View.OnClickListener {
	private TextView title, skip, done, content;
	private OnDialogResult dialogResult;
	public boolean dofinish = false;
	private String titleTxt, featureName, yes, no;

	public CustomDialogUnsubscribe(Context context, int theme, String titleTxt,
			String featureName, String yes, String no) {
		super(context, theme);
		this.titleTxt = titleTxt;
		this.featureName = featureName;
		this.yes = yes;
		this.no = no;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customdialog_layout_pro);
		System.out
				.println("check<<<<<CustomDialogUnsubscribe.onCreate<<<<<<<<<<<");
		title = (TextView) findViewById(R.id.title);
		skip = (TextView) findViewById(R.id.skip);
		done = (TextView) findViewById(R.id.done);
		content = (TextView) findViewById(R.id.content);
		done.setOnClickListener(this);
		skip.setOnClickListener(this);
		title.setText(titleTxt);
		
		// The feature name is shown in bold in a fixed blue. The sentence around it is fixed
		// English text, not a string resource.
		String html = "Do you want to cancel the subscription of this feature - <b><font color='#37a3c5'>"+featureName+"</font></b>. You will be not charged any further for it!";

		content.setText((Html.fromHtml(html)));
		// yes labels the unsubscribe button and no labels the skip button, replacing the layout's
		// text.
		done.setText(yes);
		skip.setText(no);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.done) {
			if (dialogResult != null && dialogResult instanceof onDialogFinish) {
				((onDialogFinish) dialogResult).finish("unsubscribe");
			}
			dismiss();
		} else if (v.getId() == R.id.skip) {
			if (dialogResult != null && dialogResult instanceof onDialogFinish) {
				((onDialogFinish) dialogResult).finish("skip");
			}
			dismiss();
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

}
