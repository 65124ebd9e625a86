/*
 * Works as a short-lived relay: onCreate starts one system picker, chosen by the "came" extra, for
 * a result, and onActivityResult forwards request code, result code and data to the
 * FeedBackgetActivityResult singleton, then finishes.
 */
package com.syrofen.megosegment.megohelper.userFAQ;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedBackgetActivityResult;

/**
 * A transparent activity that opens the camera, the gallery or a file chooser for a query's
 * attachment (the "came" extra names which), hands the result to FeedBackgetActivityResult and
 * closes; the request codes are UserFAQActivity's.
 */
public class UserqueryAttachmentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.segment_transparent_activity);
		String came = getIntent().getStringExtra("came");
		// Any other value, including a missing extra, falls through to the file chooser.
		if ("camera".equals(came)) {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), UserFAQActivity.REQUEST_CAMERA);
		} else if ("gellary".equals(came)) {
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), UserFAQActivity.REQUEST_GALLERY);
		} else {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");
			// The chooser uses the literal request code 2, which is the code the result forwarding
			// passes on for a file pick.
			startActivityForResult(Intent.createChooser(intent, "File"), 2);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded whatever the result, cancellation included; the receiver must check resultCode
		// and a possibly null data.
		FeedBackgetActivityResult.getInstance().call(requestCode, resultCode, data);
		// Finishing here closes the transparent screen, so the screen that asked for the
		// attachment shows again.
		finish();
	}
}
