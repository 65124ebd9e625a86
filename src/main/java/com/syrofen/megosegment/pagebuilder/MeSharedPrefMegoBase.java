/*
 * Stores configuration strings and flags in two private SharedPreferences files, one for general
 * settings and one for per-event values. setUserObject and getUserObject use the app's default
 * preferences instead. When a key is absent, getters fall back to "NA", "na" or "false", and the
 * "clear" methods store such a marker rather than removing the key. getInstance keeps the first
 * instance in a static field, so the Context passed on later calls is ignored. Most writes use
 * commit() and report success; clear() and clear_event_pref() use apply().
 */
package com.syrofen.megosegment.pagebuilder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Singleton that saves all information related to the app.
 * It may contain credentials and user configuration like AppId and auth key.
 */
@SuppressLint("NewApi")
public class MeSharedPrefMegoBase {
	/**
	 * File holding every setting except per-event values.
	 */
	private static final String MEREG_PREF = "MegoBasePreference";
	/**
	 * Separate file for event values, so clear() leaves them and clear_event_pref() leaves
	 * everything else.
	 */
	private static final String MEBASE_EVENT_PREF = "MeBaseEventPref";
	/**
	 * Built from whichever Context reaches getInstance first.
	 */
	private static MeSharedPrefMegoBase meRegSharedPref;
	private SharedPreferences share;
	private SharedPreferences eventSharedPreferences;
	private static final String KEY_IP = "ip";
	private static final String KEY_MEBASE_CONFIG = "mebase_configuration";
	private static final String KEY_MEBASE_CONFIG_DEFAULTPAGE_MAIN = "mebase_configuration_defaultpage_main";
	private static final String KEY_MEBASE_CONFIG_DEFAULTPAGE_REQUEST = "mebase_configuration_defaultpage_request";
	
	
	private static final String KEY_MEWARD_ID = "meward_id";
	private static final String KEY_TOKEN_KEY = "token_key";
	/**
	 * Used as a prefix; the event name is appended to form the real key.
	 */
	private static final String KEY_EVENT_ID = "mebase_event_id";
	private static final String KEY_APP_ID = "app_id"; 
	private static final String KEY_APP_SECRET = "app_secret";
	private static final String KEY_DEV_ID = "dev_id";
	/**
	 * Same string as KEY_APP_ID, so getappmain/setappmain and getAppId/setAppId read and write one
	 * entry.
	 */
	private static final String KEY_APP1_ID = "app_id";
	private static final String KEY_HELP_POWERBYENABLE = "key_help_powerbyenable";
	private static final String KEY_LOCATION_ID = "location_id";
	private static final String KEY_LOCATTE_ME_ID = "locate_id";
	private static final String STOREID_MEGOBASE = "storeid_megobase";
	private static final String KEY_MEBASE_APPID_DEMO = "mebase_appid_demot";
	private static final String KEY_MEBASE_SECERATKEY_DEMO = "mebase_secerayekey_demo";
	private static final String KEY_MEBASE_DEVID_DEMO = "mebase_devid_demo";
	private static final String KEY_MEBASE_CONFIG_TYPE = "mebase_configuration_type";
	private static final String KEY_MEBASE_CONFIG_STORE_TYPE = "mebase_configuration_store_type";
	private static final String KEY_MEBASE_CONFIG_LATITUDE = "mebase_configuration_latitude";
	private static final String KEY_MEBASE_CONFIG_LONGITUDE = "mebase_configuration_longitude";
	private static final String KEY_MEBASE_CONFIG_VERSION = "mebase_configuration_version_key";
	private static final String KEY_MEBASE_CONFIG_GALLERY = "mebase_configuration_gallery";
	private static final String KEY_MEBASE_CONFIG_GALLERY_FACEBOOK_MAIN = "mebase_configuration_gallery_facebook_main";
	private static final String KEY_MEBASE_CONFIG_GALLERY_PICASA = "mebase_configuration_gallery_picassa";
	private static final String KEY_MEBASE_CONFIG_GALLERY_CUSTOM = "mebase_configuration_gallery_custom";
	private static final String KEY_MEBASE_ADDRESS_TYPE = "mebase_configuration_address";
	private static final String KEY_MEBASE_COMP_HIT = "mebase_comp_hit";
	private static final String KEY_MEBASE_NAVIGATION = "mebase_navigation";


	/**
	 * Public, so extra instances can exist; Android hands out one SharedPreferences object per
	 * file name, so all instances see the same data.
	 */
	public MeSharedPrefMegoBase(Context context) {
		share = context.getSharedPreferences(MEREG_PREF, Context.MODE_PRIVATE);
		eventSharedPreferences = context.getSharedPreferences(
				MEBASE_EVENT_PREF, Context.MODE_PRIVATE);
	}

	public static MeSharedPrefMegoBase getInstance(Context context) {
		// Only the first call's Context is used.
		if (null == meRegSharedPref) {
			meRegSharedPref = new MeSharedPrefMegoBase(context);
		}
		return meRegSharedPref;
	}

	private boolean setString(String key, String value) {
		SharedPreferences.Editor editor = share.edit();
		editor.putString(key, value);
		// commit() writes synchronously and returns false if the write fails; the public setters
		// that return void discard this result.
		return editor.commit();
	}

	private boolean setBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = share.edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}

	@SuppressWarnings("unused")
	private boolean setInt(String key, int value) {
		SharedPreferences.Editor editor = share.edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	@SuppressWarnings("unused")
	private boolean setLong(String key, long value) {
		SharedPreferences.Editor editor = share.edit();
		editor.putLong(key, value);
		return editor.commit();
	}

	@SuppressWarnings("unused")
	private long getLong(String key, long value) {
		return share.getLong(key, value);
	}

	private String getString(String key, String value) {
		return share.getString(key, value);
	}

	private boolean getBoolean(String key, boolean value) {
		return share.getBoolean(key, value);
	}

	private int getInt(String key, int value) {
		return share.getInt(key, value);
	}

	public void setIP(String ip) {
		setString(KEY_IP, ip);
	}
	
	
	public void setpawerbyhelpEnabled(boolean value) {
		setBoolean(KEY_HELP_POWERBYENABLE, value);
	}
	
	public boolean getpawerbyhelpEnabled() {
		// An unset flag reads as false.
		return getBoolean(KEY_HELP_POWERBYENABLE,false);
	}

	public boolean setAppId(String appId) {
		return setString(KEY_APP_ID, appId);
	}

	public String getAppId() {
		// Returns the string "NA" when nothing was stored.
		return getString(KEY_APP_ID, "NA");
	}

	public boolean setDevId(String devId) {
		return setString(KEY_DEV_ID, devId);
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

    /*-----------------------------------shared preference object store code-------------------------------------------*/

    public  void setUserObject(Context con,String configval,String key){
        // Writes to the default preferences, not to share, so clear() does not remove these
        // values.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(con).edit();
        editor.putString(key,configval);
        editor.commit();
    }

    public  String getUserObject(Context con,String key){
        // Lowercase "na" fallback, unlike the "NA" used by many getters here.
        return PreferenceManager.getDefaultSharedPreferences(con).getString(key,"na");
    }

    public boolean isMebaseConfigured(){
        // False for "NA", "na", "" or "   " because the comparison ignores case and spaces; any
        // other stored text, for example a JSON body, counts as configured.
        return(getUserObject1()!=null && !getUserObject1().equalsIgnoreCase("na") && !getUserObject1().trim().equalsIgnoreCase(""));
    }

    /**
     * apply() is asynchronous, so the result is not reported. This clears the file share points
     * to.
     */
    public void clear(){
        SharedPreferences.Editor editor = share.edit();
        editor.clear();
        // apply() updates the in-memory values at once, so isMebaseConfigured reads false straight
        // after.
        editor.apply();
    }

    //************************************User Configuration****************************
    public void clearNew() {
        // Stores "na" instead of removing the key, which isMebaseConfigured treats as not
        // configured.
        setUserObject1("na");
    }

    public boolean setUserObject1(String configval) {
        return setString(KEY_MEBASE_CONFIG, configval);
    }

    public String getUserObject1() {
        return getString(KEY_MEBASE_CONFIG, "na");
    }

    public boolean setConfigType(String configval) {
        return setString(KEY_MEBASE_CONFIG_TYPE, configval);
    }
    public boolean setConfigstoreType(String configval) {
        return setString(KEY_MEBASE_CONFIG_STORE_TYPE, configval);
    }

    public String getConfigstoreType() {
        // The fallback is "NA", but clearConfigstoreType stores "na", so callers should compare
        // ignoring case.
        return getString(KEY_MEBASE_CONFIG_STORE_TYPE, "NA");
    }

    public void clearConfigstoreType() {
        setConfigstoreType("na");
    }


    public String getConfigType() {
        // Same rule as the store type: an absent key reads "NA", a cleared one reads "na".
        return getString(KEY_MEBASE_CONFIG_TYPE, "NA");
    }

    public void clearConfigType() {
        setConfigType("na");
    }

    public boolean setlatitude(String latitude) {
        return setString(KEY_MEBASE_CONFIG_LATITUDE, latitude);
    }

    public String getlatitude() {
        return getString(KEY_MEBASE_CONFIG_LATITUDE, "na");
    }

    /**
     * Same effect as clearlatitude.
     */
    public void latitudeClear() {
        setlatitude("na");
    }

    public void clearlatitude() {
        setlatitude("na");
    }

    public boolean setlongitude(String longitude) {
        return setString(KEY_MEBASE_CONFIG_LONGITUDE, longitude);
    }

    public String getlongitude() {
        return getString(KEY_MEBASE_CONFIG_LONGITUDE, "na");
    }

    public void clearlongitude() {
        setlongitude("na");
    }

    /**
     * Same effect as clearlongitude.
     */
    public void longitudeClear() {
        setlongitude("na");
    }



    public boolean setObject_versionkey(String versionkey) {
        return setString(KEY_MEBASE_CONFIG_VERSION, versionkey);
    }

    public String getObject_versionkey() {
        // Reads "na" both when never set and after clearversionkey.
        return getString(KEY_MEBASE_CONFIG_VERSION, "na");
    }

    public void clearversionkey() {
        setObject_versionkey("na");
    }





    public boolean setUserObject_gallery_custom(String gallery) {

        return setString(KEY_MEBASE_CONFIG_GALLERY_CUSTOM, gallery);
    }

    public String getUserObject_gallery_custom() {
        return getString(KEY_MEBASE_CONFIG_GALLERY_CUSTOM, "na");
    }

    public void clearNew_custom() {
        setUserObject_gallery_custom("na");
    }



    public boolean setUserObject_gallery_picasa(String gallery) {
        return setString(KEY_MEBASE_CONFIG_GALLERY_PICASA, gallery);
    }

    public String getUserObject_gallery_picasa() {
        return getString(KEY_MEBASE_CONFIG_GALLERY_PICASA, "na");
    }

    public void clearNew_picassa() {
        setUserObject_gallery_picasa("na");
    }



    public boolean setgallery_facebook_main(String galleryfacebook) {
        return setString(KEY_MEBASE_CONFIG_GALLERY_FACEBOOK_MAIN, galleryfacebook);
    }

    public String getgallery_facebook_main() {
        return getString(KEY_MEBASE_CONFIG_GALLERY_FACEBOOK_MAIN, "na");
    }

    public void clearNew_facebook_main() {
        setgallery_facebook_main("na");
    }



    public boolean setUserObject_gallery(String gallery) {
        return setString(KEY_MEBASE_CONFIG_GALLERY, gallery);
    }

    public String getUserObject_gallery() {
        return getString(KEY_MEBASE_CONFIG_GALLERY, "na");
    }

    public void clearNew_facebook() {
        setUserObject_gallery("na");
    }




    public boolean sethomepage_main(String defaultpage) {
        return setString(KEY_MEBASE_CONFIG_DEFAULTPAGE_MAIN, defaultpage);
    }

    public String gethomepage_main() {
        return getString(KEY_MEBASE_CONFIG_DEFAULTPAGE_MAIN, "na");
    }

	//****************************************Meward Client Id****************************************
    public void clearNew_MewardId() {
        // Writes "NA", which matches the getter's fallback, so cleared and never-set read the
        // same.
        setMewardId_mebase("NA");
    }
    public String getMewardId_mebase() {
        return getString(KEY_MEWARD_ID, "NA");
    }
    public void setMewardId_mebase(String mewardtoken) {
        setString(KEY_MEWARD_ID,mewardtoken);
    }


	//****************************************Meward Token Key****************************************

	public String getTokenKey_mebase() {
		return getString(KEY_TOKEN_KEY, "NA");
	}
	public void setTokenKey_mebase(String mewardtoken) {
		setString(KEY_TOKEN_KEY,mewardtoken);
	}
	public void clearNew_TokenKey() {
		// Stores "Na", which equals the "NA" fallback only under a case-insensitive comparison.
		setTokenKey_mebase("Na");
	}




	//****************************************MeEventPref****************************************

	private SharedPreferences.Editor getEventEditor() {
		return eventSharedPreferences.edit();
	}

	/**
	 * Key is the prefix plus the name, e.g. "42" reads "mebase_event_id42"; unknown events give
	 * "NA".
	 */
	public String getevent_mebase(String saveval) {
		return eventSharedPreferences.getString(KEY_EVENT_ID + saveval,
				"NA");
	}

	public void setevent_mebase(String saveval, String Version) {
		SharedPreferences.Editor editor = getEventEditor();
		editor.putString(KEY_EVENT_ID + saveval, Version);
		// Synchronous write whose result is not returned.
		editor.commit();
	}
	public void clear_event_pref()
	{
		// Empties only the event file; the main file and default preferences keep their values.
		eventSharedPreferences.edit().clear().apply();
	}

//-------------------------------------------------------------------------------location address--------------------------------------------------

	public String getLocationAddress_Mebase() {
		// KEY_LOCATION_ID and KEY_MEBASE_ADDRESS_TYPE are different entries, so this and
		// getlocationaddress can hold different values.
		return getString(KEY_LOCATION_ID, "NA");
	}
	public void setLocationAddress_Mebase(String loc_address) {
		setString(KEY_LOCATION_ID, loc_address);
	}
	public String getLocateMe_Mebase() {
		return getString(KEY_LOCATTE_ME_ID, "NA");
	}
	public void setLocateMe_Mebase(String locate_me) {
		setString(KEY_LOCATTE_ME_ID, locate_me);
	}
//-------------------------------------------------------------------------------app main--------------------------------------------------

	public String getappmain() {
		// Reads the same entry as getAppId.
		return getString(KEY_APP1_ID, "NA");
	}
	public void setappmain(String appid) {
		setString(KEY_APP1_ID, appid);
	}
//-------------------------------------------------------------------------------store id--------------------------------------------------

	public String getstoreid() {
		return getString(STOREID_MEGOBASE, "NA");
	}
	public void setstoreid(String storeid) {
		setString(STOREID_MEGOBASE, storeid);
	}




	// -----------------------------------------Location
	// -------------------------------------------------------

	public boolean setlocationaddress(String location) {
		return setString(KEY_MEBASE_ADDRESS_TYPE, location);
	}
	public String getlocationaddress() {
		return getString(KEY_MEBASE_ADDRESS_TYPE, "NA");
	}
	// ************************************HOMEPAGE request***************************

	public boolean setHomePageRequest(String versionkey) {
		return setString(KEY_MEBASE_CONFIG_DEFAULTPAGE_REQUEST, versionkey);
	}
	public String getHomePageRequest() {
		// Lowercase "na" fallback when no request has been saved.
		return getString(KEY_MEBASE_CONFIG_DEFAULTPAGE_REQUEST, "na");
	}

	// **************COMMON REGISTRATION DEMO DATA**************
	public boolean setDemoAppid(String gallery) {
		return setString(KEY_MEBASE_APPID_DEMO, gallery);
	}
	public String getDemoAppid() {
		return getString(KEY_MEBASE_APPID_DEMO, "na");
	}

	public boolean setDemoSecreateKey(String gallery) {
		return setString(KEY_MEBASE_SECERATKEY_DEMO, gallery);
	}
	public String getDemoSecreateKey() {
		return getString(KEY_MEBASE_SECERATKEY_DEMO, "na");
	}

	public boolean setDemoDevid(String gallery) {
		return setString(KEY_MEBASE_DEVID_DEMO, gallery);
	}
	public String getDemoDemoDevid() {
		return getString(KEY_MEBASE_DEVID_DEMO, "na");
	}
	
	
	public boolean setCompulsurtHit(String gallery) {
		return setString(KEY_MEBASE_COMP_HIT, gallery);
	}
	public String getCompulsurtHit() {
		// The fallback is the text "false", not a boolean, so callers compare strings.
		return getString(KEY_MEBASE_COMP_HIT, "false");
	}
	
	
	public boolean setNavigation(String gallery) {
		return setString(KEY_MEBASE_NAVIGATION, gallery);
	}
	public String getNavigation() {
		// Also a text flag that defaults to "false".
		return getString(KEY_MEBASE_NAVIGATION, "false");
	}

}
