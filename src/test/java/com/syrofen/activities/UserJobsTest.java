package com.syrofen.activities;

import static com.dralero.StartApp.await;
import static com.dralero.StartApp.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.EditText;

import com.dralero.StartApp;
import com.example.silvi.megobasene.R;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syrofen.activities.MAXIM.MegoUserMAXIMMainPageNew;
import com.syrofen.activities.mevolife.MevoForgotPass;
import com.syrofen.activities.zomato.LoginActivity;
import com.syrofen.activities.zomato.MegoUserProfileSetUpNew;
import com.syrofen.activities.zomato.MegoUserZomatoSmsVerification;
import com.syrofen.activities.zomato.RegistrationActivity;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK;
import com.syrofen.megouser.sdkinterfaces.IUpdateAccount;
import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.outgoing.BackupRequest;
import com.syrofen.rest.outgoing.ProfilePicUpdate;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Callable;

import standin.UserService;

/**
 * The user jobs, started the way MainActivity starts them once SplashActivity has authorised the
 * app: MegoUser.initSDK and initializeAnonymous on start, then the menu header (MegoUser.sync), the
 * account entry (MegoUser.showAccount) and the logout entry (MegoUser.logout). The sign-up itself is
 * walked from the splash screen in UserStartTest.
 */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

	@Rule
	public final StartApp.Backend standIn = new StartApp.Backend();
	private UserService users;
	private Activity main;

	@Before
	public void setUp() throws Exception {
		// MegoUser keeps its account handler for the process; each test is a new app.
		java.lang.reflect.Field handler = MegoUser.class.getDeclaredField("accountHandler");
		handler.setAccessible(true);
		handler.set(null, null);
		users = standIn.service(UserService.class);
		main = startApp();
	}

	/** SplashActivity's authorisation, then MainActivity.initMegoUser. */
	private Activity startApp() throws Exception {
		final Activity host = StartApp.authorised();
		MegoUser.getInstance(host).initSDK();
		MegoUser.getInstance(host).initializeAnonymous(new IUpdateAccount() {
			@Override
			public void onComplete(MegoUserException e) {
			}
		});
		await("the sign-up configuration", () -> !MegoUserData.getInstance(host).getRegConfig().equals("NA"));
		return host;
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The header's sign-up screen, then its "sign in" link, as a user reaches the login screen. */
	private LoginActivity openLogin() throws Exception {
		MegoUser.sync();
		RegistrationActivity signUp = open(RegistrationActivity.class);
		StartApp.click(StartApp.find(signUp.getWindow().getDecorView(), "Already registered? Log in"));
		return open(LoginActivity.class);
	}

	private Callable<Boolean> toast() {
		return () -> ShadowToast.getTextOfLatestToast() != null;
	}

	@Test(timeout = 60000)
	public void logInChecksThePasswordTheServiceKeeps() throws Exception {
		LoginActivity login = openLogin();
		type(login, R.id.edEmailreg, "asha@example.com");
		type(login, R.id.edPassw, "wrong-pass");
		login.findViewById(R.id.edlogin_btn).performClick();
		await(toast());
		assertEquals("Invalid email id or password", ShadowToast.getTextOfLatestToast());
		assertFalse(MegoUserData.getInstance(main).getUserEmailId().equals("asha@example.com"));

		type(login, R.id.edPassw, "asha1234");
		login.findViewById(R.id.edlogin_btn).performClick();
		await(() -> MegoUserData.getInstance(main).getUserEmailId().equals("asha@example.com")
				&& MegoUserData.getInstance(main).getUserFirstName().equals("Asha"));
		assertEquals(2, MegoUserData.getInstance(main).getUserStatus());
		assertFalse(MegoUser.isAnonymous());
	}

	@Test(timeout = 60000)
	public void logInRefusesAShortPasswordBeforeAsking() throws Exception {
		LoginActivity login = openLogin();
		type(login, R.id.edEmailreg, "asha@example.com");
		type(login, R.id.edPassw, "abc");
		login.findViewById(R.id.edlogin_btn).performClick();
		assertTrue(((EditText) login.findViewById(R.id.edPassw)).getError() != null);
		type(login, R.id.edEmailreg, "not-an-email");
		login.findViewById(R.id.edlogin_btn).performClick();
		assertEquals("Not valid", ((EditText) login.findViewById(R.id.edEmailreg)).getError().toString());
		assertTrue(MegoUser.isAnonymous());
	}

	@Test(timeout = 60000)
	public void forgotPasswordMailsAResetCodeToARegisteredEmailOnly() throws Exception {
		LoginActivity login = openLogin();
		login.findViewById(R.id.btn_forgotpassw).performClick();
		MevoForgotPass forgot = open(MevoForgotPass.class);
		assertEquals("Email", String.valueOf(((EditText) forgot.findViewById(R.id.edEmailreg)).getHint()));
		type(forgot, R.id.edEmailreg, "nobody@example.com");
		forgot.findViewById(R.id.btn_send).performClick();
		await(toast());
		assertEquals("This email id is not registered", ShadowToast.getTextOfLatestToast());
		assertNull(users.lastCode("nobody@example.com"));

		type(forgot, R.id.edEmailreg, "asha@example.com");
		forgot.findViewById(R.id.btn_send).performClick();
		await(() -> "Mail send successfully.".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(users.lastCode("asha@example.com").matches("\\d{4}"));
	}

	/** Logs the seeded user in through the login screen. */
	private void logIn() throws Exception {
		LoginActivity login = openLogin();
		type(login, R.id.edEmailreg, "asha@example.com");
		type(login, R.id.edPassw, "asha1234");
		login.findViewById(R.id.edlogin_btn).performClick();
		await(() -> MegoUserData.getInstance(main).getUserFirstName().equals("Asha"));
	}

	@Test(timeout = 60000)
	public void profileEditSavesNameGenderAndPicture() throws Exception {
		logIn();
		MegoUser.getInstance(main).showAccount();
		final MegoUserProfileSetUpNew profile = open(MegoUserProfileSetUpNew.class);
		assertEquals("Asha", ((EditText) profile.findViewById(R.id.ed_name)).getText().toString());
		assertTrue(profile.findViewById(R.id.image_circular).getLayoutParams().width >= 48 * profile.getResources().getDisplayMetrics().density);

		File picture = StartApp.picture(new File(profile.getCacheDir(), "me.png"));
		profile.findViewById(R.id.image_circular).performClick();
		shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture)));

		// The configuration's custom field shown in the profile is a line of text high, and takes a finger's tap.
		EditText nickname = (EditText) profile.getWindow().getDecorView().findViewWithTag("NICKNAME");
		assertTrue(nickname.getHeight() >= nickname.getLineHeight() + nickname.getCompoundPaddingTop() + nickname.getCompoundPaddingBottom());
		StartApp.tap(nickname);
		assertTrue(nickname.hasFocus());
		nickname.setText("Ash");
		type(profile, R.id.ed_name, "Asha K");
		// With the picture on, the gender shows whole; a finger picks it from its list.
		View gender = profile.findViewById(R.id.spinner_gender);
		assertTrue(StartApp.whole(gender));
		StartApp.tap(gender);
		await("the genders", () -> StartApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Male") != null);
		StartApp.tap(StartApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Male"));
		await(() -> ((TextView) gender).getText().toString().equals("Male"));
		profile.findViewById(R.id.btn_save).performClick();
		final JsonObject stored = users.users.get("asha@example.com");
		await(() -> stored.has("profilepic") && profile.isFinishing());
		assertEquals("Asha K", stored.get("firstname").getAsString());
		assertEquals("Male", stored.get("gender").getAsString());
		assertEquals("Ash", stored.getAsJsonArray("custom_fields").get(0).getAsJsonObject().get("value").getAsString());
		assertEquals("Asha K", MegoUserData.getInstance(main).getUserFirstName());
		assertFalse(MegoUserData.getInstance(main).getUser_ImgPath().equals("NA"));

		// Reopened, the profile shows the uploaded picture (80dp square), fetched from its address.
		MegoUser.getInstance(main).showAccount();
		final MegoUserProfileSetUpNew again = open(MegoUserProfileSetUpNew.class);
		assertEquals("Male", ((TextView) again.findViewById(R.id.spinner_gender)).getText().toString());
		final ImageView reopened = again.findViewById(R.id.image_circular);
		final int size = main.getResources().getDimensionPixelSize(R.dimen.megouser_zomato_profilesetup_cir_image_width_height);
		await("the uploaded picture", () -> reopened.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) reopened.getDrawable()).getBitmap().getWidth() == size);
	}

	@Test(timeout = 60000)
	public void profileSavesAnAddressWithItsSecondLineLeftEmpty() throws Exception {
		logIn();
		MegoUser.getInstance(main).showAccount();
		final MegoUserProfileSetUpNew profile = open(MegoUserProfileSetUpNew.class);
		profile.findViewById(R.id.image_circular).performClick();
		shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(StartApp.picture(new File(profile.getCacheDir(), "me.png")))));
		profile.findViewById(R.id.heading_address).performClick();
		type(profile, R.id.ed_address1, "12 Main Street");
		profile.findViewById(R.id.btn_save).performClick();
		await(() -> profile.isFinishing());
		assertEquals("12 Main Street#", users.users.get("asha@example.com").get("address").getAsString());
	}

	/** A profile update that the service refuses reaches the handler as a failed PROFILE_UPDATE. */
	@Test(timeout = 60000)
	public void refusedProfileUpdateReachesTheHandler() throws Exception {
		logIn();
		final MegoUserException[] failed = {null};
		MegoUserSDK sdk = MegoUserSDK.getInstance(main, (type, e, details) -> {
			if (type == MegoUserSDK.MegoUserType.PROFILE_UPDATE)
				failed[0] = e;
		});
		users.users.remove("asha@example.com");
		sdk.updateProfileDetails(sdk.getUserObject().setFirstname("Asha K"));
		await("the refused update", () -> failed[0] != null);
	}

	/** A fetched one-line address is kept as line 1 alone, so the local profile reads it back once. */
	@Test(timeout = 60000)
	public void fetchedOneLineAddressIsReadBackOnce() throws Exception {
		users.users.get("asha@example.com").addProperty("address", "12 Main Street");
		logIn();
		final ProfileDetailsResponse[] local = {null};
		new AccountHandler(main).fetchProfileDetails(false, (e, details) -> local[0] = details);
		await(() -> local[0] != null);
		assertEquals("12 Main Street#NA", local[0].address);
	}

	@Test(timeout = 60000)
	public void profileShowsTheFieldsOfTheStoredChannel() throws Exception {
		logIn();
		// The stored channel reply asks for the birthday, which the registration config leaves off.
		JsonObject fields = new Gson().fromJson(MegoUserData.getInstance(main).getRegConfig(), JsonObject.class)
				.getAsJsonObject("config_details").getAsJsonObject("basic").getAsJsonObject("choosefields");
		fields.addProperty("birthday", 1);
		JsonObject channel = new JsonObject();
		channel.add("choosefields", fields);
		MegoUserData.getInstance(main).setChannel(channel.toString());
		MegoUser.getInstance(main).showAccount();
		assertEquals(View.VISIBLE, open(MegoUserProfileSetUpNew.class).findViewById(R.id.birthday_layout).getVisibility());
	}

	@Test(timeout = 60000)
	public void myAccountOfAThemeWithoutAProfileScreenOpensNothing() throws Exception {
		logIn();
		MegoUserData.getInstance(main).setThemeType("theme6");
		while (shadowOf(main).getNextStartedActivity() != null) ;
		MegoUser.getInstance(main).showAccount();
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** An advance option's prompt for empty profile fields, in the theme4 look: it lists them, and Cancel closes it. */
	@Test(timeout = 60000)
	public void theme4PromptForProfileFieldsListsThemAndCancels() throws Exception {
		MegoUserData.getInstance(main).setThemeType("theme4");
		Intent fields = new Intent(main, AdvanceOptionPrompt.class).putExtra("fields", "email,phoneno");
		AdvanceOptionPrompt prompt = Robolectric.buildActivity(AdvanceOptionPrompt.class, fields).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(StartApp.texts(dialog.getWindow().getDecorView()).contains("2. phoneno"));
		dialog.findViewById(R.id.cart_dialog_cancel).performClick();
		assertTrue(prompt.isFinishing());
	}

	@Test(timeout = 60000)
	public void smsCodeReadFromTheIncomingSmsVerifiesTheNumber() throws Exception {
		// Asha's profile keeps the number she saved on an earlier visit, not yet verified.
		users.users.get("asha@example.com").addProperty("phoneno", "12015550123");
		users.users.get("asha@example.com").addProperty("countrycode", "1");
		logIn();
		MegoUser.getInstance(main).showAccount();
		// With number verification on, the profile shows the number's verify button.
		final View verify = open(MegoUserProfileSetUpNew.class).findViewById(R.id.btn_verifymobile);
		await("the verify button", () -> verify.isShown());
		verify.performClick();
		final MegoUserZomatoSmsVerification sms = open(MegoUserZomatoSmsVerification.class);

		type(sms, R.id.verification_code, "");
		sms.findViewById(R.id.btn_submit).performClick();
		assertEquals("Required", ((EditText) sms.findViewById(R.id.verification_code)).getError().toString());

		sms.findViewById(R.id.verify).performClick();
		await(() -> !users.outbox.isEmpty());
		final String phone = users.outbox.get(users.outbox.size() - 1).get("to").getAsString();
		assertTrue(phone.endsWith("2015550123"));
		final String code = users.lastCode(phone);
		type(sms, R.id.verification_code, code.equals("1000") ? "1001" : "1000");
		sms.findViewById(R.id.btn_submit).performClick();
		await(toast());
		assertEquals("Invalid OTP code", ShadowToast.getTextOfLatestToast());

		Intent incoming = new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[]{pdu("919876500000", "Your verification code is " + code)})
				.putExtra("format", "3gpp");
		sms.sendBroadcast(incoming);
		await(() -> ((EditText) sms.findViewById(R.id.verification_code)).getText().toString().equals(code));
		sms.findViewById(R.id.btn_submit).performClick();
		await(() -> sms.isFinishing());
		assertTrue(MegoUserData.getInstance(main).getSMSVerificationStatus());
		assertEquals(1, users.users.get("asha@example.com").get("phoneno_status").getAsInt());
	}

	@Test(timeout = 60000)
	public void rangeFilterLetsAValueBeTypedDigitByDigit() throws Exception {
		EditText field = new EditText(main);
		field.setFilters(new InputFilter[]{new InputFilterMinMax(10, 20)});
		field.append("1");
		field.append("5");
		assertEquals("15", field.getText().toString());
	}

	/** A GSM SMS-DELIVER PDU with 7-bit text, as a phone receives it. */
	private static byte[] pdu(String from, String text) {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		out.write(0x00);
		out.write(0x04);
		out.write(from.length());
		out.write(0x91);
		String digits = from.length() % 2 == 0 ? from : from + "F";
		for (int i = 0; i < digits.length(); i += 2)
			out.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		out.write(0x00);
		out.write(0x00);
		for (int i = 0; i < 7; i++)
			out.write(0x11);
		out.write(text.length());
		int bits = 0, value = 0;
		for (char c : text.toCharArray()) {
			value |= (c & 0x7f) << bits;
			bits += 7;
			while (bits >= 8) {
				out.write(value & 0xff);
				value >>= 8;
				bits -= 8;
			}
		}
		if (bits > 0)
			out.write(value & 0xff);
		return out.toByteArray();
	}

	@Test(timeout = 60000)
	public void facebookSignUpCancelledLeavesTheUserAnonymous() throws Exception {
		MegoUser.sync();
		RegistrationActivity signUp = open(RegistrationActivity.class);
		signUp.findViewById(R.id.loginFacebook).performClick();
		Intent facebook = shadowOf(signUp).getNextStartedActivity();
		assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
		int registered = users.users.size();
		shadowOf(signUp).receiveResult(facebook, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(registered, users.users.size());
		assertTrue(MegoUser.isAnonymous());
		assertFalse(signUp.isFinishing());
	}

	@Test(timeout = 60000)
	public void googleSignUpCancelledReturnsToTheSignUpScreenWithNoUser() throws Exception {
		MegoUser.sync();
		RegistrationActivity signUp = open(RegistrationActivity.class);
		signUp.findViewById(R.id.loginGplus).performClick();
		ShadowActivity.PermissionsRequest asked = shadowOf(signUp).getLastRequestedPermission();
		assertEquals(Manifest.permission.GET_ACCOUNTS, asked.requestedPermissions[0]);
		shadowOf(signUp.getApplication()).grantPermissions(asked.requestedPermissions);
		signUp.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
		Intent google = StartApp.started(SignInHubActivity.class);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());

		int registered = users.users.size();
		shadowOf(signUp).receiveResult(google, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(loading.isShowing());
		assertEquals(registered, users.users.size());
		assertTrue(MegoUser.isAnonymous());
		assertFalse(signUp.isFinishing());
		// the user may try again: a new sign-in is started
		signUp.findViewById(R.id.loginGplus).performClick();
		assertEquals(SignInHubActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
	}

	@Test(timeout = 60000)
	public void googleLogInWithoutPlayServicesEndsInConnectionFailed() throws Exception {
		LoginActivity login = openLogin();
		login.findViewById(R.id.loginGplus).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// no Play services here: the connection fails, and the user is told so and stays anonymous on the screen
		Dialog failed = ShadowDialog.getLatestDialog();
		assertTrue(failed.isShowing());
		assertTrue(StartApp.texts(failed.getWindow().getDecorView()).get(0).contains("won't run without Google Play services"));
		assertTrue(MegoUser.isAnonymous());
		assertFalse(login.isFinishing());
	}

	/** The MAXIM theme's sign-up screen (SDK_.showRegEmail for "theme5") signs in through SDK. */
	@Test(timeout = 60000)
	public void maximFacebookSignUpCancelledStaysOnTheScreenWithNoUser() throws Exception {
		Intent intent = new Intent(main, MegoUserMAXIMMainPageNew.class).putExtra("isLaunched", true).putExtra("isMyAccount", true);
		MegoUserMAXIMMainPageNew signUp = Robolectric.buildActivity(MegoUserMAXIMMainPageNew.class, intent).setup().get();
		int registered = users.users.size();
		signUp.findViewById(R.id.loginFacebook).performClick();
		Intent facebook = shadowOf(signUp).getNextStartedActivity();
		assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
		shadowOf(signUp).receiveResult(facebook, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(signUp).getNextStartedActivity());
		assertEquals(registered, users.users.size());
		assertTrue(MegoUser.isAnonymous());
		assertFalse(signUp.isFinishing());
	}

	@Test(timeout = 60000)
	public void logOutReturnsToAnAnonymousUserAndBackupsRestore() throws Exception {
		logIn();
		SharedPreferences notes = main.getSharedPreferences("notes", Context.MODE_PRIVATE);
		notes.edit().putString("draft", "buy milk").commit();
		MegoUser.getInstance(main).createPreferenceBackup(2, notes);
		await(() -> users.users.get("asha@example.com").has("backups"));
		notes.edit().clear().commit();
		MegoUser.getInstance(main).restorePreference(2, notes);
		Robolectric.buildIntentService(MegoUser_BackupService.class, StartApp.service(MegoUser_BackupService.class)).create().handleIntent();
		await(() -> "buy milk".equals(notes.getString("draft", null)));

		final boolean[] done = {false};
		MegoUser.logout(main, new SDK_.ILogout() {
			@Override
			public void onDone(boolean status, String error) {
				done[0] = status;
			}
		});
		await(() -> done[0]);
		assertTrue(MegoUser.isAnonymous());
		assertFalse(MegoUserData.getInstance(main).getUserEmailId().equals("asha@example.com"));
		assertEquals("NA", MegoUserData.getInstance(main).getUserFirstName());
	}

	/** A backup and a picture upload that the service refuses (no one logged in) report their error on the main thread, as the screens need. */
	@Test(timeout = 60000)
	public void refusedBackupAndPictureReportOnTheMainThread() throws Exception {
		final List<Thread> errors = new CopyOnWriteArrayList<>();
		MegoUserResponse response = new MegoUserResponse() {
			@Override
			public void onResponseObtained(Object reply, int type, boolean isSuccess) {
			}

			@Override
			public void onErrorObtained(String error, int type) {
				errors.add(Thread.currentThread());
			}
		};
		new MegoUserController(main, response, 18, false).makeSetBackUp(new BackupRequest(main));
		new MegoUserController(main, response, 20, false).makeProfilePicRequest(new ProfilePicUpdate(main));
		await(() -> errors.size() == 2);
		assertEquals(Arrays.asList(main.getMainLooper().getThread(), main.getMainLooper().getThread()), errors);
	}
}
