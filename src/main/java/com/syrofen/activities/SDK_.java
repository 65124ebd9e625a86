/*
 * Runs the account flows of the user SDK: email, Facebook and Google registration and login,
 * forgot password, profile and picture updates, SMS checks, logout and theme-based screen
 * launching. An instance keeps one flow at a time in its fields. initialize validates input and
 * records current_type, gathers user fields by email or a social helper, then onBasicSetupComplete
 * sends a basic-setup request (id 3) or a login request (id 4). Replies return through
 * onResponseObtained and onErrorObtained, which branch on the request id, write to MegoUserData,
 * AuthorisedPreference and MegoUserDBase, and report through sendMessage to the IAdvanceHandler.
 * Static methods read or reset the stored login state without an instance.
 */
package com.syrofen.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.syrofen.activities.MAXIM.MegoUserMAXIMMainPageNew;
import com.syrofen.activities.MAXIM.MegoUserMaximLoginNew;
import com.syrofen.activities.MAXIM.MegoUserMaximSmsVerification;
import com.syrofen.activities.interfaces.IPhoneNumberStatus;
import com.syrofen.activities.interfaces.IRemoveImage;
import com.syrofen.activities.mevolife.MevoMainPage;
import com.syrofen.activities.mevolife.MevoSignIn;
import com.syrofen.activities.mevolife.MevoSignup;
import com.syrofen.activities.zomato.LoginActivity;
import com.syrofen.activities.zomato.MegoUserZomatoSmsVerification;
import com.syrofen.activities.zomato.RegistrationActivity;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.beans.UserData;
import com.syrofen.beans.UserRequiredData;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserContact;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK;
import com.syrofen.megouser.sdkinterfaces.IAdvanceHandler;
import com.syrofen.megouser.sdkinterfaces.IContactCallback;
import com.syrofen.megouser.sdkinterfaces.IEmailVerification;
import com.syrofen.megouser.sdkinterfaces.IFetchAccount;
import com.syrofen.megouser.sdkinterfaces.IUpdateAccount;
import com.syrofen.megouser.sdkinterfaces.IUpdateImage;
import com.syrofen.megouserutil.MegoSignUpAdminDialog;
import com.syrofen.megouserutil.SharedEncryption;
import com.syrofen.rest.AuthController;
import com.syrofen.rest.AuthResponse;
import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.incoming.AuthorizationResponse;
import com.syrofen.rest.incoming.RegMultiResponse;
import com.syrofen.rest.incoming.RegResponse;
import com.syrofen.rest.outgoing.AuthorizationRequest;
import com.syrofen.rest.outgoing.BasicSetupRequest;
import com.syrofen.rest.outgoing.ForgetPasswordRequest;
import com.syrofen.rest.outgoing.IsRegisteredRequest;
import com.syrofen.rest.outgoing.LoginRequest;
import com.syrofen.rest.outgoing.PictureDeleteRequest;
import com.syrofen.rest.outgoing.ProfilePicUpdate;
import com.syrofen.rest.outgoing.SMSOTPVerification;
import com.syrofen.rest.outgoing.SMSRegisterRequest;

import java.security.GeneralSecurityException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passing this as the MegoUserResponse listener sends every request's reply back to
 * onResponseObtained or onErrorObtained, where the integer request id (3, 4, 6, 20 or 21) picks
 * the branch. The credential fields, current_type and userdata are shared by all flows of one
 * instance, so starting a second initialize before the first reply arrives overwrites the values
 * that reply will read.
 */
public class SDK_ implements MegoUserResponse{

    /**
     * Receives the final result of the register, login, forgot-password and PROFILE_UPDATE flows
     * through onResponse, as a type, an exception or null, and a ProfileDetailsResponse.
     */
    private final IAdvanceHandler responseHandler;
    private final Context mcontext;
    /**
     * Filled by fetchData or onEmailInitiate, then read by onBasicSetupComplete, makeLoginRequest
     * and the reply handlers; only imagepath starts with a value ("NA"), and the rest stay null
     * until a flow fills them.
     */
    private String emailid, password, firstname, lastname, channel, agegroup, gender, imagepath = "NA";
    private int age;
    /**
     * Local user table: cleared on logout and given a fresh UserRequiredData row after each
     * successful register, login or logout.
     */
    private final MegoUserDBase regdb;
    /**
     * Shared singleton from MegoUserData.getInstance; holds the registered and logged-in flags,
     * user status, email, contact, basic info and the copies of mewardid and tokenkey.
     */
    private final MegoUserData share;
    /**
     * Created anew on every onBasicSetupComplete; registration flows fill every profile field,
     * login flows only emailid, and the id 3 reply and the offline branch of
     * makeProfileDetailResponse read it back.
     */
    private UserData userdata;
    /**
     * Keeps mewardid and tokenkey; each successful reply that carries a valid value writes it here
     * and to share, so both stores stay in step.
     */
    private final AuthorisedPreference authorisedPreference;
    /**
     * Created in the constructor in GOOGLE_REG mode; if that throws it stays null, which onStart
     * and onActivityResult check. The Google cases in initialize build one only when it is null,
     * so an existing helper keeps the mode it was made with.
     */
    private GPlusAuthR29 gPlus;
    /**
     * Replaced by a new helper at each Facebook initialize; stays null until then, so
     * onActivityResult skips it.
     */
    private MegoUserFacebook facebook;
    /**
     * Listener for the picture upload reply (id 20); each updateProfilePicture call replaces it.
     */
    private IUpdateImage iUpdateImage;
    /**
     * Listener for the picture delete reply (id 21); each removeProfilePicture call replaces it.
     */
    private IRemoveImage iRemoveImage;
    /**
     * Created lazily by getUserObject and replaced by an empty builder after a successful
     * updateProfileDetails or updateProfileDetailsnew.
     */
    private UserProfileDetails.ProfileBuilder profileBuilder;
    private MegoSignUpAdminDialog upAdminDialog;
    private static SDK_ meUserSDK;
    /**
     * Set by initialize only after validation passes; onBasicSetupComplete uses it to choose
     * register or login, and sendMessage switches on it, not on the type it reports.
     */
    private MegoUserSDK.MegoUserType current_type;
    private Bitmap user_profile;


    /**
     * Private, so getInstance is the only way in; the Google helper's failure is printed and
     * swallowed so that building the SDK itself never fails on it.
     */
    private SDK_(Context context, IAdvanceHandler resHandler) {
        mcontext = context;
        responseHandler = resHandler;
        share = MegoUserData.getInstance(mcontext);
        regdb = new MegoUserDBase(mcontext);
        authorisedPreference = new AuthorisedPreference(mcontext);

        try {
            gPlus = new GPlusAuthR29(mcontext, GPlusAuthR29.MegoUserType.GOOGLE_REG);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns a new object on every call, so state from one instance's flow is not visible to
     * another. Taking an Activity is what makes the (Activity) casts in the backup and restore
     * methods hold.
     */
    public static SDK_ getInstance(Activity context, IAdvanceHandler resHandler) {
        return new SDK_(context, resHandler);
    }

    /**
     * Copies the Facebook profile into the shared fields, then hands control to
     * onBasicSetupComplete, which sends a registration or a login request depending on
     * current_type.
     */
    private void fetchData(FacebookUser user) {
        firstname = user.getFirstName();
        lastname = user.getLastName();
        channel = user.getChannel();
        emailid = user.getEmailId();
        password = user.getPassword();
        agegroup = user.getAge();
        gender = user.getGender();
        imagepath = user.getLocalImgPath();

        onBasicSetupComplete();
    }

    /**
     * Same as the Facebook overload: copies the Google profile into the fields and continues to
     * onBasicSetupComplete.
     */
    private void fetchData(GPlusUser user) {
        firstname = user.getFirstName();
        lastname = user.getLastName();
        channel = user.getChannel();
        emailid = user.getEmailId();
        password = user.getPassword();
        agegroup = user.getAge();
        gender = user.getGender();
        imagepath = user.getLocalImgPath();

        onBasicSetupComplete();
    }

    /**
     * Email flows have no profile source, so fixed defaults stand in: empty names, agegroup "0",
     * gender and imagepath "NA". The "Email" channel set here is what the id 4 handlers match to
     * report EMAIL_LOGIN.
     */
    private void onEmailInitiate(String email, String password) {
        firstname = "";
        lastname = "";
        channel = "Email";
        this.emailid = email;
        this.password = password;
        agegroup = "0";
        gender = "NA";
        imagepath = "NA";

        onBasicSetupComplete();
    }

    /**
     * The email is kept in the field because the id 6 reply echoes it back to the handler in
     * ProfileDetailsResponse.email.
     */
    private void onForgotInitiate(String emailid) {
        this.emailid = emailid;

        ForgetPasswordRequest forgetPasswordRequest = new ForgetPasswordRequest(mcontext);
        forgetPasswordRequest.emailid = emailid;

        // Request id 6 routes the reply to the forgot-password branch of onResponseObtained or
        // onErrorObtained.
        new MegoUserController(mcontext, this, 6, true).makeForgotPass_Request(forgetPasswordRequest);
    }

    /**
     * Branch point of every register and login flow. The three registration types send a
     * basic-setup request (id 3) carrying the full profile; every other type falls through to
     * makeLoginRequest (id 4) with the stored channel, email and password.
     */
    private void onBasicSetupComplete() {
        userdata = new UserData();
        if (current_type == MegoUserSDK.MegoUserType.EMAIL_REG || current_type == MegoUserSDK.MegoUserType.FACEBOOK_REG || current_type == MegoUserSDK.MegoUserType.GOOGLE_REG) {
            BasicSetupRequest basicSetupRequest = new BasicSetupRequest(mcontext);

            // Email registration has no picture, so profilepic is "NA"; the id 3 reply uses that
            // value to skip the picture upload.
            if (current_type == MegoUserSDK.MegoUserType.EMAIL_REG) {
                userdata.profilepic = "NA";
            } else {
                System.out.println("SDK_.onBasicSetupComplete");
            }

            // Each chained assignment fills the outgoing request and the local userdata in one
            // step, so the profile stored after success matches what was sent.
            userdata.firstname = basicSetupRequest.firstname = firstname;
            userdata.lastname = basicSetupRequest.lastname = lastname;
            userdata.channel = basicSetupRequest.channel = channel;
            userdata.emailid = basicSetupRequest.emailid = emailid;
            userdata.password = basicSetupRequest.password = password;
            userdata.agegroup = basicSetupRequest.agegroup = agegroup;
            userdata.gender = basicSetupRequest.gender = gender;

            // If encryption throws, the error is printed and the request still goes out, with
            // encript_email left unset.
            try {
                basicSetupRequest.encript_email = SharedEncryption.encryptStack("REGISTRATION_KEY", emailid);
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }

            // age and local_imagepath go only into the local userdata, not into the request, and
            // reach storage through setBasicInfo after a successful reply.
            userdata.age = age;
            userdata.local_imagepath = imagepath;

            // Request id 3 routes the reply to the registration branches of the two response
            // methods.
            new MegoUserController(mcontext, this, 3, true).makeBasicSetup_Request(basicSetupRequest);

        } else {

            // Login path: only the email is kept in userdata; makeLoginRequest reads channel,
            // email and password from the fields.
            userdata.emailid = emailid;
            makeLoginRequest();
        }
    }

    /**
     * Forwards the host's start event to the Google helper; does nothing when the helper could not
     * be built.
     */
    public void onStart() {
        if (gPlus != null) {
            gPlus.onStart();
        }
    }

    public void onStop() {
    }

    /**
     * Both social helpers receive every result, so the social sign-in outcome only comes back if
     * the host activity forwards its onActivityResult here.
     */
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        if (gPlus != null) {
            gPlus.onActivityResult(requestCode, responseCode , data);
        }

        if(facebook != null){
            facebook.onActivityResult(requestCode, responseCode , data);
        }
    }

    /**
     * Initialize the Registration process
     *
     * @throws MegoUserException
     */
    public void initialize(final MegoUserSDK.MegoUserType type, String emailid, String password) throws MegoUserException {

        // Email types need a valid email and password and FORGOT_PASW a valid email; social types
        // skip validation. Example: EMAIL_LOGIN with a valid address and password "abc" fails,
        // since 3 is below the login minimum of 4, and the call throws code 110.
        boolean canProceed = true;

        if (type == MegoUserSDK.MegoUserType.EMAIL_REG || type == MegoUserSDK.MegoUserType.EMAIL_LOGIN) {

            if (checkEmailValidation(emailid)) {
                if (!checkPasswordValidation(password, type))
                    canProceed = false;
            } else {
                canProceed = false;
            }
        } else {
            if (type == MegoUserSDK.MegoUserType.FORGOT_PASW) {
                if (!checkEmailValidation(emailid)) {
                    canProceed = false;
                }
            }
        }

        // current_type changes only when validation passes, so a rejected call leaves the previous
        // flow's type in place.
        if (canProceed) {
            current_type = type;
            switch (type) {

                // Up to three connect attempts: the first failure retries unconditionally, the
                // second retries only for a MegoUserException with code 122, and a third failure
                // is only printed, so no result reaches responseHandler in that case.
                case FACEBOOK_LOGIN:

                    ModuleHandler.initializeEvent(mcontext, "FaceBookLogin");

                    facebook = new MegoUserFacebook(mcontext, MegoUserConstants.MegoUserType.FACEBOOK_LOGIN);
                    facebook.connectFacebook(new MegoUserFacebook.facebookCallback() {

                        @Override
                        public void onDone(FacebookUser response, Exception excep) {

                            if (excep == null) {
                                fetchData(response);
                            } else {
                                facebook.connectFacebook(new MegoUserFacebook.facebookCallback() {
                                    @Override
                                    public void onDone(FacebookUser response, Exception excep) {

                                        if (excep == null) {
                                            fetchData(response);
                                        } else if (excep instanceof MegoUserException && ((MegoUserException) excep).getCode() == 122) {
                                            facebook.connectFacebook(new MegoUserFacebook.facebookCallback() {
                                                @Override
                                                public void onDone(FacebookUser response, Exception excep) {
                                                    if (excep == null) {
                                                        fetchData(response);
                                                    } else {
                                                        System.out.println("<<<checking SDK_ MegoUserFacebook.onDone " + excep.getMessage());
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        }
                    });
                    break;

                // Same three-attempt pattern as FACEBOOK_LOGIN, with the helper built in
                // FACEBOOK_REG mode and a different analytics event.
                case FACEBOOK_REG:

                    ModuleHandler.initializeEvent(mcontext, "FacebookSignUp");

                    facebook = new MegoUserFacebook(mcontext, MegoUserConstants.MegoUserType.FACEBOOK_REG);
                    facebook.connectFacebook(new MegoUserFacebook.facebookCallback() {

                        @Override
                        public void onDone(FacebookUser response, Exception excep) {

                            if (excep == null) {
                                fetchData(response);
                            } else {
                                facebook.connectFacebook(new MegoUserFacebook.facebookCallback() {
                                    @Override
                                    public void onDone(FacebookUser response, Exception excep) {

                                        if (excep == null) {
                                            fetchData(response);
                                        } else if (excep instanceof MegoUserException && ((MegoUserException) excep).getCode() == 122) {
                                            facebook.connectFacebook(new MegoUserFacebook.facebookCallback() {
                                                @Override
                                                public void onDone(FacebookUser response, Exception excep) {
                                                    if (excep == null) {
                                                        fetchData(response);
                                                    } else {
                                                        System.out.println("<<<checking SDK_ MegoUserFacebook.onDone " + excep.getMessage());
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        }
                    });
                    break;

                // Reuses the helper built in the constructor if there is one; a sign-in error is
                // dropped, so only a successful result continues to fetchData.
                case GOOGLE_LOGIN:

                    ModuleHandler.initializeEvent(mcontext, "Google PlusLogin");

                    if (gPlus == null) {
                        gPlus = new GPlusAuthR29(mcontext, GPlusAuthR29.MegoUserType.GOOGLE_LOGIN);
                    }

                    gPlus.connectGPlus(new GPlusAuthR29.googleCallback() {
                        @Override
                        public void ondone(GPlusUser response, Exception excep) {
                            if (excep == null) {
                                fetchData(response);
                            }
                        }
                    });
                    break;

                // Mirrors GOOGLE_LOGIN; because the helper is reused when it exists, the mode
                // passed here applies only when the constructor failed to make one.
                case GOOGLE_REG:

                    ModuleHandler.initializeEvent(mcontext, "GooglePlusSignUp");

                    if (gPlus == null) {
                        gPlus = new GPlusAuthR29(mcontext, GPlusAuthR29.MegoUserType.GOOGLE_REG);
                    }

                    gPlus.connectGPlus(new GPlusAuthR29.googleCallback() {
                        @Override
                        public void ondone(GPlusUser response, Exception excep) {
                            if (excep == null) {
                                fetchData(response);
                            }
                        }
                    });
                    break;

                // Both email types share one path; onBasicSetupComplete later tells them apart
                // through current_type. Registration logs two events, login one.
                case EMAIL_REG:
                case EMAIL_LOGIN:

                    if (type == MegoUserSDK.MegoUserType.EMAIL_REG) {
                        ModuleHandler.initializeEvent(mcontext, "EmailSignUp");
                        ModuleHandler.initializeEvent(mcontext, "Verification email");
                    } else {
                        ModuleHandler.initializeEvent(mcontext, "EmailLogin");
                    }

                    onEmailInitiate(emailid, password);
                    break;

                // Sends the password reset request for the validated email; the outcome arrives
                // through the id 6 reply branches.
                case FORGOT_PASW:
                    ModuleHandler.initializeEvent(mcontext, "Forgot Password");
                    onForgotInitiate(emailid);
                    break;
                // Any other type still becomes current_type but starts nothing here.
                default:
                    break;
            }

        } else {
            // Thrown synchronously, before any request, whenever validation fails.
            throw new MegoUserException(110, "Invalid details");
        }
    }

    /**
     * Offline, it only shows a message and returns with no exception and no callback. The password
     * is passed as null, so email types always end in code 110 here; FORGOT_PASW is the type this
     * overload can complete.
     */
    public void initialize(MegoUserSDK.MegoUserType type, String emailid) throws MegoUserException {

        if(MegoUserUtility.isOnline(mcontext)){
            initialize(type, emailid,null);
        } else {
            MegoUserUtility.display(mcontext,"Internet Connection Problem");
        }
    }

    /**
     * Passes null email and password, so email and forgot-password types always fail validation
     * with 110; only the types that skip validation proceed.
     */
    public void initialize(MegoUserSDK.MegoUserType type) throws MegoUserException {

        if(MegoUserUtility.isOnline(mcontext)){
            initialize(type, null,null);
        } else {
            MegoUserUtility.display(mcontext,"Internet Connection Problem");
        }
    }

    /**
     * Rejects null, the empty string and "NA" in any case before the pattern check; checking null
     * first keeps the matcher from receiving null.
     */
    private boolean checkEmailValidation(String email) {

        return !(email == null || email.equals("") || email.equalsIgnoreCase("NA")) && MegoUserUtility.EMAIL_ADDRESS_PATTERN.matcher(email).matches();
    }

    /**
     * && binds tighter than ||, so there are two independent arms. Registration needs a length at
     * least equal to the first entry of share.getPassValidation() parsed as an int, and login
     * needs at least 4; any other mode yields false. Example: with a stored minimum of "6", the
     * registration password "abc12" (5 characters) fails. A non-numeric minimum makes parseInt
     * throw out of initialize.
     */
    private boolean checkPasswordValidation(String password, MegoUserSDK.MegoUserType currentMode) {

        return currentMode == MegoUserSDK.MegoUserType.EMAIL_REG && (password != null && !password.equals("") && !password.equalsIgnoreCase("NA") && password.length() >= Integer.parseInt(share.getPassValidation()[0])) || currentMode == MegoUserSDK.MegoUserType.EMAIL_LOGIN && (password != null && !password.equals("") && !password.equalsIgnoreCase("NA") && password.length() >= 4);
    }

    /**
     * Reads the stored flag only; no server call.
     */
    public static boolean isLoggedIn(Context context) {
        return MegoUserData.getInstance(context).getIsUserLoggedIn();
    }

    /**
     * Reads the stored flag only; no server call.
     */
    public static boolean isRegistered(Context context) {
        return MegoUserData.getInstance(context).getIsUserRegistered();
    }

    /**
     * Works only when the stored user status is above 0; otherwise nothing changes and code 107 is
     * thrown. It resets the flags and profile strings to "NA", empties both database tables, then
     * inserts a fresh UserRequiredData row.
     */
    public static boolean logout(Context context) throws MegoUserException {
        boolean status = false;
        MegoUserData megoUserData = MegoUserData.getInstance(context);
        if (MegoUserData.getInstance(context).getUserStatus() > 0) {
            megoUserData.setUser_Status(0);
            megoUserData.setUserRegistered(false);
            megoUserData.setUserRememberMe(false);
            megoUserData.setUserLoggedIn(false);
            megoUserData.setUserContact("NA");
            megoUserData.setUserEmailId("NA");
            megoUserData.setUser_ImgPath("NA");
            megoUserData.setUserFirstName("NA");
            megoUserData.setUserLastName("NA");
            megoUserData.setBasicInfo("NA");
            MegoUserDBase db = new MegoUserDBase(context);
            db.clearDB();
            db.clearCustomValues();

            AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
            // Restores the app-level mewardid and token from share as the current ones, in share
            // and in AuthorisedPreference, but only when they are valid; otherwise the current
            // values stay.
            if (MegoUserUtility.isValid(megoUserData.getAppMewardId())) {
                megoUserData.setMewardId(megoUserData.getAppMewardId());
                authorisedPreference.setMewardId(megoUserData.getAppMewardId());
            }

            if (MegoUserUtility.isValid(megoUserData.getAppTokenKey())) {
                megoUserData.setTokenKey(megoUserData.getAppTokenKey());
                authorisedPreference.setTokenKey(megoUserData.getAppTokenKey());
            }

            megoUserData.setSMSVerificationStatus(false);
            db.insertUserDetails(new UserRequiredData(context));
            status = true;
        }

        if (status) {
            return true;
        } else {
            throw new MegoUserException(107, "You're not registered");
        }
    }

    /**
     * Same reset as logout(Context), plus clearing the profile-fetched flag. The identifiers go
     * the other way: AuthorisedPreference's mewardid and tokenkey become both the current and the
     * app-level values in share, with no validity check.
     */
    public static boolean logoutAnon(Context context) throws MegoUserException {
        boolean status = false;
        MegoUserData megoUserData = MegoUserData.getInstance(context);
        if (MegoUserData.getInstance(context).getUserStatus() > 0) {
            System.out.println("<<<checking SDK_.logoutAnon");
            megoUserData.setUser_Status(0);
            megoUserData.setUserRegistered(false);
            megoUserData.setUserRememberMe(false);
            megoUserData.setUserLoggedIn(false);
            megoUserData.setUserContact("NA");
            megoUserData.setUserEmailId("NA");
            megoUserData.setUser_ImgPath("NA");
            megoUserData.setUserFirstName("NA");
            megoUserData.setUserLastName("NA");
            megoUserData.setBasicInfo("NA");
            megoUserData.setIsProfileFetched(false);
            MegoUserDBase db = new MegoUserDBase(context);
            db.clearDB();
            db.clearCustomValues();

            AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
            megoUserData.setMewardId(authorisedPreference.getMewardId());
            megoUserData.setTokenKey(authorisedPreference.getTokenKey());
            megoUserData.setAppMewardId(authorisedPreference.getMewardId());
            megoUserData.setAppTokenKey(authorisedPreference.getTokenKey());
            megoUserData.setSMSVerificationStatus(false);
            db.insertUserDetails(new UserRequiredData(context));
            status = true;
        }

        if (status) {
            return true;
        } else {
            throw new MegoUserException(107, "You're not registered");
        }
    }

    /**
     * Initializes the registration process and shows the email sign up screen.
     *
     * @param context           provides the context
     * @param isMyAccountLaunch set true if launches from my account section other wise false
     */
    public static void showRegEmail(Context context, boolean isMyAccountLaunch) {
        // Picks the sign-up screen by stored theme name: "theme5", "theme6" and "theme7" (which
        // share one screen), and "theme17"; any other theme leaves intent null and nothing opens.
        Intent intent = null;
        MegoUserData megoUserData = MegoUserData.getInstance(context);
        System.out.println("SDK_.showRegEmail "+megoUserData.getThemeType());
        if (megoUserData.getThemeType().equalsIgnoreCase("theme5")) {
            intent = new Intent(context, MegoUserMAXIMMainPageNew.class);
        } else if (megoUserData.getThemeType().equalsIgnoreCase("theme6")) {
            intent = new Intent(context, RegistrationActivity.class);
        } else if (megoUserData.getThemeType().equalsIgnoreCase("theme7")) {
            intent = new Intent(context, RegistrationActivity.class);
        } else if (megoUserData.getThemeType().equalsIgnoreCase("theme17")) {
            intent = new Intent(context, MevoMainPage.class);
        }

        if (intent != null) {
            // The launched screen receives isLaunched as true and isMyAccount as the caller's
            // flag.
            intent.putExtra("isLaunched", true);
            intent.putExtra("isMyAccount", isMyAccountLaunch);
            context.startActivity(intent);
        }
    }

    /**
     * Picks the login screen by the same theme mapping as showRegEmail; any other theme opens
     * nothing.
     */
    public static void showLogin(Context context, boolean showAddress) {
        Intent intent = null;
        MegoUserData megoUserData = MegoUserData.getInstance(context);
        if (megoUserData.getThemeType().equalsIgnoreCase("theme5")) {
            intent = new Intent(context, MegoUserMaximLoginNew.class);
        } else if (megoUserData.getThemeType().equalsIgnoreCase("theme6")) {
            intent = new Intent(context, LoginActivity.class);
        } else if (megoUserData.getThemeType().equalsIgnoreCase("theme7")) {
            intent = new Intent(context, LoginActivity.class);
        } else if (megoUserData.getThemeType().equalsIgnoreCase("theme17")) {
            intent = new Intent(context, MevoSignIn.class);
        }

        if (intent != null) {
            // The showAddress argument is passed on under the extra name "showRecovery".
            intent.putExtra("showRecovery", showAddress);
            intent.putExtra("isLaunched", true);
            context.startActivity(intent);
        }

    }

    /**
     * Runs updateAuthorization first and logs out only if it succeeds. On success logoutAnon
     * clears the account, then the user is marked registered, logged in and status 2, with the app
     * token key stored as the email id. If logoutAnon throws 107 because the status was already 0,
     * the callback gets false.
     */
    public static void logout(final Activity context, final ILogout iLogoutCallback) {
        ModuleHandler.initializeEvent(context, "Logout");
        updateAuthorization(context, new ICallback() {

            @Override
            public void onDone(boolean isSuccess, String response) {
                System.out.println("SDK_.onDone status " + isSuccess + " message " + response);

                if (isSuccess) {

                    try {
                        SDK_.logoutAnon(context);
                        MegoUserData megoUserData = MegoUserData.getInstance(context);
                        megoUserData.setUserRegistered(true);
                        megoUserData.setUserLoggedIn(true);
                        megoUserData.setUser_Status(2);
                        megoUserData.setUserEmailId(megoUserData.getAppTokenKey());
                        iLogoutCallback.onDone(true, response);
                    } catch (MegoUserException e) {
                        e.printStackTrace();
                        iLogoutCallback.onDone(false, response);
                    }

                } else {
                    iLogoutCallback.onDone(false, response);
                }
            }
        });
    }

    /**
     * Requests new identifiers with id 101 and stores mewardid, tokenkey and app_installed_date in
     * AuthorisedPreference only, not in share. getString throws when any of the three keys is
     * missing; the JSONException is printed and callback is not called at all in that case.
     */
    public static void updateAuthorization(Context context, final ICallback callback) {
        final AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        AuthorizationRequest request = new AuthorizationRequest(context);
        new AuthController(context, new AuthResponse() {

            @Override
            public void onResponseObtained(Object response, int requestId,boolean isCompleted) {
                AuthorizationResponse res = new AuthorizationResponse();
                try {
                    JSONObject jObject = new JSONObject(response.toString());
                    res.Meward_Id = jObject.getString("mewardid");
                    res.tokenkey = jObject.getString("tokenkey");
                    res.app_installed_date = jObject.getString("app_installed_date");
                    authorisedPreference.setMewardId(res.Meward_Id);
                    authorisedPreference.setTokenKey(res.tokenkey);
                    authorisedPreference.setInstalledDate(res.app_installed_date);
                    callback.onDone(true, response.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorObtained(String response, int requestId) {
                callback.onDone(false, response);
            }
        }, 101).makeAuthorizationRequest(request);
    }

    /**
     * Status 2 counts as verified at once, and a stored "Facebook" or "Google" channel counts as
     * verified without a request. For other channels the stored email is sent as an is-registered
     * request (id 5), and the reply's status equal to 2 gives the answer. Status 0 or below
     * reports code 107. A reply that fails to parse is printed and no callback follows.
     */
    public static void isEmailVerified(final Context context, final IEmailVerification emailVerification) {
        int status = MegoUserData.getInstance(context).getUserStatus();
        System.out.println("<<<checking SDK_.isEmailVerified userstatus " + status);
        if (status > 0) {
            if (status == 2) {
                emailVerification.onDone(true, null);
            } else {
                if (MegoUserData.getInstance(context).getUsedChannel().equalsIgnoreCase("Facebook") || MegoUserData.getInstance(context).getUsedChannel().equalsIgnoreCase("Google")) {
                    emailVerification.onDone(true, null);
                } else {
                    MegoUserController megoUserController = new MegoUserController(context, new MegoUserResponse() {
                        @Override
                        public void onResponseObtained(Object response, int requestId, boolean isCompleted) {
                            Gson gson = new Gson();
                            try {
                                RegResponse regResponse = gson.fromJson(response.toString(), RegResponse.class);
                                emailVerification.onDone(regResponse.status == 2, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onErrorObtained(String response, int requestId) {
                            emailVerification.onDone(false, new MegoUserException(1, response));
                        }
                    }, 5);

                    IsRegisteredRequest registeredRequest = new IsRegisteredRequest(context);
                    registeredRequest.email_phone = MegoUserData.getInstance(context).getUserEmailId();
                    megoUserController.makeIsRegistered_Request(registeredRequest);
                }
            }
        } else {
            emailVerification.onDone(false, new MegoUserException(107, "You're not registered"));
        }
    }

    /**
     * Called from onBasicSetupComplete for every non-registration type; request id 4 routes the
     * reply to the login branches.
     */
    private void makeLoginRequest() {

        LoginRequest loginRequest = new LoginRequest(mcontext);

        loginRequest.channel = channel;
        loginRequest.emailid = emailid;
        loginRequest.password = password;

        new MegoUserController(mcontext, this, 4).makeLoginVerif_Request(loginRequest);
    }

    /**
     * The request id picks the branch. Any exception inside, such as a reply that is not valid
     * JSON, is caught and printed, so that reply produces no callback.
     */
    @Override
    public void onResponseObtained(Object response, int requestId,boolean isCompleted) {

        Gson gson = new Gson();

        try{

            // Registration reply. The email is saved before parsing; only a status of 1 or more
            // counts as success, and a lower status reports nothing to the handler.
            if (requestId == 3) {
                ModuleHandler.logEvent(mcontext, "RL0D36VQM");
                share.setUserEmailId(emailid);
                final RegMultiResponse reg_response = gson.fromJson(response.toString(), RegMultiResponse.class);
                if(reg_response.status >= 1){
                    // Stores the email as a custom field and the whole userdata as the basic info
                    // string, so local profile data matches what was registered.
                    regdb.updateCustomFeild(MegoUserUtility.getEmailFeild(userdata.emailid));
                    share.setBasicInfo(MegoUserUtility.writeValueAsString(userdata));

                    share.setUserRegistered(true);
                    share.setUserStore(reg_response.storeid);
                    share.setUser_Status(reg_response.status);

                    if(MegoUserUtility.isValid(reg_response.mewardid)) {
                        authorisedPreference.setMewardId(reg_response.mewardid);
                        share.setMewardId(reg_response.mewardid);
                    }
                    if(MegoUserUtility.isValid(reg_response.tokenkey)) {
                        authorisedPreference.setTokenKey(reg_response.tokenkey);
                        share.setTokenKey(reg_response.tokenkey);
                    }

                    share.setLastLoginTime(System.currentTimeMillis());

                    share.setUserLoggedIn(true);

                    // With a picture, the upload is tried once more if the first attempt fails,
                    // and sendMessage runs after the first success or after the second attempt
                    // whatever its outcome; without one, sendMessage runs at once. Either way
                    // isOnline is false, so the handler gets a response built from userdata.
                    if(!userdata.profilepic.equals("NA")){
                        ProfilePicHandler.updateProfilePicture(mcontext, userdata.profilepic, new ProfilePicHandler.ProfilePic() {
                            @Override
                            public void onDone(Object response, boolean isSuccess) {

                                if(isSuccess){
                                    sendMessage(false,current_type,reg_response.msg,true);
                                } else {
                                    ProfilePicHandler.updateProfilePicture(mcontext, userdata.profilepic, new ProfilePicHandler.ProfilePic() {
                                        @Override
                                        public void onDone(Object response, boolean isSuccess) {

                                            sendMessage(false,current_type,reg_response.msg,true);
                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        sendMessage(false,current_type,reg_response.msg,true);
                    }

                    regdb.insertUserDetails(new UserRequiredData(mcontext));

                }
            } else if (requestId == 4) {

                ModuleHandler.logEvent(mcontext, "D7PUIQXV0");

                share.setUserEmailId(emailid);

                // Login reply: a status of 1 or more marks the user registered and logged in and
                // stores the status and any valid identifiers.
                final RegMultiResponse res = gson.fromJson(response.toString(), RegMultiResponse.class);

                if(res.status >= 1){

                    share.setUserRegistered(true);

                    share.setUserLoggedIn(true);

                    share.setUser_Status(res.status);

                    if(MegoUserUtility.isValid(res.mewardid)) {
                        authorisedPreference.setMewardId(res.mewardid);
                        share.setMewardId(res.mewardid);
                    }

                    if(MegoUserUtility.isValid(res.tokenkey)) {
                        authorisedPreference.setTokenKey(res.tokenkey);
                        share.setTokenKey(res.tokenkey);
                    }

                    share.setLastLoginTime(System.currentTimeMillis());

                    // The stored channel chooses the reported type; anything other than "Google"
                    // or "Facebook" is treated as EMAIL_LOGIN. isOnline is true, so the profile is
                    // fetched from the server before the handler hears about it.
                    if(channel.equalsIgnoreCase("Google")){
                        sendMessage(true,MegoUserSDK.MegoUserType.GOOGLE_LOGIN,res.msg,true);
                    } else if(channel.equalsIgnoreCase("Facebook")){
                        sendMessage(true,MegoUserSDK.MegoUserType.FACEBOOK_LOGIN,res.msg,true);
                    } else {
                        sendMessage(true,MegoUserSDK.MegoUserType.EMAIL_LOGIN,res.msg,true);
                    }

                    regdb.insertUserDetails(new UserRequiredData(mcontext));
                }
            } else if(requestId == 6){

                // Forgot-password reply: the returned status is saved, the handler gets
                // FORGOT_PASW with no exception and the requested email, and the server message is
                // shown.
                RegResponse forgotResponse = gson.fromJson(response.toString(), RegResponse.class);

                share.setUser_Status(forgotResponse.status);

                ProfileDetailsResponse pr = new ProfileDetailsResponse();
                pr.email = emailid;
                responseHandler.onResponse(MegoUserSDK.MegoUserType.FORGOT_PASW,null,pr);
                MegoUserUtility.display(mcontext,forgotResponse.msg);
            } else if(requestId == 20){

                // Picture upload reply: the returned profilepic URL is saved as the image path and
                // iUpdateImage gets the raw response; nothing is stored when no listener is set.
                JSONObject jResponse = new JSONObject(response.toString());
                String profileUrl = jResponse.optString("profilepic");

                if(iUpdateImage != null && profileUrl != null){
                    share.setUser_ImgPath(profileUrl);
                    iUpdateImage.onDone(null,response.toString());
                }
            } else if(requestId == 21){
                if(iRemoveImage != null){
                    iRemoveImage.onDone(null);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Same id dispatch as onResponseObtained; parse failures are caught and printed, so they give
     * no callback.
     */
    @Override
    public void onErrorObtained(String response, int requestId) {

        Gson gson = new Gson();

        try {

            // Registration error: the server message is shown, then sendMessage with status false.
            // For a registration current_type that takes the direct branch, so the handler gets a
            // userdata-based response with a code -1 exception holding the message.
            if (requestId == 3) {

                RegMultiResponse errorResponse = gson.fromJson(response, RegMultiResponse.class);
                MegoUserUtility.display(mcontext, errorResponse.msg);

                sendMessage(false,current_type,errorResponse.msg,false);

            } else if (requestId == 4) {

                // Login error: the message is shown and the stored channel chooses the reported
                // type; a channel other than "Google", "Facebook" or "Email" reports nothing.
                RegMultiResponse errorResponse = gson.fromJson(response, RegMultiResponse.class);

                ProfileDetailsResponse res = new ProfileDetailsResponse();
                res.email = emailid;

                MegoUserUtility.display(mcontext, errorResponse.msg);

                if(channel.equalsIgnoreCase("Google")){
                    sendMessage(false,MegoUserSDK.MegoUserType.GOOGLE_LOGIN,errorResponse.msg,false);
                } else if(channel.equalsIgnoreCase("Facebook")){
                    sendMessage(false,MegoUserSDK.MegoUserType.FACEBOOK_LOGIN,errorResponse.msg,false);
                } else if(channel.equalsIgnoreCase("Email")){
                    sendMessage(false,MegoUserSDK.MegoUserType.EMAIL_LOGIN,errorResponse.msg,false);
                }

            } else if(requestId == 6){
                System.out.println("<<<checking sdk_FORGOT_PASSWORD "+response);
                RegResponse forgotResponse = gson.fromJson(response, RegResponse.class);
                responseHandler.onResponse(MegoUserSDK.MegoUserType.FORGOT_PASW, new MegoUserException(1,forgotResponse.msg), null);

            } else if(requestId == 20) {
                MegoUserUtility.display(mcontext, response);
            } else if(requestId == 21){
                JSONObject jResponse = new JSONObject(response);
                String msg = jResponse.optString("msg");

                if(iRemoveImage != null){
                    iRemoveImage.onDone(new MegoUserException(1,msg));
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Switches on current_type; megoUserType only sets the type reported. For the six auth types a
     * successful result first goes through CheckApproval, and the handler hears nothing when
     * approval fails. A failed result skips approval and is reported at once with a code -1
     * exception. Other types except FORGOT_PASW are reported directly. The handler is skipped
     * whenever makeProfileDetailResponse returns null.
     */
    private void sendMessage(final boolean isOnline , final MegoUserSDK.MegoUserType megoUserType ,final String msg , final boolean status){

        MegoUserException exception = null;

        switch (current_type) {
            case FACEBOOK_LOGIN:
            case FACEBOOK_REG:
            case GOOGLE_LOGIN:
            case GOOGLE_REG:
            case EMAIL_REG:
            case EMAIL_LOGIN:
                if(status){
                    // Example: a successful email login calls this with isOnline true; after
                    // approval, makeProfileDetailResponse starts the server fetch and returns
                    // null, so the report here is skipped and the handler hears from the fetch
                    // callback instead.
                    new CheckApproval(mcontext).request(new CheckApproval.IApprovalResult() {
                        @Override
                        public void onResult(boolean isSuccess) {

                            System.out.println("SDK_.onResult "+isSuccess);
                            if(isSuccess){

                                MegoUserException exception = null;
                                ProfileDetailsResponse res = makeProfileDetailResponse(isOnline,userdata);

                                if(!status){
                                    exception = new MegoUserException(-1,msg);
                                }

                                if(res != null){
                                    responseHandler.onResponse(megoUserType,exception,res);
                                }
                            } else {
                                System.out.println("SDK_.onResult not approved");
                            }
                        }
                    });
                } else {
                    // Failure path: no approval check, so an error reaches the handler right away,
                    // built from the local userdata.
                    ProfileDetailsResponse res = makeProfileDetailResponse(isOnline,userdata);

                    if(!status){
                        exception = new MegoUserException(-1,msg);
                    }

                    if(res != null){
                        responseHandler.onResponse(megoUserType,exception,res);
                    }
                }
                break;

            default:
                if(current_type != MegoUserSDK.MegoUserType.FORGOT_PASW){
                    ProfileDetailsResponse res = makeProfileDetailResponse(isOnline,userdata);

                    if(!status){
                        exception = new MegoUserException(-1,msg);
                    }

                    if(res != null){
                        responseHandler.onResponse(megoUserType,exception,res);
                    }
                }
        }
    }

    /**
     * Online, it starts a server profile fetch and returns null; the fetch callback reports
     * EMAIL_LOGIN, GOOGLE_LOGIN or FACEBOOK_LOGIN from the fetched channel, and any other channel
     * reports nothing. Offline, it copies name, age group, channel, gender and picture from
     * userdata into a new response, which stays empty when userdata is null.
     */
    private ProfileDetailsResponse makeProfileDetailResponse(boolean isOnline, UserData userdata) {

        ProfileDetailsResponse res = null;

        if(isOnline){
            new AccountHandler(mcontext).fetchProfileDetails(true, new IFetchAccount() {

                @Override
                public void onComplete(MegoUserException excep, ProfileDetailsResponse res) {

                    if(res.channel.equalsIgnoreCase("Email")){
                        responseHandler.onResponse(MegoUserSDK.MegoUserType.EMAIL_LOGIN,excep,res);
                    } else if(res.channel.equalsIgnoreCase("Google")){
                        responseHandler.onResponse(MegoUserSDK.MegoUserType.GOOGLE_LOGIN,excep,res);
                    } else if(res.channel.equalsIgnoreCase("Facebook")){
                        responseHandler.onResponse(MegoUserSDK.MegoUserType.FACEBOOK_LOGIN,excep,res);
                    }
                }
            });
        } else {
            res = new ProfileDetailsResponse();

            if(userdata != null){

                res.firstname = userdata.firstname;
                res.lastname = userdata.lastname;
                res.agegroup = userdata.agegroup;
                res.channel = userdata.channel;
                res.gender = userdata.gender;
                res.profilepic = userdata.profilepic;
            }
        }

        return res;
    }

    /**
     * Returns one shared builder that callers fill before passing it to updateProfileDetails;
     * after a successful update the field is replaced, so the next call returns an empty builder.
     */
    public UserProfileDetails.ProfileBuilder getUserObject(){

        if(profileBuilder == null){
            profileBuilder = new UserProfileDetails.ProfileBuilder(mcontext);
        }
        return profileBuilder;
    }

    /**
     * The response for the handler is built from the builder before sending, so it reflects what
     * was requested, not what the server returns. Unregistered and not-logged-in users both get
     * code 108, thrown synchronously; otherwise the result arrives later as PROFILE_UPDATE, and on
     * failure the built profile is cleared first.
     */
    public void updateProfileDetails(final UserProfileDetails.ProfileBuilder userProfileDetails) throws MegoUserException {

        final ProfileDetailsResponse detailsResponse = makeProfileDetails(userProfileDetails.build());
        int code = 0;
        String msg = null;

        if (MegoUserData.getInstance(mcontext).getIsUserRegistered()) {

            if (MegoUserData.getInstance(mcontext).getIsUserLoggedIn()) {

                AccountHandler accountHandler = new AccountHandler(mcontext);
                accountHandler.updateProfileDetails(userProfileDetails.build(), new IUpdateAccount() {

                    @Override
                    public void onComplete(MegoUserException excep) {

                        if (excep == null) {

                            profileBuilder = new UserProfileDetails.ProfileBuilder(mcontext);

                            System.out.println("<<<checking MegoUserSDK.updateProfileDetails() "+String.valueOf(responseHandler));

                            if(responseHandler != null){
                                responseHandler.onResponse(MegoUserSDK.MegoUserType.PROFILE_UPDATE,null,detailsResponse);
                            }

                        } else {
                            System.out.println("<<<checking MegoUserSDK.updateProfileDetails() "+excep.getMessage());
                            userProfileDetails.build().clearObject();
                            if(responseHandler != null){
                                responseHandler.onResponse(MegoUserSDK.MegoUserType.PROFILE_UPDATE,excep,detailsResponse);
                            }
                        }
                    }
                });

            } else {
                code = 108;
                msg = "You're not logged in";
            }
        } else {
            code = 108;
            msg = "You're not registered";
        }

        if (msg != null) {
            throw new MegoUserException(code, msg);
        }
    }

    /**
     * Copies every field of the built profile, custom fields and picture included, into the
     * response shape the handler receives.
     */
    private ProfileDetailsResponse makeProfileDetails(UserProfileDetails userProfileDetails){

        ProfileDetailsResponse detailsResponse = new ProfileDetailsResponse();
        detailsResponse.email = userProfileDetails.getEmail();
        detailsResponse.registrationmode = userProfileDetails.getRegistrationMode();
        detailsResponse.firstname = userProfileDetails.getFirstname();
        detailsResponse.lastname = userProfileDetails.getLastname();
        detailsResponse.agegroup = userProfileDetails.getAgegroup();
        detailsResponse.gender = userProfileDetails.getGender();
        detailsResponse.anniversary = userProfileDetails.getAnniversary();
        detailsResponse.birthday = userProfileDetails.getBirthday();
        detailsResponse.relationship = userProfileDetails.getRelationship();
        detailsResponse.address = userProfileDetails.getAddress();
        detailsResponse.city = userProfileDetails.getCity();
        detailsResponse.country = userProfileDetails.getCountry();
        detailsResponse.countrycode = userProfileDetails.getCountryCode();
        detailsResponse.state = userProfileDetails.getState();
        detailsResponse.custom = userProfileDetails.getCustom_fields();
        detailsResponse.profilepic = userProfileDetails.getProfilepic();
        return detailsResponse;
    }

    /**
     * Same registered and logged-in checks and codes as updateProfileDetails, but the outcome is
     * only printed: the handler is not notified, and the builder is replaced only on success.
     */
    public void updateProfileDetailsnew(final UserProfileDetails.ProfileBuilder userProfileDetails) throws MegoUserException {

        int code = 0;
        String msg = null;

        if (MegoUserData.getInstance(mcontext).getIsUserRegistered()) {

            if (MegoUserData.getInstance(mcontext).getIsUserLoggedIn()) {

                AccountHandler accountHandler = new AccountHandler(mcontext);
                accountHandler.updateProfileDetails(userProfileDetails.build(), new IUpdateAccount() {

                    @Override
                    public void onComplete(MegoUserException excep) {

                        if (excep == null) {

                            profileBuilder = new UserProfileDetails.ProfileBuilder(mcontext);

                            System.out.println("<<<checking MegoUserSDK.updateProfileDetails() ");

                        } else {
                            System.out.println("<<<checking MegoUserSDK.updateProfileDetails() "+excep.getMessage());
                        }
                    }
                });

            } else {
                code = 108;
                msg = "You're not logged in";
            }
        } else {
            code = 108;
            msg = "You're not registered";
        }

        if (msg != null) {
            throw new MegoUserException(code, msg);
        }
    }

    /**
     * A null url returns silently with no request and no callback; otherwise the listener is
     * stored for the id 20 reply.
     */
    public void updateProfilePicture(String url, IUpdateImage iUpdateImage) throws MegoUserException {

        if (url != null) {
            this.iUpdateImage = iUpdateImage;
            ProfilePicUpdate profilePicUpdate = new ProfilePicUpdate(mcontext);
            profilePicUpdate.profilepic = url;
            new MegoUserController(mcontext, this, 20).makeProfilePicRequest(profilePicUpdate);
        }
    }

    /**
     * The listener is stored before the request so the id 21 reply branches can find it.
     */
    public void removeProfilePicture(IRemoveImage removeImage) {
        this.iRemoveImage = removeImage;
        PictureDeleteRequest deleteRequest = new PictureDeleteRequest(mcontext);
        new MegoUserController(mcontext, this, 21).makePictureDeleteRequest(deleteRequest);
    }

    /**
     * Delegates to AccountHandler; its MegoUserException passes straight through to the caller.
     */
    public ProfileCustomField getField(String key) throws MegoUserException{

        AccountHandler accountHandler = new AccountHandler(mcontext);
        return accountHandler.getCustomField(key);
    }

    /**
     * "theme5" and "theme7" choose verification screens and "theme17" a separate one; other themes
     * open nothing. The number and country code go in as extras together with isfromaddress true.
     */
    public void verifyMobile(Context context, String countryCode, String contact_number, IPhoneNumberStatus iPhoneNumberStatus) {

        Intent intent = null;
        MegoUserData megoUserData = MegoUserData.getInstance(context);
        System.out.println("SDK_.verifyEmail "+megoUserData.getThemeType());
        if (megoUserData.getThemeType().equalsIgnoreCase("theme5")) {
            intent = new Intent(context, MegoUserMaximSmsVerification.class);
        } else if (megoUserData.getThemeType().equalsIgnoreCase("theme7")) {
            intent = new Intent(context, MegoUserZomatoSmsVerification.class);
        }

        if (megoUserData.getThemeType().equalsIgnoreCase("theme17")) {
            intent = new Intent(context, MevoSignup.class);
        }

        if (intent != null) {
            intent.putExtra("addphoneno", contact_number);
            intent.putExtra("addcountrycode", countryCode);
            intent.putExtra("isfromaddress", true);
            context.startActivity(intent);
        }

    }

    public Context getContext(){
        return mcontext;
    }

    /**
     * Registered and logged-in checks throw 107 and 108. A verified stored contact is split on
     * ':'; for example "44:12345" gives country code "44" and number "12345". Any other number of
     * parts calls nothing. An unverified or "NA" contact opens the SMS screen instead of answering
     * through the callback.
     */
    public void getUserContact(IContactCallback iContactCallback) throws MegoUserException {

        int code = 0;
        String msg = null;

        if (share.getIsUserRegistered()) {

            if (share.getIsUserLoggedIn()) {

                if (!share.getUserContac().equalsIgnoreCase("NA") && share.getSMSVerificationStatus()) {
                    MegoUserContact userContact = new MegoUserContact();
                    String[] values = share.getUserContac().split(":");
                    if (values.length == 2) {
                        userContact.country_code = values[0];
                        userContact.contact_number = values[1];
                        iContactCallback.onDone(userContact, null);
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

        if (msg != null) {
            throw new MegoUserException(code, msg);
        }
    }

    /**
     * mcontext is always an Activity, since getInstance only accepts one, so the cast holds; the
     * work is delegated to MegoUser.
     */
    public void createFileBackup(String srcFile, long backupId) throws MegoUserException {
        MegoUser megoUser = MegoUser.getInstance((Activity) mcontext);
        megoUser.createFileBackup(srcFile, backupId);
    }

    /**
     * Delegates to MegoUser with the same Activity cast as createFileBackup.
     */
    public void restoreFile(long backupId) throws MegoUserException {
        MegoUser megoUser = MegoUser.getInstance((Activity) mcontext);
        megoUser.restoreFile(backupId);
    }

    /**
     * Delegates to MegoUser with the same Activity cast as createFileBackup.
     */
    public void createPreferenceBackup(long backupId, SharedPreferences srcPreference) throws MegoUserException {
        MegoUser megoUser = MegoUser.getInstance((Activity) mcontext);
        megoUser.createPreferenceBackup(backupId, srcPreference);
    }

    /**
     * Delegates to MegoUser with the same Activity cast as createFileBackup.
     */
    public void restorePreference(long backupId, SharedPreferences destPreference) throws MegoUserException {
        MegoUser megoUser = MegoUser.getInstance((Activity) mcontext);
        megoUser.restorePreference(backupId, destPreference);
    }

    /**
     * Starts the SMS screen from the SDK's own context with isLaunched always true; getUserContact
     * calls it with both flags true.
     */
    private void showRegSMS(boolean isMyAccount, boolean showSkip) {
        Intent intent = new Intent(mcontext, MegoUserSMSMevo.class);
        intent.putExtra("isLaunched", true);
        intent.putExtra("isMyAccount", isMyAccount);
        intent.putExtra("showSkip", showSkip);
        mcontext.startActivity(intent);
    }


    /**
     * Registers a phone number with request id 11. On success the listener is told first, and only
     * then are valid identifiers and the returned status stored, so the listener runs before share
     * holds the new values.
     */
    void makeSmsRequest(String con_code, String mobile, final ISmsRegister iSmsRegister) {

        MegoUserController megoUserController = new MegoUserController(mcontext, new MegoUserResponse() {
            @Override
            public void onResponseObtained(Object response, int requestId,boolean isCompleted) {
                iSmsRegister.onDone(true);
                Gson gson = new Gson();
                RegMultiResponse res = gson.fromJson(response.toString(), RegMultiResponse.class);

                if(MegoUserUtility.isValid(res.mewardid)) {
                    authorisedPreference.setMewardId(res.mewardid);
                    share.setMewardId(res.mewardid);
                }
                if(MegoUserUtility.isValid(res.tokenkey)) {
                    authorisedPreference.setTokenKey(res.tokenkey);
                    share.setTokenKey(res.tokenkey);
                }

                share.setUser_Status(res.status);
            }

            @Override
            public void onErrorObtained(String response, int requestId) {
                iSmsRegister.onDone(false);
            }
        }, 11);

        megoUserController.makeSMSregisterRequest(new SMSRegisterRequest(mcontext, mobile, con_code));
    }


    /**
     * Verifies an OTP with request id 12. Success sets status 2, logged in and SMS verified, which
     * getUserContact and isEmailVerified rely on; like makeSmsRequest, the listener is called
     * before these writes.
     */
    void makeOtpVerification(String mobile, String otp, final ISmsOtp iSmsOtp) {

        MegoUserController megoUserController = new MegoUserController(mcontext, new MegoUserResponse() {
            @Override
            public void onResponseObtained(Object response, int requestId,boolean isCompleted) {
                iSmsOtp.onDone(true);
                share.setUser_Status(2);
                share.setUserLoggedIn(true);
                share.setSMSVerificationStatus(true);
            }

            @Override
            public void onErrorObtained(String response, int requestId) {
                iSmsOtp.onDone(false);
            }
        }, 12);
        megoUserController.makeOTPVerifyRequest(new SMSOTPVerification(mcontext, mobile, otp));
    }


    /**
     * Reports whether the SMS registration request got a success reply.
     */
    public interface ISmsRegister {
        void onDone(boolean isSuccess);
    }


    /**
     * Reports whether the OTP verification request got a success reply.
     */
    public interface ISmsOtp {
        void onDone(boolean isSuccess);
    }

    /**
     * Callback which return to the registered class after completion the method updateAuthorization.
     */
    public interface ICallback {
        /**
         * Returns the response obtained from server after processing the request method updateAuthorization.
         *
         * @param isSuccess determines the response status. true in case of success false otherwise.
         */
        public void onDone(boolean isSuccess, String response);
    }


    /**
     * Callback returns to the registered class after logout from application.
     */
    public interface ILogout {
        /**
         * Returns the logout response after completion the logout process.
         *
         * @param isSuccess determines the logout status. true in case of success false otherwise.
         */
        public void onDone(boolean isSuccess, String response);
    }
}
