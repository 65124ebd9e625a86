package com.syrofen.megohelper.Handler;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrofen.megoauth.AuthorisedPreference;

import java.lang.ref.WeakReference;

/**
 * Singleton wrapper around the user registration preferences (skip count,
 * registration cycle, max prompt days) and the authorised theme color.
 */
public final class MegoUserData {

    /**
     * Held weakly so the singleton does not keep an Activity alive; the instance itself is never
     * cleared.
     */
    private WeakReference<Context> context;

    /**
     * Registration Preference Name
     */
    private static final String MEREG_PREF = "MegoUserReg";

    private final SharedPreferences share;

    private static MegoUserData meRegSharedPref = null;


    /**
     * RegisterCycle_： This means Number of time Register user cycle
     * KeyMax_Prompt_Days： User prompt max days
     * KeySkip_Count： How many time user skip the prompt
     */
    private final static String KEY_REG_CYCLE_COUNT = "reg_cycle_count";
    /**
     * Max_Prompt_Days_
     */
    private final static String KEY_MAX_PROMPT_DAYS = "max_prompt_days";
    /**
     * Skip_Count_
     */
    private final static String KEY_SKIP_COUNT = "skip_count";


    /**
     * authorisedPreference object
     */
    private static AuthorisedPreference authorisedPreference;

    /**
     * Mutable shared default, readable and writable from anywhere.
     */
    public static String themeid = "theme1";

    /**
     * Creates a basic MegoUserData object backed by the registration
     * SharedPreferences.
     *
     * @param context This arg have context Object
     */
    MegoUserData(final Context context) {
        super();
        this.context = new WeakReference<Context>(context);
        share = context.getSharedPreferences(MEREG_PREF,
                Context.MODE_PRIVATE);
        // Static field reassigned by each new instance; getInstance creates only one, so it is set
        // once per process.
        authorisedPreference = new AuthorisedPreference(context);

    }

    /**
     * This Method is used for Get or Create Singleton <code>MegoUserData </code>instance of this object.
     *
     * @param context This arg have context Object
     * @return object of this singleton calss
     */
    public static MegoUserData getInstance(Context context) {
        // Lazy creation is unsynchronized, so two threads calling at once could each build an
        // instance.
        if (null == meRegSharedPref) {
            meRegSharedPref = new MegoUserData(context);
        }

        // Later calls only replace the weak context; share and authorisedPreference keep the first
        // context's objects.
        meRegSharedPref.updateContext(context);
        return meRegSharedPref;
    }

    /**
     * This Method Update the context held by this singleton.
     *
     * @param context This arg have context Object
     */
    private void updateContext(final Context context) {
        this.context = new WeakReference<Context>(context);
    }

    /**
     * This Method is used for Put String value corresponding key as String
     * into the SharedPreferences object; a null value is stored as "NA".
     *
     * @param key   This arg have String key of particular object
     * @param value This arg have String value of particular object
     * @return value in boolean status as success or not success
     */
    private boolean setString(String key, String value) {
        final SharedPreferences.Editor editor = share.edit();
        // A null value is stored as "NA", so callers reading back must treat "NA" as unset.
        editor.putString(key, value == null ? "NA" : value);
        // commit writes synchronously and reports success; apply would not return a result.
        return editor.commit();
    }

    /**
     * Delegates directly to getString with no further processing.
     */
    private String getStringSecure(String key, String defaultValue) {

        return (getString(key, defaultValue));
    }

    /**
     * This Method is used for Put Integer value corresponding key as String
     * into the SharedPreferences object.
     *
     * @param key   This arg have String key of particular object
     * @param value This arg have Int value of particular object
     * @return value in boolean status as success or not success
     */
    private boolean setInt(String key, int value) {
        final SharedPreferences.Editor editor = share.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * This Method is used for Get String value corresponding key as String
     * from the SharedPreferences object.
     *
     * @param key          This arg have String key of particular object
     * @param defaultValue This arg have String defaultValue of particular object
     * @return value of requested object as String
     */
    private String getString(String key, String defaultValue) {
        return share.getString(key, defaultValue);
    }

    /**
     * This Method is used for Get Integer value corresponding key as Integer
     * from the SharedPreferences object.
     *
     * @param key          This arg have String key of particular object
     * @param defaultValue This arg have Integer defaultValue of particular object
     * @return value of requested object as Integer
     */
    private int getInt(String key, int defaultValue) {
        return share.getInt(key, defaultValue);
    }

    /**
     * This SETTER Method is used for Set Skip count key value as Integer
     * into the SharedPreferences object.
     *
     * @param value This arg have int value of particular object
     */
    public void setSkip_count(int value) {
        setInt(KEY_SKIP_COUNT, value);
    }

    /**
     * This GETTER Method is used for Get Skip count  value as Integer
     * from the SharedPreferences object.
     *
     * @return value of requested object as Integer
     */
    public int getSkip_count() {
        return getInt(KEY_SKIP_COUNT, 0);
    }

    /**
     * This SETTER Method is used for Set CYCle Count key value as String
     * into the SharedPreferences object.
     * In which Two value are Pass as (1) Register Cycle Count  (2) REgister Cycle In Days
     *
     * @param value This arg have String value of particular object
     */
    public void setCycleCount(String value) {
        setString(KEY_REG_CYCLE_COUNT, value);
    }

    /**
     * This GETTER Method is used for Get CYCle Count key value as String
     * from the SharedPreferences object.
     * In which Two value are Pass as (1) Register Cycle Count  (2) REgister Cycle In Days
     *
     * @return value of requested object as String
     */
    public String getCycleCount() {
        // Default "0#0" holds two '#'-separated values, cycle count and cycle days, both zero when
        // nothing is stored.
        return getStringSecure(KEY_REG_CYCLE_COUNT,
                "0#0");
    }

    /**
     * This SETTER Method is used for Set <code>MaxPromptDays</code> key value as Integer
     * into the SharedPreferences object.
     *
     * @param value This arg have Integer value of particular object
     */
    public void setMaxPromptDays(int value) {
        setInt(KEY_MAX_PROMPT_DAYS, value);
    }

    /**
     * This GETTER Method is used for Get <code>MaxPromptDays</code> key value as Integer
     * from the SharedPreferences object.
     *
     * @return value of requested object as Integer
     */
    public int getMaxPromptDays() {
        // 0 is returned when no value has been stored.
        return getInt(KEY_MAX_PROMPT_DAYS, 0);
    }

    /**
     * This GETTER Method is used for Get <code>ThemeColor</code> value as String
     * from the authorised preferences.
     *
     * @return value of requested object as String
     */
    public String getThemeColor() {
        return authorisedPreference.getThemeColor();
    }

}
