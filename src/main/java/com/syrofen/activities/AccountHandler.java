/*
 * Routes a user to a registration, SMS-verification or profile screen based on the stored status,
 * registration mode and theme, and syncs profile data between a remote service, preferences and a
 * local database. handleMyAccount reads MegoUserData to choose which activity to start, and throws
 * MegoUserException with a code when it records a failure. fetchProfileDetails and
 * updateProfileDetails send requests through MegoUserController with task ids 7 and 8, passing
 * this object as the listener. onResponseObtained and onErrorObtained then dispatch on those ids,
 * write results to preferences and MegoUserDBase, and notify the stored IFetchAccount or
 * IUpdateAccount callback. The callback fields are shared state set before each request, so a
 * second request of the same kind replaces the first one's listener.
 */
package com.syrofen.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.syrofen.activities.MAXIM.MegoUserMAXIMMainPageNew;
import com.syrofen.activities.MAXIM.MegoUserMaximProfileSetUpNew;
import com.syrofen.activities.mevolife.MevoProfileSetupNew;
import com.syrofen.activities.zomato.MegoUserProfileSetUpNew;
import com.syrofen.activities.zomato.MegoUserZomatoSmsVerification;
import com.syrofen.activities.zomato.RegistrationActivity;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.beans.UserRequiredData;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK;
import com.syrofen.megouser.sdkinterfaces.IFetchAccount;
import com.syrofen.megouser.sdkinterfaces.IProfileCallback;
import com.syrofen.megouser.sdkinterfaces.IUpdateAccount;
import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.incoming.RegMultiResponse;
import com.syrofen.rest.incoming.RegResponse;
import com.syrofen.rest.outgoing.FetchProfileDetails;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the MegoUserResponse listener for its own requests, holding at most one pending fetch
 * callback and one pending update callback at a time.
 */
public final class AccountHandler implements MegoUserResponse {

    /**
     * Held weakly so the handler does not keep an activity alive; every use goes through get(),
     * which returns null once the context has been collected.
     */
    private final WeakReference<Context> mContext;
    private final MegoUserData sharedPref;
    private final MegoUserDBase regDb;
    /**
     * Set by fetchProfileDetails and read by both the task 7 response handler and the task 7 error
     * handler.
     */
    private IFetchAccount fetchAccount;
    /**
     * Set by updateProfileDetails and cleared after the task 8 success callback or error callback
     * has run.
     */
    private IUpdateAccount updateaccount;
    /**
     * The details sent with the task 8 request; their fields are written to the database once the
     * server accepts the update.
     */
    private UserProfileDetails userprofiledetails;
    /**
     * Last profile parsed from a task 7 response; the error path also passes it to the fetch
     * callback, so there it may be null or from an earlier fetch.
     */
    private ProfileDetailsResponse profileDetailsResponse;


    /**
     * Preferences are obtained through the weak reference, while the database receives the strong
     * context reference directly.
     */
    public AccountHandler(Context context) {
        this.mContext = new WeakReference<>(context);
        this.sharedPref = MegoUserData.getInstance(mContext.get());
        this.regDb = new MegoUserDBase(context);
    }

    /**
     * Stores the callback in the ProfileListener singleton, then routes exactly as the no-argument
     * overload does.
     */
    public void handleMyAccount(IProfileCallback callback) throws MegoUserException {
        ProfileListener.getInstance().set(callback);
        handleMyAccount();
    }

    /**
     * Status 0 goes to registration, an email prompt or SMS. Status 1 goes to SMS verification in
     * sms mode, or to the account page when logged in by email. Statuses 2 and 3 go to the account
     * page when logged in. Failures are gathered in message and errCode and thrown once at the
     * end, so failures caught from the launchers in case 0 carry code 0.
     */
    public void handleMyAccount() throws MegoUserException {
        int errCode = 0;
        String message = null;
        // A missing, empty or "NA" id or config stops here with code 103, before the user status
        // is read.
        if (!isValid(sharedPref.getMewardId()) || !isValid(
                sharedPref.getRegConfig())) {
            message = "megouser not configured properly";
            errCode = 103;
        } else switch (this.sharedPref.getUserStatus()) {
            case 0: {
                // Any reg_mode other than "email" (ignoring case) is treated as SMS registration.
                if (sharedPref.getReg_mode().equalsIgnoreCase("email")) {
                    try {
                        showRegistrationPrompt();
                    } catch (MegoUserException e) {
                        message = e.getMessage();
                    }
                } else {
                    try {
                        showSMSReg();
                    } catch (MegoUserException e) {
                        message = e.getMessage();
                    }
                }
            }
            break;
            case 1: {
                // Here reg_mode is compared case-sensitively, so a mode such as "EMAIL" matches
                // neither branch and nothing is started. The exception from showSMSReg is not
                // caught, so it leaves this method with its own code.
                if (sharedPref.getReg_mode().equals("sms"))
                    showSMSReg();
                else if (sharedPref.getReg_mode().equals("email")) {
                    if (sharedPref.getIsUserLoggedIn()) {
                        showAccount();
                    } else {
                        errCode = 108;
                        message = "You're not logged in";
                    }
                }
            }
            break;
            case 2:
            case 3:
                if (sharedPref.getIsUserLoggedIn())
                    showAccount();
                else {
                    errCode = 108;
                    message = "You're not logged in";
                }
                break;
        }

        // A null message only means no failure was recorded; no screen may have started, for
        // example for a status outside 0 to 3 or an unmatched theme.
        if (message != null)
            throw new MegoUserException(errCode, message);

    }

    /**
     * Starts SMS verification only for theme7; other themes do nothing. A missing activity becomes
     * error 107, and any other failure is printed and swallowed.
     */
    private void showSMSReg() throws MegoUserException {
        try {
            if (this.sharedPref.getThemeType().equalsIgnoreCase("theme7")) {
                Intent in = new Intent(mContext.get(), MegoUserZomatoSmsVerification.class);
                this.mContext.get().startActivity(in);
            }
        } catch (ActivityNotFoundException e) {
            throw new MegoUserException(107, "You're not registered");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a "Profile Setup Page" event through ModuleHandler before choosing the profile activity
     * for the theme.
     */
    private void showAccount() {
        ModuleHandler.initializeEvent(mContext.get(), "Profile Setup Page");
        Intent accountpagelaunch = null;
        // For a theme outside 5, 7 and 17 the intent stays null and nothing is started.
        if (this.sharedPref.getThemeType().equalsIgnoreCase("theme5")) {
            accountpagelaunch = new Intent(mContext.get(), MegoUserMaximProfileSetUpNew.class);
        } else if (this.sharedPref.getThemeType().equalsIgnoreCase("theme7")) {
            accountpagelaunch = new Intent(mContext.get(), MegoUserProfileSetUpNew.class);
        } else if (this.sharedPref.getThemeType().equalsIgnoreCase("theme17")) {
            accountpagelaunch = new Intent(mContext.get(), MevoProfileSetupNew.class);
        }

        if (accountpagelaunch != null)
            this.mContext.get().startActivity(accountpagelaunch);
    }

    /**
     * Starts a registration screen with isMyAccount set for theme5, theme6 or theme7, where theme6
     * and theme7 share RegistrationActivity. Other themes start nothing and raise no error.
     */
    private void showRegistrationPrompt() throws MegoUserException {
        try {
            if (this.sharedPref.getThemeType().equalsIgnoreCase("theme5")) {
                Intent i = new Intent(this.mContext.get(), MegoUserMAXIMMainPageNew.class);
                i.putExtra("isMyAccount", true);
                this.mContext.get().startActivity(i);
            } else if (this.sharedPref.getThemeType().equalsIgnoreCase("theme6")) {
                Intent i = new Intent(this.mContext.get(), RegistrationActivity.class);
                i.putExtra("isMyAccount", true);
                this.mContext.get().startActivity(i);
            } else if (this.sharedPref.getThemeType().equalsIgnoreCase("theme7")) {
                Intent i = new Intent(this.mContext.get(), RegistrationActivity.class);
                i.putExtra("isMyAccount", true);
                this.mContext.get().startActivity(i);
            }


        } catch (ActivityNotFoundException e) {
            // Only a missing activity reaches the caller; handleMyAccount keeps its message and
            // rethrows it with code 0.
            throw new MegoUserException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isValid(String s) {
        return s != null && !s.equalsIgnoreCase("") && !s.equalsIgnoreCase("NA");
    }

    private ProfileDetailsResponse getLocalDetails() {
        ArrayList<ProfileCustomField> customs = this.regDb.fetchProfileCustomFields();
        ProfileDetailsResponse response = new ProfileDetailsResponse();
        for (ProfileCustomField field : customs) {
            String key = field.id;
            String value = field.value;

            // A switch on a String throws NullPointerException if a stored field id is null.
            switch (key) {
                case "phoneno":
                    response.phoneno = value;
                    break;
                case "firstname":
                    response.firstname = value;
                    break;
                case "lasttname":
                    response.lastname = value;
                    break;
                case "age":
                    response.agegroup = value;
                    break;
                case "gender":
                    response.gender = value;
                    break;
                case "birthday":
                    response.birthday = value;
                    break;
                case "addressline1":
                    response.address = value;
                    break;
                case "addressline2":
                    if (isValid(response.address))
                        response.address += ("#" + value);
                    else response.address = "NA#" + value;
                    break;
                case "city":
                    response.city = value;
                    break;
                case "state":
                    response.state = value;
                    break;
                case "postalcode":
                    response.postal = value;
                    break;
                case "country":
                    response.country = value;
                    break;
                case "relationship":
                    response.relationship = value;
                    break;
                case "anniversary":
                    response.anniversary = value;
                    break;
                case "countrycode":
                    response.countrycode = value;
                    break;
                case "email":
                    response.email = value;
                    break;
                case "anon_email":
                    System.out.println("AccountHandler.getLocalDetails " + value);
                    response.anonymous_email = value;
                    break;

                default:
                    ProfileCustomField field1 = new ProfileCustomField();
                    field1.id = key;
                    field1.name = field.name;
                    field1.value = value;
                    field1.unit = field.unit;
                    response.custom.add(field1);
            }
        }
        return response;
    }

    /**
     * Task 7 is a profile fetch and task 8 a profile update; any other id is ignored. Only Gson
     * parse errors are caught, so other runtime exceptions propagate out of this method.
     */
    @Override
    public void onResponseObtained(Object obj, int taskId, boolean isSuccess) {
        Gson gson = new Gson();
        try {
            if (taskId == 7) {
                // The raw JSON is parsed, re-serialised and saved as basic info before firstname
                // is replaced, so the saved copy keeps the server's firstname.
                this.profileDetailsResponse = gson.fromJson(obj.toString(), ProfileDetailsResponse.class);
                this.sharedPref.setBasicInfo(MegoUserUtility.writeValueAsString(this.profileDetailsResponse));
                this.profileDetailsResponse.firstname = MegoUserSDK.getFirstname(mContext.get(), this.profileDetailsResponse.firstname);
                System.out.println("<<<check AccountHandler.onResponseObtained" + profileDetailsResponse.lastname);
                this.sharedPref.setUserFirstName(this.profileDetailsResponse.firstname);
                AuthorisedPreference preferences = new AuthorisedPreference(mContext.get());
                // The display name falls back to the email when firstname is absent; if both are
                // absent the preference is left unchanged.
                if (isValid(this.profileDetailsResponse.firstname))
                    preferences.setString("user_first_name", this.profileDetailsResponse.firstname);
                else if (isValid(this.profileDetailsResponse.email)) {
                    preferences.setString("user_first_name", this.profileDetailsResponse.email);
                }
                this.sharedPref.setUserLastName(this.profileDetailsResponse.lastname);
                if (isValid(this.profileDetailsResponse.anonymous_email)) {
                    this.sharedPref.setAnonEmailId(this.profileDetailsResponse.anonymous_email);
                }

                // An email that fails the platform address pattern is replaced by the app token
                // key. This happens before the email field is written and the response is handed
                // to the callback.
                if (this.profileDetailsResponse.email == null || !Patterns.EMAIL_ADDRESS.matcher(this.profileDetailsResponse.email).matches())
                    this.profileDetailsResponse.email = this.sharedPref.getAppTokenKey();
                this.sharedPref.setSMSVerificationStatus(this.profileDetailsResponse.phoneno_status == 1);

                // Contact is stored as "code:number" with the country-code prefix removed by
                // length. Example: countrycode "44" and phoneno "447700900123" give
                // "44:7700900123".
                if (isValid(this.profileDetailsResponse.phoneno)) {
                    if (isValid(profileDetailsResponse.countrycode)) {
                        String phoneno = this.profileDetailsResponse.phoneno.substring(profileDetailsResponse.countrycode.length());
                        sharedPref.setCCode(profileDetailsResponse.countrycode);
                        sharedPref.setUserContact(profileDetailsResponse.countrycode + ":" + phoneno);
                    } else {
                        // no country code given: the number is taken to start with "91"
                        String phoneno = this.profileDetailsResponse.phoneno.substring("91".length());
                        sharedPref.setUserContact("91" + ":" + phoneno);
                    }
                    this.sharedPref.setSMSVerificationStatus(this.profileDetailsResponse.phoneno_status == 1);
                }

                if (isValid(this.profileDetailsResponse.profilepic)) {
                    sharedPref.setUser_ImgPath(this.profileDetailsResponse.profilepic);
                }
                this.regDb.insertUserDetails(new UserRequiredData(mContext.get()));

                // Each server custom field is scanned for a store id and then saved to the
                // database.
                for (ProfileCustomField customfield : this.profileDetailsResponse.getCustom()) {
                    setUserStore(customfield);
                    this.regDb.updateCustomFeild(customfield);
                }
                this.regDb.updateCustomFeild(MegoUserUtility.getFirstNameField(this.profileDetailsResponse.getFirstName()));
                this.regDb.updateCustomFeild(MegoUserUtility.getLastNameField(this.profileDetailsResponse.getLastName()));
                this.regDb.updateCustomFeild(MegoUserUtility.getAgeGroupField(this.profileDetailsResponse.getAge()));
                this.regDb.updateCustomFeild(MegoUserUtility.getGenderField(this.profileDetailsResponse.getGender()));
                this.regDb.updateCustomFeild(MegoUserUtility.getBirthdayField(this.profileDetailsResponse.getBirthday()));

                // The address is split on "#" into two lines; a lone "#" or an address without "#"
                // is stored whole in line 1, and line 2 is left unset ("NA").
                if (isValid(this.profileDetailsResponse.getAddress()) && !profileDetailsResponse.getAddress().equals("#") && this.profileDetailsResponse.getAddress().contains("#")) {
                    String[] addresparts = this.profileDetailsResponse.getAddress().split("#");
                    this.regDb.updateCustomFeild(MegoUserUtility.getAddressField(addresparts[0]));
                    if (addresparts.length > 1) {
                        this.regDb.updateCustomFeild(MegoUserUtility.getAddressL2Field(addresparts[1]));
                    }
                } else {
                    this.regDb.updateCustomFeild(MegoUserUtility.getAddressField(this.profileDetailsResponse.getAddress()));
                    this.regDb.updateCustomFeild(MegoUserUtility.getAddressL2Field("NA"));
                }

                this.regDb.updateCustomFeild(MegoUserUtility.getCityField(this.profileDetailsResponse.getCity()));
                this.regDb.updateCustomFeild(MegoUserUtility.getStateField(this.profileDetailsResponse.getState()));
                this.regDb.updateCustomFeild(MegoUserUtility.getPostalField(this.profileDetailsResponse.getPostal()));
                this.regDb.updateCustomFeild(MegoUserUtility.getCountryField(this.profileDetailsResponse.getCountry()));
                this.regDb.updateCustomFeild(MegoUserUtility.getRelationshipField(this.profileDetailsResponse.getRelationship()));
                this.regDb.updateCustomFeild(MegoUserUtility.getAnniversaryField(this.profileDetailsResponse.getAnniversary()));
                this.regDb.updateCustomFeild(MegoUserUtility.getCountryCodeField(this.profileDetailsResponse.getCountryCode()));
                this.regDb.updateCustomFeild(MegoUserUtility.getPhoneFeild(this.profileDetailsResponse.getPhoneNo()));
                this.regDb.updateCustomFeild(MegoUserUtility.getEmailFeild(this.profileDetailsResponse.getEmail()));
                // Marks the profile as fetched so a later non-forced fetch reads getLocalDetails
                // instead of the network. fetchAccount is not cleared here, unlike on the error
                // path.
                this.sharedPref.setIsProfileFetched(true);
                if (this.fetchAccount != null) {
                    this.fetchAccount.onComplete(null, this.profileDetailsResponse);
                }

            } else if (taskId == 8) {
                // A status of 1 or more counts as accepted and is saved as the new user status. A
                // lower status skips the database writes but still runs the steps after this if.
                RegMultiResponse response = gson.fromJson(obj.toString(), RegMultiResponse.class);
                if (response.status >= 1) {
                    this.sharedPref.setUser_Status(response.status);
                    // The local copy is updated only while an update callback is pending, so a
                    // response arriving after the callback was cleared changes only the status.
                    if (this.updateaccount != null) {

                        // Only values not equal to "NA" (any case) are written, so "NA" means
                        // leave the field unchanged. A getter returning null throws here and is
                        // not caught.
                        if (!this.userprofiledetails.getPhoneno().equalsIgnoreCase("NA"))
                            this.regDb.updateCustomFeild(MegoUserUtility.getPhoneFeild(this.userprofiledetails.getPhoneno()));
                        if (!this.userprofiledetails.getFirstname().equalsIgnoreCase("NA")) {
                            this.regDb.updateCustomFeild(MegoUserUtility.getFirstNameField(this.userprofiledetails.getFirstname()));
                            this.sharedPref.setUserFirstName(this.userprofiledetails.getFirstname());
                        }
                        if (!this.userprofiledetails.getLastname().equalsIgnoreCase("NA")) {
                            this.regDb.updateCustomFeild(MegoUserUtility.getLastNameField(this.userprofiledetails.getLastname()));
                            this.sharedPref.setUserLastName(this.userprofiledetails.getLastname());
                        }

                        if (!this.userprofiledetails.getAgegroup().equalsIgnoreCase("NA"))
                            this.regDb.updateCustomFeild(MegoUserUtility.getAgeGroupField(this.userprofiledetails.getAgegroup()));
                        if (!this.userprofiledetails.getGender().equalsIgnoreCase("NA"))
                            this.regDb.updateCustomFeild(MegoUserUtility.getGenderField(this.userprofiledetails.getGender()));
                        if (!this.userprofiledetails.getBirthday().equalsIgnoreCase("NA"))
                            this.regDb.updateCustomFeild(MegoUserUtility.getBirthdayField(this.userprofiledetails.getBirthday()));
                        if (!this.userprofiledetails.getAddress().equalsIgnoreCase("NA"))
                            this.regDb.updateCustomFeild(MegoUserUtility.getAddressField(this.userprofiledetails.getAddress()));
                        if (!this.userprofiledetails.getCity().equalsIgnoreCase("NA"))
                            this.regDb.updateCustomFeild(MegoUserUtility.getCityField(this.userprofiledetails.getCity()));
                        if (!this.userprofiledetails.getState().equalsIgnoreCase("NA"))
                            this.regDb.updateCustomFeild(MegoUserUtility.getStateField(this.userprofiledetails.getState()));
                        if (!this.userprofiledetails.getPostal().equalsIgnoreCase("NA"))
                            this.regDb.updateCustomFeild(MegoUserUtility.getPostalField(this.userprofiledetails.getPostal()));
                        if (!this.userprofiledetails.getCountry().equalsIgnoreCase("NA"))
                            this.regDb.updateCustomFeild(MegoUserUtility.getCountryField(this.userprofiledetails.getCountry()));
                        if (!this.userprofiledetails.getRelationship().equalsIgnoreCase("NA"))
                            this.regDb.updateCustomFeild(MegoUserUtility.getRelationshipField(this.userprofiledetails.getRelationship()));
                        if (!this.userprofiledetails.getAnniversary().equalsIgnoreCase("NA"))
                            this.regDb.updateCustomFeild(MegoUserUtility.getAnniversaryField(this.userprofiledetails.getAnniversary()));
                        if (!this.userprofiledetails.getCountryCode().equalsIgnoreCase("NA"))
                            this.regDb.updateCustomFeild(MegoUserUtility.getCountryCodeField(this.userprofiledetails.getCountryCode()));
                        if (!this.userprofiledetails.getEmail().equalsIgnoreCase("NA"))
                            this.regDb.updateCustomFeild(MegoUserUtility.getEmailFeild(this.userprofiledetails.getEmail()));

                        for (ProfileCustomField customfield : this.userprofiledetails.getCustom_fields()) {
                            this.regDb.updateCustomFeild(customfield);
                        }
                        // The callback runs after every database write above and is cleared only
                        // after it returns.
                        this.updateaccount.onComplete(null);
                        this.updateaccount = null;
                    }

                }
                // Runs for every task 8 response, accepted or not, and the returned first name is
                // discarded.
                MegoUserSDK.getFirstname(mContext.get(), this.userprofiledetails.getFirstname());
                System.out.println("<<<check AccountHandler.onResponseObtained " + this.userprofiledetails.getLastname());
                this.regDb.insertUserDetails(new UserRequiredData(mContext.get()));
            }

        } catch (JsonParseException e) {
            Log.e("JsonParseException", e.toString());
        }
    }

    /**
     * Decodes the value as Base64 (flags 0, the default) into a JSON string and saves its
     * user_store entry as the store id. A value that is not Base64 leaves value empty and is
     * skipped. Decoded text that is not JSON is printed and ignored. An object without user_store
     * saves an empty id, because optString returns "".
     */
    private void setUserStore(ProfileCustomField customfield) {
        try {
            if (customfield != null && customfield.value != null) {
                String value = "";
                try {
                    value = new String(Base64.decode(customfield.value.getBytes(), 0));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                if (isValid(value)) {
                    System.out.println("AccountHandler.setUserStore jsonString " + value);
                    JSONObject object = new JSONObject(value);
                    String storeid = object.optString("user_store");
                    System.out.println("AccountHandler.setUserStore storeId " + storeid);
                    MegoUserData.getInstance(mContext.get()).setUserStoreId(storeid);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Always forces a network fetch.
     */
    public void fetchProfileDetails(IFetchAccount fetchAccount) {
        fetchProfileDetails(true, fetchAccount);
    }

    /**
     * Does nothing, not even a callback, when the user status is 0 or less. A forced call, or one
     * made before any successful fetch, sends task 7; otherwise the callback receives the database
     * copy at once.
     */
    public void fetchProfileDetails(boolean isforcedely, IFetchAccount fetchAccount) {
        if (this.sharedPref.getUserStatus() > 0) {
            this.fetchAccount = fetchAccount;
            if (isforcedely || !this.sharedPref.getIsProfileFetched()) {
                new MegoUserController(mContext.get(), this, 7, true)
                        .makeFetchDetails_Request(new FetchProfileDetails(mContext.get()));
            } else if (this.fetchAccount != null) {
                this.fetchAccount.onComplete(null, getLocalDetails());
            }
        }
    }

    /**
     * Keeps the details and callback for the task 8 response, then posts details.jsonObject. With
     * null details the callback is stored but no request is sent, so this call produces no
     * callback.
     */
    public void updateProfileDetails(UserProfileDetails profileDetails, IUpdateAccount updateAccount) {
        if (this.sharedPref.getUserStatus() > 0) {
            this.updateaccount = updateAccount;
            this.userprofiledetails = profileDetails;
            if (profileDetails != null) {
                new MegoUserController(mContext.get(), this, 8, true)
                        .makeProfileSetup_Request(profileDetails.jsonObject);
            }
        } else {
            MegoUserUtility.display(this.mContext.get(), "You're not registered yet");
        }
    }

    /**
     * The error body is parsed as a RegResponse, and its msg becomes a code 1 MegoUserException
     * for the pending callback, which is then cleared. A body that cannot be parsed, or a null
     * body, is printed and no callback runs.
     */
    @Override
    public void onErrorObtained(String message, int taskId) {
        RegResponse regResponse;
        Gson gson = new Gson();
        try {
            regResponse = gson.fromJson(message, RegResponse.class);

            if (taskId == 7) {
                if (this.fetchAccount != null) {
                    // The last successfully fetched profile, possibly null, is passed along with
                    // the error.
                    this.fetchAccount.onComplete(new MegoUserException(1, regResponse.msg), this.profileDetailsResponse);
                    this.fetchAccount = null;
                }

            } else if (taskId == 8) {
                if (this.updateaccount != null) {
                    this.updateaccount.onComplete(new MegoUserException(1, regResponse.msg));
                    this.updateaccount = null;
                }
            }
        } catch (Exception e) {
            System.out.println("<<<checking ForgotPassword.onErrorObtained() " + e);
        }
    }


    /**
     * Looks up one cached custom field by id; an id with no stored field is error 104.
     */
    public ProfileCustomField getCustomField(String boxId) throws MegoUserException {
        ProfileCustomField field = this.regDb.fetchCustomFeild(boxId);
        if (field == null)
            throw new MegoUserException(104, "this boxId is not configured at CMS panel");
        else
            return field;
    }

    /**
     * Reads the image path from the preferences of the given context rather than this handler's
     * own context.
     */
    public String getUserImgPath(Context context) {
        String mUserImgPath = MegoUserData.getInstance(context).getUser_ImgPath();
        return mUserImgPath;
    }
}
