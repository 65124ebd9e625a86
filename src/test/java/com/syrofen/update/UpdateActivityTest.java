package com.syrofen.update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.syrofen.megoauth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpdateActivityTest {

	private UpdateActivity start(String message) {
		Intent intent = new Intent().putExtra("link", "market://details?id=com.example.silvi.megobasene")
				.putExtra("message", message);
		ActivityController<UpdateActivity> controller = Robolectric.buildActivity(UpdateActivity.class, intent);
		return controller.setup().get();
	}

	@Test
	public void forcedUpdateShowsMessageAndOpensStoreLink() {
		UpdateActivity activity = start("Please update the app");
		TextView message = (TextView) activity.findViewById(R.id.message);
		assertEquals("Please update the app", message.getText().toString());

		activity.findViewById(R.id.btn_update).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(Uri.parse("market://details?id=com.example.silvi.megobasene"), opened.getData());
	}
}
