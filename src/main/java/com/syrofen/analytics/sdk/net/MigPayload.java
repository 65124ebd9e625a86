package com.syrofen.analytics.sdk.net;

import android.app.IntentService;
import android.content.Intent;

import com.syrofen.analytics.sdk.db.DBHandler;
import com.syrofen.watermark.WatermarkPref;

/**
 * Each intent handed to this service only sends app-exit data on the service's worker thread,
 * so the intent's own contents are never read.
 */
public class MigPayload extends IntentService {

	private DBHandler dbHandler;
	private WatermarkPref pref;

	public MigPayload() {
		super("MigPayload");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// The handler and preference are created lazily on the first intent and reused for later
		// intents while the service instance lives.
		if (dbHandler == null) {
			dbHandler = DBHandler.getInstance(this);
		}
		if (pref == null) {
			pref = WatermarkPref.getInstance(this);
		}

		// The send runs on the service's worker thread, so onHandleIntent returns only after the
		// send finishes and the service does not stop before then.
		new Runnable() {

			@Override
			public void run() {
				NetHandler.getInstance(MigPayload.this,
						WatermarkPref.getInstance(MigPayload.this))
						.sendAppExitData();
			}
		}.run();

	}

}
