/*
 * Every value lives in the private SharedPreferences file MegoUserReg and is written with commit,
 * so each setter finishes writing before it returns. getInstance keeps one object per application
 * context. A getter returns a default when its key was never stored: "NA" for most strings, fixed
 * values for some, and a value from AuthorisedPreference for ids, keys, theme colour and host.
 * String setters store "NA" in place of null, so after a null set a getter reads "NA", not its
 * default.
 */
package com.syrofen.activities;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrofen.megoauth.AuthorisedPreference;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Map;

/**
 * Singleton over the user's stored profile and settings: identity (meward id, token key), profile
 * fields, the registration configuration and the prompt counters. It uses the same preference file
 * and keys as com.syrofen.megohelper.Handler.MegoUserData, which reads a few of them.
 */
public final class MegoUserData {

    /**
     * Registration Preference Name
     */
    private static final String MEREG_PREF = "MegoUserReg";

    /**
     * The shared instance; getInstance replaces it when the application context differs.
     */
    private static MegoUserData meRegSharedPref = null;

    private final SharedPreferences share;

    /**
     * Supplies the fallback ids, token keys, theme colour and host while this file has no value of
     * its own.
     */
    private final AuthorisedPreference authorisedPreference;

    /**
     * Compared by identity in getInstance to decide whether the cached instance still fits.
     */
    private final Context appContext;

    /**
     * Renaming a key orphans the value stored under it; its getter then returns the default.
     */
    private static final String KEY_MEWARDID = "mewardid";
    private static final String KEY_TOKENKEY = "tokenkey";
    private static final String KEY_APP_MEWARDID = "app_mewardid";
    private static final String KEY_APP_TOKENKEY = "app_tokenkey";
    private static final String KEY_USER_EMAILID = "user_emailid";
    private static final String KEY_ANON_EMAILID = "anon_emailid";
    private static final String KEY_USER_CONTACT = "user_contact";
    private static final String KEY_USER_FIRSTNAME = "user_firstname";
    private static final String KEY_USER_LASTNAME = "user_lastname";
    private static final String KEY_USER_IMGPATH = "user_imgpath";
    private static final String KEY_BASIC_INFO = "basic_info";
    private static final String KEY_REG_CONFIG = "reg_config";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_USED_CHANNEL = "used_channel";
    private static final String KEY_THEME_TYPE = "theme_type";
    private static final String KEY_REG_TYPE = "reg_type";
    private static final String KEY_REG_MODE = "reg_mode";
    private static final String KEY_RELAXATION_TIME = "relaxation_time";
    private static final String KEY_APPROVAL_TYPE = "approval_type";
    private static final String KEY_SCREEN_ORIENTATION = "screen_orientation";
    private static final String KEY_REG_CYCLE_COUNT = "reg_cycle_count";
    private static final String KEY_ENTER_COUNT = "enter_count";
    private static final String KEY_MEUSER_VERSION = "meuser_version";
    private static final String KEY_APPDATA_SIZE = "appdata_size";
    private static final String KEY_APPDATA_MAXVERSION = "appdata_maxversion";
    private static final String KEY_APPDATA_VERSION = "appdata_version";
    private static final String KEY_CCODE = "ccode";
    private static final String KEY_GPLUS_CLIENTID = "gplus_clientid";
    private static final String KEY_USER_APPICON = "user_appicon";
    /**
     * Plain key of the single background; the indexed methods append a number to it.
     */
    private static final String KEY_USER_BG = "user_bg";
    private static final String KEY_STORAGE = "storage";
    private static final String KEY_USER_STOREID = "user_storeid";
    private static final String KEY_STORE_CUBEID = "store_cubeid";
    private static final String KEY_THEME_COLOR = "theme_color";
    private static final String KEY_USER_STATUS = "user_status";
    private static final String KEY_SKIP_COUNT = "skip_count";
    private static final String KEY_MAX_PROMPT_DAYS = "max_prompt_days";
    private static final String KEY_MAX_REG_COUNT = "max_reg_count";
    private static final String KEY_TOTAL_REG_COUNT = "total_reg_count";
    private static final String KEY_PICTURE_SIZE = "picture_size";
    private static final String KEY_TOTAL_BACKGROUND = "total_background";
    private static final String KEY_REVERIFICATION_STATUS = "reverification_status";
    private static final String KEY_IS_REGISTERED = "is_registered";
    private static final String KEY_IS_LOGGEDIN = "is_loggedin";
    private static final String KEY_IS_REMEMBERED = "is_remembered";
    private static final String KEY_IS_PROFILE_FETCHED = "is_profile_fetched";
    private static final String KEY_SMS_VERIFIED = "sms_verified";
    private static final String KEY_REG_LAUNCH = "reg_launch";
    private static final String KEY_SHOW_PASSWORD = "show_password";
    private static final String KEY_ADVANCE_OPTIONS = "advance_options";
    private static final String KEY_EMAIL_VERIFICATION = "email_verification";
    private static final String KEY_VERIFY_NO = "verify_no";
    private static final String KEY_APPDATA_SYNC = "appdata_sync";
    private static final String KEY_IS_BILLING = "is_billing";
    private static final String KEY_IS_SHIPPING = "is_shipping";
    private static final String KEY_IS_ADMIN = "is_admin";
    private static final String KEY_IS_AGE = "is_age";
    private static final String KEY_IS_PROFILEPIC = "is_profilepic";
    private static final String KEY_REVERIFICATION = "reverification";
    private static final String KEY_LAST_LOGIN_TIME = "last_login_time";
    private static final String KEY_REVERIFICATION_TIME = "reverification_time";
    private static final String KEY_IP = "ip";
    private static final String KEY_PASS_VALIDATION = "pass_validation";

    /**
     * Opens the file in private mode; an instance made directly here uses the same file as the
     * singleton.
     */
    public MegoUserData(final Context context) {
        super();
        appContext = context;
        share = context.getSharedPreferences(MEREG_PREF, Context.MODE_PRIVATE);
        authorisedPreference = new AuthorisedPreference(context);
    }

    /**
     * Get or create the singleton for the application of the given context.
     */
    public static MegoUserData getInstance(Context context) {
        // Uses the application context when there is one, so the singleton does not hold on to an
        // activity.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The same application context reuses the cached object; a different one builds a new
        // instance.
        if (null == meRegSharedPref || meRegSharedPref.appContext != app) {
            meRegSharedPref = new MegoUserData(app);
        }
        return meRegSharedPref;
    }

    /**
     * Removes every stored value; the next start fetches the configuration again.
     */
    public void clear() {
        // Blocks until the file is empty; afterwards every getter returns its default, including
        // the AuthorisedPreference fallbacks.
        share.edit().clear().commit();
    }

    /**
     * Replaces the content of prefs with the map that RegistrationHandler wrote to src.
     *
     * @return true when the file was read and stored
     */
    @SuppressWarnings("unchecked")
    public static boolean loadSharedPreferencesFromFile(File src, SharedPreferences prefs) {
        // Stays false when anything fails, including a missing file or one whose object is not a
        // Map.
        boolean res = false;
        ObjectInputStream input = null;
        try {
            input = new ObjectInputStream(new FileInputStream(src));
            SharedPreferences.Editor prefEdit = prefs.edit();
            // An editor applies clear before its puts at commit time, so the result holds only the
            // file's entries.
            prefEdit.clear();
            Map<String, ?> entries = (Map<String, ?>) input.readObject();
            for (Map.Entry<String, ?> entry : entries.entrySet()) {
                Object v = entry.getValue();
                String key = entry.getKey();
                // Only Boolean, Float, Integer, Long and String values are copied; other value
                // types, such as string sets, are skipped.
                if (v instanceof Boolean)
                    prefEdit.putBoolean(key, (Boolean) v);
                else if (v instanceof Float)
                    prefEdit.putFloat(key, (Float) v);
                else if (v instanceof Integer)
                    prefEdit.putInt(key, (Integer) v);
                else if (v instanceof Long)
                    prefEdit.putLong(key, (Long) v);
                else if (v instanceof String)
                    prefEdit.putString(key, ((String) v));
            }
            // commit's own result is returned, so a failed write also gives false.
            res = prefEdit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path; a failure to close is printed and does not
            // change the result.
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }

    public String getFirstName() {
        // Reads the same key as getUserFirstName, so it also gives "NA" when unset.
        return getUserFirstName();
    }

    /**
     * The host of the user service; the megouserkey base when none was stored.
     */
    public String getIP() {
        // The fallback is read from AuthorisedPreference on each call, so it follows that key
        // until an ip is stored here.
        return share.getString(KEY_IP, authorisedPreference.getString("megouserkey"));
    }

    /**
     * Minimum and maximum password length, as strings.
     */
    public String[] getPassValidation() {
        // The default "4#20" splits to ["4", "20"]; a stored value without "#" gives a one-element
        // array.
        return share.getString(KEY_PASS_VALIDATION, "4#20").split("#");
    }

    public void setPassValidation(int min, int max) {
        // For example, setPassValidation(6, 12) stores "6#12".
        share.edit().putString(KEY_PASS_VALIDATION, min + "#" + max).commit();
    }

    public String getUserBgPath(int index) {
        // The key is KEY_USER_BG with the index appended, so index 3 reads "user_bg3"; "NA" when
        // unset.
        return share.getString(KEY_USER_BG + index, "NA");
    }

    public void setUserBgPath(String value, int index) {
        share.edit().putString(KEY_USER_BG + index, value).commit();
    }

    public void setUserStore(String value) {
        // Writes the same key as setUserStoreId, so null also becomes "NA".
        setUserStoreId(value);
    }

    /**
     * False only while a self-registration waits for the admin's approval.
     */
    public boolean isApprovalApproved() {
        // Only "1" means pending; the "NA" default and "0" both count as approved.
        return !getApprovalType().equals("1");
    }

    /**
     * The meward id of the current user; the app's own one until the user registers.
     */
    public String getMewardId() {
        // Until a value is stored, each call reads AuthorisedPreference; after setMewardId(null)
        // it reads "NA", not the app's id.
        return share.getString(KEY_MEWARDID, authorisedPreference.getMewardId());
    }

    public void setMewardId(String value) {
        share.edit().putString(KEY_MEWARDID, value == null ? "NA" : value).commit();
    }

    /**
     * The token key paired with the meward id.
     */
    public String getTokenKey() {
        // Falls back to AuthorisedPreference.getTokenKey while unset; a null set stores "NA".
        return share.getString(KEY_TOKENKEY, authorisedPreference.getTokenKey());
    }

    public void setTokenKey(String value) {
        share.edit().putString(KEY_TOKENKEY, value == null ? "NA" : value).commit();
    }

    /**
     * The app's anonymous meward id, restored on logout.
     */
    public String getAppMewardId() {
        // Falls back to AuthorisedPreference.getBaseMewardId, not to getMewardId, while unset.
        return share.getString(KEY_APP_MEWARDID, authorisedPreference.getBaseMewardId());
    }

    public void setAppMewardId(String value) {
        share.edit().putString(KEY_APP_MEWARDID, value == null ? "NA" : value).commit();
    }

    /**
     * The app's anonymous token key, restored on logout.
     */
    public String getAppTokenKey() {
        // Falls back to AuthorisedPreference.getBaseTokenKey while unset.
        return share.getString(KEY_APP_TOKENKEY, authorisedPreference.getBaseTokenKey());
    }

    public void setAppTokenKey(String value) {
        share.edit().putString(KEY_APP_TOKENKEY, value == null ? "NA" : value).commit();
    }

    /**
     * The signed-up email id.
     */
    public String getUserEmailId() {
        return share.getString(KEY_USER_EMAILID, "NA");
    }

    public void setUserEmailId(String value) {
        share.edit().putString(KEY_USER_EMAILID, value == null ? "NA" : value).commit();
    }

    /**
     * The anonymous email id the server gave an unregistered profile.
     */
    public String getAnonEmailId() {
        // Stored under its own key, so setting the user email id leaves it unchanged.
        return share.getString(KEY_ANON_EMAILID, "NA");
    }

    public void setAnonEmailId(String value) {
        share.edit().putString(KEY_ANON_EMAILID, value == null ? "NA" : value).commit();
    }

    /**
     * The phone number as "countrycode:number".
     */
    public String getUserContac() {
        return share.getString(KEY_USER_CONTACT, "NA");
    }

    public void setUserContact(String value) {
        // Any string is stored; the "countrycode:number" form is not checked here.
        share.edit().putString(KEY_USER_CONTACT, value == null ? "NA" : value).commit();
    }

    public String getUserFirstName() {
        return share.getString(KEY_USER_FIRSTNAME, "NA");
    }

    public void setUserFirstName(String value) {
        share.edit().putString(KEY_USER_FIRSTNAME, value == null ? "NA" : value).commit();
    }

    public String getUserLastName() {
        return share.getString(KEY_USER_LASTNAME, "NA");
    }

    public void setUserLastName(String value) {
        share.edit().putString(KEY_USER_LASTNAME, value == null ? "NA" : value).commit();
    }

    /**
     * The profile picture (url or local path).
     */
    public String getUser_ImgPath() {
        return share.getString(KEY_USER_IMGPATH, "NA");
    }

    public void setUser_ImgPath(String value) {
        share.edit().putString(KEY_USER_IMGPATH, value == null ? "NA" : value).commit();
    }

    /**
     * The profile as JSON.
     */
    public String getBasicInfo() {
        // Returns the JSON as one string; the "NA" default is not valid JSON, so parsing it fails.
        return share.getString(KEY_BASIC_INFO, "NA");
    }

    public void setBasicInfo(String value) {
        share.edit().putString(KEY_BASIC_INFO, value == null ? "NA" : value).commit();
    }

    /**
     * The registration configuration (RegConfig) as JSON.
     */
    public String getRegConfig() {
        // Also "NA" until a configuration is stored, which a JSON parser rejects.
        return share.getString(KEY_REG_CONFIG, "NA");
    }

    public void setRegConfig(String value) {
        share.edit().putString(KEY_REG_CONFIG, value == null ? "NA" : value).commit();
    }

    /**
     * The GetChannel reply as JSON.
     */
    public String getChannel() {
        // Holds the whole reply as JSON, not a channel name; getUsedChannel holds the name.
        return share.getString(KEY_CHANNEL, "NA");
    }

    public void setChannel(String value) {
        share.edit().putString(KEY_CHANNEL, value == null ? "NA" : value).commit();
    }

    /**
     * The channel the user signed in with: Email, Facebook or Google.
     */
    public String getUsedChannel() {
        return share.getString(KEY_USED_CHANNEL, "NA");
    }

    public void setUsedChannel(String value) {
        share.edit().putString(KEY_USED_CHANNEL, value == null ? "NA" : value).commit();
    }

    /**
     * The screen theme, "theme1" and so on.
     */
    public String getThemeType() {
        // Reads "theme1" while unset, but after setThemeType(null) it reads "NA".
        return share.getString(KEY_THEME_TYPE, "theme1");
    }

    public void setThemeType(String value) {
        share.edit().putString(KEY_THEME_TYPE, value == null ? "NA" : value).commit();
    }

    /**
     * "optional" when registration may be skipped.
     */
    public String getRegType() {
        return share.getString(KEY_REG_TYPE, "NA");
    }

    public void setRegType(String value) {
        share.edit().putString(KEY_REG_TYPE, value == null ? "NA" : value).commit();
    }

    /**
     * "email" or "sms": what identifies the user.
     */
    public String getReg_mode() {
        // Reads "email" while unset; after a null set it reads "NA".
        return share.getString(KEY_REG_MODE, "email");
    }

    public void setReg_mode(String value) {
        share.edit().putString(KEY_REG_MODE, value == null ? "NA" : value).commit();
    }

    /**
     * Minutes a login stays trusted before IsLogin is asked again.
     */
    public String getRelaxationTime() {
        // Reads "0" while unset; after a null set it reads "NA", which is not a number.
        return share.getString(KEY_RELAXATION_TIME, "0");
    }

    public void setRelaxationTime(String value) {
        share.edit().putString(KEY_RELAXATION_TIME, value == null ? "NA" : value).commit();
    }

    /**
     * "1" while a self-registration still waits for the admin's approval.
     */
    public String getApprovalType() {
        return share.getString(KEY_APPROVAL_TYPE, "NA");
    }

    public void setApprovalType(String value) {
        // CheckApproval stores "0" here once the admin's approval arrives.
        share.edit().putString(KEY_APPROVAL_TYPE, value == null ? "NA" : value).commit();
    }

    /**
     * The app type of the config: "portrait", "landscape" or other (sensor).
     */
    public String getScreenOrientation() {
        return share.getString(KEY_SCREEN_ORIENTATION, "NA");
    }

    public void setScreenOrientation(String value) {
        share.edit().putString(KEY_SCREEN_ORIENTATION, value == null ? "NA" : value).commit();
    }

    /**
     * "cycle#countInCycle" of the registration prompt.
     */
    public String getCycleCount() {
        // Reads "0#0" while unset, meaning cycle 0 and count 0; "#" separates the two parts.
        return share.getString(KEY_REG_CYCLE_COUNT, "0#0");
    }

    public void setCycleCount(String value) {
        share.edit().putString(KEY_REG_CYCLE_COUNT, value == null ? "NA" : value).commit();
    }

    /**
     * "day#entriesThatDay".
     */
    public String getEnter_count() {
        // Same "0#0" default and "#" layout as the cycle counter.
        return share.getString(KEY_ENTER_COUNT, "0#0");
    }

    public void setEnter_count(String value) {
        share.edit().putString(KEY_ENTER_COUNT, value == null ? "NA" : value).commit();
    }

    /**
     * The user service version the data was made with.
     */
    public String getMeUserVersion() {
        return share.getString(KEY_MEUSER_VERSION, "NA");
    }

    public void setMeuserVersion(String value) {
        share.edit().putString(KEY_MEUSER_VERSION, value == null ? "NA" : value).commit();
    }

    /**
     * Maximum backup size in kB.
     */
    public String getAppDataSize() {
        // Kept as text, so the size reads "NA" until one is stored.
        return share.getString(KEY_APPDATA_SIZE, "NA");
    }

    public void setAppDataSize(String value) {
        share.edit().putString(KEY_APPDATA_SIZE, value == null ? "NA" : value).commit();
    }

    /**
     * Maximum number of backup versions.
     */
    public String getAppDataMaxVersion() {
        return share.getString(KEY_APPDATA_MAXVERSION, "NA");
    }

    public void setAppDataMaxVersion(String value) {
        share.edit().putString(KEY_APPDATA_MAXVERSION, value == null ? "NA" : value).commit();
    }

    /**
     * The version of the last backup.
     */
    public String getAppDataVersion() {
        return share.getString(KEY_APPDATA_VERSION, "NA");
    }

    public void setAppDataVersion(String value) {
        share.edit().putString(KEY_APPDATA_VERSION, value == null ? "NA" : value).commit();
    }

    /**
     * The country code of the phone number.
     */
    public String getCCode() {
        return share.getString(KEY_CCODE, "NA");
    }

    public void setCCode(String value) {
        share.edit().putString(KEY_CCODE, value == null ? "NA" : value).commit();
    }

    /**
     * The Google sign-in server client id.
     */
    public String getGPlusClientId() {
        return share.getString(KEY_GPLUS_CLIENTID, "NA");
    }

    public void setGPlusClientId(String value) {
        share.edit().putString(KEY_GPLUS_CLIENTID, value == null ? "NA" : value).commit();
    }

    /**
     * The app icon shown on the sign-up screens ("local_resource" or a file).
     */
    public String getUserAppIconPath() {
        // Reads "NA" while unset, which is neither "local_resource" nor a file.
        return share.getString(KEY_USER_APPICON, "NA");
    }

    public void setUserAppIconPath(String value) {
        share.edit().putString(KEY_USER_APPICON, value == null ? "NA" : value).commit();
    }

    /**
     * The background of the sign-up screens.
     */
    public String getUserBgPath() {
        return share.getString(KEY_USER_BG, "NA");
    }

    public void setUserBgPath(String value) {
        share.edit().putString(KEY_USER_BG, value == null ? "NA" : value).commit();
    }

    /**
     * "external" when images go to external storage.
     */
    public String getStorage() {
        // Reads "internal" while unset, not "NA".
        return share.getString(KEY_STORAGE, "internal");
    }

    public void setStorage(String value) {
        share.edit().putString(KEY_STORAGE, value == null ? "NA" : value).commit();
    }

    /**
     * The store the user belongs to.
     */
    public String getUserStoreId() {
        return share.getString(KEY_USER_STOREID, "NA");
    }

    public void setUserStoreId(String value) {
        share.edit().putString(KEY_USER_STOREID, value == null ? "NA" : value).commit();
    }

    /**
     * The id of the custom field holding the user store.
     */
    public String getStoreCubeId() {
        return share.getString(KEY_STORE_CUBEID, "NA");
    }

    public void setStoreCubeId(String value) {
        share.edit().putString(KEY_STORE_CUBEID, value == null ? "NA" : value).commit();
    }

    public String getThemeColor() {
        // While no colour is stored here, this gives the same colour
        // AuthorisedPreference.getThemeColor gives to the booking dialogs.
        return share.getString(KEY_THEME_COLOR, authorisedPreference.getThemeColor());
    }

    public void setThemeColor(String value) {
        // A null set stores "NA", which Color.parseColor rejects.
        share.edit().putString(KEY_THEME_COLOR, value == null ? "NA" : value).commit();
    }

    /**
     * 0 anonymous, 1 registered, 2 verified.
     */
    public int getUserStatus() {
        return share.getInt(KEY_USER_STATUS, 0);
    }

    public void setUser_Status(int value) {
        // Any int is stored as given; the value is not checked.
        share.edit().putInt(KEY_USER_STATUS, value).commit();
    }

    /**
     * How many times the user skipped the prompt.
     */
    public int getSkip_count() {
        return share.getInt(KEY_SKIP_COUNT, 0);
    }

    public void setSkip_count(int value) {
        share.edit().putInt(KEY_SKIP_COUNT, value).commit();
    }

    public int getMaxPromptDays() {
        return share.getInt(KEY_MAX_PROMPT_DAYS, 0);
    }

    public void setMaxPromptDays(int value) {
        share.edit().putInt(KEY_MAX_PROMPT_DAYS, value).commit();
    }

    public int getMaxRegCount() {
        return share.getInt(KEY_MAX_REG_COUNT, 0);
    }

    public void setMaxRegCount(int value) {
        share.edit().putInt(KEY_MAX_REG_COUNT, value).commit();
    }

    /**
     * How many times the registration screen was shown.
     */
    public int getTotalReg_Count() {
        return share.getInt(KEY_TOTAL_REG_COUNT, 0);
    }

    public void setTotalReg_count(int value) {
        share.edit().putInt(KEY_TOTAL_REG_COUNT, value).commit();
    }

    /**
     * Profile picture size in pixels.
     */
    public int getPictureSize() {
        // 150 px when no size is stored.
        return share.getInt(KEY_PICTURE_SIZE, 150);
    }

    public void setPictureSize(int value) {
        share.edit().putInt(KEY_PICTURE_SIZE, value).commit();
    }

    public int getTotalBackground() {
        return share.getInt(KEY_TOTAL_BACKGROUND, 0);
    }

    public void setTotalBackground(int value) {
        share.edit().putInt(KEY_TOTAL_BACKGROUND, value).commit();
    }

    public int getReverificationStatus() {
        return share.getInt(KEY_REVERIFICATION_STATUS, 0);
    }

    public void setReverificationStatus(int value) {
        share.edit().putInt(KEY_REVERIFICATION_STATUS, value).commit();
    }

    public boolean getIsUserRegistered() {
        // This and every flag below read false until set, and clear() returns them all to false.
        return share.getBoolean(KEY_IS_REGISTERED, false);
    }

    public void setUserRegistered(boolean value) {
        share.edit().putBoolean(KEY_IS_REGISTERED, value).commit();
    }

    public boolean getIsUserLoggedIn() {
        return share.getBoolean(KEY_IS_LOGGEDIN, false);
    }

    public void setUserLoggedIn(boolean value) {
        // Only the flag is stored; nothing here compares it with the relaxation time or the last
        // login time.
        share.edit().putBoolean(KEY_IS_LOGGEDIN, value).commit();
    }

    public boolean getIsRemembered() {
        return share.getBoolean(KEY_IS_REMEMBERED, false);
    }

    public void setUserRememberMe(boolean value) {
        share.edit().putBoolean(KEY_IS_REMEMBERED, value).commit();
    }

    public boolean getIsProfileFetched() {
        return share.getBoolean(KEY_IS_PROFILE_FETCHED, false);
    }

    public void setIsProfileFetched(boolean value) {
        share.edit().putBoolean(KEY_IS_PROFILE_FETCHED, value).commit();
    }

    public boolean getSMSVerificationStatus() {
        return share.getBoolean(KEY_SMS_VERIFIED, false);
    }

    public void setSMSVerificationStatus(boolean value) {
        share.edit().putBoolean(KEY_SMS_VERIFIED, value).commit();
    }

    /**
     * Whether the registration screen was shown on first launch.
     */
    public boolean getREGLaunchHappened() {
        return share.getBoolean(KEY_REG_LAUNCH, false);
    }

    public void setREGLaunchHappened(boolean value) {
        share.edit().putBoolean(KEY_REG_LAUNCH, value).commit();
    }

    public boolean getShowPassword() {
        return share.getBoolean(KEY_SHOW_PASSWORD, false);
    }

    public void setShowPassword(boolean value) {
        share.edit().putBoolean(KEY_SHOW_PASSWORD, value).commit();
    }

    public boolean getAdvanceOpEnabled() {
        return share.getBoolean(KEY_ADVANCE_OPTIONS, false);
    }

    public void setAdvanceOpEnabled(boolean value) {
        share.edit().putBoolean(KEY_ADVANCE_OPTIONS, value).commit();
    }

    public boolean getEmailVerifEnabled() {
        return share.getBoolean(KEY_EMAIL_VERIFICATION, false);
    }

    public void setEmailVerifEnabled(boolean value) {
        share.edit().putBoolean(KEY_EMAIL_VERIFICATION, value).commit();
    }

    /**
     * Whether phone numbers are verified by SMS.
     */
    public boolean getVerify_No() {
        return share.getBoolean(KEY_VERIFY_NO, false);
    }

    public void setVerify_No(boolean value) {
        share.edit().putBoolean(KEY_VERIFY_NO, value).commit();
    }

    /**
     * Whether backup is enabled.
     */
    public boolean getAppDataSyncEnable() {
        return share.getBoolean(KEY_APPDATA_SYNC, false);
    }

    public void setAppDataSyncEnable(boolean value) {
        share.edit().putBoolean(KEY_APPDATA_SYNC, value).commit();
    }

    public boolean getIsBillingEnabled() {
        return share.getBoolean(KEY_IS_BILLING, false);
    }

    public void setIsBillingEnabled(boolean value) {
        share.edit().putBoolean(KEY_IS_BILLING, value).commit();
    }

    public boolean getIsShippingEnabled() {
        return share.getBoolean(KEY_IS_SHIPPING, false);
    }

    public void setIsShippingEnabled(boolean value) {
        share.edit().putBoolean(KEY_IS_SHIPPING, value).commit();
    }

    public boolean getIsAdminEnabled() {
        return share.getBoolean(KEY_IS_ADMIN, false);
    }

    public void setIsAdminEnabled(boolean value) {
        share.edit().putBoolean(KEY_IS_ADMIN, value).commit();
    }

    public boolean getIsAgeEnabled() {
        return share.getBoolean(KEY_IS_AGE, false);
    }

    public void setIsAgeEnabled(boolean value) {
        share.edit().putBoolean(KEY_IS_AGE, value).commit();
    }

    public boolean getIsProfilePicEnable() {
        return share.getBoolean(KEY_IS_PROFILEPIC, false);
    }

    public void setIsProfilePicEnable(boolean value) {
        share.edit().putBoolean(KEY_IS_PROFILEPIC, value).commit();
    }

    public boolean getReverificationOpEnabled() {
        return share.getBoolean(KEY_REVERIFICATION, false);
    }

    public void setReverificationOpEnabled(boolean value) {
        share.edit().putBoolean(KEY_REVERIFICATION, value).commit();
    }

    /**
     * Reads 0 when never stored; the value is kept exactly as the caller passes it.
     */
    public long getLastLoginTime() {
        return share.getLong(KEY_LAST_LOGIN_TIME, 0);
    }

    public void setLastLoginTime(long value) {
        share.edit().putLong(KEY_LAST_LOGIN_TIME, value).commit();
    }

    /**
     * Reads 0 when never stored, like the last login time.
     */
    public long getReverificationTime() {
        return share.getLong(KEY_REVERIFICATION_TIME, 0);
    }

    public void setReverificationTime(long value) {
        share.edit().putLong(KEY_REVERIFICATION_TIME, value).commit();
    }
}
