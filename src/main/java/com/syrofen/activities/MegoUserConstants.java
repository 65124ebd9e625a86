/*
 * Gathers the fixed values the sign-up and login code shares. These are message texts shown to
 * users, lowercase field keys each paired with a display hint, and small integer codes for message
 * kinds, statuses, login decisions and backup value types. A nested enum lists seven registration
 * and login flows, and two nested classes group user status codes and profile field labels. Every
 * member is a compile-time constant, so Java copies the value into each class that reads it, and a
 * change here takes effect there only once those classes are recompiled.
 */
package com.syrofen.activities;

/**
 * Silences IDE spell-check warnings on the names and texts below.
 */
@SuppressWarnings("SpellCheckingInspection")
public final class MegoUserConstants 
{
     /**
      * MSG_ID is a string, while the MSG_ID_* values after it are the distinct ints 1 to 4.
      */
     public static final String MSG_ID="id";
     public static final int MSG_ID_CONTACT=3;
     public static final int MSG_ID_LOGIN=1;
     public static final int MSG_ID_REGISTER=2;
     public static final int MSG_ID_PROMPT=4;
     /**
      * VERIFY_NO_STATUS and PHONE_NO_STATUS are both 1, so a comparison by value cannot tell them
      * apart.
      */
     public static final int VERIFY_NO_STATUS=1;
     public static final int PHONE_NO_STATUS=1;  
     /**
      * SPINNER_AGE_RANGE and SPINNER_COUNTRY reuse the values 1 and 2 of MSG_ID_LOGIN and
      * MSG_ID_REGISTER, so an int alone does not show which group it came from.
      */
     public static final int SPINNER_AGE_RANGE=1;
     public static final int SPINNER_COUNTRY=2;
     
     public static final String EMAIL_SENT="Verification email has been sent, Please verify";
     public static final String KEY_PROFILECALLBACK="profilecallback";
     public static final String LINK_NOT_CORRECT="No Page to perform deeplink, Please recheck your deeplink";
     public static final String INCORRECT_PASSWORD="Invalid password";
     public static final String ACCEPT_TNC="Please accept Terms and Conditions";
     public static final String MSG_STATUS="status";
     public static final String MSG_RESULT="message";
     /**
      * From here down, each constant ending in ID has a matching IDHINT: the first is a lowercase
      * token and the second its readable text, as with CITYID "city" and CITYIDHINT "City".
      */
     public static final String ADDRESSID="addressline1";
     public static final String ADDRESSIDHINT="Address Line 1";
     public static final String ADDRESSL2ID="addressline2";
     public static final String ADDRESSL2IDHINT="Address Line 2";
     public static final String AGEGROUPID="age";
     public static final String AGEGROUPIDHINT="Age";
     public static final String ANNIVERSARYID="anniversary";
     public static final String ANNIVERSARYIDHINT="Anniversary";
     public static final String BIRTHDAYID="birthday";
     public static final String BIRTHDAYIDHINT="Birthday";
     public static final String CITYID="city";
     public static final String CITYIDHINT="City";
     public static final String COUNTRYCODEID="countrycode";
     public static final String COUNTRYCODEIDHINT="Country Code";
     public static final String COUNTRYID="country";
     public static final String COUNTRYIDHINT="Country";
     /**
      * ANONYMOUS_EMAIL_TAG and ANON_EMAIL are separate keys with different values, and neither has
      * a hint.
      */
     public static final String ANONYMOUS_EMAIL_TAG="anonymousemail";
     public static final String EMAIL_NOT_VERIFIED="This Email Id is not verified yet ,Please Verify first";
     public static final String ANON_EMAIL="anon_email";
    public static final String EMAILID="email";
     public static final String EMAILIDHINT="Email";
     public static final String FIRSTNAMEID="firstname";
     public static final String FIRSTNAMEIDHINT="First Name";
     public static final String ADVANCE_NOT_ENABLED="Advance option is not enabled in configuration";
     public static final String GENDERID="gender";
     public static final String GENDERIDHINT="Gender";
     public static final String INVALID_DETAILS="Invalid details";
     /**
      * The trailing space is part of the value, so text appended to it comes out already
      * separated.
      */
     public static final String IP_CHANGE_PROBLEM="IP Change Problem ";
     public static final String LASTNAMEID="lasttname";
     public static final String LASTNAMEIDHINT="Last Name";
     public static final String ERROR_OCCURRED_FACEBOOK="Error occurred in retrieving facebook credentials, Please try again.";
     public static final String NOT_TENDIGIT_NUMBER="10 digit number required";
     public static final String NO_BLANK_SPACE="Blank space is not allowed";
     public static final String PHONEID="phoneno";
     public static final String PASSWORD_SENT="Password has been sent successfully, please check your mail inbox";
     public static final String PHONEIDHINT="Phone no";
     public static final String POSTALID="postalcode";
    public static final String POSTALIDHINT="Postal Code";
     public static final String PROFILEPIC="profilepic";
     public static final String NO_SUCH_BOXID="this boxId is not configured at CMS panel";
     public static final String RELATIONSHIPID="relationship";
     public static final String RELATIONSHIPIDHINT="Relationship";
     public static final String PROMPT_NOT_APPEAR="Prompt will not come according to your CMS configuration";
     public static final String SMS_MEVO="sms_mevo";
     public static final String STATEID="state";
     public static final String STATEIDHINT="State";
     public static final String SKIP_PROFILE_SETUP="User skipped profile setup";
     public static final String VERSION_NOT_VALID="Version not valid";
     public static final String PASSWORD_NOT_MATCH="Not match";
     public static final String ALREADY_REGISTER="You're already register";
     public static final String FIELD_REQUIRED="Required";
     public static final String INVALID_FILE_PATH="Invalid file path";
     public static final String FILE_SIZE_EXCEED="File size exceed";
     public static final String REG_SUCCESS="Registration success";
     public static final String REG_FAILURE="Registration failure";
     public static final String LOGIN_SUCCESS="Login success";
     public static final String LOGIN_FAILURE="Login failure";
     public static final String CONTACT_NOT_VERIFIED="Contact not verified";
     public static final String USER_STATUS_BCAST="com.mig.reg.userstatuschanged";
    public static final String REG_MODE_SMS="sms";
     /**
      * REG_MODE_EMAIL has the same value "email" as EMAILID, so equals treats the two as one.
      */
     public static final String REG_MODE_EMAIL="email";
     public static final String REG_OPTIONAL="optional";
     public static final String REG_MANDATORY="mandatory";
    public static final String ROLL_ADMIN="admin";
    public static final String ROLL_USER="user";
     public static final String INTERNAL_SERVER_ERROR="Server error occurred";
     public static final String NOT_AUTHORIZED="megouser not authorized properly";
     public static final String NOT_CONFIGURED="megouser not configured properly";
     public static final String VERIFIED_SUCCESS="Verified succesfully";
    public static final String DATA_NOT_VALID="Not valid";
     public static final String NOT_VALID_NUMBER="Please enter valid number";
     public static final String CANCELLED_BY_USER="Registration cancelled by user";
     public static final String MSG_PASSER="custom_message_passer";
     public static final String NOT_LOGGEDIN="You're not logged in";
    public static final String NOT_REGISTERED="You're not registered";
     /**
      * The three LOGIN_* codes are the distinct values 1, 2 and 3.
      */
     public static final int LOGIN_DONOT_PROCEED=3;
     public static final int LOGIN_LET_PROCEED_AND_NOTIFY=2;
     public static final int LOGIN_LET_PROCEED=1;
     public static final String ACCESS_UNAUTHORIZED="Access Not Authorised";
     public static final String CANNOT_UPDATE_PHONE="Primary Key cannot be updated";
     public static final String LOCAL_RESOURCE="local_resource";
     public static final int VERIFICATION_PENDING_NOTIFICATION=8888;
     /**
      * The BACKUP_* codes are distinct and not in declaration order: BOOLEAN 1, FLOAT 2, INTEGER
      * 3, LONG 4, STRING 5, STRINGSET 6.
      */
     public static final int BACKUP_INTEGER=3;
     public static final int BACKUP_BOOLEAN=1;
     public static final int BACKUP_FLOAT=2;
     public static final int BACKUP_LONG=4;
     public static final int BACKUP_STRING=5;
     public static final int BACKUP_STRINGSET=6;
     /**
      * NO_SUCH_DEEPLINK is the opening of LINK_NOT_CORRECT, so startsWith(NO_SUCH_DEEPLINK) is
      * true for both texts while equals matches only this one.
      */
     public static final String NO_SUCH_DEEPLINK = "No Page to perform deeplink";
     public static final String ADVANCE_PROFILE_TITLE = "To access this feature you need to add below fields on Profile page:";

     /**
      * CONFIG_NOT_FOUND and CONFIG_NOT_FOUND_OLD hold two different texts, so each must be
      * compared on its own.
      */
     public static final String CONFIG_NOT_FOUND = "Sorry, we are not able to fetch the configuration right now.";
     public static final String NO_EMAILID_FB = "Could not retrieve email id from facebook";
     public static final String CONNECTION_FAILED = "Internet Connection Problem";
     public static final String BACKUP_NOT_ENABLE = "Back up not enable from cms";
     public static final String RELOGIN_REQUIRED = "Please Login again";
     public static final String CONFIG_NOT_FOUND_OLD = "Oops! Configuration not found";
     public static final String INCORRECT_LINK = "Oops! Couldn't load link";


    /**
     * A different type from GPlusAuthR29.MegoUserType even where names match. GOOGLE_REG here has
     * ordinal 2 but 0 there, and neither converts to the other. The trailing comma after the last
     * value is legal Java.
     */
    public enum MegoUserType {
        FACEBOOK_REG,
        FACEBOOK_LOGIN,
        GOOGLE_REG,
        GOOGLE_LOGIN,
        EMAIL_REG,
        EMAIL_LOGIN,
        FORGOT_PASW,
    }

    /**
     * An inner class, yet its fields can be read without an instance, for example
     * MegoUserConstants.UserStatus.STATUS_ANONYMOUS, because they are compile-time constants.
     */
    public class UserStatus {
        public static final int STATUS_NOT_REGISTERED = 0;
        public static final int STATUS_REGISTERED_VERIFICATION_PENDING = 1;
        public static final int STATUS_VERFIED_PROFILE_NOT_SETUP = 2;
        public static final int STATUS_ANONYMOUS = 3;
        /**
         * The only negative code, set apart from the run 0 to 3.
         */
        public static final int STATUS_REGISTERED_LOGOUT = -1;
    }


    /**
     * These labels differ in case from the IDHINT texts, for example "First name" here against
     * "First Name" above, so an exact comparison between the two sets fails.
     */
    public class ProfileFields {

        public static final String PHONE = "Phone";
        public static final String FIRST_NAME = "First name";
        public static final String LAST_NAME = "Last name";
        public static final String ADDRESS = "Address";
        public static final String BIRTHDAY = "Birthday";
        public static final String ANNIVERSARY = "Anniversary";
        public static final String AGE = "Age";
        public static final String GENDER = "Gender";
        public static final String RELATIONSHIP = "Relationship";
        public static final String CITY = "City";
        public static final String POSTAL_CODE = "Postal code";
        public static final String STATE = "State";
        public static final String COUNTRY = "Country";
        public static final String CUSTOM_FIELD = "Custom Fields";
    }

}
