/*
 * Runs sign-up, login, forgot-password, profile and profile-picture flows for the Facebook, Google
 * and email channels, and reports their results through one IResponseHandler. initialize checks
 * the input, records current_type and starts a channel. The Facebook and Google paths copy the
 * user's name, email, gender, age and picture into instance fields, and onBasicSetupComplete then
 * sends either a registration request (id 3) or a login request (id 4) through MegoUserController.
 * Replies come back to onResponseObtained or onErrorObtained, keyed by that request id. Successful
 * replies store the ids, token and status in the shared MegoUserData and AuthorisedPreference,
 * push the device token, and report through sendMessage. The host activity must forward
 * onActivityResult so Facebook and Google results arrive, and call onDestroy to unregister the SMS
 * broadcast receiver.
 */
package com.syrofen.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Patterns;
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
import com.google.gson.Gson;
import com.syrofen.beans.BasicSetupMevo;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.beans.SetDeviceRequest;
import com.syrofen.beans.UserData;
import com.syrofen.beans.UserRequiredData;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.R;
import com.syrofen.megouser.sdkinterfaces.IFetchAccount;
import com.syrofen.megouser.sdkinterfaces.IUpdateAccount;
import com.syrofen.megouserutil.SharedEncryption;
import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.incoming.AuthorizationResponse;
import com.syrofen.rest.incoming.RegMultiResponse;
import com.syrofen.rest.incoming.RegResponse;
import com.syrofen.rest.outgoing.BasicSetupRequest;
import com.syrofen.rest.outgoing.ForgetPasswordRequest;
import com.syrofen.rest.outgoing.IsRegisteredRequest;
import com.syrofen.rest.outgoing.LoginRequest;
import com.syrofen.rest.outgoing.MevoLogoutRequest;
import com.syrofen.rest.outgoing.PictureDeleteRequest;
import com.syrofen.rest.outgoing.ProfilePicUpdate;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is to be used when user signup or signin via *Mevo* using Network *Mevo* keys
 */

public final class MeUserSDKMevo implements MegoUserResponse{

    /**
     * Google sign-in helper, created anew for each Google attempt in onGoogleInitiate; activity
     * results and onDestroy are forwarded to it when it is non-null.
     */
    GPlusAuthR29 gPlusAuthR29;
    /**
     * Details collected from the active channel and read later by onBasicSetupComplete,
     * makeLoginRequest and both reply handlers; channel is compared case-insensitively against
     * "Email", "Facebook" and "Google" to choose logout and reporting behaviour.
     */
    private String emailid, firstname, lastname, gender, channel, password, userProfilePicID;
    /**
     * Set from the Google profile's age or from the minimum of Facebook's age_range; copied into
     * userdata during registration.
     */
    private int age;
    private Context mcontext;
    /**
     * Picture that is Base64-encoded into the registration request; cleared for EMAIL_REG so email
     * sign-ups send none.
     */
    private Bitmap user_profile;
    private IResponseHandler responseHandler;
    /**
     * Listens for local "sms_mevo" broadcasts; registered in the constructor and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver mMessageReceiver;
    private MegoUserData share;
    private MegoUserDBase regdb;
    /**
     * Snapshot of the registration values, built in onBasicSetupComplete; it is persisted on
     * success and turned into the local response by makeProfileDetailResponse.
     */
    private UserData userdata;
    /**
     * Holds the dialog most recently shown; each show replaces it, and a dismissal sets it back to
     * null.
     */
    private ProgressDialog dialog;
    private IUpdateImage iUpdateImage;
    private IRemoveImage iRemoveImage;
    private AuthorisedPreference authorisedPreference;
    /**
     * Set by getUserContact and invoked by the broadcast receiver once SMS verification reports
     * back.
     */
    private IContactCallback contactCallback;
    /**
     * Starts false and becomes true just before the single Mevo-type login retry; while true, a
     * login success starts a sync and a login failure is reported rather than retried.
     */
    private boolean isAttemptforMultipleLogin;
    /**
     * Static slot consulted by getInstance.
     */
    private static MeUserSDKMevo meUserSDK;

    /**
     *
     * @param context: Context of the activity from where, this sdk is launched or create
     * @param responseHandler: call back listener which is used to get all the responses
     */

    public static MeUserSDKMevo getInstance(Context context , IResponseHandler responseHandler)
    {

        // When the static slot is null, a fresh instance is built from these arguments. Otherwise
        // the stored instance is returned and both arguments are ignored.
        if( meUserSDK == null )
        {
            return  new MeUserSDKMevo(context,responseHandler);
        }else{
            return  meUserSDK;
        }

    }

    /**
     * Replaces the context used for dialogs, requests and Activity casts.
     * LocalBroadcastManager.getInstance resolves to one process-wide manager, so onDestroy can
     * still unregister the receiver through the new context.
     */
    public void updateContext( Context mcontext )
    {
        this.mcontext = mcontext;
    }


    /**
     * This is a private Constructor to create the object of MeUserSDKMevo
     */
    private MeUserSDKMevo(Context mcontext , IResponseHandler responseHandler) {
        super();

            // Handles only broadcasts whose id is MSG_ID_CONTACT, and only while a contact
            // callback is set. The answer depends on the stored SMS verification status: when
            // verified, the callback gets the saved number and no error; otherwise it gets "NA"
            // and an exception built from the broadcast message.
            this.mMessageReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Get extra data included in the Intent
                    String message = intent.getStringExtra("message");
                    // A missing status extra counts as false, so the receiver then builds an
                    // exception from the message.
                    boolean status = intent.getBooleanExtra("status", false);
                    MegoUserException megoUserException = (status) ? null : new MegoUserException(-1,
                            message);
                    // A missing id defaults to 0, which does not match the contact message id.
                    int requestid = intent.getIntExtra("id", 0);
                    if (contactCallback != null && requestid == MegoUserConstants.MSG_ID_CONTACT) {
                        if (share.getSMSVerificationStatus())
                            contactCallback.ondone(share.getUserContac(), null, true);
                        else
                            contactCallback.ondone("NA", megoUserException, true);
                    }
                }
            };

            // Registered with the constructor's context before the fields are assigned. The
            // receiver only reads share when a broadcast arrives, by which time share has been set
            // below.
            LocalBroadcastManager.getInstance(mcontext).registerReceiver(mMessageReceiver,
                    new IntentFilter("sms_mevo"));


        this.mcontext = mcontext;
        // The TextView is never added to a layout here; fb_updateUI and fb_processImageResponse
        // set its text, drawables and tag, and the tag records which picture URI is already shown.
        connectedStateLabel = new TextView(this.mcontext);
        this.responseHandler  = responseHandler;
        share = MegoUserData.getInstance(this.mcontext);
        regdb = new MegoUserDBase(this.mcontext);
        authorisedPreference = new AuthorisedPreference(this.mcontext);
        // Must run before any Facebook login, because it creates the callbackManager that
        // onActivityResult feeds and registers the LoginManager callback.
        fb_init();
        // Empty; the Google helper is built per attempt instead.
        gplus_init();

    }

    /**
     * This method is to show progress dialog
     */

    private void showProgressDialog()
    {
        // Builds a new non-cancelable spinner for each call. Any error while showing it, such as a
        // context that cannot host a window, is printed so the sign-in flow still continues.
        try {
        dialog =  new ProgressDialog(mcontext,ProgressDialog.THEME_HOLO_LIGHT);
            if( dialog !=null )
            {
                 dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                 dialog.setMessage("Loading...");
                 // Not cancelable, so the user cannot dismiss it while a request is pending; only
                 // hideProgressDialog removes it.
                 dialog.setCancelable(false);
                 dialog.show();
            }else{
                dialog = ProgressDialog.show(mcontext, "", "Loading...");
                dialog.setIndeterminate(true);
            }

        }catch (NoClassDefFoundError e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * This is to hide the progress dialog
     */

    private void hideProgressDialog()
    {
        // Diagnostic print only; the real checks follow.
        if( dialog !=null )
        {
            System.out.println("<<<checking MeUserSDKMevo.hideProgressDialog " + dialog.isShowing());
        }
        // Nothing is scheduled unless a dialog exists and is showing.
        if( mcontext!=null&&dialog!=null && dialog.isShowing())
        {
            // The dismissal is posted with zero delay and then run through runOnUiThread, which
            // requires mcontext to be an Activity.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((Activity)mcontext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again inside the posted task, because another call may
                            // already have dismissed the dialog and set it to null.
                            if( mcontext!=null&&dialog!=null && dialog.isShowing())
                            {
                                dialog.dismiss();
                                dialog = null;
                            }
                        }
                    });
                }
            },0);

        }
    }

    /**
     * This method checks for email validity
     * @param email
     * @return
     */

    private boolean checkEmailValidation(String email) {

        // Rejects null, "", "NA" in any case, and text that fails EMAIL_ADDRESS_PATTERN; for
        // example "na" and "user@" are both rejected.
        if(email != null && !email.equals("") && !email.equalsIgnoreCase("NA") && MegoUserUtility.EMAIL_ADDRESS_PATTERN.matcher(email).matches()) {

            return true;

        }
        return false;
    }

    /**
     * This methods checks for password validity
     * @param password: password string
     * @return
     */

    private boolean checkPasswordValidation(String password) {


        // Requires at least 4 characters, so "abcd" passes and "abc" fails; null and empty strings
        // fail before the length check.
        if(password != null && !password.equals("") && !password.equalsIgnoreCase("NA") && password.length() >=4) {

            return true;

        }
        return false;
    }

    /**
     * Changed only after validation passes. The reply handlers and sendMessage read it to pick the
     * type they report, and onBasicSetupComplete reads it to choose registration or login.
     */
    private MegoUserType current_type;

    /**
     * This is the main method which is to invoked to initiate the signup or signin process using either facebook, google and email
     * specified by <code>MegoUserType</code>
     *
     * @param type : type to specify the mode of signup (network or email)
     * @param email
     * @param pasw     : password in case of email
     */
    public void initialize(MegoUserType type, String email, String pasw)
            throws MegoUserException
    {

        // Only the email types check both the address and the password, and FORGOT_PASW checks
        // only the address. Facebook, Google and PROFILE_UPDATE pass without checks.
        boolean validflag = true;

        if( type ==  MegoUserType.EMAIL_REG|| type == MegoUserType.EMAIL_LOGIN)
        {

            if(!checkEmailValidation(email)||!checkPasswordValidation(pasw))
            {
                validflag = false;
            }

        }
        else if (type == MegoUserType.FORGOT_PASW)
        {
            validflag = checkEmailValidation(email);
        }


      // Invalid input throws code 110 before current_type changes. PROFILE_UPDATE passes but
      // matches no case below, so it only updates current_type.
      if( validflag )
      {
        this.current_type = type;
        switch (type) {

            // FACEBOOK_REG falls through to FACEBOOK_LOGIN. Both start the same Facebook login,
            // and fb_fetchUserInfo later branches on current_type.
            case FACEBOOK_REG:

            case FACEBOOK_LOGIN:
                onFacebookInitiate();
                break;
            case GOOGLE_REG:
            case GOOGLE_LOGIN:
                onGoogleInitiate();
                break;
            case EMAIL_REG:
            case EMAIL_LOGIN:
                // Email shows the dialog here; Facebook shows it in its onSuccess callback and
                // Google in onGoogleInitiate.
                showProgressDialog();
                onEmailInitiate(email, pasw);
                break;

            // Forgot password shows no dialog; its result goes straight to the handler as
            // FORGOT_PASW.
            case FORGOT_PASW:
                onForgotInitiate(email);
                break;
        }
      }else{
          throw new MegoUserException(110, "Invalid details");
      }
    }

    /**
     * With a null password, the email types fail validation and throw 110.
     */
    public void initialize(MegoUserType type, String email) throws MegoUserException
    {
        initialize(type, email, null);
    }

    /**
     * Passing nulls makes the email types and FORGOT_PASW throw 110; only the social types
     * proceed.
     */
    public void initialize(MegoUserType type) throws MegoUserException
    {
        initialize(type, null, null);
    }

    /**
     * The custom fields are attached to a registration request only when the list is non-empty.
     */
    public void initialize(ArrayList<ProfileCustomField> customFeilds, MegoUserType type, String email)
            throws MegoUserException
    {
        this.customFeilds = customFeilds;
        initialize(type, email, null);
    }

    public void initialize(ArrayList<ProfileCustomField> customFeilds, MegoUserType type) throws MegoUserException
    {
        this.customFeilds = customFeilds;
        initialize(type, null, null);
    }

    /**
     * Names and gender are copied before initialize runs, so they stay set even when validation
     * then throws.
     */
    public void initialize(ArrayList<ProfileCustomField> customFeilds, MegoUserType type, BasicSetupMevo mevo)
            throws MegoUserException
    {
        firstname = mevo.firstname;
        lastname = mevo.lastname;
        gender = mevo.gender;
        this.customFeilds = customFeilds;
        initialize(type, mevo.email, mevo.password);
    }

    /**
     * This method is to get the "ForgotPassword request". user if interested reap the forget password related stuff.
     * All the required fields are obtained by the call back listener passed to getInstance(..).
     * @param email
     */

    private void onForgotInitiate(String email)
    {
        // The address is kept so the id 6 reply and sendMessage can echo it back in the response.
        this.emailid = email;
        ForgetPasswordRequest forgetPasswordRequest = new ForgetPasswordRequest(mcontext);
        forgetPasswordRequest.emailid = email;
        // Request id 6 routes the reply to the forgot-password branches of the two handlers.
        new MegoUserController(mcontext,this,6,true).makeForgotPass_Request(forgetPasswordRequest
                );

    }

    private void onEmailInitiate(String emailid, String pasw)
    {

        // "Email" lets the registration reply be accepted without any social logout. agegroup "0"
        // and imagepath "NA" are placeholders because email sign-up collects neither. age keeps
        // whatever value it had before.
        channel = "Email";
        this.emailid = emailid;
        this.password = pasw;
        agegroup = "0";
        imagepath = "NA";
        onBasicSetupComplete();
    }
    private CallbackManager callbackManager;
    /**
     * This method is to initiate the signup process from facebook. The permission requested for facebook integration is *email*.
     */
    private void onFacebookInitiate() {

        // Only the email read permission is requested. The result reaches the fb_init callback
        // through callbackManager, so the host must forward onActivityResult; mcontext must be an
        // Activity.
        String[] feilds_array = {"email"};
        LoginManager.getInstance().logInWithReadPermissions(
                (Activity) this.mcontext, Arrays.asList(feilds_array));

    }


    /**
     * Blocks a second Google flow while one is pending. It is cleared on a Google failure, on any
     * sign-up reply or error, and on a login error.
     */
    private boolean isGoogleInitiated = false;
    private ArrayList<ProfileCustomField> customFeilds = new ArrayList<>();
    /**
     * This method initiates the process for signup via google using *GPlusAuthR29*
     */
    private void onGoogleInitiate() {


         // Repeated calls while the flag is set do nothing at all.
         if( !isGoogleInitiated )
         {
             showProgressDialog();
             isGoogleInitiated = true;

             // Maps this class's type onto the helper's own enum; any type other than GOOGLE_REG
             // gives a Google login.
             if( current_type ==  MegoUserType.GOOGLE_REG)
             {
                 gPlusAuthR29  =  new GPlusAuthR29(mcontext, GPlusAuthR29.MegoUserType.GOOGLE_REG);

             }else{
                 gPlusAuthR29 =  new GPlusAuthR29(mcontext, GPlusAuthR29.MegoUserType.GOOGLE_LOGIN);

             }

             gPlusAuthR29.connectGPlus(new GPlusAuthR29.googleCallback() {
                 @Override
                 public void ondone(GPlusUser gPlusUser, Exception e) {

                     if( e== null )
                     {
                         firstname = gPlusUser.getFirstName();
                         lastname = gPlusUser.getLastName();
                         emailid = gPlusUser.getEmailId();
                         channel = gPlusUser.getChannel();
                         // Social channels send "NA" as the password.
                         password = "NA";
                         age = Integer.parseInt(gPlusUser.getAge());
                         gender = gPlusUser.getGender();

                         // The picture is decoded only when the helper saved a local file, so
                         // registration can upload it; otherwise user_profile keeps its earlier
                         // value.
                         if( gPlusUser.getLocalImgPath()!=null && !gPlusUser.getLocalImgPath().equals(""))
                         {
                             user_profile  = MegoUserUtility.decodeFile(new File(gPlusUser.getLocalImgPath()),256);
                         }

                         // onBasicSetupComplete uses current_type to send registration or login.
                         onBasicSetupComplete();
                     }else{
                         // On a Google error the flag is cleared so the user can try again, and
                         // the dialog is hidden; the response handler is not called.
                         isGoogleInitiated = false;
                         hideProgressDialog();
                     }

                 }
             });

         }



    }
    /**
     * Created in fb_init with an empty change callback, and stopped in onDestroy.
     */
    private AccessTokenTracker accessTokenTracker;

    /**
     * This method is to check the registration status.
     * @param context
     * @return
     */
    public static boolean isRegistered( Context context )
    {
        // These static getters read the MegoUserData singleton for the given context and make no
        // network call.
        MegoUserData megoUserData = MegoUserData.getInstance(context);
        return megoUserData.getIsUserRegistered();
    }

    /**
     * This method is useful to check whether the user has logged in or not
     * @param context
     * @return
     */
    public static boolean isLoggedIn( Context context )
    {
        MegoUserData megoUserData = MegoUserData.getInstance(context);
        return megoUserData.getIsUserLoggedIn();
    }

    /**
     * To get the mewardId of the user after successful signup
     * @param context
     * @return
     */
    public static String getMewardId( Context context )
    {
        MegoUserData megoUserData = MegoUserData.getInstance(context);
        return megoUserData.getMewardId();
    }

    /**
     * To get the tokenKey of the user after successful signup
     * @param context
     * @return
     */
    public static String getTokenKey( Context context )
    {
        MegoUserData megoUserData = MegoUserData.getInstance(context);
        return megoUserData.getTokenKey();
    }

    /**
     * This method is to perform logout functionality.
     * @param activity
     * @param iLogout : response listener is use to get the response for the async operation
     */

    public static void logout( Activity activity , SDK_.ILogout iLogout)
    {
        MegoUser.getInstance(activity);
        // Anonymous users go through the Mevo logout request (id 22); all others are handed to
        // SDK_.logout.
        boolean isAnon = MegoUser.isAnonymous();
        if( isAnon )
        {
            final Activity context = activity;
            new MegoUserController(activity,new MegoUserResponse() {
                @Override
                public void onResponseObtained(Object resultData, int responseId, boolean status) {

                    try{
                        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
                        AuthorizationResponse authorizedResponseBean = new AuthorizationResponse();

                        try{
                            // The reply must be JSON carrying mewardid, tokenkey and
                            // app_installed_date. These are stored, and a device-token update (id
                            // 34) is sent whose reply is ignored.
                            JSONObject jsonObject = new JSONObject(resultData.toString());
                            authorizedResponseBean.Meward_Id = jsonObject.getString("mewardid");
                            authorizedResponseBean.tokenkey = jsonObject.getString("tokenkey");
                            authorizedResponseBean.app_installed_date = jsonObject
                                    .getString("app_installed_date");

                            authorisedPreference.setMewardId(authorizedResponseBean.Meward_Id);
                            authorisedPreference.setTokenKey(authorizedResponseBean.tokenkey);
                            authorisedPreference.setInstalledDate(authorizedResponseBean.app_installed_date);



                            new MegoUserController(context,new MegoUserResponse(){

                                @Override
                                public void onResponseObtained(Object resultData, int responseId, boolean status) {

                                }

                                @Override
                                public void onErrorObtained(String message, int responseId) {

                                }
                            }, 34).updateServerToken(new SetDeviceRequest(context));

                        }catch (JSONException e)
                        {
                            e.printStackTrace();
                        }

                        // After the anonymous logout, local state is marked registered and logged
                        // in with status 2, which isEmailVerified treats as verified. The stored
                        // email is replaced with the app token key.
                        SDK_.logoutAnon(context);
                        MegoUserData userData;
                        userData = MegoUserData.getInstance(context);
                        userData.setUserRegistered(true);
                        userData.setUserLoggedIn(true);
                        userData.setUser_Status(2);
                        userData.setUserEmailId(userData.getAppTokenKey());
                        iLogout.onDone(true,"");

                    }catch(MegoUserException e)
                    {
                        e.printStackTrace();
                        iLogout.onDone(false, resultData.toString());

                    }

                }

                @Override
                public void onErrorObtained(String message, int responseId) {

                    // Network or server errors pass the message straight to the listener.
                    iLogout.onDone(false,message);
                }
            },22).makeMevoLogoutRequest(new MevoLogoutRequest(activity));

        }else{
                SDK_.logout(activity, iLogout);
        }
    }

    /**
     * This is a flow to update user profile picture, given the picture data.
     * @param imagepath
     * @param iUpdateImage: call back listener to get the response for the asynchronous operation
     */

    public void updateProfilePicture( String imagepath , IUpdateImage iUpdateImage )
    {
        // A null path is ignored and the listener is never called.
        if( imagepath!=null )
        {

            // Only one listener is kept; a second call made before the reply arrives replaces the
            // first.
            this.iUpdateImage = iUpdateImage;
            ProfilePicUpdate update = new ProfilePicUpdate(mcontext);
            update.profilepic = imagepath;

            // Id 20 routes the reply to the picture-update branches, which store the returned
            // path.
            new MegoUserController(mcontext,this,20).makeProfilePicRequest(update);

        }
    }

    /**
     * To create object of class *UserProfileDetails* to get all the configurable feilds
     * @return
     */
    public UserProfileDetails.ProfileBuilder getUserObject() {

       return new UserProfileDetails.ProfileBuilder(mcontext);

    }

    /**
     * This method is used to update all the user related configurable parameters.
     * @param profilebuild: builder class to update user profile details
     * @param isFeildUpdate: true if want to get all the user up to date details, otherwise false
     */

    public void updateProfileDetails(UserProfileDetails.ProfileBuilder profilebuild,boolean isFeildUpdate) {

        // Casts mcontext to an Activity, so this must be called with an Activity context.
        MegoUser.getInstance((Activity) this.mcontext);

            AccountHandler accountHandler = new AccountHandler(this.mcontext);
            final UserProfileDetails userProfileDetails = profilebuild.build();
        final  boolean fetchProfile = isFeildUpdate;
        // Built from the submitted values before the request is sent. Both failure and a success
        // without a re-fetch report these values rather than server data.
        ProfileDetailsResponse profileResponse = makeProfileDetails(userProfileDetails);
            accountHandler.updateProfileDetails(userProfileDetails, new IUpdateAccount() {

                @Override
                public void onComplete(MegoUserException e) {

                    if (e == null ) {
                        if (fetchProfile) {

                            // When a re-fetch is requested, the reply replaces the submitted
                            // values in what the handler receives.
                            new AccountHandler(mcontext)
                                    .fetchProfileDetails(new IFetchAccount() {

                                        @Override
                                        public void onComplete(
                                                MegoUserException e,
                                                ProfileDetailsResponse profileResponse) {

                                            // A missing or badly formed email, for example "NA",
                                            // is replaced with the app token key before the result
                                            // is reported.
                                            if (profileResponse.email == null ||  !Patterns.EMAIL_ADDRESS.matcher(profileResponse.email).matches() )
                                                profileResponse.email = share.getAppTokenKey();

                                            responseHandler.onResponse(MegoUserType.PROFILE_UPDATE,
                                                    e, profileResponse);
                                        }
                                    });
                        } else {
                            System.out.println("<<<checking MeUserSDKMevo.updateProfile fetchProfile false responseHandler " + responseHandler);
                            responseHandler.onResponse(MegoUserType.PROFILE_UPDATE,
                                    e, profileResponse);
                        }
                    }else{
                        // On failure the builder's values are discarded and the response handler
                        // is told of the error.
                        userProfileDetails.clearObject();
                        responseHandler.onResponse(MegoUserType.PROFILE_UPDATE,
                                e, profileResponse);
                    }
                }
            });

    }

    /**
     * Copies each builder value, including registration mode, custom fields and picture, into a
     * response object of the type the handler expects.
     */
    private ProfileDetailsResponse makeProfileDetails(UserProfileDetails userProfileDetails)
    {
        ProfileDetailsResponse pr = new ProfileDetailsResponse();
        pr.email = userProfileDetails.getEmail();
        pr.registrationmode = userProfileDetails.getRegistrationMode();
        pr.firstname = userProfileDetails.getFirstname();
        pr.lastname = userProfileDetails.getLastname();
        pr.agegroup = userProfileDetails.getAgegroup();
        pr.gender = userProfileDetails.getGender();
        pr.anniversary = userProfileDetails.getAnniversary();
        pr.birthday = userProfileDetails.getBirthday();
        pr.relationship = userProfileDetails.getRelationship();
        pr.address = userProfileDetails.getAddress();
        pr.city = userProfileDetails.getCity();
        pr.country = userProfileDetails.getCountry();
        pr.countrycode = userProfileDetails.getCountryCode();
        pr.state = userProfileDetails.getState();
        pr.custom = userProfileDetails.getCustom_fields();
        pr.profilepic = userProfileDetails.getProfilepic();
        return pr;
    }

    /**
     * This is used to initiate the removeProfilePicture process. Profile pic will be deleted if the user is exist in the user db and has valid profile pic
     * @param removeImage
     * @throws MegoUserException when the user is not registered
     */

    public void removeProfilePicture( IRemoveImage removeImage ) throws MegoUserException
    {
        // Unregistered users get code 107. A null listener means no request is sent.
        if (!share.getIsUserRegistered()) {
            throw new MegoUserException(107, "You're not registered");
        }
        if( removeImage!=null )
        {
            this.iRemoveImage = removeImage;
            // Id 21 routes the reply to the picture-removal branches.
            new MegoUserController(mcontext,this,21).makePictureDeleteRequest(new PictureDeleteRequest(mcontext));
        }



    }



    /**
     * This is to verify the user's email id.
     * @param mcontext
     * @param iEmailVerification : listener to a response from the server.
     */
    public static void isEmailVerified( final Context mcontext , final IEmailVerification iEmailVerification )
    {

        // Reads the locally stored status. Zero or below produces no callback at all, 2 answers
        // true at once, and any other positive value asks the server.
        MegoUserData megoUserData = MegoUserData.getInstance(mcontext);

        int status = megoUserData.getUserStatus();

        if( status >  0 )
        {
            if( status == 2)
            {
                iEmailVerification.onEmailVerifResponse(true);

            }else{

                // Request id 5 checks the stored email. The answer is true only when the reply
                // status is 2, so status 1 gives false. Parse failures and server errors produce
                // no callback.
                MegoUserController  megoUserController = new MegoUserController(mcontext,new MegoUserResponse() {
                    @Override public void onResponseObtained(Object resultData, int responseId, boolean status) {

                        Gson gson = new Gson();

                        try {

                            RegResponse regResponse = gson.fromJson(resultData.toString(), RegResponse.class);
                            iEmailVerification.onEmailVerifResponse((regResponse.status == 2) ? true : false);

                        } catch (Exception e) {

                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onErrorObtained(String message, int responseId) {

                    }
                },5);
                IsRegisteredRequest isRegisteredRequest = new IsRegisteredRequest(mcontext);

                isRegisteredRequest.email_phone = megoUserData.getUserEmailId();

                megoUserController.makeIsRegistered_Request(isRegisteredRequest);

            }

        }
    }

    /**
     * Empty; the Google helper is created per attempt in onGoogleInitiate.
     */
    private void gplus_init() {

    }

    private  final  String FIELDS = "fields";
    /**
     * Joins to "id,name,first_name,middle_name,last_name,picture,email,gender,birthday,age_range"
     * and is sent under the "fields" key, so the Graph reply carries these keys.
     */
    private final String REQUEST_FIELDS =
            TextUtils.join(",", new String[]{"id", "name","first_name","middle_name", "last_name","picture","email", "gender","birthday","age_range"});

    private TextView connectedStateLabel;
    /**
     * userProfilePic caches the last downloaded drawable, and userProfilePicID records whose
     * picture it is, so fb_updateUI can reuse it for the same Facebook id.
     */
    private Drawable userProfilePic;
    /**
     * Last Graph "me" object; read by the image request callbacks when they complete.
     */
    private JSONObject user;

    /**
     * This is to initializes the facebook object
     */
    private void fb_init()
    {
        System.out.println("<<<checking MeUserSDKMevo.fb_init");

         // The callbackManager must exist before registerCallback and before any forwarded
         // activity result. sdkInitialize runs before LoginManager is used.
         callbackManager = CallbackManager.Factory.create();
        FacebookSdk.sdkInitialize(mcontext);
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(
                    AccessToken oldAccessToken,
                    AccessToken currentAccessToken) {
            }
        };
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {


                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        System.out.println("<<<checking MeUserSDKMevo.onSuccess facebook");
                        // The dialog is shown only after Facebook login succeeds, and then the
                        // profile is fetched.
                        showProgressDialog();
                               fb_fetchUserInfo();
                    }

                    @Override
                    public void onCancel() {
                        System.out.println("<<<checking MeUserSDKMevo.onCancel");

                        // Cancel and error are both reported as FACEBOOK_REG, whatever the current
                        // type, with isLaunched false. sendMessage therefore builds an exception
                        // and reports local data.
                        sendMessage(false, MegoUserType.FACEBOOK_REG, "cancelled by user",false);

                    }

                    @Override
                    public void onError(FacebookException e) {
                        System.out.println("<<<checking MeUserSDKMevo.onError facebook");

                        sendMessage(false, MegoUserType.FACEBOOK_REG,e.getLocalizedMessage(),false);
                    }
                });


    }

    /**
     * onStart and onStop are empty lifecycle hooks.
     */
    public void onStart()
    {

    }
    public void onStop()
    {

    }

    public void onDestroy() {
		// Stops token tracking, unregisters the SMS receiver and releases the Google helper. After
		// this, SMS broadcasts no longer reach contactCallback.
		if( accessTokenTracker!=null )
        {
            accessTokenTracker.stopTracking();
        }

        LocalBroadcastManager.getInstance(mcontext).unregisterReceiver(mMessageReceiver);

	    if( gPlusAuthR29!=null )
        {
            gPlusAuthR29.onDestroy();
        }

    }

    /**
     * This method forwards activity results to the google and facebook login handlers
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each forwarded result goes to the Google helper when it exists and then to Facebook's
        // callbackManager. Exceptions from the Facebook side are only printed.
        if( gPlusAuthR29!=null )
        {
            gPlusAuthR29.onActivityResult(requestCode,resultCode,data);
        }

        try{
            callbackManager.onActivityResult(requestCode, resultCode, data);

        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * This method fetches the facebook details
     */

    private void fb_fetchUserInfo() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Without a current token, user is cleared and nothing is reported.
        if (accessToken != null) {
            GraphRequest request = GraphRequest.newMeRequest(accessToken,
                    new GraphRequest.GraphJSONObjectCallback() {

                        @Override
                        public void onCompleted(JSONObject me, GraphResponse response) {

                            // optString returns "" for a missing key, so a missing email becomes
                            // "" and is caught by the check below.
                            user = me;
                            if (user != null)

                            {

                                firstname =  user.optString("first_name");
                                lastname =  user.optString("last_name");
                                emailid = user.optString("email");
                                channel = "Facebook";
                                password = "NA";

                                try {

                                    // Reads the minimum of age_range, so {"min":21} gives age 21
                                    // and agegroup "21". A missing age_range throws and leaves the
                                    // earlier values in place.
                                    JSONObject ob = user.getJSONObject("age_range");

                                    age = ob.optInt("min");
                                    agegroup = String.valueOf(age);

                                } catch (JSONException e1) {

                                    e1.printStackTrace();
                                }

                                String rawgender = user.optString("gender");
                                String rg = rawgender;
                                // Capitalises only values longer than 3 characters, so "male"
                                // becomes "Male" and "female" becomes "Female"; shorter values are
                                // kept as they are.
                                if( !rawgender.equals("") && rawgender.length() > 3 )
                                {
                                    rg = Character.toUpperCase(rawgender.charAt(0))  + rawgender.substring(1);
                                }

                                gender =   rg;

                                // With no email the Facebook session is cleared, failure is
                                // reported, and a message is shown to the user.
                                if( emailid.equals("") )
                                {
                                    fb_Logout();
                                    sendMessage(false, MegoUserType.FACEBOOK_REG, "could not retreive email id from facebook",false);
                                    MegoUserUtility.display(mcontext, "could not retreive email id from facebook");

                                }else {

                                    // For registration, fb_updateUI starts the picture download,
                                    // and fb_processImageResponse sends the request once the
                                    // bitmap arrives. Login goes straight to process.
                                    if (current_type == MegoUserType.FACEBOOK_REG)

                                        fb_updateUI();
                                    else
                                        process(emailid, "Facebook");
                                }

                            }else
                            {
                                fb_Logout();
                                sendMessage(false, MegoUserType.FACEBOOK_REG, "Unable to retreive email id from facebook, Please try again",false);
                                MegoUserUtility.display(mcontext, "Unable to retreive email id from facebook, Please try again");

                            }

                        }

                    });

            Bundle parameters = new Bundle();
            parameters.putString(FIELDS, REQUEST_FIELDS);
            request.setParameters(parameters);
            // Runs the Graph request asynchronously; onCompleted fires later.
            GraphRequest.executeBatchAsync(request);

        } else {
            user = null;
        }

    }

    /**
     * this method updates the UI of the facebook
     */

    private void fb_updateUI() {
        // The label is filled only while a Facebook token exists; otherwise the else branch resets
        // it.
        boolean enableButtons = AccessToken.getCurrentAccessToken() != null;

        if (enableButtons) {

            connectedStateLabel.setTextColor(mcontext.getResources().getColor(android.R.color.black));
            connectedStateLabel.setShadowLayer(1, 0, -1, mcontext.getResources().getColor(android.R.color.black));

            String userName;

            if (user != null)
            {
                ImageRequest profileRequest = fb_getImageRequest();
                if( profileRequest !=null )
                {
                    Uri next = profileRequest.getImageUri();

                    // The label's tag holds the URI already shown, so an identical URI skips both
                    // reuse and download.
                    if( !next.equals(connectedStateLabel.getTag()))
                    {
                        // When the Facebook id matches the cached picture's id, the cached
                        // drawable is reused. Otherwise a download starts, and its callback saves
                        // the picture and sends registration.
                        if(  user.optString("id").equals( userProfilePicID ) )
                        {
                            connectedStateLabel.setCompoundDrawables(null, userProfilePic, null, null);
                            connectedStateLabel.setTag(next);

                        }else {
                            ImageDownloader.downloadAsync(profileRequest);
                        }

                    }

                }


                userName = user.optString("name");
                connectedStateLabel.setText(userName);

            } else{
                // Without user data the label falls back to a logged-in string and a default
                // picture sized from the dimension resources.
                userName = this.mcontext.getResources().getString(R.string.megouser_loggedin);
                connectedStateLabel.setText(userName);
                Drawable drawable = mcontext.getResources().getDrawable(R.drawable.megouser_default_pic);
                drawable.setBounds(0, 0,mcontext.getResources().getDimensionPixelSize(R.dimen.megouser_usersettings_fragment_profile_picture_width),mcontext.getResources().getDimensionPixelSize( R.dimen.megouser_usersettings_fragment_profile_picture_height));
                connectedStateLabel.setCompoundDrawables(null,drawable,null,null);
            }
        } else {

            // With no token the label is reset, and its tag is cleared so the next picture is not
            // skipped.
            int disabledColor = mcontext.getResources().getColor(android.R.color.black);

            connectedStateLabel.setTextColor(disabledColor);
            connectedStateLabel.setShadowLayer(0, 0, 0, disabledColor);
            connectedStateLabel.setText(R.string.megouser_notloggedin);
            connectedStateLabel.setCompoundDrawables(null, null, null, null);
            connectedStateLabel.setTag(null);

        }

    }


    private ImageRequest fb_getImageRequest() {
        // Asks for a square picture using share.getPictureSize for both sides. The callback reads
        // user's id when it completes, not when the request is built.
        Uri profilePictureUri = ImageRequest.getProfilePictureUri(user.optString("id"),share.getPictureSize(),share.getPictureSize());
        return new ImageRequest.Builder(mcontext, profilePictureUri)
                .setCallerTag(mcontext)
                .setCallback(
                        new ImageRequest.Callback() {
                            @Override
                            public void onCompleted(ImageResponse response) {

                                fb_processImageResponse(user.optString("id"), response);

                            }
                        })
                .build();
    }

    /**
     * This checks for the image response
     * @param userProfilePicID
     * @param response
     */

    private void fb_processImageResponse(String userProfilePicID, ImageResponse response) {
        // A null response or null bitmap stops here, so no registration request is sent from this
        // path.
        if (response != null) {

            user_profile = response.getBitmap();

            if( user_profile!=null )
            {
                // The bitmap is saved as "reg_profile.jpg", and the returned path becomes
                // imagepath for userdata.local_imagepath.
                imagepath = MegoUserUtility.saveImage(this.mcontext, user_profile, "reg_profile.jpg",false);


                // Registration is sent before the label updates; onBasicSetupComplete encodes the
                // bitmap just stored in user_profile.
                process(emailid,"Facebook");
                BitmapDrawable newProfilePic = new BitmapDrawable(this.mcontext.getResources(), user_profile);
                newProfilePic.setBounds(0, 0, share.getPictureSize(),share.getPictureSize());
                this.userProfilePic = newProfilePic;
                this.userProfilePicID = userProfilePicID;
                connectedStateLabel.setCompoundDrawables(null, newProfilePic, null, null);
                // Tagging with the request URI lets a later fb_updateUI for the same picture skip
                // downloading it.
                connectedStateLabel.setTag(response.getRequest().getImageUri());
            }

        }
    }

    /**
     * This is to logout from facebook account. This logout will not reflect to the entire facebook account, just it simply removes the local session.
     * @return true only if an active session was cleared
     */
    private boolean fb_Logout() {
        // Clears the session only when a token exists and has not expired, so an absent or expired
        // token returns false. The sign-up reply handler needs true before it accepts a Facebook
        // registration.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean logout = false;
        if (accessToken != null && !accessToken.isExpired()) {

            AccessToken.setCurrentAccessToken(null);

            if (AccessToken.getCurrentAccessToken() == null) {
                return true;

            }
        }
        return logout;
    }

    /**
     * This method returns the verified contact number of the user, or launches the SMS verification screen
     * @param iContactCallback: call back listener to get the response of the asynchronous operation
     * @throws MegoUserException
     */
    public void getUserContact( IContactCallback iContactCallback ) throws MegoUserException {
        // Stored before the checks so the broadcast receiver can answer after the SMS screen
        // finishes.
        this.contactCallback = iContactCallback;

        MegoUserException megoUserException = null;
        // Not registered is checked before not logged in, so a user who is neither gets "You're
        // not registered".
        if( !share.getIsUserRegistered() )
        {
            megoUserException = new MegoUserException( -1 , "You're not registered");


        }else if( !share.getIsUserLoggedIn() )
        {
            megoUserException = new MegoUserException( -1 , "You're not logged in");


        }else{
            // A stored contact of "NA" in any case, or a missing verification, opens the SMS
            // screen; its answer arrives through the broadcast with doVerification true. A
            // verified number is returned at once with doVerification false.
            if( share.getUserContac().equalsIgnoreCase("NA") || !share.getSMSVerificationStatus() )
            {
                showRegSMS(true,true);
            }else{
                iContactCallback.ondone(share.getUserContac(),null,false);
            }
        }

        // The exception is thrown after the branches, and the callback is not invoked in these
        // cases.
        if( megoUserException  !=  null )
        {
            throw megoUserException;
        }


    }

    /**
     * Get to the verification screen via SMS
     */
    private void showRegSMS( boolean myAccount , boolean skipButton )
    {
        System.out.println("<<<checking MeUserSDKMevo.showRegSMS() " + this.share.getThemeType());
        // The SMS activity is launched with flags for launched, my-account mode and a skip button,
        // and is started from mcontext.
        Intent in = new Intent(this.mcontext, MegoUserSMSMevo.class);
        in.putExtra("isLaunched", true);
        in.putExtra("isMyAccount", myAccount);
        in.putExtra("showSkip", skipButton);

        this.mcontext.startActivity(in);
    }
    /**
     * Set to "0" for email and to Facebook's minimum age for Facebook; sent as the registration
     * agegroup.
     */
    private String agegroup;

    /**
     * "NA" marks that no picture was saved locally.
     */
    private String imagepath = "NA";


    private void onBasicSetupComplete()
    {

        // Registration types build a basic-setup request, login types send a login request, and
        // any other type does nothing.
        if( current_type == MegoUserType.EMAIL_REG ||
                current_type == MegoUserType.FACEBOOK_REG ||
                current_type == MegoUserType.GOOGLE_REG)
        {
                System.out.println("<<<checking onbasic EMAIL_REG");

                final BasicSetupRequest basicSetupRequest = new BasicSetupRequest(mcontext);
                 userdata = new UserData();

            // Email registration drops any picture left from an earlier social attempt.
            if( current_type == MegoUserType.EMAIL_REG )
            user_profile = null;

            // Encoding finishes in a callback, so every field copy and the request itself happen
            // only after the Base64 string is ready.
            MegoUserUtility.getInstance().getBase64String(user_profile, new MegoUserUtility.IImageEncoder() {
                @Override
                public void onDone(String s) {
                    userdata.profilepic = s;


                    // Each chained assignment fills userdata, which is persisted on success, and
                    // the request with the same value.
                    userdata.firstname = basicSetupRequest.firstname= firstname;
                    userdata.lastname = basicSetupRequest.lastname = lastname;
                    userdata.channel = basicSetupRequest.channel = channel;
                    userdata.emailid = basicSetupRequest.emailid= emailid;
                    userdata.password = basicSetupRequest.password= password;
                    userdata.agegroup = basicSetupRequest.agegroup = agegroup;
                    userdata.gender = basicSetupRequest.gender = gender;
                    if (customFeilds.size() > 0)
                        userdata.custom = basicSetupRequest.custom = customFeilds;


                    // The email is encrypted with the given key string into the request. On
                    // GeneralSecurityException, encript_email is left unset and the request is
                    // still sent.
                    try {
                        basicSetupRequest.encript_email = SharedEncryption
                                .encryptStack("<REGISTRATION_KEY>", emailid);
                    } catch (GeneralSecurityException e) {

                        e.printStackTrace();
                    }
                    userdata.age = age;

                    userdata.local_imagepath = imagepath;

                    if (customFeilds.size() > 0)

                        basicSetupRequest.custom = customFeilds;

                    // Id 3 routes the reply to the sign-up branches; the false flag is passed to
                    // MegoUserController as given.
                    new MegoUserController(mcontext,MeUserSDKMevo.this,3,false).makeBasicSetup_Request(basicSetupRequest);

                }
            });
        }else if( current_type == MegoUserType.EMAIL_LOGIN || current_type == MegoUserType.FACEBOOK_LOGIN || current_type == MegoUserType.GOOGLE_LOGIN)
        {
                System.out.println("<<<checking onbasic EMAIL_LOGIN");

                makeLoginRequest();
        }

    }

    /**
     * Delegates to onBasicSetupComplete, which reads emailid and channel from the instance fields
     * rather than from these arguments.
     */
    private void process(String emailid, String channel) {

        onBasicSetupComplete();
    }

    /**
     * Uses the channel, email and password stored by the channel starter; the social channels send
     * "NA" as the password.
     */
    private void makeLoginRequest() {

        LoginRequest loginRequest = new LoginRequest(mcontext);
        loginRequest.channel = channel;
        loginRequest.emailid = emailid;
        loginRequest.password = password;
        new MegoUserController(mcontext,this,4,false).makeLoginVerif_Request(loginRequest);

    }


    /**
     * Same as makeLoginRequest but built with MegoAuthorizer.TYPE_MEVO. It uses the same id 4, so
     * its reply reaches the same handler branches, which read isAttemptforMultipleLogin.
     */
    private void makeLoginRequestMevo() {

        LoginRequest loginRequest = new LoginRequest(mcontext,MegoAuthorizer.TYPE_MEVO);
        loginRequest.channel = channel;
        loginRequest.emailid = emailid;
        loginRequest.password = password;
        new MegoUserController(mcontext,this,4,false).makeLoginVerif_Request(loginRequest);

    }

    /**
     * e is null when removal succeeded, or carries the server's "msg" text on failure.
     */
    public interface IRemoveImage
    {
         void onDone( MegoUserException e   );
    }



    /**
     * Receives true only when the stored or fetched status equals 2.
     */
    public interface IEmailVerification
    {
        void onEmailVerifResponse( boolean isEmailVerified );
    }

    public interface IUpdateUserDetails
    {
        void onUpdateFeilds();
    }

    /**
     * Dispatches on the request id; any exception is caught below, so the handler does not throw.
     */
    @Override
    public void onResponseObtained(Object resultData, int responseId, boolean status) {


        Gson gson = new Gson();

        try {

            // 3: signup
            if( responseId == 3 )
            {


                // Cleared on every sign-up reply so another Google attempt can start.
                isGoogleInitiated = false;

                final RegMultiResponse reg_response = gson.fromJson(resultData.toString(),
                        RegMultiResponse.class);

                if (reg_response == null) {
                    sendMessage(true, current_type, "Server Error", false);

                }

                // Google counts as logged out at once. Facebook counts only when fb_Logout
                // actually cleared a live session. Email needs no logout.
                boolean isLoggedOut = false;

                if (channel.equalsIgnoreCase("Google"))
                    isLoggedOut = true;
                else if (channel.equalsIgnoreCase("Facebook")) {
                    isLoggedOut = fb_Logout();
                }

                // Needs a status of at least 1 and a cleared social session. For example, a
                // Facebook registration whose token had already expired stores nothing and reports
                // nothing.
                if (reg_response != null
                        && reg_response.status >= 1 &&
                        (channel.equalsIgnoreCase("Email") || isLoggedOut))
                {


                    // Updates the local custom email field before the shared preferences are
                    // written.
                    regdb.updateCustomFeild(MegoUserUtility.getEmailFeild(userdata.emailid));

                    share.setUserEmailId(userdata.emailid);

                    share.setUserStore(reg_response.storeid);

                    // The full userdata snapshot is saved as the basic profile info.
                    share.setBasicInfo(MegoUserUtility.writeValueAsString(userdata));

                    share.setUserRegistered(true);
                    share.setUser_Status(reg_response.status);
                    String mewardid = reg_response.mewardid;

                    // Only values that pass isValid overwrite the stored meward id and token key.
                    if (MegoUserUtility.isValid(mewardid)) {

                        authorisedPreference.setMewardId(mewardid);
                        share.setMewardId(mewardid);
                    }

                    String tokenKey = reg_response.tokenkey;

                    if (MegoUserUtility.isValid(tokenKey)) {
                        authorisedPreference.setTokenKey(tokenKey);
                        share.setTokenKey(tokenKey);

                    }
                    // Pushes the device token with id 34; its reply is ignored.
                    upDateDeviceToken();

                    share.setLastLoginTime(System.currentTimeMillis());

                    share.setUserLoggedIn(true);

                    // A picture that is non-empty and not "NA" is uploaded before success is
                    // reported. Otherwise success is reported at once.
                    if ( userdata.profilepic!=null && !userdata.profilepic.equals("") && !userdata.profilepic.equals("NA") )
                    {
                        ProfilePicHandler.updateProfilePicture(mcontext, userdata.profilepic, new ProfilePicHandler.ProfilePic() {
                            @Override
                            public void onDone(Object resultData, boolean isRetry) {

                                // When the first upload reports isRetry as true, success is
                                // reported straight away.
                                if (isRetry) {
                                    sendMessage(true, current_type, reg_response.msg, true);
                                } else {

                                    // retry the upload once, then report regardless of its result
                                    ProfilePicHandler.updateProfilePicture(mcontext, userdata.profilepic,
                                            new ProfilePicHandler.ProfilePic() {
                                                @Override
                                                public void onDone(Object resultData, boolean isRetry) {
                                                    sendMessage(true, current_type, reg_response.msg, true);
                                                }
                                            });
                                }
                            }
                        });
                    }else{
                        sendMessage(true, current_type, reg_response.msg, true);
                    }

                    // The local DB row is written right after the upload starts, before any
                    // success message is sent.
                    regdb.insertUserDetails(new UserRequiredData(mcontext));



                }

            // 6: forgot password
            }else if( responseId == 6 )
            {
                    RegResponse regResponse = gson.fromJson(resultData.toString(), RegResponse.class);
                    if (regResponse == null) {
                        sendMessage(true, current_type, "Server Error", false);

                    }

                    // The returned status is stored, and the handler receives FORGOT_PASW with the
                    // address the user entered.
                    share.setUser_Status(regResponse.status);

                    ProfileDetailsResponse profileResponse = new ProfileDetailsResponse();
                    profileResponse.email = emailid;

                    responseHandler.onResponse(MegoUserType.FORGOT_PASW, null, profileResponse );

            // 4: login verification
            }else if( responseId == 4 )
            {

                RegMultiResponse reg_response = gson.fromJson(resultData.toString(),
                        RegMultiResponse.class);

                // The Facebook session is cleared after every login reply, whatever its status.
                if( channel.equalsIgnoreCase("Facebook"))
                    fb_Logout();


                // Status below 1 stores nothing and reports nothing.
                if (reg_response.status >= 1 ) {

                    share.setUserRegistered(true);
                    share.setUserEmailId(emailid);
                    share.setUser_Status(reg_response.status);
                    String mewardid = reg_response.mewardid;
                    if( MegoUserUtility.isValid(mewardid))
                        share.setMewardId(mewardid);

                    String tokenKey =reg_response.tokenkey;

                    if( MegoUserUtility.isValid(tokenKey))
                        share.setTokenKey(tokenKey);

                    // After a Mevo-type retry, a sync is started for this channel and email. On a
                    // first-try success, the ids go into AuthorisedPreference without the validity
                    // check used above.
                    if( isAttemptforMultipleLogin )
                    {
                        SyncAdaptor syncAdaptor = new SyncAdaptor();
                        syncAdaptor.startSynchingMevo(mcontext, channel, emailid);
                    }else{
                        authorisedPreference.setMewardId(reg_response.mewardid);
                        authorisedPreference.setTokenKey(reg_response.tokenkey);


                    }

                    upDateDeviceToken();

                    share.setLastLoginTime(System.currentTimeMillis());

                    share.setUserLoggedIn(true);

                    final RegMultiResponse regMultiResponse = reg_response;

                    // Success is reported 1000 ms later, so the DB insert below runs before the
                    // handler hears of it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendMessage(true, current_type, regMultiResponse.msg, true);

                        }
                    },1000);

                    regdb.insertUserDetails(new UserRequiredData(mcontext));
                }

            // 20: profile picture update
            }else if( responseId == 20 )
            {
                // optString returns "" rather than null for a missing key, so an empty path can be
                // stored. For example, {"profilepic":"a.jpg"} stores "a.jpg".
                String path  = new JSONObject(resultData.toString()).optString("profilepic");

                if( iUpdateImage!=null && path!=null )
                {
                    share.setUser_ImgPath(path);
                    // On success the listener gets no error and the full reply text, not just the
                    // path.
                    iUpdateImage.onDone(null,resultData.toString());
                }

            // 21: profile picture removal
            }else if( responseId == 21 )
            {
                if( iRemoveImage!= null )
                    iRemoveImage.onDone(null);

            }

        }catch (Exception e )
        {
            // Exceptions are printed. For a sign-up reply on the Facebook channel, the session is
            // also cleared.
            e.printStackTrace();
            if( responseId == 3 )
            {
                if( !channel.equalsIgnoreCase("Google") && channel.equalsIgnoreCase("Facebook"))
                    fb_Logout();
            }

        }
    }

    @Override
    public void onErrorObtained(String message, int responseId) {

        Gson gson = new Gson();

        try {

            // The error message is parsed as a JSON body for ids 3, 4 and 6.
            if (responseId == 3) {

                RegMultiResponse reg_response = gson.fromJson(message, RegMultiResponse.class);

                if (reg_response == null) {
                    // An unparseable sign-up error is reported as a server error.
                    sendMessage(false, current_type, "Server Error", false);


                } else {
                    isGoogleInitiated = false;

                    if (!channel.equalsIgnoreCase("Google") && channel.equalsIgnoreCase("Facebook")) {

                        fb_Logout();
                    }

                    // The server's message is shown to the user and reported with the current
                    // type.
                    MegoUserUtility.display(mcontext, reg_response.msg);
                    sendMessage(false, current_type, reg_response.msg, false);


                }
            } else if (responseId == 4) {

                // Tracing an email login: the first failure sends nothing, sets the flag and
                // retries through makeLoginRequestMevo. On the second failure, both the channel
                // block and the else branch below call sendMessage.
                RegMultiResponse reg_response = gson.fromJson(message, RegMultiResponse.class);

                if (reg_response == null) {
                    sendMessage(false, current_type, "Server Error", false);

                } else {
                    String pemailid = emailid;
                    ProfileDetailsResponse profileDetailsResponse = new ProfileDetailsResponse();
                    profileDetailsResponse.email = pemailid;


                    // Each channel reports the failure only once the retry below has been used.
                    // Google and Facebook failures are reported as the REG types, even during login.
                    if (channel.equalsIgnoreCase("Google")) {

                        if (isAttemptforMultipleLogin)
                            sendMessage(false, MegoUserType.GOOGLE_REG, reg_response.msg, false);

                    } else if (channel.equalsIgnoreCase("Facebook")) {

                        if (isAttemptforMultipleLogin)
                            sendMessage(false, MegoUserType.FACEBOOK_REG, reg_response.msg, false);

                        // On the Facebook channel, the session is cleared on every login failure.
                        fb_Logout();

                    } else if (channel.equalsIgnoreCase("Email")) {

                        if (isAttemptforMultipleLogin)
                            sendMessage(false, MegoUserType.EMAIL_LOGIN, reg_response.msg, false);
                    }



                    // first failure retries once with the Mevo login type
                    if( !isAttemptforMultipleLogin )
                    {
                        isAttemptforMultipleLogin = true;
                        makeLoginRequestMevo();

                    }else {

                        MegoUserUtility.display(mcontext, reg_response.msg);
                        sendMessage(false, current_type, reg_response.msg, false);
                    }
                }

                // Any login error clears the Google guard so another attempt can start.
                isGoogleInitiated = false;

            } else if (responseId == 6) {


                // The forgot-password error is reported as FORGOT_PASW with the server's "msg".
                RegResponse regResponse = gson.fromJson(message, RegResponse.class);
                if (responseId == 6)
                    sendMessage(false, MegoUserType.FORGOT_PASW, regResponse.msg, false);




            }else if( responseId == 20 )
            {


                // The raw message is wrapped in the exception, and "NA" is passed as the path.
                if( iUpdateImage!=null )
                    iUpdateImage.onDone( new MegoUserException( -1 , message ) ,"NA");

            }
            else if( responseId == 21 )
            {
                // Only the "msg" field of the JSON error body is passed on.
                message = new JSONObject(message).optString("msg");

                if( iRemoveImage!= null )
                    iRemoveImage.onDone(new MegoUserException( -1 , message));

            }



        }catch(Exception e)
        {
            e.printStackTrace();
            System.out.println("<<<checking MeuserSDKMEVO onerrorobtained exception");

            // Parse failures on a Facebook sign-up still clear the session.
            if( responseId == 3 )
            {
                if( !channel.equalsIgnoreCase("Google") && channel.equalsIgnoreCase("Facebook"))
                    fb_Logout();
            }

        }


    }

    /**
     * Sends the device token with id 34 and ignores both the success and the error reply.
     */
    public  void upDateDeviceToken()
    {

        new MegoUserController(mcontext, new MegoUserResponse() {
            @Override
            public void onResponseObtained(Object resultData, int responseId, boolean status) {


            }

            @Override
            public void onErrorObtained(String message, int responseId) {

            }
        }, 34).updateServerToken(new SetDeviceRequest(mcontext));
    }

    private void sendMessage(boolean status, MegoUserType type, String message,boolean isLaunched) {

        System.out.println("<<<checking MeUserSDKMevo.sendMessage");

        MegoUserException mevoUserException = null;

        // isLaunched decides the error: false wraps the message in an exception, true passes null.
        if( !isLaunched )
            mevoUserException = new MegoUserException(-1,message);

         // Forgot-password replies skip the profile lookup and the dialog, and echo only the
         // entered email.
         if( current_type !=  MegoUserType.FORGOT_PASW )
          {

            // When status is true, the lookup reports on its own and returns null, so this branch
            // is skipped. When status is false, local userdata is reported, with the dialog hidden
            // first.
            ProfileDetailsResponse profileResponse  =  makeProfileDetailResponse(status,userdata);

            if( profileResponse!=null )
            {
                hideProgressDialog();
                responseHandler.onResponse(type, mevoUserException, profileResponse );
            }



        }else
         {
             ProfileDetailsResponse profileDetailsResponse = new ProfileDetailsResponse();
             profileDetailsResponse.email = emailid;
             responseHandler.onResponse(type, mevoUserException, profileDetailsResponse);
         }



    }

    private ProfileDetailsResponse makeProfileDetailResponse( boolean isFromServer , UserData userData )
    {
        ProfileDetailsResponse profileResponse = null;

        // The success path fetches the profile from the server. Its callback reports with
        // current_type and the fetch's own error, not the type and message given to sendMessage.
        if( isFromServer )
        {
            new AccountHandler(mcontext).fetchProfileDetails(true, new IFetchAccount() {
                @Override public void onComplete(MegoUserException e, ProfileDetailsResponse profileResponse) {

                    hideProgressDialog();
                    responseHandler.onResponse(current_type, e, profileResponse);

                }
            });
        }else
        {
            profileResponse = new ProfileDetailsResponse();
            // Null userdata, for example after a Facebook cancel before any sign-up, yields an
            // empty response object.
            if( userData!=null ) {
                profileResponse.firstname    = userData.firstname;
                profileResponse.lastname    = userData.lastname;
                profileResponse.agegroup   = userData.agegroup;
                profileResponse.channel     = userData.channel;
                profileResponse.gender      =   userData.gender;
                profileResponse.profilepic  = userData.profilepic;
                profileResponse.custom      = userData.custom;
            }
        }
        return profileResponse;
    }

    /**
     * The flows this class reports; PROFILE_UPDATE is used only for updateProfileDetails results.
     */
    public enum MegoUserType {

        FACEBOOK_REG, GOOGLE_REG, FACEBOOK_LOGIN, GOOGLE_LOGIN, EMAIL_REG, EMAIL_LOGIN, FORGOT_PASW, PROFILE_UPDATE;

    }

    /**
     * One callback for every flow; e is null on success.
     */
    public interface IResponseHandler {

        public void onResponse(MegoUserType type, MegoUserException e, ProfileDetailsResponse profileDetailsResponse);

    }

    /**
     * doVerification is false when the stored number is returned directly, and true when the
     * answer comes from the SMS broadcast.
     */
    public interface IContactCallback {
        public void ondone(String contactNo, MegoUserException exception, boolean doVerification);
    }


    /**
     * On success the exception is null and path holds the whole reply text; on failure path is
     * "NA".
     */
    public interface IUpdateImage{
        void onDone( MegoUserException megoUserException , String path );
    }


}
