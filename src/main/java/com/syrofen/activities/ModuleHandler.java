/*
 * Holds event-name constants and forwards event start, end and one-shot log calls to EventModule.
 * Each call goes through only when the class com.syrofen.megoeventssdkhandler.MegoRewardHandler
 * can be loaded at run time; otherwise it returns without doing anything. Callers pair
 * initializeEvent with terminateEvent under the same event name, as ProfileActivity does, and pass
 * that name as the first data item.
 */
package com.syrofen.activities;

import android.content.Context;

public class ModuleHandler {

	public static final String EVENT_LOGIN = "D7PUIQXV0";
	public static final String EVENT_REGISTER = "RL0D36VQM";
	public static final String EVENT_FORGET_PASSWORD = "D37POW32Z";
	public static final String EVENT_FORGET_PASSWORD_ALPHA = "YT5V2TE0C";
	public static final String EVENT_LOGIN_WITH_FB = "FaceBookLogin";
	public static final String EVENT_LOGIN_WITH_GMAIL = "Google PlusLogin";
	public static final String EVENT_LOGIN_WITH_EMAIL = "EmailLogin";
	public static final String EVENT_SIGNUP_WITH_FB = "FacebookSignUp";
	public static final String EVENT_SIGNUP_WITH_GMAIL = "GooglePlusSignUp";
	public static final String EVENT_SIGNUP_WITH_EMAIL = "EmailSignUp";

	public static final String SIGNUP_PAGE_LOADED = "SignUp Page";
	public static final String LOGIN_PAGE_LOADED = "Login Page";
	public static final String PROFILE_SETUP = "Profile Setup";
	public static final String PROFILE_PIC_UPLOAD = "Profile Pic Upload";
	public static final String PROFILE_SETUP_PAGE_LOADED = "Profile Setup Page";
	public static final String VERIFICATION_EMAIL_CHECK = "Verification email";
	public static final String LOGOUT = "Logout";
	public static final String FORGOT_PASSWORD = "Forgot Password";

	public static final String EVENT_DATA_BACKUP = "WVCAQQK1I";
	public static final String APP_DATA_BACKUP = "App Data backup";
	public static final String FILE_BACKUP = "File Backup";
	public static final String EVENT_DATA_RESTORE = "RF52FPWGB";
	public static final String APP_DATA_RESTORE = "App Data restore";
	public static final String FILE_RESTORE = "File Restore";
	public final static String CUSTOM_SUBMISSION = "AddCustomField";
	public final static String CUSTOM_UPDATE = "UpdateCustomField";
	public final static String CUSTOM_DELETE = "DeleteCustomField";

	public final static String SMS_RESEND = "RF52FPWGB";
	public final static String SMS_SEND = "RF52FPWGB";
	public final static String SMS_NO_USER_ACTION = "RF52FPWGB";
	public final static String ADVANCE_OPTION = "RF52FPWGB";

	/**
	 * Logs a single event, with no start and end pairing.
	 */
	public static void logEvent(Context context, String messageID) {
		if (checkIfEventModuleExist()) {
			EventModule.logEvent(context, messageID);
		} else {
			return;
		}
	}

	/**
	 * Opens a timed event. The data varargs are handed on as given, so the event name has to come
	 * first.
	 */
	public static void initializeEvent(Context context, String... data) {
		if (checkIfEventModuleExist()) {
			EventModule.initializeEvent(context, data);
		} else {
			return;
		}
	}

	/**
	 * Closes the event that initializeEvent opened. eventStatus reports success, and further data
	 * items, such as an error message, follow the name.
	 */
	public static void terminateEvent(Context context, boolean eventStatus, String... data) {
		if (checkIfEventModuleExist()) {
			EventModule.terminateEvent(context, eventStatus, data);
		} else {
			return;
		}
	}

	/**
	 * Looks the class up by name on every call, with nothing cached. Any Exception from the
	 * lookup, including ClassNotFoundException, counts as absent. The first successful
	 * one-argument Class.forName also initializes the class.
	 */
	private static boolean checkIfEventModuleExist() {
		try {
			Class<?> module = Class.forName("com.syrofen.megoeventssdkhandler.MegoRewardHandler");
			return true;
		} catch (Exception e) {
			return false;
		}
	}

}
