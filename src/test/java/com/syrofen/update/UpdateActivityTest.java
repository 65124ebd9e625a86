/*
 * Runs the app under Robolectric with its installed version below the minimum that AuthService
 * asks for. It then expects UpdateActivity to be open after the splash screen, with its message
 * and button link taken from the "auth" seed.
 */
package com.syrofen.update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.dralero.SplashActivity;
import com.dralero.StartApp;
import com.syrofen.megoauth.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AuthService;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

	@Rule
	public final StartApp.Backend standIn = new StartApp.Backend();

	/** The authorisation of an app version the service no longer takes opens the forced update screen. */
	@Test
	public void outdatedVersionGetsForcedUpdateScreenThatOpensStoreLink() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric's package info for this app is edited in place, so the app reads its own
		// version as 1.0.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
		standIn.service(AuthService.class).minAppVersion = "2.0";
		// setup() drives the splash activity through create, start and resume.
		Robolectric.buildActivity(SplashActivity.class).setup();
		UpdateActivity activity = StartApp.open(UpdateActivity.class);
		TextView message = (TextView) activity.findViewById(R.id.message);
		assertEquals(standIn.seed("auth").get("update_message").getAsString(), message.getText().toString());
		activity.findViewById(R.id.btn_update).performClick();
		// This is null if the click started nothing, and then the next line fails with a
		// NullPointerException.
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(Uri.parse(standIn.seed("auth").get("update_link").getAsString()), opened.getData());
	}
}
