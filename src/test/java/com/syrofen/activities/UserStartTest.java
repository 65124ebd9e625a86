package com.syrofen.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dralero.MainActivity;
import com.dralero.SplashActivity;
import com.example.silvi.megobasene.R;
import com.google.gson.JsonObject;
import com.syrofen.activities.zomato.RegistrationActivity;
import com.syrofen.megouser.MegoUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.StandIn;
import standin.UserService;

/** U1 as a user walks it: the app started from its splash screen, the user header of the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class UserStartTest {

	private StandIn standIn;

	@Before
	public void setUp() throws Exception {
		// frames run only as the clock moves: the main screen's spinner would keep the looper busy forever
		ShadowChoreographer.setPaused(true);
		standIn = StandIn.start();
	}

	@After
	public void tearDown() {
		standIn.stop();
	}

	private static void await(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
	}

	@Test(timeout = 120000)
	public void signUpFromTheDrawersUserHeaderOfTheStartedApp() throws Exception {
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		final Intent[] next = new Intent[1];
		await("the main screen", new Callable<Boolean>() {
			public Boolean call() {
				return (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
			}
		});
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
		await("the sign-up configuration", new Callable<Boolean>() {
			public Boolean call() {
				return !MegoUserData.getInstance(main).getRegConfig().equals("NA");
			}
		});
		assertTrue(MegoUser.isAnonymous());

		main.findViewById(R.id.userLl).performClick();
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(RegistrationActivity.class.getName(), opened.getComponent().getClassName());
		RegistrationActivity signUp = Robolectric.buildActivity(RegistrationActivity.class, opened).setup().get();
		((EditText) signUp.findViewById(R.id.edEmailreg)).setText("ravi@example.com");
		((EditText) signUp.findViewById(R.id.edPassw)).setText("ravi12345");
		((EditText) signUp.findViewById(R.id.edConPassw)).setText("ravi12345");
		signUp.findViewById(R.id.btn_register).performClick();
		final UserService users = standIn.service(UserService.class);
		await("the user signed up", new Callable<Boolean>() {
			public Boolean call() {
				return MegoUserData.getInstance(main).getUserEmailId().equals("ravi@example.com");
			}
		});
		JsonObject stored = users.users.get("ravi@example.com");
		assertEquals("ravi12345", stored.get("password").getAsString());
		assertEquals(2, MegoUserData.getInstance(main).getUserStatus());
		assertTrue(MegoUserData.getInstance(main).getIsUserLoggedIn());
		assertFalse(MegoUser.isAnonymous());
	}
}
