package com.syrofen.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.dralero.FreshProcess;
import com.dralero.SplashActivity;
import com.syrofen.megoauth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.AuthService;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

	/** S8: the authorisation of an app version the service no longer takes opens the forced update screen. */
	@Test
	public void outdatedVersionGetsForcedUpdateScreenThatOpensStoreLink() throws Exception {
		FreshProcess.reset();
		StandIn standIn = StandIn.start();
		try {
			Application app = RuntimeEnvironment.getApplication();
			shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
			standIn.service(AuthService.class).minAppVersion = "2.0";
			Robolectric.buildActivity(SplashActivity.class).setup();
			Intent update = null;
			for (long end = System.currentTimeMillis() + 20000; update == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
				update = shadowOf(app).getNextStartedActivity();
			}
			assertNotNull(update);
			assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());

			UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, update).setup().get();
			TextView message = (TextView) activity.findViewById(R.id.message);
			assertEquals(standIn.seed("auth").get("update_message").getAsString(), message.getText().toString());
			activity.findViewById(R.id.btn_update).performClick();
			Intent opened = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			assertEquals(Uri.parse(standIn.seed("auth").get("update_link").getAsString()), opened.getData());
		} finally {
			standIn.stop();
		}
	}
}
