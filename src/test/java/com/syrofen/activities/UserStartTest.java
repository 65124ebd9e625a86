/*
 * Drives a sign-up from start to finish under Robolectric. The main screen is started through
 * StartApp, and the test waits for the registration configuration before it taps the drawer's user
 * header. It then checks the registration form's fields and toggles, submits the form, and
 * confirms both the record the UserService received and the local MegoUserData state. The main
 * screen is paused before the form is filled and resumed afterwards, since its resume refills the
 * drawer header. MegoUserData is fetched through getInstance(main) for every check.
 */
package com.syrofen.activities;

import static com.dralero.StartApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dralero.MainActivity;
import com.dralero.StartApp;
import com.example.silvi.megobasene.R;
import com.google.gson.JsonObject;
import com.syrofen.activities.zomato.RegistrationActivity;
import com.syrofen.megouser.MegoUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.UserService;

/**
 * Signing up as a user walks it: the app started from its splash screen, the user header of the main screen's drawer, and back
 * on the main screen, whose drawer header then greets the user with their initial.
 */
@RunWith(RobolectricTestRunner.class)
public class UserStartTest {

	/**
	 * The rule exposes the backend services by class through service(), so the test can read what
	 * the app sent them after sign-up.
	 */
	@Rule
	public final StartApp.Backend standIn = new StartApp.Backend();

	@Test(timeout = 120000)
	public void signUpFromTheDrawersUserHeaderOfTheStartedApp() throws Exception {
		ActivityController<MainActivity> screen = StartApp.mainScreen();
		final MainActivity main = screen.get();
		// await polls until the config leaves its "NA" value; the form checks below assume the
		// config has already loaded.
		await("the sign-up configuration", () -> !MegoUserData.getInstance(main).getRegConfig().equals("NA"));
		assertTrue(MegoUser.isAnonymous());

		main.findViewById(R.id.userLl).performClick();
		// StartApp.open picks up the RegistrationActivity that the header click started.
		RegistrationActivity signUp = StartApp.open(RegistrationActivity.class);
		List<String> hints = new ArrayList<>();
		for (EditText field : StartApp.edits(signUp.getWindow().getDecorView()))
			hints.add(field.getHint().toString());
		assertEquals(Arrays.asList("Email", "Password", "Confirm password"), hints);
		// the seed turns off the terms and news check boxes: neither shows
		assertFalse(signUp.findViewById(R.id.terms_policy).isShown());
		assertFalse(signUp.findViewById(R.id.agee_to_services).isShown());
		// the seed shows the show-password toggles: small, at its field's end, and drawn otherwise once the password shows
		ImageButton toggle = (ImageButton) signUp.findViewById(R.id.btn_show_passw);
		View field = signUp.findViewById(R.id.edPassw);
		// Idling lets a layout pass run first; before it, getWidth and getLocationOnScreen report
		// zeros, and the geometry asserts could not hold.
		StartApp.idle(100);
		int[] at = new int[2], fieldAt = new int[2];
		toggle.getLocationOnScreen(at);
		field.getLocationOnScreen(fieldAt);
		assertTrue(toggle.isShown() && toggle.getWidth() < field.getWidth() / 4);
		// The toggle's x must lie at or past the field's right edge, so a field at x=16 that is
		// 300 wide needs the toggle at x of 316 or more. The two tops may differ by less than one
		// field height.
		assertTrue(at[0] >= fieldAt[0] + field.getWidth() && Math.abs(at[1] - fieldAt[1]) < field.getHeight());
		Drawable hidden = toggle.getDrawable().getCurrent();
		toggle.performClick();
		// getCurrent() is compared by identity, so the click must switch the toggle to a different
		// drawable, not just redraw the same one.
		assertNotSame(hidden, toggle.getDrawable().getCurrent());
		// Pausing now is what lets the later resume act as the return to the main screen after
		// registration.
		screen.pause();
		((EditText) signUp.findViewById(R.id.edEmailreg)).setText("ravi@example.com");
		((EditText) signUp.findViewById(R.id.edPassw)).setText("ravi12345");
		((EditText) signUp.findViewById(R.id.edConPassw)).setText("ravi12345");
		signUp.findViewById(R.id.btn_register).performClick();
		final UserService users = standIn.service(UserService.class);
		await("the user signed up", () -> MegoUserData.getInstance(main).getUserEmailId().equals("ravi@example.com"));
		JsonObject stored = users.users.get("ravi@example.com");
		assertEquals("ravi12345", stored.get("password").getAsString());
		assertEquals(2, MegoUserData.getInstance(main).getUserStatus());
		assertTrue(MegoUserData.getInstance(main).getIsUserLoggedIn());
		assertFalse(MegoUser.isAnonymous());

		// Back on the main screen: its resume fills the drawer's user header.
		screen.resume();
		// The initial is the address's first letter upper-cased, so an address starting with "r"
		// gives "R".
		assertEquals("ravi@example.com", ((TextView) main.findViewById(R.id.email)).getText().toString());
		assertEquals("R", ((TextView) main.findViewById(R.id.profileImageText)).getText().toString());
	}
}
