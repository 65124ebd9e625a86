package com.syrofen.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.ImageDownloader;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.syrofen.activities.interfaces.IRemoveImage;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.beans.UserData;
import com.syrofen.beans.UserRequiredData;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.MegoUserContact;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK;
import com.syrofen.megouser.R;
import com.syrofen.megouser.sdkinterfaces.IAdvanceHandler;
import com.syrofen.megouser.sdkinterfaces.IContactCallback;
import com.syrofen.megouser.sdkinterfaces.IFetchAccount;
import com.syrofen.megouser.sdkinterfaces.IUpdateAccount;
import com.syrofen.megouser.sdkinterfaces.IUpdateImage;
import com.syrofen.megouserutil.SharedEncryption;
import com.syrofen.rest.AuthController;
import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.incoming.RegMultiResponse;
import com.syrofen.rest.incoming.RegResponse;
import com.syrofen.rest.outgoing.BasicSetupRequest;
import com.syrofen.rest.outgoing.ForgetPasswordRequest;
import com.syrofen.rest.outgoing.LoginRequest;
import com.syrofen.rest.outgoing.PictureDeleteRequest;
import com.syrofen.rest.outgoing.ProfilePicUpdate;

import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the Google client's connection listener and as the MegoUserResponse sink for every
 * server request it starts, so all network and sign-in callbacks end up on this one object.
 */
public final class SDK implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, MegoUserResponse {

    /**
     * The three sign-in states decide what onConnectionFailed does: DEFAULT only records the
     * error, SIGN_IN starts a resolution, and IN_PROGRESS ignores further failures while a
     * resolution intent is on screen.
     */
    private static final int STATE_DEFAULT = 0;
    private static final int STATE_SIGN_IN = 1;
    private static final int STATE_IN_PROGRESS = 2;
    /**
     * Request code for the Google resolution intent and error dialog; onActivityResult treats this
     * code as Google's and hands every other code to the Facebook callback manager.
     */
    private static final int RC_SIGN_IN = 0;
    private final static String TAG = "MigReg";
    /**
     * Read by getInstance; when non-null it is returned in place of building a new instance.
     */
    private static SDK meUserSDK;
    /**
     * Human-readable Google sign-in status, set to "signing in" by onGoogleInitiate and to "signed
     * out" after any connection failure or cancelled resolution.
     */
    public String mStatus;
    /**
     * Off-screen label created in the constructor; its compound drawable holds the Facebook
     * picture and its tag holds the URI of that picture, and fb_updateUI uses the tag to avoid
     * downloading the same image twice.
     */
    private TextView connectedStateLabel;
    private final MegoUserData share;
    private final MegoUserDBase regdb;
    private final Context mcontext;
    private final AuthorisedPreference authorisedPreference;
    private final IAdvanceHandler responseHandler;
    private CallbackManager callbackManager;
    private AccessTokenTracker accessTokenTracker;
    private GoogleApiClient mGoogleApiClient;
    private ProgressDialog dialog;
    private JSONObject user;
    private Bitmap user_profile;
    private Drawable userProfilePic;
    private String userProfilePicID;
    /**
     * The flow in progress, set by initialize only after validation passes; sendMessage and the
     * online profile fetch branch on it, so it must be set before any reply arrives.
     */
    private MegoUserSDK.MegoUserType current_type;
    private String emailid, password, channel;
    private String firstname, lastname, gender, agegroup;
    private int age;
    /**
     * Local path of the saved Facebook picture; stays "NA" unless fb_processImageResponse saved
     * one, and is copied into userdata.local_imagepath on registration.
     */
    private String imagepath = "NA";
    private int mSignInProgress;
    /**
     * Error code from the latest failed connection, kept so gplus_createErrorDialog can build a
     * matching dialog when no resolution intent was supplied.
     */
    private int mSignInError;
    /**
     * Resolution intent from the latest onConnectionFailed; gplus_resolveSignInError launches it,
     * and stays null for errors Play services cannot resolve by intent.
     */
    private PendingIntent mSignInIntent;
    /**
     * Rebuilt by each onBasicSetupComplete call; after a successful registration it is written to
     * storage, and sendMessage turns it into the ProfileDetailsResponse passed to the handler.
     */
    private UserData userdata;

    private final String FIELDS = "fields";
    private final String ID = "id";
    private final String NAME = "name";
    private final String FNAME = "first_name";
    private final String MNAME = "middle_name";
    private final String LNAME = "last_name";
    private final String PICTURE = "picture";
    private final String EMAIL = "email";
    private final String GENDER = "gender";
    private final String BIRTHDAY = "birthday";
    private final String AGE_RANGE = "age_range";
    /**
     * Read permissions requested from Facebook at login; only email is asked for.
     */
    private final String[] FIELDS_ARRAY = {EMAIL};
    /**
     * Comma-joined Graph field list sent as the "fields" parameter, giving
     * "id,name,first_name,middle_name,last_name,picture,email,gender,birthday,age_range".
     */
    private final String REQUEST_FIELDS = TextUtils.join(",", new String[]{ID, NAME, FNAME, MNAME, LNAME, PICTURE, EMAIL, GENDER, BIRTHDAY, AGE_RANGE});

    private static final String EXCHANGE_TOKEN_URL = "http://www.google.com/exchangetoken";
    private static final String SELECT_SCOPES_URL = "http://www.google.com/selectscopes";
    private static final String SERVER_BASE_URL = "http://www.google.com";

    private boolean mRequestServerAuthCode = false;
    private boolean mServerHasToken = true;
    /**
     * Builder handed out by getUserObject; the same instance is returned until a profile update
     * succeeds, after which a fresh one replaces it.
     */
    private UserProfileDetails.ProfileBuilder profileBuilder;

    /**
     * Sets up the shared preferences wrapper, the local database and the authorised preferences
     * first, then initialises the Facebook and Google clients, so both SDKs are ready before any
     * initialize call arrives.
     */
    private SDK(Context mcontext, IAdvanceHandler callback) {
        this.mcontext = mcontext;
        this.connectedStateLabel = new TextView(this.mcontext);
        this.responseHandler = callback;
        share = MegoUserData.getInstance(mcontext);
        regdb = new MegoUserDBase(this.mcontext);
        authorisedPreference = new AuthorisedPreference(this.mcontext);
        fb_init();
        gplus_init();
    }

    /**
     * Returns meUserSDK when it is set; otherwise constructs a new instance with the given context
     * and handler.
     */
    public static SDK getInstance(Context context, IAdvanceHandler reg) {
        if (meUserSDK == null) {
            return new SDK(context, reg);
        } else {
            return meUserSDK;
        }
    }

    /**
     * Validates input, records the flow type and dispatches it. Email types need a valid email and
     * password, FORGOT_PASW only a valid email, and every other type passes. For example,
     * EMAIL_LOGIN with password "abc" fails the four-character minimum and throws code 110 before
     * current_type changes.
     */
    public void initialize(MegoUserSDK.MegoUserType type, String emailid, String password) throws MegoUserException {

        boolean isVerified = false;
        if (type == MegoUserSDK.MegoUserType.EMAIL_REG
                || type == MegoUserSDK.MegoUserType.EMAIL_LOGIN) {
            if (checkEmailValidation(emailid) && checkPasswordValidation(password, type)) {
                isVerified = true;
            }
        } else if (type == MegoUserSDK.MegoUserType.FORGOT_PASW) {
            isVerified = checkEmailValidation(emailid);
        } else {
            isVerified = true;
        }

        // Thrown before current_type is assigned, so a rejected call leaves the previous flow's
        // type in place.
        if (!isVerified)
            throw new MegoUserException(110, "Invalid details");

        current_type = type;

        // Each case logs a start event named after the flow; the matching terminateEvent calls in
        // the reply handlers reuse these exact names, so a name changed here must also change
        // there.
        switch (current_type) {
            case FACEBOOK_LOGIN:
            case FACEBOOK_REG:
                if (current_type == MegoUserSDK.MegoUserType.FACEBOOK_REG) {
                    ModuleHandler.initializeEvent(mcontext, "FacebookSignUp");
                } else {
                    ModuleHandler.initializeEvent(mcontext, "FaceBookLogin");
                }
                onFacebookInitiate();
                break;

            case GOOGLE_LOGIN:
            case GOOGLE_REG:
                if (current_type == MegoUserSDK.MegoUserType.GOOGLE_REG) {
                    ModuleHandler.initializeEvent(mcontext, "GooglePlusSignUp");
                } else {
                    ModuleHandler.initializeEvent(mcontext, "Google PlusLogin");
                }
                onGoogleInitiate();
                break;

            case EMAIL_REG:
            case EMAIL_LOGIN:
                if (current_type == MegoUserSDK.MegoUserType.EMAIL_REG) {
                    ModuleHandler.initializeEvent(mcontext, "EmailSignUp");
                    ModuleHandler.initializeEvent(mcontext, "Verification email");
                } else {
                    ModuleHandler.initializeEvent(mcontext, "EmailLogin");
                }
                // Both email flows go through onEmailInitiate; onBasicSetupComplete then chooses
                // registration or login from current_type.
                onEmailInitiate(emailid, password);
                break;

            case FORGOT_PASW:
                ModuleHandler.initializeEvent(mcontext, "Forgot Password");
                onForgotInitiate(emailid);
                break;

            default:
                break;
        }
    }

    /**
     * set-up of social login.
     *
     * @param type  - provide one of the appropriate option
     * @param param - provide required details
     * @throws MegoUserException
     */
    public void initialize(MegoUserSDK.MegoUserType type, String param) throws MegoUserException {
        // Offline calls only show a toast and return without throwing. The single argument becomes
        // the email with a null password, so this overload suits FORGOT_PASW; EMAIL_REG or
        // EMAIL_LOGIN through it always fail the password check with 110.
        if (MegoUserUtility.isOnline(mcontext)) {
            initialize(type, param, null);
        } else {
            MegoUserUtility.display(mcontext, "Internet Connection Problem");
        }
    }

    /**
     * Passes null email and password, so it only validates for the social types; email and
     * forgotten-password types throw 110 here. Offline calls show a toast and return without
     * throwing.
     */
    public void initialize(MegoUserSDK.MegoUserType type) throws MegoUserException {
        if (MegoUserUtility.isOnline(mcontext)) {
            initialize(type, null, null);
        } else {
            MegoUserUtility.display(mcontext, "Internet Connection Problem");
        }
    }

    /**
     * Rejects null, empty and "NA" in any case before trying
     * MegoUserUtility.EMAIL_ADDRESS_PATTERN, so the stored "NA" placeholder never counts as an
     * address.
     */
    private boolean checkEmailValidation(String emailid) {
        if (emailid != null && !emailid.equals("") && !emailid.equalsIgnoreCase("NA")
                && MegoUserUtility.EMAIL_ADDRESS_PATTERN.matcher(emailid).matches()) {
            return true;
        }

        return false;
    }

    private boolean checkPasswordValidation(String password, MegoUserSDK.MegoUserType current_type) {

        // Registration takes its minimum length from the first entry of share.getPassValidation(),
        // parsed as an int; with "8", a seven-character password fails. Login only needs four
        // characters. Any other type returns false, and a non-numeric first entry makes parseInt
        // throw.
        if (current_type == MegoUserSDK.MegoUserType.EMAIL_REG
                && password != null && !password.equals("")
                && !password.equalsIgnoreCase("NA")
                && password.length() >= Integer.parseInt(share.getPassValidation()[0]))
            return true;
        else if (current_type == MegoUserSDK.MegoUserType.EMAIL_LOGIN
                && password != null && !password.equals("")
                && !password.equalsIgnoreCase("NA")
                && password.length() >= 4)
            return true;
        return false;

    }

    /**
     * Keeps the email for later events, then sends the forgot-password request as type 6; the
     * reply returns to onResponseObtained or onErrorObtained under that number.
     */
    private void onForgotInitiate(String emailid) {
        this.emailid = emailid;
        ForgetPasswordRequest prequest = new ForgetPasswordRequest(mcontext);
        prequest.emailid = emailid;
        new MegoUserController(mcontext, this, 6, true).makeForgotPass_Request(prequest);
    }

    private void onFacebookInitiate() {

        // The context is cast to Activity, so this path needs an Activity context. The result
        // comes back through the host's onActivityResult into callbackManager and then to the
        // callback registered in fb_init.
        LoginManager.getInstance().logInWithReadPermissions((Activity) mcontext, Arrays.asList(FIELDS_ARRAY));

    }

    private void onGoogleInitiate() {

        // Skips the call if a connection is already underway. Setting STATE_SIGN_IN makes the next
        // onConnectionFailed launch a resolution instead of only storing it; the cancelable dialog
        // is dismissed by cancelProgressDialog.
        if (!mGoogleApiClient.isConnecting()) {
            dialog = ProgressDialog.show(mcontext, "Loading...", "");
            dialog.setCancelable(true);
            mStatus = mcontext.getString(R.string.megouser_status_signing_in);
            mSignInProgress = STATE_SIGN_IN;
            mGoogleApiClient.connect();
        }
    }

    /**
     * Creates the builder lazily and keeps returning the same one, so several calls can fill it in
     * before updateProfileDetails sends it.
     */
    public UserProfileDetails.ProfileBuilder getUserObject() {
        if (profileBuilder == null)
            profileBuilder = new UserProfileDetails.ProfileBuilder(mcontext);
        return profileBuilder;
    }

    public void updateProfileDetails(UserProfileDetails.ProfileBuilder builder) throws MegoUserException {

        String msg = null;
        int code = 0;

        // Registration is checked before login. An unregistered user gets 107 even if marked
        // logged in; a registered but logged-out user gets 108. The exception is thrown after the
        // checks; a failed update is reported to the handler as PROFILE_UPDATE with its error.
        if (MegoUserData.getInstance(mcontext).getIsUserRegistered()) {
            if (MegoUserData.getInstance(mcontext).getIsUserLoggedIn()) {
                // On success the builder is replaced with an empty one so old values are not sent
                // again; the handler hears only about failures, as PROFILE_UPDATE with the error.
                new AccountHandler(mcontext).updateProfileDetails(builder.build(), new IUpdateAccount() {
                    @Override
                    public void onComplete(MegoUserException e) {
                        if (e == null) {
                            profileBuilder = new UserProfileDetails.ProfileBuilder(mcontext);
                            System.out.println("<<<checking MegoUserSDK.updateProfileDetails() ");
                        } else {
                            System.out.println("<<<checking MegoUserSDK.updateProfileDetails() " + e.getMessage());
                            if (responseHandler != null)
                                responseHandler.onResponse(MegoUserSDK.MegoUserType.PROFILE_UPDATE, e, null);
                        }
                    }
                });
            } else {
                code = 108;
                msg = "You're not logged in";

            }
        } else {
            code = 107;
            msg = "You're not registered";
        }
        if (msg != null)
            throw new MegoUserException(code, msg);
    }


    public Context getContext() {
        return mcontext;
    }

    private void onEmailInitiate(String emailid, String password) {
        channel = "Email";
        this.emailid = emailid;
        this.password = password;
        // Email flows skip any provider step and go straight to the server request.
        onBasicSetupComplete();
    }

    /**
     * private methods for gmail setup
     */

    private void gplus_init() {
        mGoogleApiClient = gplus_buildGoogleApiClient();
    }

    /**
     * Must be forwarded from the host's onStart. With mSignInProgress at STATE_DEFAULT a failure
     * here only stores the resolution; no sign-in screen opens until onGoogleInitiate sets
     * STATE_SIGN_IN.
     */
    public void onStart() {

        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    /**
     * Disconnects only when connected, so repeated or early calls do nothing.
     */
    public void onStop() {

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }

    }

    /**
     * Stops the Facebook token tracker created in fb_init; the host should call this from its own
     * onDestroy.
     */
    public void onDestroy() {
        if (accessTokenTracker != null) {
            accessTokenTracker.stopTracking();
        }
    }

    /**
     * The host must forward its onActivityResult here. Code RC_SIGN_IN belongs to the Google
     * resolution; any other code goes to the Facebook callback manager.
     */
    public void onActivityResult(int requestCode, int responseCode, Intent
            intent) {

        switch (requestCode) {
            case RC_SIGN_IN:
                // RESULT_OK returns to STATE_SIGN_IN so another failure is resolved again;
                // anything else resets to STATE_DEFAULT and closes the progress dialog. The client
                // reconnects in both cases to get a fresh result.
                if (responseCode == Activity.RESULT_OK) {
                    mSignInProgress = STATE_SIGN_IN;
                } else {
                    mSignInProgress = STATE_DEFAULT;
                    cancelProgressDialog();
                }
                if (!mGoogleApiClient.isConnecting()) {
                    mGoogleApiClient.connect();
                }
                break;
            default:
                callbackManager.onActivityResult(requestCode, responseCode, intent);
                break;
        }
    }

    /**
     * private methods for facebook setup
     */

    private void fb_init() {
        // The callback manager is created before the login callback is registered against it, and
        // the SDK is initialised before the token tracker and LoginManager are used.
        callbackManager = CallbackManager.Factory.create();
        FacebookSdk.sdkInitialize(mcontext);

        // The tracker only prints when a new token appears; onDestroy stops it.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken
                    currentAccessToken) {
                if (currentAccessToken != null) {
                    System.out.println("SDK.onCurrentAccessTokenChanged");
                }
            }
        };

        // Success starts the Graph profile fetch. Error and cancel are both reported as
        // FACEBOOK_REG failures whichever Facebook flow was started, and sendMessage then builds
        // its response from whatever userdata holds.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        fb_fetchUserInfo();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        sendMessage(false, MegoUserSDK.MegoUserType.FACEBOOK_REG, exception.getLocalizedMessage(), false);
                    }


                    @Override
                    public void onCancel() {
                        sendMessage(false, MegoUserSDK.MegoUserType.FACEBOOK_REG, "cancelled by user", false);
                    }


                });


    }

    /**
     * Background task to fetch user_profile info from FB
     */
    private void fb_fetchUserInfo() {
        // With no current token nothing is requested and user is cleared, so fb_updateUI later
        // shows the default picture branch.
        final AccessToken accessToken = AccessToken.getCurrentAccessToken();

        if (accessToken != null) {
            GraphRequest request = GraphRequest.newMeRequest(
                    accessToken,

                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            // Copies the Graph result into the shared fields read by
                            // onBasicSetupComplete. optString yields an empty string for absent
                            // fields, and password is set to "NA" because Facebook accounts have
                            // none.
                            user = object;
                            firstname = user.optString(FNAME);
                            lastname = user.optString(LNAME);
                            emailid = user.optString(EMAIL);
                            channel = "Facebook";
                            password = "NA";

                            try {
                                // age_range has only a minimum; for {"min":21} age becomes 21 and
                                // agegroup "21". If the object is absent the JSONException is
                                // caught and both keep their earlier values.
                                JSONObject jObj = user.getJSONObject(AGE_RANGE);
                                age = jObj.optInt("min");
                                agegroup = String.valueOf(age);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            try {
                                String userGenger = user.optString(GENDER);
                                // Capitalises the first letter, e.g. "female" becomes "Female"; an
                                // empty gender makes charAt(0) throw and the catch sets
                                // "Undefined".
                                userGenger = Character.toUpperCase(userGenger.charAt(0))
                                        + userGenger.substring(1);
                                gender = userGenger;
                            } catch (Exception e) {
                                gender = "Undefined";
                            }
                            // With no email the account cannot be registered, so the session is
                            // dropped and the user is told; otherwise the picture step continues
                            // the flow.
                            if (emailid.equals("")) {
                                fb_Logout();
                                MegoUserUtility.display(mcontext, "could not retrieve email id from facebook");
                            } else {
                                fb_updateUI();
                            }
                        }
                    });
            Bundle parameters = new Bundle();
            parameters.putString(FIELDS, REQUEST_FIELDS);
            request.setParameters(parameters);
            // Sends the request asynchronously; onCompleted runs when the Graph reply arrives.
            GraphRequest.executeBatchAsync(request);
        } else {
            user = null;
        }
    }

    /**
     * Shows the Facebook state on the hidden label and, when a profile is loaded, starts the
     * picture download whose callback drives the server request.
     */
    private void fb_updateUI() {
        boolean enableButtons = AccessToken.getCurrentAccessToken() != null;
        if (enableButtons) {
            connectedStateLabel.setTextColor(ContextCompat.getColor(mcontext, android.R.color.black));
            connectedStateLabel.setShadowLayer(1.0f, 0.0f, -1.0f,
                    ContextCompat.getColor(mcontext, android.R.color.black));

            if (user != null) {
                ImageRequest imageRequest = fb_getImageRequest();
                if (imageRequest != null) {
                    Uri userPictureUri = imageRequest.getImageUri();
                    // The tag holds the URI last shown, so an equal URI means the picture is
                    // already in place and nothing more happens.
                    if (!userPictureUri.equals(connectedStateLabel.getTag())) {
                        // A picture already downloaded for this user id is reused; only a new id
                        // triggers a download, and only the download callback goes on to call
                        // process.
                        if (user.optString(ID).equals(userProfilePicID)) {
                            connectedStateLabel.setCompoundDrawables(null, userProfilePic, null, null);
                            connectedStateLabel.setTag(userPictureUri);
                        } else {
                            ImageDownloader.downloadAsync(imageRequest);
                        }
                    }
                }
                connectedStateLabel.setText(user.optString(NAME));
            } else {
                connectedStateLabel.setText(R.string.megouser_loggedin);

                Drawable drawable = ContextCompat.getDrawable(mcontext,
                        R.drawable.megouser_default_pic);
                if (drawable != null) {
                    drawable.setBounds(0, 0,
                            mcontext.getResources().getDimensionPixelSize(
                                    R.dimen.megouser_usersettings_fragment_profile_picture_width),
                            mcontext.getResources().getDimensionPixelSize(
                                    R.dimen.megouser_usersettings_fragment_profile_picture_height));
                }
                connectedStateLabel.setCompoundDrawables(null, drawable, null, null);
            }
        } else {
            int txtColor = ContextCompat.getColor(mcontext, android.R.color.black);
            connectedStateLabel.setTextColor(txtColor);
            connectedStateLabel.setShadowLayer(0.0f, 0.0f, 0.0f, txtColor);
            connectedStateLabel.setText(R.string.megouser_notloggedin);
            connectedStateLabel.setCompoundDrawables(null, null, null, null);
            connectedStateLabel.setTag(null);
        }
    }

    /**
     * Builds a square profile picture request of getPictureSize() pixels on each side for the
     * Graph user id; its callback passes the response to fb_processImageResponse.
     */
    private ImageRequest fb_getImageRequest() {
        MegoUserData muserdata = MegoUserData.getInstance(mcontext);
        ImageRequest imageRequest = null;

        imageRequest = new ImageRequest.Builder(
                mcontext,
                ImageRequest.getProfilePictureUri(user.optString(ID),
                        muserdata.getPictureSize(),
                        muserdata.getPictureSize()))
                .setCallerTag(mcontext)
                .setCallback(
                        new ImageRequest.Callback() {
                            @Override
                            public void onCompleted(ImageResponse response) {
                                fb_processImageResponse(user.optString(ID), response);
                            }
                        }
                )
                .build();

        return imageRequest;
    }

    /**
     * Does nothing when the response or its bitmap is null. Otherwise saves the bitmap as
     * "reg_profile.jpg", starts the server step, and caches the drawable, user id and URI so
     * fb_updateUI can skip a repeat download.
     */
    private void fb_processImageResponse(String userid, ImageResponse response) {

        if (response != null) {
            user_profile = response.getBitmap();
            if (user_profile != null) {

                imagepath = MegoUserUtility.saveImage(mcontext, user_profile, "reg_profile.jpg", false);
                // Called after user_profile and imagepath are set because onBasicSetupComplete
                // encodes user_profile and records imagepath.
                process(emailid, "Facebook");

                BitmapDrawable drawable = new BitmapDrawable(
                        mcontext.getResources(),
                        user_profile);
                drawable.setBounds(0, 0,
                        mcontext.getResources().getDimensionPixelSize(
                                R.dimen.megouser_usersettings_fragment_profile_picture_width),
                        mcontext.getResources().getDimensionPixelSize(
                                R.dimen.megouser_usersettings_fragment_profile_picture_height));
                userProfilePic = drawable;
                userProfilePicID = userid;
                connectedStateLabel.setCompoundDrawables(null, drawable, null, null);
                connectedStateLabel.setTag(response.getRequest().getImageUri());
            }
        }
    }


    /**
     * Recycles the cached bitmap first, then clears the current token. Returns true only when a
     * live token was present and is now null; no token or an expired one returns false, which the
     * registration reply treats as not logged out.
     */
    private boolean fb_Logout() {

        if (user_profile != null) {
            user_profile.recycle();
            user_profile = null;
        }

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && !accessToken.isExpired()) {
            AccessToken.setCurrentAccessToken(null);
        } else {
            return false;
        }

        if (AccessToken.getCurrentAccessToken() == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * private methods for gplus setup
     */

    /**
     * Builds the Google API client for sign-in with the email; its connection and failures come
     * back to this class.
     */
    private GoogleApiClient gplus_buildGoogleApiClient() {
        Log.i(TAG, "gplus_checkServerAuthConfiguration");

        // Requests only the default sign-in plus email; the client reports connection results to
        // this class.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();

        return new GoogleApiClient.Builder(mcontext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                .build();
    }

    /**
     * No action is taken on a successful connection.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.i(TAG, "onConnectionFailed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
        System.out.println("<<<<<connection failed result = " + result.toString());

        // API_UNAVAILABLE is only logged. For other errors, when no resolution is on screen, the
        // latest intent and code are kept and a resolution starts only if the user already asked
        // to sign in. The status always ends as signed out.
        if (result.getErrorCode() == ConnectionResult.API_UNAVAILABLE) {
            // An API requested for GoogleApiClient is not available. The device's current
            // configuration might not be supported with the requested API or a required component
            // may not be installed, such as the Android Wear application. You may need to use a
            // second GoogleApiClient to manage the application's optional APIs.
            Log.w(TAG, "API Unavailable.");
        } else if (mSignInProgress != STATE_IN_PROGRESS) {
            // We do not have an intent in progress so we should store the latest
            // error resolution intent for use when the sign in button is clicked.
            mSignInIntent = result.getResolution();
            mSignInError = result.getErrorCode();

            if (mSignInProgress == STATE_SIGN_IN) {
                // STATE_SIGN_IN indicates the user already clicked the sign in button
                // so we should continue processing errors until the user is signed in
                // or they click cancel.
                gplus_resolveSignInError();
            }
        }
        gplus_onSignedOut();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnecting either restores the session or leads to onConnectionFailed with a
        // resolution.
        System.out.println("<<<<<connection onConnectionSuspended result = ");
        // The connection to Google Play services was lost for some reason.
        // We call connect() to attempt to re-establish the connection or get a callback
        // on onConnectionFailed(ConnectionResult) with an error resolution.
        mGoogleApiClient.connect();
    }

    private void gplus_getProfileInformation(String signInaccount) {
    }

    private void gplus_DownloadImage(final String imageUrl) {

        final String URL = imageUrl.substring(0, imageUrl.indexOf("?sz=") + 4) + String.valueOf(share.getPictureSize());
        new Thread(new Runnable() {
            public void run() {
                // a potentially time consuming task
                URL imageurl;
                try {
                    imageurl = new URL(URL);
                    System.out.println("<<<checking Registration.gplus_DownloadImage(...).new Runnable() {...}.run() " + imageurl.toString());
                    URLConnection ucon = imageurl.openConnection();
                    ucon.connect();
                    user_profile = BitmapFactory.decodeStream(ucon.getInputStream());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Marks STATE_IN_PROGRESS before launching so failures that arrive meanwhile are ignored; the
     * result returns as RC_SIGN_IN. If sending fails it goes back to STATE_SIGN_IN and reconnects
     * for a fresh result; without an intent it shows the error dialog.
     */
    private void gplus_resolveSignInError() {
        if (mSignInIntent != null) {
            // We have an intent which will allow our user to sign in or
            // resolve an error.  For example if the user needs to
            // select an account to sign in with, or if they need to consent
            // to the permissions your app is requesting.

            try {
                // Send the pending intent that we stored on the most recent
                // OnConnectionFailed callback.  This will allow the user to
                // resolve the error currently preventing our connection to
                // Google Play services.
                mSignInProgress = STATE_IN_PROGRESS;
                ((Activity) mcontext).startIntentSenderForResult(mSignInIntent.getIntentSender(),
                        RC_SIGN_IN, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                Log.i(TAG, "Sign in intent could not be sent: " +
                        e.getLocalizedMessage());
                // The intent was canceled before it was sent.  Attempt to connect to
                // get an updated ConnectionResult.
                mSignInProgress = STATE_SIGN_IN;
                mGoogleApiClient.connect();
            }
        } else {
            // Google Play services wasn't able to provide an intent for some
            // error types, so we show the default Google Play services error
            // dialog which may still start an intent on our behalf if the
            // user can resolve the issue.
            gplus_createErrorDialog().show();
        }
    }

    /**
     * Closes the progress dialog first. Recoverable codes get the Play services dialog, whose
     * result also returns as RC_SIGN_IN; others get a plain alert. Cancelling or closing either
     * one resets to STATE_DEFAULT and signed out.
     */
    private Dialog gplus_createErrorDialog() {
        cancelProgressDialog();
        if (GooglePlayServicesUtil.isUserRecoverableError(mSignInError)) {
            return GooglePlayServicesUtil.getErrorDialog(
                    mSignInError,
                    (Activity) mcontext,
                    RC_SIGN_IN,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Log.e(TAG, "Google Play services resolution cancelled");
                            mSignInProgress = STATE_DEFAULT;
                            mStatus = mcontext.getString(R.string.megouser_status_signed_out);
                        }
                    });
        } else {

            return new AlertDialog.Builder(mcontext)
                    .setMessage(R.string.megouser_play_services_error)
                    .setPositiveButton(R.string.megouser_close,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Log.e(TAG, "Google Play services error could not be "
                                            + "resolved: " + mSignInError);
                                    mSignInProgress = STATE_DEFAULT;
                                    mStatus = mcontext.getString(R.string.megouser_status_signed_out);
                                }
                            }).create();
        }
    }

    private void gplus_onSignedOut() {
        mStatus = mcontext.getString(R.string.megouser_status_signed_out);
    }

    /**
     * Recycles the cached bitmap and reconnects the client, and always returns true, so the reply
     * handlers count the Google session as ended once this call returns.
     */
    private boolean gplus_revokeaccess() {

        if (user_profile != null) {
            user_profile.recycle();
            user_profile = null;
        }

        mGoogleApiClient.connect();

        return true;
    }

    /**
     * Starts the server request. Registration types send a BasicSetupRequest as type 3 after the
     * picture is encoded; every other type sends a login request as type 4 with only the email
     * recorded in userdata.
     */
    private void onBasicSetupComplete() {

        userdata = new UserData();

        if (current_type == MegoUserSDK.MegoUserType.EMAIL_REG
                || current_type == MegoUserSDK.MegoUserType.FACEBOOK_REG
                || current_type == MegoUserSDK.MegoUserType.GOOGLE_REG) {
            final BasicSetupRequest request = new BasicSetupRequest(mcontext);

            // Email sign-up never sends a picture, so a bitmap left from an earlier social flow is
            // dropped before encoding.
            if (current_type == MegoUserSDK.MegoUserType.EMAIL_REG)
                user_profile = null;

            MegoUserUtility megoutility = MegoUserUtility.getInstance();
            // Encoding runs through a callback, so the request is filled and sent only in onDone;
            // the same values go into both request and userdata so the reply handler can store
            // what was sent.
            megoutility.getBase64String(user_profile, new MegoUserUtility.IImageEncoder() {
                @Override
                public void onDone(String profilepic) {

                    userdata.profilepic = profilepic;

                    userdata.firstname = request.firstname = firstname;
                    userdata.lastname = request.lastname = lastname;
                    userdata.channel = request.channel = channel;
                    userdata.emailid = request.emailid = emailid;
                    userdata.password = request.password = password;
                    userdata.agegroup = request.agegroup = agegroup;
                    userdata.gender = request.gender = gender;
                    try {
                        // If encryption throws, the error is printed and the request is still sent
                        // with encript_email left as it was.
                        request.encript_email = SharedEncryption.encryptStack("ENCRYPTION_KEY_PLACEHOLDER", emailid);
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                    userdata.age = age;
                    userdata.local_imagepath = imagepath;

                    // Type 3 ties the reply to the registration branches of onResponseObtained and
                    // onErrorObtained; the final true is passed through to the controller.
                    new MegoUserController(mcontext, SDK.this, 3, true).makeBasicSetup_Request(request);
                }
            });


        } else {
            // Logins keep only the email, so a later sendMessage reports a response without names
            // for these flows.
            userdata.emailid = emailid;
            makeLoginRequest();
        }
    }

    /**
     * Null-guarded and clears the field, so it can run any number of times.
     */
    private void cancelProgressDialog() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * private methods for utility purpose
     **/

    private void process(String email, String which) {
        // Both arguments are ignored; the call simply continues to onBasicSetupComplete.
        onBasicSetupComplete();
    }

    /**
     * False for null, "NA" in any case, or blank text; for example "  " and "na" both fail. Guards
     * the optional custom-field writes after registration.
     */
    private boolean isValid(String value) {
        if (value != null) {
            if (!value.equalsIgnoreCase("NA") && !value.trim().equals(""))
                return true;
        }
        return false;
    }

    /**
     * response from server
     */


    @Override
    public void onResponseObtained(Object obj, int requestType, boolean isdboutput) {
        // The response body carries the token key, so only the request type is printed.
        System.out.println("Errormessage onResponseObtained" + requestType);
        // Replies are routed by request type: 3 registration, 6 forgotten password, 4 login, 20
        // picture upload and 21 picture removal. Any exception is caught at the end.
        Gson gson = new Gson();
        try {
            if (requestType == 3) {
                boolean isrevoked = false;
                ModuleHandler.logEvent(mcontext, "RL0D36VQM");
                share.setUserEmailId(emailid);
                final RegMultiResponse reg_response = gson.fromJson(obj.toString(), RegMultiResponse.class);


                // The provider session is ended whatever the status. isrevoked becomes true only
                // when the Google revoke returns or Facebook logout reports success, and gates the
                // saving step below.
                if (channel.equalsIgnoreCase("Google")) {
                    try {
                        ModuleHandler.terminateEvent(mcontext, true, "GooglePlusSignUp");
                        isrevoked = gplus_revokeaccess();
                    } catch (Exception e) {
                    }
                } else if (channel.equalsIgnoreCase("Facebook")) {
                    ModuleHandler.terminateEvent(mcontext, true, "FacebookSignUp");
                    try {
                        isrevoked = fb_Logout();
                    } catch (Exception e) {
                    }
                } else {
                    ModuleHandler.terminateEvent(mcontext, true, "EmailSignUp");
                }

                // A status below 1 stores nothing and sends no message to the handler.
                if (reg_response.status >= 1) {
                    if (channel.equalsIgnoreCase("Email") || isrevoked) {
                        share.setUsedChannel(channel);
                        // The email custom field is updated and then inserted, covering both an
                        // existing and a missing row.
                        regdb.updateCustomFeild(MegoUserUtility.getEmailFeild(userdata.emailid));
                        regdb.insertCustomField(MegoUserUtility.getEmailFeild(userdata.emailid));
                        share.setBasicInfo(MegoUserUtility.writeValueAsString(userdata));
                        share.setUserRegistered(true);
                        share.setUser_Status(reg_response.status);
                        share.setUserFirstName(firstname);
                        share.setUserLastName(lastname);

                        if (isValid(firstname))
                            regdb.updateCustomFeild(MegoUserUtility.getFirstNameField(firstname));
                        if (isValid(lastname))
                            regdb.updateCustomFeild(MegoUserUtility.getLastNameField(lastname));
                        if (isValid(agegroup))
                            regdb.updateCustomFeild(MegoUserUtility.getAgeGroupField(agegroup));
                        if (isValid(gender))
                            regdb.updateCustomFeild(MegoUserUtility.getGenderField(gender));
                        if (MegoUserUtility.isValid(reg_response.mewardid)) {
                            authorisedPreference.setMewardId(reg_response.mewardid);
                            share.setMewardId(reg_response.mewardid);
                        }
                        // Meward id and token are written to both AuthorisedPreference and the
                        // shared preferences, and only when MegoUserUtility.isValid accepts them.
                        if (MegoUserUtility.isValid(reg_response.tokenkey)) {
                            authorisedPreference.setTokenKey(reg_response.tokenkey);
                            share.setTokenKey(reg_response.tokenkey);
                        }
                        share.setLastLoginTime(System.currentTimeMillis());
                        share.setUserLoggedIn(true);

                        // With a picture, success is reported only after the upload callback. A
                        // failed upload is tried once more, and the second result is ignored, so
                        // the handler hears of the registration either way.
                        if (!userdata.profilepic.equals("NA")) {

                            ProfilePicHandler.updateProfilePicture(mcontext, userdata.profilepic, new ProfilePicHandler.ProfilePic() {
                                @Override
                                public void onDone(Object o, boolean b) {

                                    if (b) {
                                        sendMessage(false, current_type, reg_response.msg, true);
                                    } else {

                                        // Retry the upload once before reporting.
                                        ProfilePicHandler.updateProfilePicture(mcontext, userdata.profilepic, new ProfilePicHandler.ProfilePic() {
                                            @Override
                                            public void onDone(Object o, boolean b) {
                                                sendMessage(false, current_type, reg_response.msg, true);
                                            }
                                        });
                                    }

                                }
                            });

                        } else {
                            sendMessage(false, current_type, reg_response.msg, true);
                        }
                    }

                    // Runs for every status of 1 or more, even when the saving step above was
                    // skipped.
                    regdb.insertUserDetails(new UserRequiredData(mcontext));

                }


            } else if (requestType == 6) {

                // A successful forgotten-password reply logs one of two events depending on
                // AuthController.isHostTestMode and shows a toast; the handler is not called.
                System.out.println("host aode is here " + AuthController.isHostTestMode);
                if (AuthController.isHostTestMode)
                    ModuleHandler.logEvent(mcontext, "YT5V2TE0C");
                else
                    ModuleHandler.logEvent(mcontext, "D37POW32Z");

                MegoUserUtility.display(mcontext, "Mail send successfully.");
            } else if (requestType == 4) {
                // Login treats Facebook as logged out no matter what fb_Logout returns, and a
                // Google revoke that throws also counts as done.
                boolean isrevoked = false;

                ModuleHandler.logEvent(mcontext, "D7PUIQXV0");
                share.setUserEmailId(emailid);
                RegMultiResponse reg_response = gson.fromJson(obj.toString(), RegMultiResponse.class);

                if (channel.equalsIgnoreCase("Google")) {
                    try {
                        ModuleHandler.terminateEvent(mcontext, true, "Google PlusLogin");
                        isrevoked = gplus_revokeaccess();
                    } catch (final Exception e) {
                        isrevoked = true;
                    }

                } else if (channel.equalsIgnoreCase("Facebook")) {
                    try {
                        ModuleHandler.terminateEvent(mcontext, true, "FaceBookLogin");
                        fb_Logout();
                    } catch (final Exception e) {
                    }
                    isrevoked = true;

                } else
                    ModuleHandler.terminateEvent(mcontext, true, "EmailLogin");

                // Unlike registration, login also stores the store id, and does not touch names,
                // custom fields or basic info.
                if (reg_response.status >= 1) {
                    if (channel.equalsIgnoreCase("Email") || isrevoked) {
                        share.setUsedChannel(channel);
                        share.setUserRegistered(true);
                        share.setUserLoggedIn(true);
                        share.setUserStore(reg_response.storeid);
                        share.setUser_Status(reg_response.status);
                        if (MegoUserUtility.isValid(reg_response.mewardid)) {
                            authorisedPreference.setMewardId(reg_response.mewardid);
                            share.setMewardId(reg_response.mewardid);
                        }
                        if (MegoUserUtility.isValid(reg_response.tokenkey)) {
                            authorisedPreference.setTokenKey(reg_response.tokenkey);
                            share.setTokenKey(reg_response.tokenkey);
                        }
                        share.setLastLoginTime(System.currentTimeMillis());

                        // The first argument true makes sendMessage fetch the profile online, so
                        // the handler gets the server's profile, reported under current_type.
                        if (channel.equalsIgnoreCase("Google"))
                            sendMessage(true, MegoUserSDK.MegoUserType.GOOGLE_LOGIN, reg_response.msg, true);
                        else if (channel.equalsIgnoreCase("Facebook"))
                            sendMessage(true, MegoUserSDK.MegoUserType.FACEBOOK_LOGIN, reg_response.msg, true);
                        else
                            sendMessage(true, MegoUserSDK.MegoUserType.EMAIL_LOGIN, reg_response.msg, true);
                    }

                    regdb.insertUserDetails(new UserRequiredData(mcontext));
                }
            } else if (requestType == 20) {

                // The raw JSON body, not the parsed URL, is passed to the upload callback.
                JSONObject urlObj = new JSONObject(obj.toString());
                String url = urlObj.optString("profilepic");

                if (iUpdateImage != null) {
                    if (url != null)
                        iUpdateImage.onDone(null, obj.toString());
                }
            } else if (requestType == 21) {
                // Removal success is reported as a null error.
                if (iRemoveImage != null)
                    iRemoveImage.onDone(null);
            }

        } catch (Exception e) {

            e.printStackTrace();
            // When a registration reply cannot be handled, the provider session is still ended so
            // a later attempt starts fresh.
            if (requestType == 3) {
                if (channel.equalsIgnoreCase("Google")) {
                    gplus_revokeaccess();
                } else if (channel.equalsIgnoreCase("Facebook")) {
                    fb_Logout();
                }
            }
        }

    }


    /**
     * Mirrors onResponseObtained for failures, parsing the error body by request type; a
     * registration error whose status says the email already exists falls through to a login.
     */
    @Override
    public void onErrorObtained(String str, int requestType) {
        System.out.println("Errormessage onErrorObtained" + str.toString());
        Gson gson = new Gson();
        try {
            if (requestType == 3) {
                final RegMultiResponse reg_response = gson.fromJson(str, RegMultiResponse.class);
                if (channel.equalsIgnoreCase("Google")) {
                    ModuleHandler.terminateEvent(mcontext, false, "GooglePlusSignUp", reg_response.msg);
                    gplus_revokeaccess();
                } else if (channel.equalsIgnoreCase("Facebook")) {
                    ModuleHandler.terminateEvent(mcontext, false, "FacebookSignUp", reg_response.msg);
                    fb_Logout();
                } else {
                    ModuleHandler.terminateEvent(mcontext, false, "EmailSignUp", reg_response.msg);
                }

                System.out.println("Errormessage " + reg_response.registration_status);

                // Already registered: fall back to a login request.
                if (reg_response.registration_status.equalsIgnoreCase("REGISTERED") || reg_response.registration_status.equalsIgnoreCase("EMAIL_ALLREADY_USED")) {
                    // Reuses the same channel, email and password, so a Facebook retry sends "NA";
                    // the reply returns as type 4.
                    LoginRequest lrequest = new LoginRequest(mcontext);
                    lrequest.channel = channel;
                    lrequest.emailid = emailid;
                    lrequest.password = password;
                    new MegoUserController(mcontext, SDK.this, 4).makeLoginVerif_Request(lrequest);
                } else {
                    MegoUserUtility.display(mcontext, reg_response.msg);
                    sendMessage(false, current_type, reg_response.msg, false);

                }
            } else if (requestType == 4) {
                // A login failure shows the message, ends the event, reports it as a failure and
                // ends the provider session; a channel outside the three names only gets the
                // toast.
                RegMultiResponse reg_response = gson.fromJson(str, RegMultiResponse.class);
                ProfileDetailsResponse profile_response = new ProfileDetailsResponse();
                profile_response.email = emailid;

                MegoUserUtility.display(mcontext, reg_response.msg);

                if (channel.equalsIgnoreCase("Google")) {
                    ModuleHandler.terminateEvent(mcontext, false, "Google PlusLogin", reg_response.msg);
                    sendMessage(false, MegoUserSDK.MegoUserType.GOOGLE_LOGIN, reg_response.msg, false);
                    gplus_revokeaccess();
                } else if (channel.equalsIgnoreCase("Facebook")) {
                    ModuleHandler.terminateEvent(mcontext, false, "FaceBookLogin", reg_response.msg);
                    sendMessage(false, MegoUserSDK.MegoUserType.FACEBOOK_LOGIN, reg_response.msg, false);
                    fb_Logout();
                } else if (channel.equalsIgnoreCase("Email")) {
                    ModuleHandler.terminateEvent(mcontext, false, "EmailLogin", reg_response.msg);
                    sendMessage(false, MegoUserSDK.MegoUserType.EMAIL_LOGIN, reg_response.msg, false);
                }

            } else if (requestType == 6) {
                RegResponse response = gson.fromJson(str, RegResponse.class);
                ModuleHandler.terminateEvent(mcontext, false, "Forgot Password", response.msg);
                // Forgotten-password failures go straight to the handler with code 1 and the
                // server message.
                responseHandler.onResponse(MegoUserSDK.MegoUserType.FORGOT_PASW, new MegoUserException(1, response.msg), null);
            } else if (requestType == 20) {
                MegoUserUtility.display(mcontext, str);
            } else if (requestType == 21) {
                // The removal error's "msg" field becomes a code 1 exception for the callback.
                JSONObject jsonObject = new JSONObject(str);
                String msg = jsonObject.optString("msg");
                if (iRemoveImage != null)
                    iRemoveImage.onDone(new MegoUserException(1, msg));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (requestType == 3) {
                if (channel.equalsIgnoreCase("Google")) {
                    gplus_revokeaccess();
                } else if (channel.equalsIgnoreCase("Facebook")) {
                    fb_Logout();
                }
            }
        }
    }

    /**
     * Reports an outcome to the handler. The switch uses current_type, not the type argument, to
     * choose the path; type only labels the reply.
     */
    private void sendMessage(boolean isFetchOnline, final MegoUserSDK.MegoUserType type, final String msg, final boolean status) {


        switch (current_type) {
            case FACEBOOK_LOGIN:
            case FACEBOOK_REG:
            case GOOGLE_LOGIN:
            case GOOGLE_REG:
            case EMAIL_REG:
            case EMAIL_LOGIN:

                // Successful auth results are reported only after CheckApproval approves; without
                // approval only a log line is printed.
                if (status) {
                    new CheckApproval(mcontext).request(new CheckApproval.IApprovalResult() {
                        @Override
                        public void onResult(boolean response) {

                            System.out.println("SDK.onResult " + response);
                            if (response) {
                                System.out.println("<<<checking SDK.sendMessage1 ");
                                final ProfileDetailsResponse presponse = makeProfileDetailResponse(isFetchOnline, userdata);
                                MegoUserException exception = null;
                                // A false status turns msg into a code -1 exception next to the
                                // response.
                                if (!status) {
                                    exception = new MegoUserException(-1, msg);
                                }
                                // In the online path makeProfileDetailResponse returns null, so
                                // this call is skipped and the fetch callback notifies the handler
                                // instead.
                                if (presponse != null)
                                    responseHandler.onResponse(type, exception, presponse);

                            } else {
                                System.out.println("SDK.onResult not approved");
                            }
                        }
                    });
                } else {
                    System.out.println("<<<checking SDK.sendMessage1 ");
                    final ProfileDetailsResponse presponse = makeProfileDetailResponse(isFetchOnline, userdata);
                    MegoUserException exception = null;
                    if (!status) {
                        exception = new MegoUserException(-1, msg);
                    }
                    if (presponse != null)
                        responseHandler.onResponse(type, exception, presponse);
                }


                break;
            default:
                // Any other type except FORGOT_PASW reports directly without the approval check;
                // forgotten-password outcomes are handled elsewhere.
                if (current_type != MegoUserSDK.MegoUserType.FORGOT_PASW) {
                    System.out.println("<<<checking SDK.sendMessage1 ");
                    ProfileDetailsResponse presponse = makeProfileDetailResponse(isFetchOnline, userdata);
                    MegoUserException exception = null;
                    if (!status) {
                        exception = new MegoUserException(-1, msg);
                    }
                    if (presponse != null)
                        responseHandler.onResponse(type, exception, presponse);
                }
                break;
        }


    }

    /**
     * Offline, builds a response from six userdata fields; a null userData still yields an empty,
     * non-null response.
     */
    private ProfileDetailsResponse makeProfileDetailResponse(boolean isFetchOnline, UserData userData) {

        ProfileDetailsResponse presponse = null;

        if (isFetchOnline) {
            // The handler is notified from the fetch callback, so null is returned here.
            new AccountHandler(mcontext).fetchProfileDetails(true, new IFetchAccount() {
                @Override
                public void onComplete(MegoUserException exception, ProfileDetailsResponse profileinfo) {
                    responseHandler.onResponse(current_type, exception, profileinfo);
                }
            });
        } else {
            presponse = new ProfileDetailsResponse();
            if (userData != null) {
                presponse.firstname = userData.firstname;
                presponse.lastname = userData.lastname;
                presponse.agegroup = userData.agegroup;
                presponse.channel = userData.channel;
                presponse.gender = userData.gender;
                presponse.profilepic = userData.profilepic;
            }
        }
        return presponse;
    }

    /**
     * Reads one custom profile field through AccountHandler, which may throw MegoUserException.
     */
    public ProfileCustomField getField(String name) throws MegoUserException {
        return new AccountHandler(mcontext).getCustomField(name);
    }

    /**
     * Sends a login verification request as type 4 using the current channel, email and password.
     */
    private void makeLoginRequest() {
        LoginRequest lrequest = new LoginRequest(mcontext);
        lrequest.channel = channel;
        lrequest.emailid = emailid;
        lrequest.password = password;
        new MegoUserController(mcontext, SDK.this, 4).makeLoginVerif_Request(lrequest);
    }

    /**
     * Opens the SMS verification screen; isLaunched is always true and the other two extras come
     * from the caller.
     */
    private void showRegSMS(boolean isfromaccount, boolean isfromgetUserContact) {
        Intent intent = new Intent(mcontext, MegoUserSMSMevo.class);
        intent.putExtra("isLaunched", true);
        intent.putExtra("isMyAccount", isfromaccount);
        intent.putExtra("showSkip", isfromgetUserContact);
        mcontext.startActivity(intent);
    }


    /**
     * Callback for the pending removal; a second call replaces it before the first reply arrives.
     */
    private IRemoveImage iRemoveImage;

    /**
     * The request carries no extra fields; the result comes back as type 21 through the response
     * methods.
     */
    public void removeProfilePicture(IRemoveImage iRemoveImage) throws MegoUserException {
        this.iRemoveImage = iRemoveImage;
        PictureDeleteRequest picturedeleterequest = new PictureDeleteRequest(mcontext);
        MegoUserController megoUserController = new MegoUserController(mcontext, this, 21);
        megoUserController.makePictureDeleteRequest(picturedeleterequest);
    }


    private IUpdateImage iUpdateImage;

    /**
     * A null path does nothing and keeps the previous callback; otherwise the result comes back as
     * type 20.
     */
    public void updateProfilePicture(String filePath, IUpdateImage iUpdateImage) throws MegoUserException {
        if (filePath != null) {
            this.iUpdateImage = iUpdateImage;
            ProfilePicUpdate profilepicupdate = new ProfilePicUpdate(mcontext);
            profilepicupdate.profilepic = filePath;
            MegoUserController megoUserController = new MegoUserController(mcontext, this, 20);
            megoUserController.makeProfilePicRequest(profilepicupdate);
        }
    }

    /**
     * Retrieves user contact details and passes them to the callback;
     * opens SMS verification when no verified contact is stored.
     */
    public void getUserContact(final IContactCallback callback) throws MegoUserException {

        // As in updateProfileDetails, registration is checked before login and the exception is
        // thrown only after the checks.
        String msg = null;
        int code = 0;

        if (share.getIsUserRegistered()) {
            if (share.getIsUserLoggedIn()) {

                // A contact counts only if it is not "NA" and SMS verification is marked done;
                // otherwise the SMS screen opens with both flags true and the callback is not
                // called here.
                if (!share.getUserContac().equalsIgnoreCase("NA") && share.getSMSVerificationStatus()) {
                    MegoUserContact megousercontact = new MegoUserContact();
                    String contact = share.getUserContac();
                    // The stored form is "code:number"; "1:5550100" gives country code "1" and
                    // number "5550100". Any other number of parts, such as "1:2:3", skips the
                    // callback.
                    String[] array = contact.split(":");
                    if (array.length == 2) {
                        megousercontact.country_code = array[0];
                        megousercontact.contact_number = array[1];
                        callback.onDone(megousercontact, null);
                    }
                } else {
                    showRegSMS(true, true);
                }
            } else {
                code = 108;
                msg = "You're not logged in";
            }
        } else {
            code = 107;
            msg = "You're not registered";
        }

        if (msg != null)
            throw new MegoUserException(code, msg);

    }
}
