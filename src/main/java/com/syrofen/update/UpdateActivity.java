/*
 * Screen that shows an update message and opens a download link when its button is tapped. Both
 * values come from the "link" and "message" extras of the launching Intent.
 */
package com.syrofen.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.megoauth.R;

public class UpdateActivity extends Activity implements View.OnClickListener {

	private TextView btn_update;
	private TextView txtmessage;
	private String link;
	private String message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.update_activity);
		System.out.println("UpdateActivity.onCreate "
				+ getIntent().getStringExtra("link") + "==="
				+ getIntent().getStringExtra("message"));
		link = getIntent().getStringExtra("link");
		message = getIntent().getStringExtra("message");
		System.out.println("UpdateActivity.onCreate");
		init();
	}

	private void init() {
		btn_update = (TextView) findViewById(R.id.btn_update);
		txtmessage = (TextView) findViewById(R.id.message);
		btn_update.setOnClickListener(this);
		// The layout's own text is replaced only when the message is non-null and not "NA" in any
		// letter case.
		if (message != null && !message.equalsIgnoreCase("NA")
				&& !message.equalsIgnoreCase("NA")) {
			txtmessage.setText(message);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == btn_update) {
			updatenew();
		}
	}

	@Override
	public void onBackPressed() {

		// The normal handling finishes this activity, then a HOME intent is started. Back
		// therefore lands on the launcher instead of the previous screen.
		super.onBackPressed();
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(startMain);

	}
	
	/**
	 * Uri.parse throws NullPointerException if the link extra was missing. startActivity throws
	 * ActivityNotFoundException if no app handles the URI. Both end in the catch, which shows a
	 * toast.
	 */
	private void updatenew() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(link)));

		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}

	}

}
