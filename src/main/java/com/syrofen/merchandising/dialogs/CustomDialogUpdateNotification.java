/*
 * Lists update items in a dialog that closes on an OK button. The list passed to the constructor
 * is stored and handed to an UpdateNotificationAdapter in onCreate, which backs the ListView.
 * Pressing OK delivers "unlock" to a registered onDialogFinish listener, dismisses, and resets the
 * finish-with preference to 0. Back resets it too and finishes the host activity when
 * doFinishActivity(true) was set.
 */
package com.syrofen.merchandising.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syrofen.merchandising.R;
import com.syrofen.merchandising.bean.response.UpdateItem;
import com.syrofen.merchandising.handler.UpdateNotificationAdapter;
import com.syrofen.merchandising.utility.MePreference;

import java.util.List;

public class CustomDialogUpdateNotification extends Dialog implements
		android.view.View.OnClickListener {
	private TextView done;
	private ListView updateNotificationListView;
	private UpdateNotificationAdapter notificationAdapter;
	private OnDialogResult dialogResult;
	public boolean dofinish = false;
	private Context context;
	/**
	 * Assigned directly from the constructor argument, so the adapter receives the same list
	 * object the caller passed in.
	 */
	List<UpdateItem> updateItemList;

	public CustomDialogUpdateNotification(Context context, int theme,
			List<UpdateItem> updateItemList) {
		super(context, theme);
		this.updateItemList = updateItemList;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customdialog_layout_update_notification);
		System.out
				.println("check<<<<<CustomDialogUpdateNotification.onCreate<<<<<<<<<<<");
		done = (TextView) findViewById(R.id.done);

		updateNotificationListView = (ListView) findViewById(R.id.update_listview);

		notificationAdapter = new UpdateNotificationAdapter(context,
				updateItemList);
		updateNotificationListView.setAdapter(notificationAdapter);

		// The button text is set here whatever the layout holds, and a tap still reports "unlock".
		done.setText("OK");

		done.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.skip) {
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

		if (isFinishActivity()) {
			// The context must be an Activity when dofinish is true, or the cast that follows
			// throws ClassCastException.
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
