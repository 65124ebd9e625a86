/*
 * Builds and dispatches user-account requests and relays their outcomes to a single
 * MegoUserResponse listener. Each instance is bound to one Context, one listener and one response
 * code, and resolves SERVICE_URL once, at construction. The make… methods check connectivity,
 * optionally show a shared spinner, and usually wrap the payload with
 * EncyriptionRequest.encyrptRequest. They then send it through MegoUserClient or one of the two
 * AsyncTask classes, all of which are given this controller as their MegoUserResponse. Its
 * callbacks forward to the listener and then cancel the spinner, and the offline path follows the
 * same route through displayError.
 */
package com.syrofen.rest;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.syrofen.activities.EncyriptionRequest;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.MegoUserUtility;
import com.syrofen.beans.ESendReverificationOtp;
import com.syrofen.beans.SetDeviceRequest;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.rest.outgoing.AddressNoverificationRequest;
import com.syrofen.rest.outgoing.AddressOTPVerification;
import com.syrofen.rest.outgoing.BackupRequest;
import com.syrofen.rest.outgoing.BasicSetupRequest;
import com.syrofen.rest.outgoing.DeleteRequest;
import com.syrofen.rest.outgoing.ESMSOTPVerification;
import com.syrofen.rest.outgoing.ESMSRegisterRequest;
import com.syrofen.rest.outgoing.EmailReverifyOtp;
import com.syrofen.rest.outgoing.FetchProfileDetails;
import com.syrofen.rest.outgoing.ForgetPasswordRequest;
import com.syrofen.rest.outgoing.GetChannelRequest;
import com.syrofen.rest.outgoing.IsLoginRequest;
import com.syrofen.rest.outgoing.IsRegisteredRequest;
import com.syrofen.rest.outgoing.LoginRequest;
import com.syrofen.rest.outgoing.MevoLogoutRequest;
import com.syrofen.rest.outgoing.PictureDeleteRequest;
import com.syrofen.rest.outgoing.ProfilePicUpdate;
import com.syrofen.rest.outgoing.RegConfigRequest;
import com.syrofen.rest.outgoing.ResendMailRequest;
import com.syrofen.rest.outgoing.RestoreRequest;
import com.syrofen.rest.outgoing.SMSOTPVerification;
import com.syrofen.rest.outgoing.SMSRegisterRequest;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class MegoUserController implements MegoUserResponse {

	/**
	 * The caller's listener; every result, error and offline notice is delivered here.
	 */
	private final MegoUserResponse response;
	private final MegoUserClient client;
	private final MegoUserData sharedPref;
	/**
	 * A weak reference does not keep the Activity alive, and get() may return null once it is
	 * gone; the spinner code checks for that.
	 */
	private final WeakReference<Context> contxt;
	/**
	 * Fixed per instance and sent with every request, so one controller serves one kind of call.
	 * Only the approval check reports under its own constant.
	 */
	private final int responseType;
	private ProgressDialog dialog;
	/**
	 * True through the three-argument constructor; when false, HandleProgressShow never shows
	 * anything.
	 */
	private boolean isProgressShow = false;
	/**
	 * Static, so all controllers share one spinner: the latest startProgressDialog call replaces
	 * it, and any controller's callback can cancel it.
	 */
	private static SpotsDialog spotsDialog;
	private final String SERVICE_URL;
	private static final String CHANGE_IP_LINK = "http://hostlookup.example/gethost.php";
	private boolean IS_CONFIG_ONLINE = true;
	/**
	 * Response codes a caller passes to the constructor; the same value comes back in both
	 * callbacks.
	 */
	public final static int INIT_CONFIG = -1;
	public final static int INIT_AUTH = -2;
	public final static int AUTHORIZATION = 1;
	public final static int REG_CONFIG = 2;
	public final static int BASIC_SETUP = 3;
	public final static int LOGIN_REQUEST = 4;
	public final static int IS_REGISTERED = 5;
	public final static int FORGOT_PASSWORD = 6;
	public final static int FETCH_PROFILE = 7;
	public final static int PROFILE_SETUP = 8;
	public final static int DELETE_ME = 9;
	public final static int SMS_REGISTER = 11;
	public final static int OTP_VERIFY = 12;
	public final static int RESEND_MAIL = 13;
	public final static int GET_CHANNEL = 14;
	public final static int CHECK_LOGIN = 15;
	public final static int SEND_EMAIL_REVERIFICATION = 16;
	public final static int OTP_EMAIL_REVERIFICATION = 17;
	public final static int SETBACKUP = 18;
	public final static int GETBACKUP = 19;
	public final static int PROFILEPIC_UPDATE = 20;
	public final static int PROFILEPIC_DELETE = 21;
	public final static int MEVO_LOGOUT = 22;
	public final static int APPROVAL_CHECK = 23;

	public MegoUserController(Context context, MegoUserResponse response,
			int responsetype) {
		this(context, response, responsetype, true);

	}

	public MegoUserController(Context context, MegoUserResponse response,
			int responseType, boolean isProgressShow) {

		this.contxt = new WeakReference<Context>(context);
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(
				context);
		this.response = response;
		this.responseType = responseType;
		this.isProgressShow = isProgressShow;
		// The client gets this controller as its callback target, not the caller's listener.
		client = new MegoUserClient(contxt.get(), this);
		sharedPref = MegoUserData.getInstance(context);
		// Prefer the stored server base over the IP-derived link
		if (authorisedPreference.getString("megouserkey").length() > 2) {
			// A stored value of three or more characters becomes the prefix of
			// "me_users/MeUser/meuser/". Anything shorter, including empty, falls back to
			// MegoUserUtility.getLink(2, …) with the stored IP.
			SERVICE_URL = authorisedPreference
					.getString("megouserkey")
					+ "me_users/MeUser/meuser/";
		} else {
			SERVICE_URL = MegoUserUtility.getLink(2, sharedPref.getIP());
		}

	}

	/**
	 * Unlike the others, sends the payload as given, without encyrptRequest, to
	 * MegoUserUtility.getLink(1, …) instead of SERVICE_URL.
	 */
	public void makeDelete_Request(DeleteRequest request) {
		// On the UI thread, runOnUiThread shows the spinner at once, so an offline call shows it
		// and displayError then cancels it.
		HandleProgressShow();
		if (MegoUserUtility.isOnline(contxt.get())) {
			client.Communicate(MegoUserUtility.getLink(1, sharedPref.getIP()),
					request, responseType);
		} else
			displayError();
	}

	/**
	 * Goes through MegoUserAsync rather than the client and shows no spinner. The task serializes
	 * the payload only if it is a ProfilePicUpdate instance.
	 */
	public void makeProfilePicRequest(ProfilePicUpdate request) {
		if (MegoUserUtility.isOnline(contxt.get())) {
			MegoUserAsync asyn = new MegoUserAsync(contxt.get(), SERVICE_URL,
					EncyriptionRequest.encyrptRequest(request, contxt.get()),
					responseType, this);
			asyn.execute();
		} else {
			displayError();
		}

	}

	/**
	 * The asset text, or null if response.json cannot be read, goes straight to the listener under
	 * APPROVAL_CHECK, bypassing this controller's callback.
	 */
	public void makeApprovalCheckRequest(IsRegisteredRequest request) {

		if (MegoUserUtility.isOnline(contxt.get())) {
			// The approval status is read from a bundled asset, not the server
			response.onResponseObtained(
					loadJSONFromAsset(contxt.get(), "response"),
					APPROVAL_CHECK, false);

		} else {
			displayError();
		}

	}

	/**
	 * The following methods share one shape: encrypt with encyrptRequest, send to SERVICE_URL
	 * through the client, or else report the offline error. Those that do not call
	 * HandleProgressShow run without a spinner.
	 */
	public void makeMevoLogoutRequest(MevoLogoutRequest request) {

		if (MegoUserUtility.isOnline(contxt.get())) {
			client.Communicate(
					SERVICE_URL,
					EncyriptionRequest.encyrptRequest(request,
							contxt.get()), responseType);
		} else {
			displayError();
		}

	}

	public void makeGetChannelRequest(GetChannelRequest request) {

		if (MegoUserUtility.isOnline(contxt.get())) {
			client.Communicate(
					SERVICE_URL,
					EncyriptionRequest.encyrptRequest(request,
							contxt.get()), responseType);
		} else {
			displayError();
		}

	}

	public void makeCheckLoginRequest(IsLoginRequest request) {

		if (MegoUserUtility.isOnline(contxt.get())) {
			client.Communicate(
					SERVICE_URL,
					EncyriptionRequest.encyrptRequest(request,
							contxt.get()), responseType);
		} else {
			displayError();
		}

	}

	public void makeResendMailRequest(ResendMailRequest request) {
		HandleProgressShow();
		if (MegoUserUtility.isOnline(contxt.get())) {
			client.Communicate(
					SERVICE_URL,
					EncyriptionRequest.encyrptRequest(request,
							contxt.get()), responseType);
		} else {
			displayError();
		}

	}

	public void makeSMSregisterRequest(SMSRegisterRequest request) {
		HandleProgressShow();
		if (MegoUserUtility.isOnline(contxt.get())) {
			client.Communicate(
					SERVICE_URL,
					EncyriptionRequest.encyrptRequest(request,
							contxt.get()), responseType);
		} else {
			displayError();
		}

	}

	public void makeAddNoVerification(AddressNoverificationRequest request) {
		HandleProgressShow();
		if (MegoUserUtility.isOnline(contxt.get())) {
			client.Communicate(
					SERVICE_URL,
					EncyriptionRequest.encyrptRequest(request,
							contxt.get()), responseType);
		} else {
			displayError();
		}

	}

	public void makeESMSregisterRequest(ESMSRegisterRequest request) {
		HandleProgressShow();
		if (MegoUserUtility.isOnline(contxt.get())) {
			client.Communicate(
					SERVICE_URL,
					EncyriptionRequest.encyrptRequest(request,
							contxt.get()), responseType);
		} else {
			displayError();
		}

	}

	public void makeEOTPVerifyRequest(ESMSOTPVerification request) {
		HandleProgressShow();
		if (MegoUserUtility.isOnline(contxt.get())) {
			client.Communicate(
					SERVICE_URL,
					EncyriptionRequest.encyrptRequest(request,
							contxt.get()), responseType);
		} else {
			displayError();
		}

	}

	public void makeOTPVerifyRequest(SMSOTPVerification request) {
		HandleProgressShow();
		if (MegoUserUtility.isOnline(contxt.get())) {
			client.Communicate(
					SERVICE_URL,
					EncyriptionRequest.encyrptRequest(request,
							contxt.get()), responseType);
		} else {
			displayError();
		}

	}

	public void makeAddressOTPVerifyRequest(AddressOTPVerification request) {
		HandleProgressShow();
		if (MegoUserUtility.isOnline(contxt.get())) {
			client.Communicate(
					SERVICE_URL,
					EncyriptionRequest.encyrptRequest(request,
							contxt.get()), responseType);
		} else {
			displayError();
		}

	}

	/**
	 * IS_CONFIG_ONLINE starts true. The else branch answers synchronously from reg_config_new.json
	 * via the listener directly, so it must cancel the spinner itself.
	 */
	public void makeRegConfig_Request(RegConfigRequest request) {

		if (IS_CONFIG_ONLINE) {
			if (MegoUserUtility.isOnline(contxt.get())) {
				client.Communicate(
						SERVICE_URL,
						EncyriptionRequest.encyrptRequest(request,
								contxt.get()), responseType);
			} else
				displayError();
		} else {

			// Offline config: serve the bundled asset instead
			this.response.onResponseObtained(
					loadJSONFromAsset(contxt.get(), "reg_config_new"),
					responseType, false);
			cancelProgressDialogSpot();

		}

	}

	public void makeBasicSetup_Request(BasicSetupRequest request) {

		doStoreProcess(request);
		HandleProgressShow();
		if (MegoUserUtility.isOnline(contxt.get())) {
			client.Communicate(
					SERVICE_URL,
					EncyriptionRequest.encyrptRequest(request,
							contxt.get()), responseType);
		} else {
			displayError();
		}
	}

	/**
	 * Accepts any object and sends it without encyrptRequest, as updateServerToken does.
	 */
	public void makeProfileSetup_Request(Object request) {
		HandleProgressShow();
		if (MegoUserUtility.isOnline(contxt.get())) {
			client.Communicate(SERVICE_URL, request, responseType);
		} else {
			displayError();
		}
	}

	public void makeLoginVerif_Request(LoginRequest request) {
		HandleProgressShow();
		if (MegoUserUtility.isOnline(contxt.get())) {
			client.Communicate(
					SERVICE_URL,
					EncyriptionRequest.encyrptRequest(request,
							contxt.get()), responseType);
		} else {
			displayError();
		}
	}

	public void makeForgotPass_Request(ForgetPasswordRequest request) {
		HandleProgressShow();
		if (MegoUserUtility.isOnline(contxt.get())) {
			client.Communicate(
					SERVICE_URL,
					EncyriptionRequest.encyrptRequest(request,
							contxt.get()), responseType);
		} else {
			displayError();
		}
	}

	public void makeIsRegistered_Request(IsRegisteredRequest request) {
		if (MegoUserUtility.isOnline(contxt.get())) {
			client.Communicate(
					SERVICE_URL,
					EncyriptionRequest.encyrptRequest(request,
							contxt.get()), responseType);
		} else {
			displayError();
		}
	}

	/**
	 * Sends the device request as given and shows no spinner.
	 */
	public void updateServerToken(SetDeviceRequest request) {
		if (MegoUserUtility.isOnline(contxt.get())) {
			client.Communicate(SERVICE_URL, request, responseType);
		} else {
			displayError();
		}
	}

	public void makeFetchDetails_Request(FetchProfileDetails request) {
		if (MegoUserUtility.isOnline(contxt.get())) {
			client.Communicate(
					SERVICE_URL,
					EncyriptionRequest.encyrptRequest(request,
							contxt.get()), responseType);
		} else {
			displayError();
		}
	}

	public void makeEmailReverificationRequest(ESendReverificationOtp request) {
		HandleProgressShow();
		if (MegoUserUtility.isOnline(contxt.get())) {
			client.Communicate(
					SERVICE_URL,
					EncyriptionRequest.encyrptRequest(request,
							contxt.get()), responseType);
		} else {
			displayError();
		}

	}

	public void makePictureDeleteRequest(PictureDeleteRequest request) {
		HandleProgressShow();
		if (MegoUserUtility.isOnline(contxt.get())) {
			client.Communicate(
					SERVICE_URL,
					EncyriptionRequest.encyrptRequest(request,
							contxt.get()), responseType);
		} else {
			displayError();
		}
	}

	public void makeEmailReverificationOtp(EmailReverifyOtp request) {
		HandleProgressShow();
		if (MegoUserUtility.isOnline(contxt.get())) {
			client.Communicate(
					SERVICE_URL,
					EncyriptionRequest.encyrptRequest(request,
							contxt.get()), responseType);
		} else {
			displayError();
		}

	}

	/**
	 * Uses MegoBackup instead of the client and shows no spinner, while makeGetBackUp does.
	 * MegoBackup serializes only BackupRequest instances.
	 */
	public void makeSetBackUp(BackupRequest request) {
		if (MegoUserUtility.isOnline(contxt.get())) {
			MegoBackup asyn = new MegoBackup(
					contxt.get(),
					SERVICE_URL,
					EncyriptionRequest.encyrptRequest(request,
							contxt.get()), responseType, this);
			asyn.execute();
		} else {
			displayError();
		}
	}

	public void makeGetBackUp(RestoreRequest request) {
		HandleProgressShow();
		if (MegoUserUtility.isOnline(contxt.get())) {
			client.Communicate(
					SERVICE_URL,
					EncyriptionRequest.encyrptRequest(request,
							contxt.get()), responseType);
		} else {
			displayError();
		}

	}

	private void doStoreProcess(BasicSetupRequest request) {
	}

	public void HandleProgressCancel() {
		if (isProgressShow)
			if (dialog != null)
				dialog.cancel();
	}

	/**
	 * Requires the constructor's Context to be an Activity when isProgressShow is true, since the
	 * cast throws otherwise. If the Activity has been collected, nothing is shown.
	 */
	public void HandleProgressShow() {
		if (isProgressShow) {
			Activity activity = (Activity) contxt.get();
			if (activity != null)
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Each call replaces the shared spotsDialog, so cancelProgressDialogSpot
						// only reaches the most recent one.
						startProgressDialog(contxt.get(), "Loading...").show();

					}
				});

		}
	}

	public void HandleProgressShowupdate() {
		if (isProgressShow) {
			Activity activity = (Activity) contxt.get();
			if (activity != null)
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						startProgressDialog(contxt.get(), "Loading...").show();

					}
				});

		}
	}

	/**
	 * Builds the dialog and stores it in the shared field, leaving show() to the caller; both the
	 * back key and an outside touch dismiss it.
	 */
	public static SpotsDialog startProgressDialog(Context contxt,
			String message) {
		spotsDialog = new SpotsDialog(contxt, message);
		spotsDialog.setCancelable(true);

		spotsDialog.setCanceledOnTouchOutside(true);
		return spotsDialog;
	}

	/**
	 * The listener runs first, then the shared spinner is cancelled; responseType and
	 * isObjectCreate pass through exactly as the sender gave them.
	 */
	@Override
	public void onResponseObtained(Object response, int responseType,
			boolean isObjectCreate) {

		this.response.onResponseObtained(response, responseType,
				isObjectCreate);
		cancelProgressDialogSpot();

	}

	/**
	 * Same order as for responses. When reached from MegoBackup or MegoUserAsync, this runs on
	 * their worker thread.
	 */
	@Override
	public void onErrorObtained(String error, int responseType) {

		this.response.onErrorObtained(error, responseType);
		cancelProgressDialogSpot();

	}

	public void cancelProgressDialog1() {
		try {
			if (contxt != null && contxt.get() != null && dialog != null
					&& dialog.isShowing()) {
				dialog.cancel();
				dialog = null;
			}

		} catch (Exception ex) {
		}

	}

	public void cancelProgressDialogSpot() {
		try {
			// Skips when the Context is gone or no spinner is showing. Clearing the field makes a
			// repeat call a no-op, and any exception from cancel is swallowed.
			if (contxt != null && contxt.get() != null && spotsDialog != null
					&& spotsDialog.isShowing()) {
				spotsDialog.cancel();
				spotsDialog = null;
			}

		} catch (Exception ex) {
		}
	}

	/**
	 * Offline requests go to the error callback, not the response callback, with a fixed JSON body
	 * whose status is "0", under this controller's responseType.
	 */
	private void displayError() {

		this.response
				.onErrorObtained(
						"{\"msg\": \"Internet Connection Problem\",\"status\": \"0\"}",
						responseType);
		cancelProgressDialogSpot();

	}

	public static String loadJSONFromAsset(Context context, String file) {
		String json = null;
		try {

			InputStream is = context.getAssets().open(file + ".json");

			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;

	}

}
