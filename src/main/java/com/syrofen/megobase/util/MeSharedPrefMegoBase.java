/*
 * Persists the SDK's settings in two private SharedPreferences files, opened once through
 * getInstance. MegoBasePreference holds credentials, configuration JSON, location, token, store
 * and home-page data, and MeBaseEventPref holds only per-event values. The public getters and
 * setters are thin wrappers over the private typed helpers. Setters write with commit, so a setter
 * that returns boolean reports whether the write succeeded. Unset keys come back as a
 * getter-specific default, mostly "na" or "NA", and most clear methods write such a marker back
 * instead of removing the key, so callers compare against exact strings. The default preference
 * file is touched only by setUserObject and getUserObject.
 */
package com.syrofen.megobase.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

@SuppressLint("NewApi")
public class MeSharedPrefMegoBase {

	private static MeSharedPrefMegoBase meRegSharedPref;
	/**
	 * KEY_APP1_ID holds the same string as KEY_APP_ID, so setappmain and setAppId write one entry,
	 * and getappmain and getAppId read it.
	 */
	private static final String KEY_APP_ID="app_id",KEY_APP1_ID="app_id",KEY_DEV_ID="dev_id",MEREG_PREF="MegoBasePreference",KEY_APP_SECRET="app_secret",MEBASE_EVENT_PREF="MeBaseEventPref";
	/**
	 * These keys all live in MegoBasePreference, so clear() wipes every one of them. Most are
	 * stored as strings, including KEY_MEBASE_COMP_HIT and KEY_MEBASE_NAVIGATION, whose getters
	 * return "true" and "false" as text.
	 */
	private static final String KEY_MEBASE_CONFIG = "mebase_configuration", KEY_MEBASE_CONFIG_VERSION = "mebase_configuration_version_key",
			KEY_MEBASE_CONFIG_TYPE = "mebase_configuration_type",KEY_MEBASE_CONFIG_STORE_TYPE = "mebase_configuration_store_type",KEY_MEBASE_CONFIG_LATITUDE = "mebase_configuration_latitude",
			KEY_MEBASE_CONFIG_LONGITUDE = "mebase_configuration_longitude",KEY_MEBASE_CONFIG_GALLERY="mebase_configuration_gallery",KEY_MEBASE_CONFIG_GALLERY_FACEBOOK_MAIN="mebase_configuration_gallery_facebook_main",KEY_MEBASE_CONFIG_GALLERY_PICASA="mebase_configuration_gallery_picassa",KEY_MEBASE_CONFIG_GALLERY_CUSTOM="mebase_configuration_gallery_custom",KEY_MEBASE_CONFIG_DEFAULTPAGE_MAIN="mebase_configuration_defaultpage_main",KEY_MEWARD_ID="meward_id",KEY_TOKEN_KEY="token_key",KEY_LOCATION_ID="location_id",		KEY_LOCATTE_ME_ID="locate_id",KEY_MEBASE_CONFIG_DEFAULTPAGE_REQUEST="mebase_configuration_defaultpage_request",KEY_MEBASE_ADDRESS_TYPE="mebase_configuration_address",KEY_HOMECONFIG_MALE="key_homeconfig_male",KEY_HOMECONFIG_FEMALE="key_homeconfig_female",KEY_HELP_POWERBYENABLE="key_help_powerbyenable", STOREID_MEGOBASE = "storeid_megobase",KEY_MEBASE_APPID_DEMO="mebase_appid_demot",KEY_MEBASE_SECERATKEY_DEMO="mebase_secerayekey_demo",KEY_MEBASE_DEVID_DEMO="mebase_devid_demo",KEY_MEBASE_COMP_HIT="mebase_comp_hit",KEY_MEBASE_NAVIGATION="mebase_navigation";
	/**
	 * KEY_EVENT_ID is a prefix rather than a full key: the event methods append the event name, so
	 * event "open" is stored under "mebase_event_idopen".
	 */
	private static final String KEY_IP = "ip",KEY_EVENT_ID="mebase_event_id";
	/**
	 * share backs every typed helper and clear(); eventSharedPreferences backs only the event
	 * methods, so each file can be emptied without touching the other.
	 */
	private SharedPreferences share,eventSharedPreferences;


	/**
	 * Opens both files in MODE_PRIVATE. Calling this directly gives an object separate from the
	 * one getInstance caches, though both read and write the same files.
	 */
	public MeSharedPrefMegoBase(Context ctx) {
		share = ctx.getSharedPreferences(MEREG_PREF, Context.MODE_PRIVATE);
		eventSharedPreferences=ctx.getSharedPreferences(MEBASE_EVENT_PREF, Context.MODE_PRIVATE);
	}

	/**
	 * Creates the cached instance only on the first call; later calls ignore ctx. getThemeNumber
	 * reads through this cached instance, so getInstance must have run before it is used.
	 */
	public static MeSharedPrefMegoBase getInstance(Context ctx) {
		if (meRegSharedPref == null)
			meRegSharedPref = new MeSharedPrefMegoBase(ctx);

		return meRegSharedPref;
	}

	// store string value
	private boolean setString(String key, String value) {
		// Each setter opens a fresh editor and commits at once, so one call is one synchronous
		// disk write on the calling thread; commit returns false if the write failed.
		SharedPreferences.Editor editor = share.edit();
		editor.putString(key, value);
		return editor.commit();
	}

	// store boolean value
	private boolean setBoolean(String key, boolean isTrue) {
		SharedPreferences.Editor editor = share.edit();
		editor.putBoolean(key, isTrue);
		return editor.commit();
	}

	// store int value
	private boolean setInt(String key, int value) {
		SharedPreferences.Editor editor = share.edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	// store long value
	private boolean setLong(String key, long time) {
		SharedPreferences.Editor editor = share.edit();
		editor.putLong(key, time);
		return editor.commit();
	}

	// get long value
	private long getLong(String key, long val) {
		// The given default comes back only when the key is absent; a key stored with another type
		// makes SharedPreferences throw ClassCastException.
		return share.getLong(key, val);
	}

	// get string value
	private String getString(String key, String val) {
		return share.getString(key, val);
	}

	// get boolean value
	private boolean getBoolean(String key, boolean val) {
		return share.getBoolean(key, val);
	}

	// get int value
	private int getInt(String key, int val) {
		return share.getInt(key, val);
	}
	public void setpawerbyhelpEnabled(boolean setRecord ){
		setBoolean(KEY_HELP_POWERBYENABLE, setRecord);
	}
	public boolean getpawerbyhelpEnabled(){
		// Returns false until a value is set; unlike most entries, this one is stored as a
		// boolean.
		return getBoolean(KEY_HELP_POWERBYENABLE, false);
	}
	
	
	

	public boolean setAppId(String uniqueId) {
		return setString(KEY_APP_ID, uniqueId);
	}

	public String getAppId() {
		// Returns "NA" until setAppId or setappmain writes the shared key.
		return getString(KEY_APP_ID, "NA");
	}
	
	public boolean setDevId(String uniqueId) {
		return setString(KEY_DEV_ID, uniqueId);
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

	public void setUserObject(Context context, String userObjectJson,
			String key) {
		// This writes to the default preference file for this entry only; the shared field
		// keeps pointing to MegoBasePreference.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, userObjectJson);
		editor.commit();
	}

	public String getUserObject(Context context, String key) {
		// Reads from the default preference file, like setUserObject, without changing the
		// shared field.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getString(key, "na");
	}

	/**
	 * True only when the configuration JSON from setUserObject1 is neither "na" in any letter case
	 * nor blank after trimming, so clearNew makes this return false. getUserObject1 is read up to
	 * three times, each a fresh lookup.
	 */
	public boolean isMebaseConfigured() {
		if (getUserObject1() != null
				&& !getUserObject1().equalsIgnoreCase("na")
				&& !getUserObject1().trim().equalsIgnoreCase("")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Empties the file the shared field points to, MegoBasePreference. Uses apply(), so the
	 * write to disk finishes in the
	 * background.
	 */
	public void clear() {
		SharedPreferences.Editor editor = share.edit();
		editor.clear();
		editor.apply();
	}
	public void clearNew() {
		setUserObject1("na");
	}
	public boolean setUserObject1(String JsonUtil) {
		return setString(KEY_MEBASE_CONFIG, JsonUtil);
	}
	public String getUserObject1() {
		return getString(KEY_MEBASE_CONFIG, "na");
	}
	public boolean setlatitude(String latitude) {
		return setString(KEY_MEBASE_CONFIG_LATITUDE, latitude);
	}
	public String getlatitude() {
		return getString(KEY_MEBASE_CONFIG_LATITUDE, "na");
	}
	public void setDeliveryAddress(String address) {
		// Uses a literal key rather than a constant; it lives in MegoBasePreference, so clear()
		// removes it too.
		setString("delivery_address", address);
	}
	public String getDeliveryAddress() {
		return getString("delivery_address", "na");
	}
	public void latitudeClear() {
		setlatitude("na");
	}
	public boolean setlongitude(String longitude) {
		return setString(KEY_MEBASE_CONFIG_LONGITUDE, longitude);
	}
	public String getlongitude() {
		return getString(KEY_MEBASE_CONFIG_LONGITUDE, "na");
	}
	public void longitudeClear() {
		setlongitude("na");
	}
	public boolean setConfigType(String val) {
		return setString(KEY_MEBASE_CONFIG_TYPE, val);
	}
	public String getConfigType() {
		return getString(KEY_MEBASE_CONFIG_TYPE, "NA");
	}
	
	public boolean setConfigstoreType(String val) {
		return setString(KEY_MEBASE_CONFIG_STORE_TYPE, val);
	}
	public String getConfigstoreType() {
		return getString(KEY_MEBASE_CONFIG_STORE_TYPE, "NA");
	}
	public void clearConfigstoreType() {
		setConfigstoreType("na");
	}
	/**
	 * Has the same effect as longitudeClear; clearlatitude likewise matches latitudeClear.
	 */
	public void clearlongitude() {
		setlongitude("na");
	}

	public void clearlatitude() {
		setlatitude("na");
	}

	public void clearConfigType() {
		setConfigType("na");
	}
	public boolean setObject_versionkey(String object_versionkey) {
		return setString(KEY_MEBASE_CONFIG_VERSION,
				object_versionkey);
	}
	public String getObject_versionkey() {
		return getString(KEY_MEBASE_CONFIG_VERSION, "na");
	}

	public void clearversionkey() {
		setObject_versionkey("na");
	}
	public boolean setUserObject_gallery_custom(String JsonUtil) {
		return setString(KEY_MEBASE_CONFIG_GALLERY_CUSTOM, JsonUtil);
	}
	public String getUserObject_gallery_custom() {
		return getString(KEY_MEBASE_CONFIG_GALLERY_CUSTOM, "na");
	}
	public void clearNew_custom() {
		setUserObject_gallery_custom("na");
	}
	public boolean setUserObject_gallery_picasa(String JsonUtil) {
		return setString(KEY_MEBASE_CONFIG_GALLERY_PICASA, JsonUtil);
	}
	public String getUserObject_gallery_picasa() {
		return getString(KEY_MEBASE_CONFIG_GALLERY_PICASA, "na");
	}
	public void clearNew_picassa() {
		setUserObject_gallery_picasa("na");
	}
	public boolean setgallery_facebook_main(String JsonUtil) {
		return setString(KEY_MEBASE_CONFIG_GALLERY_FACEBOOK_MAIN, JsonUtil);
	}
	public String getgallery_facebook_main() {
		return getString(KEY_MEBASE_CONFIG_GALLERY_FACEBOOK_MAIN, "na");
	}
	public void clearNew_facebook_main() {
		setgallery_facebook_main("na");
	}
	public boolean setUserObject_gallery(String JsonUtil) {
		return setString(KEY_MEBASE_CONFIG_GALLERY, JsonUtil);
	}
	
	public String getUserObject_gallery() {
		return getString(KEY_MEBASE_CONFIG_GALLERY, "na");
	}
	public void clearNew_facebook() {
		setUserObject_gallery("na");
	}

	public boolean sethomepage_main(String JsonUtil) {
		return setString(KEY_MEBASE_CONFIG_DEFAULTPAGE_MAIN, JsonUtil);
	}

	public String gethomepage_main() {
		return getString(KEY_MEBASE_CONFIG_DEFAULTPAGE_MAIN, "na");
	}
	/**
	 * Writes "NA", the same value getMewardId_mebase returns for an unset key.
	 */
	public void clearNew_MewardId() {
		setMewardId_mebase("NA");
	}
	
	/**
	 * Returns a rotating number from 1 to 15 and stores the next one under "countnew". With no
	 * stored value it returns 1 and stores 2. A stored 15 returns 15 and stores 16; the next call
	 * sees 16 > 15, returns 1 and stores 2. The read goes through the cached instance, and the
	 * write goes through this object's file.
	 */
	public int getThemeNumber() {
		int number=meRegSharedPref.getInt("countnew",1);
		if(number>15){
			number=1;
		}
		SharedPreferences.Editor editor = share.edit();
		editor.putInt("countnew", number + 1);
		editor.commit();
		return  number;
	}
	
	public String getMewardId_mebase() {
		return getString(KEY_MEWARD_ID, "NA");
	}

	public void setMewardId_mebase(String device_id) {
		setString(KEY_MEWARD_ID, device_id);
	}
	

	public String getTokenKey_mebase() {
		return getString(KEY_TOKEN_KEY, "NA");
	}
	
	public void setTokenKey_mebase(String device_id) {
		setString(KEY_TOKEN_KEY, device_id);
	}
	
	public void clearNew_TokenKey() {
		setTokenKey_mebase("Na");
	}
	
	private SharedPreferences.Editor getEventEditor() {
		return eventSharedPreferences.edit();
	}
	public String getevent_mebase(String eventname) {
		return eventSharedPreferences.getString(KEY_EVENT_ID +eventname, "NA");
	}
	
	/**
	 * Commits synchronously to the event file. The key is the prefix joined with eventname, so a
	 * null eventname becomes the text "null" in the key.
	 */
	public void setevent_mebase(String eventname, String tokenKey) {
		SharedPreferences.Editor editor=getEventEditor();
		editor.putString(KEY_EVENT_ID +eventname, tokenKey);
		editor.commit();
	}
	
	/**
	 * Removes every event entry asynchronously with apply and leaves MegoBasePreference as it is.
	 */
	public  void clear_event_pref(){
		 eventSharedPreferences.edit().clear().apply();
	}
	public String getLocationAddress_Mebase() {
		return getString(KEY_LOCATION_ID, "NA");
	}
	public void setLocationAddress_Mebase(String locationAddress) {
		setString(KEY_LOCATION_ID, locationAddress);
	}
	public String getLocateMe_Mebase() {
		return getString(KEY_LOCATTE_ME_ID, "NA");
	}
	public void setLocateMe_Mebase(String locateMe) {
		setString(KEY_LOCATTE_ME_ID, locateMe);
	}
	
	public String getappmain() {
		return getString(KEY_APP_ID, "NA");
	}

	public void setappmain(String id) {
		setString(KEY_APP1_ID, id);
	}

	public boolean setlocationaddress(String address) {
		return setString(KEY_MEBASE_ADDRESS_TYPE, address);
	}
	public String getlocationaddress() {
		return getString(KEY_MEBASE_ADDRESS_TYPE, "NA");
	}
	public boolean setHomePageRequest(String JsonUtil) {
		return setString(KEY_MEBASE_CONFIG_DEFAULTPAGE_REQUEST, JsonUtil);
	}
	public String getHomePageRequest() {
		return getString(KEY_MEBASE_CONFIG_DEFAULTPAGE_REQUEST, "na");
	}
	public boolean setHomePageRequestMale(String JsonUtil) {
		return setString(KEY_HOMECONFIG_MALE, JsonUtil);
	}
	public String getHomePageRequestMale() {
		return getString(KEY_HOMECONFIG_MALE, "na");
	}
	public boolean setHomePageRequestFemale(String JsonUtil) {
		return setString(KEY_HOMECONFIG_FEMALE, JsonUtil);
	}
	public String getHomePageRequestFemale() {
		return getString(KEY_HOMECONFIG_FEMALE, "na");
	}
	public void setstoreid(String Storeid) {
		setString(STOREID_MEGOBASE, Storeid);
	}
	public String getstoreid() {
		return getString(STOREID_MEGOBASE, "NA");
	}
	/**
	 * Demo credentials sit under their own keys, separate from the app id, secret and dev id, and
	 * default to lower-case "na" instead of "NA".
	 */
	public boolean setDemoAppid(String JsonUtil) {
		return setString(KEY_MEBASE_APPID_DEMO, JsonUtil);
	}
	public String getDemoAppid() {
		return getString(KEY_MEBASE_APPID_DEMO, "na");
	}
	public boolean setDemoSecreateKey(String JsonUtil) {
		return setString(KEY_MEBASE_SECERATKEY_DEMO, JsonUtil);
	}
	public String getDemoSecreateKey() {
		return getString(KEY_MEBASE_SECERATKEY_DEMO, "na");
	}
	public boolean setDemoDevid(String JsonUtil) {
		return setString(KEY_MEBASE_DEVID_DEMO, JsonUtil);
	}
	public String getDemoDemoDevid() {
		return getString(KEY_MEBASE_DEVID_DEMO, "na");
	}
	
	
	public boolean setCompulsurtHit(String JsonUtil) {
		return setString(KEY_MEBASE_COMP_HIT, JsonUtil);
	}
	/**
	 * Returns the string "true" when unset, unlike the "na"/"NA" markers elsewhere; callers must
	 * parse or compare the text themselves.
	 */
	public String getCompulsurtHit() {
		return getString(KEY_MEBASE_COMP_HIT, "true");
	}
	
	public boolean setNavigation(String JsonUtil) {
		return setString(KEY_MEBASE_NAVIGATION, JsonUtil);
	}
	public String getNavigation() {
		return getString(KEY_MEBASE_NAVIGATION, "false");
	}
}
