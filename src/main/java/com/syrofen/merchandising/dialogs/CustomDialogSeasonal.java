/*
 * Presents a seasonal offer with its start and end dates and either a credit count or a price,
 * then reports a done tap as "unlock" to a registered onDialogFinish listener. onCreate checks
 * connectivity once, at creation, to pick the online or offline message. It picks credits or price
 * from the MeConstants flags. Leaving through done or back resets the finish-with preference to 0,
 * and back also finishes the host activity when doFinishActivity(true) was set.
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
import com.syrofen.merchandising.utility.MeConstants;
import com.syrofen.merchandising.utility.MePreference;
import com.syrofen.merchandising.utility.MeUtility;

public class CustomDialogSeasonal extends Dialog implements
		android.view.View.OnClickListener {
	private TextView title, skip, done, content, freeTrialText;
	private OnDialogResult dialogResult;
	public boolean dofinish = false;
	private Context context;
	private String seasonStart;
	private String seasonEnd;
	/**
	 * Credits arrive as text and price as a float, and onCreate shows at most one of them.
	 */
	private String credits;
	private float price;

	public CustomDialogSeasonal(Context context, int theme, String seasonStart,
			String seasonEnd, String credits, float price) {
		super(context, theme);
		this.context = context;
		this.seasonStart = seasonStart;
		this.credits = credits;
		this.seasonEnd = seasonEnd;
		this.price = price;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customdialog_layout_restricted_seasonal);
		System.out
				.println("check<<<<<CustomDialogSeasonal.onCreate<<<<<<<<<<<");
		title = (TextView) findViewById(R.id.title);
		skip = (TextView) findViewById(R.id.skip);
		done = (TextView) findViewById(R.id.done);
		content = (TextView) findViewById(R.id.content);
		freeTrialText = (TextView)findViewById(R.id.freeTrialText);
		done.setOnClickListener(this);

		// Made visible up front. The offline branch hides it again with INVISIBLE, which keeps its
		// space in the layout instead of collapsing it.
		freeTrialText.setVisibility(View.VISIBLE);

		if (MeUtility.getInstance().isNetworkOnline(context)) {

			// Both dates pass through changeDateToSlashFormat and fill the format slots of the
			// online string resource in start, end order.
			String str = String.format(
					context.getString(R.string.megopro_seasonal_content),
					MeUtility.getInstance().changeDateToSlashFormat(seasonStart),
					MeUtility.getInstance().changeDateToSlashFormat(seasonEnd));
			if (MeConstants.IS_MECOIN) {
				// IS_MECOIN is tested first, so credits win if both flags are set. The value sits
				// above a small caption: credits "200" renders "200" with "Credits" below, and a
				// price of 4.5f renders "4.5" with "Amount" below. If neither flag is set, content
				// keeps the layout's own text.
				freeTrialText.setText((Html.fromHtml(credits
						+ "<br><small>Credits</small></br>")));
				content.setText(str);
			} else if (MeConstants.IS_MESHOP) {
				freeTrialText.setText((Html.fromHtml(price
						+ "<br><small>Amount</small></br>")));
				content.setText(str);
			}

		} else {

			String str = String.format(
					context.getString(R.string.megopro_seasonal_content_offline),
					MeUtility.getInstance().changeDateToSlashFormat(seasonStart),
					MeUtility.getInstance().changeDateToSlashFormat(seasonEnd));

			if (MeConstants.IS_MECOIN) {
				freeTrialText.setVisibility(View.INVISIBLE);
				content.setText(str);
			} else if (MeConstants.IS_MESHOP) {
				freeTrialText.setVisibility(View.INVISIBLE);
				content.setText(str);
			}

		}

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
