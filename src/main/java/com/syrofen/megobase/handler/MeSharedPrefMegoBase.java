/*
 * Stores app settings as strings and booleans in a private preferences file, "MegoBasePreference".
 * Per-tag event values go in a second file, "MeBaseEventPref", and a few objects go in the app's
 * default preferences. Each public getter or setter wraps one key and goes through the private
 * typed helpers, which commit synchronously and return the commit result. Unset keys read back as
 * a sentinel, mostly "na" or "NA". The clear* methods write that sentinel back instead of removing
 * the key, so callers compare against it rather than against null. One instance is normally shared
 * through getInstance.
 */
package com.syrofen.megobase.handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

/**
 * Shared preference helper for MegoBase
 */
@SuppressLint("NewApi")
public class MeSharedPrefMegoBase {
	
	
	/**
	 * Created on the first getInstance call; Contexts passed to later calls are ignored.
	 */
	private static MeSharedPrefMegoBase meRegSharedPref;
	/**
	 * Every private typed helper uses this field; it is set once in the constructor.
	 */
	private SharedPreferences share;
	private static final String MEREG_PREF = "MegoBasePreference";
	
	private static final String KEY_APP_ID = "app_id";
	private static final String KEY_DEV_ID = "dev_id";
	private static final String KEY_APP_SECRET = "app_secret";
	private static final String KEY_IP = "ip";
	/**
	 * Same key string as KEY_APP_ID, so both names point to one entry.
	 */
	private static final String KEY_APP1_ID = "app_id";
	private static final String KEY_APP_ISFEEDBACK="app_feedback";
	private static  final String KEY_HOMECONFIG_MALE="key_homeconfig_male";
	private static  final String KEY_HOMECONFIG_FEMALE="key_homeconfig_female";
	private static final String KEY_HELP_POWERBY_ENABLE="key_help_powerbyenable";
	private static  final String KEY_MEBASE_APPID_DEMO="mebase_appid_demot";
	private static  final String KEY_MEBASE_SECERATKEY_DEMO="mebase_secerayekey_demo";
	private static  final String KEY_MEBASE_DEVID_DEMO="mebase_devid_demo";
	private static  final String KEY_MEBASE_COMP_HIT="mebase_comp_hit";


	/**
	 * getpawerbyhelpEnabled reads false until this has been called.
	 */
	public void setpawerbyhelpEnabled(boolean value){
		setBoolean(KEY_HELP_POWERBY_ENABLE, value);
	}


	public boolean getpawerbyhelpEnabled(){
		return getBoolean(KEY_HELP_POWERBY_ENABLE, false);
	}
	public boolean setAppId(String appid) {
		return setString(KEY_APP_ID, appid);
	}


	/**
	 * Returns "NA" when unset; getappmain and setappmain use this same entry.
	 */
	public String getAppId() {
		return getString(KEY_APP_ID, "NA");
	}

	public boolean setDevId(String devid) {
		return setString(KEY_DEV_ID, devid);
	}
	/**
	 * getFeedback reads false until this flag has been stored.
	 */
	public boolean setFeedback(boolean FeedBack) {
		return setBoolean(KEY_APP_ISFEEDBACK, FeedBack);
	}
	public boolean getFeedback(){
		return getBoolean(KEY_APP_ISFEEDBACK, false);
	}

	public String getDevId() {
		return getString(KEY_DEV_ID, "NA");
	}

	public boolean setAppSecret(String appSecret) {
		return setString(KEY_APP_SECRET, appSecret);
	}

	public String getAppSecret() {
		return getString(KEY_APP_SECRET, "NA");
	}
	
	

	/**
	 * Writes to the app's default preferences; share keeps pointing to "MegoBasePreference".
	 */
	public void setUserObject(Context context, String object, String key) {

		// Commits synchronously and ignores the result. The arguments come value first, key
		// second.
		SharedPreferences keyPref = PreferenceManager
				.getDefaultSharedPreferences(context);
		Editor _preference = keyPref.edit();
		_preference.putString(key, object);
		_preference.commit();
	}

	/**
	 * Reads from the default preferences file, like setUserObject, without changing share.
	 */
	public String getUserObject(Context context, String key) {

		SharedPreferences keyPref = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Returns "na" when the key is missing from the default preferences.
		return keyPref.getString(key, "na");
	}
	
	public boolean isMebaseConfigured(){
		// False when the config string is unset, "na" in any case, or only whitespace.
		return getUserObject1() != null && !getUserObject1().equalsIgnoreCase("na") && !getUserObject1().trim().equalsIgnoreCase("");
	}
	/**
	 * Wipes the file share points to, "MegoBasePreference". The event preferences are not cleared.
	 */
	public void clear(){
		// apply writes in the background, unlike the commit used elsewhere, so this returns before
		// the file is written.
		Editor editor=share.edit();
		editor.clear();
		editor.apply();
	}

	public void clearNew() {
		// Writing "na" makes isMebaseConfigured return false; the other config keys keep their
		// values.
		setUserObject1("na");
	}
	private static final String KEY_MEBASE_CONFIG="mebase_configuration";

	public boolean setUserObject1(String object) {
		return setString(KEY_MEBASE_CONFIG, object);
	}

	/**
	 * Holds the raw config string; reads "na" when it was never stored.
	 */
	public String getUserObject1() {
		return getString(KEY_MEBASE_CONFIG, "na");
	}
	private static final String KEY_MEBASE_CONFIG_LATITUDE="mebase_configuration_latitude";
	/**
	 * Latitude and longitude are kept as strings under their own keys, each reading "na" when
	 * unset.
	 */
	public boolean setlatitude(String object) {
		return setString(KEY_MEBASE_CONFIG_LATITUDE, object);
	}
	public String getlatitude() {
		return getString(KEY_MEBASE_CONFIG_LATITUDE, "na");
	}
	public void setDeliveryAddress(String address) {
		// The key is given inline rather than as a constant; it reads back "na" when unset.
		setString("delivery_address", address);
	}
	public String getDeliveryAddress() {
		return getString("delivery_address", "na");
	}

	public void latitudeClear() {
		// Same effect as clearlatitude, which also writes "na".
		setlatitude("na");
	}
	private static final String KEY_MEBASE_CONFIG_LONGITUDE="mebase_configuration_longitude";
	public boolean setlongitude(String object) {
		return setString(KEY_MEBASE_CONFIG_LONGITUDE, object);
	}
	public String getlongitude() {
		return getString(KEY_MEBASE_CONFIG_LONGITUDE, "na");
	}
	public void longitudeClear() {
		setlongitude("na");
	}
	private static final String KEY_MEBASE_CONFIG_TYPE="mebase_configuration_type";
	public boolean setConfigType(String object) {
		return setString(KEY_MEBASE_CONFIG_TYPE, object);
	}
	public String getConfigType() {
		// An unset key reads "NA", but clearConfigType writes "na". Exact-case comparisons
		// therefore see two different sentinels, while equalsIgnoreCase treats them alike.
		return getString(KEY_MEBASE_CONFIG_TYPE, "NA");
	}
	private static final String KEY_MEBASE_CONFIG_STORE_TYPE="mebase_configuration_store_type";

	public boolean setConfigstoreType(String object) {
		return setString(KEY_MEBASE_CONFIG_STORE_TYPE, object);
	}

	public String getConfigstoreType() {
		return getString(KEY_MEBASE_CONFIG_STORE_TYPE, "NA");
	}
	public void clearConfigstoreType() {
		// Writes lowercase "na", while getConfigstoreType defaults to "NA".
		setConfigstoreType("na");
	}

	
	public void clearlongitude() {
		setlongitude("na");
	}

	public void clearlatitude() {
		setlatitude("na");
	}


	public void clearConfigType() {
		setConfigType("na");
	}
	private static final String KEY_MEBASE_CONFIG_VERSION="mebase_configuration_version_key";

	/**
	 * Stored and cleared like the other config strings, with "na" as both the default and the
	 * cleared value.
	 */
	public boolean setObject_versionkey(String object) {
		return setString(KEY_MEBASE_CONFIG_VERSION, object);
	}

	public String getObject_versionkey() {
		return getString(KEY_MEBASE_CONFIG_VERSION, "na");
	}
	public void clearversionkey() {
		setObject_versionkey("na");
	}
	private static final String KEY_MEBASE_CONFIG_GALLERY_CUSTOM="mebase_configuration_gallery_custom";
	/**
	 * The custom, picasa, facebook_main and plain gallery strings each have their own key,
	 * defaulting to "na".
	 */
	public boolean setUserObject_gallery_custom(String object) {
		return setString(KEY_MEBASE_CONFIG_GALLERY_CUSTOM, object);
	}
	public String getUserObject_gallery_custom() {
		return getString(KEY_MEBASE_CONFIG_GALLERY_CUSTOM, "na");
	}
	public void clearNew_custom() {
		setUserObject_gallery_custom("na");
	}
	private static final String KEY_MEBASE_CONFIG_GALLERY_PICASA="mebase_configuration_gallery_picassa";
	public boolean setUserObject_gallery_picasa(String object) {
		return setString(KEY_MEBASE_CONFIG_GALLERY_PICASA, object);
	}
	public String getUserObject_gallery_picasa() {
		return getString(KEY_MEBASE_CONFIG_GALLERY_PICASA, "na");
	}

	public void clearNew_picassa() {
		setUserObject_gallery_picasa("na");
	}

	private static final String KEY_MEBASE_CONFIG_GALLERY_FACEBOOK_MAIN="mebase_configuration_gallery_facebook_main";
	public boolean setgallery_facebook_main(String object) {
		return setString(KEY_MEBASE_CONFIG_GALLERY_FACEBOOK_MAIN, object);
	}
	public String getgallery_facebook_main() {
		return getString(KEY_MEBASE_CONFIG_GALLERY_FACEBOOK_MAIN, "na");
	}

	public void clearNew_facebook_main() {
		setgallery_facebook_main("na");
	}

	private static final String KEY_MEBASE_CONFIG_GALLERY="mebase_configuration_gallery";
	public boolean setUserObject_gallery(String object) {
		return setString(KEY_MEBASE_CONFIG_GALLERY, object);
	}
	public String getUserObject_gallery() {
		return getString(KEY_MEBASE_CONFIG_GALLERY, "na");
	}

	public void clearNew_facebook() {
		// Resets KEY_MEBASE_CONFIG_GALLERY, the plain gallery entry; the facebook_main entry is
		// reset by clearNew_facebook_main.
		setUserObject_gallery("na");
	}
	private static final String KEY_MEBASE_CONFIG_DEFAULTPAGE_MAIN="mebase_configuration_defaultpage_main";

	public boolean sethomepage_main(String object) {
		return setString(KEY_MEBASE_CONFIG_DEFAULTPAGE_MAIN, object);
	}

	public String gethomepage_main() {
		return getString(KEY_MEBASE_CONFIG_DEFAULTPAGE_MAIN, "na");
	}

	public void clearNew_MewardId() {
		// Writes "NA", matching getMewardId_mebase's default.
		setMewardId_mebase("NA");
	}

	// Singleton instance
	public static MeSharedPrefMegoBase getInstance(Context con) {

		// Creates the instance on first use; later calls return it unchanged.
		if (meRegSharedPref == null)
			meRegSharedPref = new MeSharedPrefMegoBase(con);
		return meRegSharedPref;
	}

	private boolean setString(String key, String value) {
		// commit writes on the calling thread and returns false if the write fails; the public
		// setters pass that result on.
		Editor _preference = share.edit();
		_preference.putString(key, value);
		return _preference.commit();
	}

	private boolean setBoolean(String key, boolean value) {
		Editor _preference = share.edit();
		_preference.putBoolean(key, value);
		return _preference.commit();
	}

	/**
	 * The int and long helpers follow the same commit pattern as setString.
	 */
	private boolean setInt(String key, int val) {
		Editor editor = share.edit();
		editor.putInt(key, val);
		return editor.commit();
	}

	private boolean setLong(String key, long val) {

		Editor editor = share.edit();
		editor.putLong(key, val);
		return editor.commit();
	}

	private long getLong(String key, long defValue) {
		return share.getLong(key, defValue);
	}

	private String getString(String key, String defVaule) {
		// Returns defVaule when the key is missing.
		return share.getString(key, defVaule);
	}

	private boolean getBoolean(String key, boolean defVal) {
		return share.getBoolean(key, defVal);
	}

	private int getInt(String key, int defVal) {
		return share.getInt(key, defVal);
	}

	/**
	 * Set in the constructor; holds one entry per event tag, separate from share.
	 */
	private SharedPreferences eventSharedPreferences;
	private static final String MEBASE_EVENT_PREF = "MeBaseEventPref";
	private static  final String KEY_EVENT_ID="mebase_event_id";

	private Editor getEventEditor() {
		return eventSharedPreferences.edit();
	}

	public String getevent_mebase(String eventtag) {
		// The stored key is the prefix plus the tag, so tag "login" reads "mebase_event_idlogin".
		// Missing entries read "NA".
		return eventSharedPreferences.getString(KEY_EVENT_ID+eventtag, "NA");
	}

	public void setevent_mebase(String eventtag, String username) {
		// Overwrites any earlier value for the same tag and commits synchronously.
		Editor edit = getEventEditor();
		edit.putString(KEY_EVENT_ID+eventtag, username);
		edit.commit();
	}

	public void clear_event_pref() {
		// Clears only the event file; "MegoBasePreference" keeps its entries.
		Editor edit = eventSharedPreferences.edit();
		edit.clear();
		edit.commit();
	}

	/**
	 * Returns a counter that cycles through 1 to 15 and stores the next value. The first call
	 * returns 1 and stores 2. A stored 15 returns 15 and stores 16, and the next call sees 16,
	 * returns 1 and stores 2. The read goes through the static singleton while the write uses this
	 * instance's share, so getInstance must have run first.
	 */
	public int getThemeNumber() {
		// "countnew" defaults to 1 when it has never been written.
		int number=meRegSharedPref.getInt("countnew", 1);
		if (number > 15) {
			number = 1;
		}
		Editor editor=share.edit();
		editor.putInt("countnew",number+1 );
		editor.commit();
		return number;
	}
	private static  final String KEY_MEWARD_ID="meward_id";
	public String getMewardId_mebase() {
		return getString(KEY_MEWARD_ID, "NA");
	}
	public void setMewardId_mebase(String mewardId) {
		setString(KEY_MEWARD_ID, mewardId);
	}
	private static  final String KEY_TOKEN_KEY="token_key";
	public String getTokenKey_mebase() {
		return getString(KEY_TOKEN_KEY, "NA");
	}
	public void setTokenKey_mebase(String key) {
		setString(KEY_TOKEN_KEY, key);
	}
	public void clearNew_TokenKey() {
		// Writes "Na", which differs in case from the "NA" default, so only case-insensitive
		// checks treat it as unset.
		setTokenKey_mebase("Na");
	}
	private static  final String KEY_LOCATION_ID="location_id";
	/**
	 * KEY_LOCATION_ID and KEY_MEBASE_ADDRESS_TYPE are separate entries, so the two address getters
	 * can differ.
	 */
	public String getLocationAddress_Mebase() {
		return getString(KEY_LOCATION_ID, "NA");
	}
	public void setLocationAddress_Mebase(String address) {
		setString(KEY_LOCATION_ID, address);
	}
	private static  final String KEY_LOCATTE_ME_ID="locate_id";
	public String getLocateMe_Mebase() {
		return getString(KEY_LOCATTE_ME_ID, "NA");
	}
	public void setLocateMe_Mebase(String address) {
		setString(KEY_LOCATTE_ME_ID, address);
	}
	public String getappmain() {
		// Reads the same KEY_APP_ID entry as getAppId, defaulting to "NA".
		return getString(KEY_APP_ID, "NA");
	}
	public void setappmain(String address) {
		// Overwrites the entry that setAppId writes.
		setString(KEY_APP_ID, address);
	}
	private static  final String STOREID_MEGOBASE="storeid_megobase";
	public String getstoreid() {
		return getString(STOREID_MEGOBASE, "NA");
	}
	public void setstoreid(String address) {
		setString(STOREID_MEGOBASE, address);
	}
	
	private static final String KEY_MEBASE_ADDRESS_TYPE="mebase_configuration_address";

	public boolean setlocationaddress(String object) {
		return setString(KEY_MEBASE_ADDRESS_TYPE, object);
	}

	public String getlocationaddress() {
		return getString(KEY_MEBASE_ADDRESS_TYPE, "NA");
	}
	/**
	 * Navigation and the home response (KEY_HOME_RESPONSE) are kept apart, and both default to "false".
	 */
	private static final String KEY_MEBASE_NAVIGATION="mebase_navigation";

	private static final String KEY_MEBASE_CONFIG_DEFAULTPAGE_REQUEST="mebase_configuration_defaultpage_request";
	/**
	 * The default-page request and its male and female variants each have their own key, all
	 * defaulting to "na".
	 */
	public boolean setHomePageRequest(String request) {
		return setString(KEY_MEBASE_CONFIG_DEFAULTPAGE_REQUEST, request);
	}

	public String getHomePageRequest() {
		return getString(KEY_MEBASE_CONFIG_DEFAULTPAGE_REQUEST, "na");
	}

	public boolean setHomePageRequestMale(String request) {
		return setString(KEY_HOMECONFIG_MALE, request);
	}
	public String getHomePageRequestMale() {
		return getString(KEY_HOMECONFIG_MALE, "na");
	}
	public boolean setHomePageRequestFemale(String request) {
		return setString(KEY_HOMECONFIG_FEMALE, request);
	}
	public String getHomePageRequestFemale() {
		return getString(KEY_HOMECONFIG_FEMALE, "na");
	}

	/**
	 * The demo app id, key and device id live under their own keys, apart from the main ones, and
	 * default to "na".
	 */
	public boolean setDemoAppid(String request) {
		return setString(KEY_MEBASE_APPID_DEMO, request);
	}
	public String getDemoAppid() {
		return getString(KEY_MEBASE_APPID_DEMO, "na");
	}
	public boolean setDemoSecreateKey(String request) {
		return setString(KEY_MEBASE_SECERATKEY_DEMO, request);
	}
	public String getDemoSecreateKey() {
		return getString(KEY_MEBASE_SECERATKEY_DEMO, "na");
	}
	public boolean setDemoDevid(String request) {
		return setString(KEY_MEBASE_DEVID_DEMO, request);
	}
	public String getDemoDemoDevid() {
		return getString(KEY_MEBASE_DEVID_DEMO, "na");
	}
	public boolean setCompulsurtHit(String HitStatus) {
		return setString(KEY_MEBASE_COMP_HIT, HitStatus);
	}
	public String getCompulsurtHit() {
		// Defaults to the string "true" when unset, unlike the "na"/"NA"/"false" defaults
		// elsewhere.
		return getString(KEY_MEBASE_COMP_HIT, "true");
	}
	public boolean setNavigation(String navigation) {
		return setString(KEY_MEBASE_NAVIGATION, navigation);
	}
	public String getNavigation() {
		return getString(KEY_MEBASE_NAVIGATION, "false");
	}
	private static final String KEY_HOME_RESPONSE="mebase_home_response";
	public boolean setHomeResponse(String Response) {
		return setString(KEY_HOME_RESPONSE, Response);
	}
	public String getHomeResponse() {
		return getString(KEY_HOME_RESPONSE, "false");
	}
	

	/**
	 * The public constructor skips the singleton and builds a separate instance on the same files.
	 */
	public MeSharedPrefMegoBase(Context context) {
		// Both files are private to the app. Every helper reads one of these two fields, so both
		// must be set before any other call.
		this.share = context.getSharedPreferences(MEREG_PREF, Context.MODE_PRIVATE);
		this.eventSharedPreferences=context.getSharedPreferences(MEBASE_EVENT_PREF, Context.MODE_PRIVATE);
	}

	

}
