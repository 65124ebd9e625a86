/*
 * Persists the app's settings and purchase bookkeeping as key/value pairs in one private
 * SharedPreferences file, reached through a lazily created single instance. Each public setter
 * opens a fresh editor, puts one value under a fixed key and commits it synchronously. Each getter
 * reads the same key back with a fixed fallback, which applies until something has been stored
 * under that key. Most values, including the on/off style flags, are kept as strings. A few are
 * ints or longs, and the update log is the one entry that Gson converts to and from JSON.
 */
package com.syrofen.merchandising.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrofen.merchandising.bean.response.UpdateItem;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.List;

public class MePreference {

    /**
     * Public key names, so other code can refer to the same preference entries that the accessors
     * below read and write.
     */
    public static final String  COIN_URL_ENCRY           = "COIN_URL_ENCRYP";
    public static final String  COIN_URL                 = "COIN_URL";
    public static final String  SHOP_URL                 = "SHOP_URL";
    public static final String  PRO_URL                  = "PRO_URL";
    public static final String  AUTH_URL_ENCRY           = "AUTH_URL_ENCRY";
    public static final String MEVO_PURCHASE_MODE = "exception_msg";
    public static final String EXCEPTION_MSG = "exception_msg";
    public static final String EXCEPTION = "exception";
    public static final String THEME_COLOR = "theme_color";
    public static final String THEME_TYPES = "theme_type";
    public static final String CHANGE_ZONE = "changeZone";
    public static final String IS_SHOP = "is_shop";
    public static final String IS_COIN = "is_coin";
    public static final String IS_PRO = "is_pro";
    public static final String AUTH_URL                  = "AUTH_URL";
    public static final String FINISH_WITH = "finish_with";
    public static final String IS_ADS_ENABLE = "is_ads_enable";
    public static final String PURCHASED_COINS = "purchased_coins";
    public static final String APP_INSTALLATION_DATE = "appInstallationDate";
    public static final String IS_FIRST_LAUNCH = "isFirstLaunch";
    /**
     * The one shared instance, created on the first getInstance call and kept in a static field
     * for the rest of the process.
     */
    private static MePreference  prefrence;
    private static final String TOKEN_KEY                            = "token_key";
    /**
     * Name of the preferences file. Every accessor reads and writes this single file, opened in
     * private mode.
     */
    private static final String ME_PREFERENCE = "me_preference";
    private static final String KEY_IP               = "ip";
    private static final String REQUEST_JSON         = "request";
    private static final String UPDATECOUNT_BOXID    = "updateCountBoxID";
    private static final String STORE = "store";
    private static final String MEWARD_ID = "meward_id";
    private static final String TOTAL_COINS = "coins";
    private static final String BOX_ID = "boxID";
    private static final String UPDATE_LOG = "update_log";
    private static final String UPDATE_AVAILABLE = "update_available";
    private static final String GOOGLE_LICENCEKEY = "licence_key";
    private static final String PENDING_BOXID  = "pendingboxid";
    private static final String INAPPTYPE  = "inappType";
    private static final String REQUEST_FROM = "requestFrom";
    private static final String GOOGLE_ACCESSTOKEN = "googleAccessToken";
    private static final String SUBSCRIPTION_PURCHASE_TOKEN = "subs_purchase_token";
    private static final String SUBSCRIPTION_INAPP = "subscription_inapp";
    private static final String ZONE_TYPE = "zone_type";
    private static final String CHILD_REQUEST = "child_request";

    /**
     * Handle that every getter reads from directly and that getEditor opens editors on.
     */
    private SharedPreferences preferences;
    WeakReference<Context> weakReference;

    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private MePreference(Context context) {
        weakReference = new WeakReference<Context>(context.getApplicationContext());
        preferences = context.getSharedPreferences(ME_PREFERENCE, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call builds the object. Later calls return the cached instance and ignore the
     * context they pass, so the preferences handle opened on the first call serves every caller
     * afterwards.
     */
    public static MePreference getInstance(Context context) {
        if (prefrence == null) {
            prefrence = new MePreference(context);
        }
        return prefrence;
    }

    /**
     * Returns a new editor on each call. Values put into it are not written until commit or apply
     * runs on that same editor.
     */
    private SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }

    /**
     * Removes every key in this file, including stored URLs and flags, so each getter falls back
     * to its default afterwards. apply writes asynchronously, unlike the blocking commit used by
     * the setters.
     */
    public void clearData() {
    	SharedPreferences.Editor editor = getEditor();
        editor.clear();
    	editor.apply();
    }
    
    public void setZoneType(String zoneType) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(ZONE_TYPE, zoneType);
        // commit blocks until the value is written and returns whether it succeeded. Setters like
        // this one ignore that result.
        editor.commit();
    }

    public String getZoneType() {
        // Falls back to the "undefine_zone" sentinel when no zone type has been stored.
        return preferences.getString(ZONE_TYPE, "undefine_zone");
    }

    public void setGoogleLicenceKey(String licence_key) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(GOOGLE_LICENCEKEY, licence_key);
        editor.commit();
    }


    public String getGoogleLicenceKey() {
        return preferences.getString(GOOGLE_LICENCEKEY, "invalid_licence");
    }

    public void setStore(String store) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(STORE, store);
        editor.commit();
    }

    public String getStore() {
        // Falls back to "1" when no store has been set.
        return preferences.getString(STORE, "1");
    }

    /**
     * Goes through the private setString helper rather than an inline editor. The write and commit
     * behave the same.
     */
    public void setTotalCoins(String coins) {
        setString(TOTAL_COINS, coins);
    }

    public String getTotalCoins() {
        // Coins are kept as text, with "0" as the default, so callers must parse the value before
        // doing arithmetic.
        return getString(TOTAL_COINS, "0");
    }
    public void setRequestFromChild(boolean isFromChild)
    {
        SharedPreferences.Editor editor =getEditor();
        editor.putBoolean(CHILD_REQUEST,isFromChild);
        editor.commit();
    }

    /**
     * Reads a primitive boolean that defaults to false and returns it boxed as a Boolean.
     */
    public Boolean hasRequestFromChild()
    {
        return preferences.getBoolean(CHILD_REQUEST,false);
    }
    public void setTransactionBoxID(String boxID)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(BOX_ID,boxID);
        editor.commit();
    }

    public String getTransactionBoxID()
    {
        // Returns the text "not found" instead of null when unset, so callers have to compare
        // strings to detect absence.
        return  preferences.getString(BOX_ID,"not found");
    }
    public void setTransactionInappType(String type)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(INAPPTYPE,type);
        editor.commit();
    }

    public String getTransactionInappType()
    {
        return preferences.getString(INAPPTYPE,"not found");
    }

    public void setPurchaseRequestFrom(String request_from)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(REQUEST_FROM,request_from);
        editor.commit();
    }

    public String getPurchaseRequestFrom()
    {
        // Defaults to "no request" until setPurchaseRequestFrom stores a value.
        return  preferences.getString(REQUEST_FROM,"no request");
    }

    public void setGoolgeAccessToken(String accessToken)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(GOOGLE_ACCESSTOKEN, accessToken);
        editor.commit();
    }

    public String getGoolgeAccessToken()
    {
        return preferences.getString(GOOGLE_ACCESSTOKEN,"undefine_token");
    }


    public void setInappType(String type)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(SUBSCRIPTION_INAPP, type);
        editor.commit();
    }

    public String getInappType()
    {
        return preferences.getString(SUBSCRIPTION_INAPP, "unknown inapp type");
    }

    public void setPurchaseToken(String token)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(SUBSCRIPTION_PURCHASE_TOKEN, token);
        editor.commit();
    }

    public String getPurchaseToken()
    {
        // Returns a fixed descriptive sentinel string, not null, when no purchase token has been
        // stored.
        return  preferences.getString(SUBSCRIPTION_PURCHASE_TOKEN,"purhcase token not found");
    }

    public void setRequestJson(String json)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(REQUEST_JSON, json);
        editor.commit();
    }

    public String getRequestJson()
    {
        return  preferences.getString(REQUEST_JSON,"unknown request");
    }

    public void setUpdateCountBoxID(String boxID)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(UPDATECOUNT_BOXID,boxID);
        editor.commit();
    }

    public String getUpdateCountBoxID()
    {
        return  preferences.getString(UPDATECOUNT_BOXID,"unknownBoxID");
    }

    /**
     * Gson turns the whole list into one JSON string stored under a single key, so each call
     * replaces the previous log entirely.
     */
    public void setUpdateLogResponse(List<UpdateItem> json) {
        SharedPreferences.Editor editor = getEditor();
        Gson gson = new Gson();
        String url = gson.toJson(json);
        editor.putString(UPDATE_LOG, url);
        editor.commit();
    }

    public List<UpdateItem> getUpdateLogResponse() {
        Gson gson = new Gson();
        // Reads the JSON text written by setUpdateLogResponse.
        String storedHashMapString = preferences.getString(UPDATE_LOG, "no_data");
        // The anonymous TypeToken subclass captures the generic type List<UpdateItem>, which
        // erasure would otherwise lose, so Gson builds UpdateItem elements instead of generic
        // maps.
        Type myType = new TypeToken<List<UpdateItem>>() {}.getType();
        return gson.fromJson(storedHashMapString, myType);
    }

    public void setUpdateAvailable(String isupdateAvailable)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(UPDATE_AVAILABLE,isupdateAvailable);
        editor.commit();
    }

    public String isUpdateAvailable()
    {
        // The update flag is stored as a string, with "0" returned when nothing has been stored.
        return  preferences.getString(UPDATE_AVAILABLE,"0");
    }
    /**
     * Stored as a long, so it must be read back with getLong. Reading the same key as another type
     * would not match.
     */
    public void setAppInstallationDate(long installationDate)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(APP_INSTALLATION_DATE,installationDate);
        editor.commit();
    }

    public long getAppInstallationDate()
    {
        // Returns 0 until a date has been stored.
        return preferences.getLong(APP_INSTALLATION_DATE,0);
    }
    public void setIP(String ip) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(KEY_IP, ip);
        editor.commit();
    }

    public String getIP() {
        // Returns a fixed base address when no IP or base address has been stored.
        return preferences.getString(KEY_IP, "https://api.service.example/");

    }

    public void setFinishWith(int finishWith)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(FINISH_WITH,finishWith);
        editor.commit();
    }

    public int getFinishWith()
    {
        // Returns 0 until setFinishWith stores a value.
        return preferences.getInt(FINISH_WITH,0);
    }

    public void setAdsEnable(String isAdsENable)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(IS_ADS_ENABLE,isAdsENable);
        editor.commit();
    }

    public String isAdsEnable()
    {
        // Defaults to "0". MeProDataHelper compares this value with "1", ignoring case, to decide
        // whether to unlock features with ads.
        return preferences.getString(IS_ADS_ENABLE, "0");
    }
    public void setPurchasedCoins(String coins)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(PURCHASED_COINS,coins);
        editor.commit();
    }

    public String getPurchasedCoins()
    {
        // Purchased coins are kept as text, separate from the total-coins entry, and default to
        // "0".
        return preferences.getString(PURCHASED_COINS,"0");
    }

    public void setAuthURL(String authURL) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(AUTH_URL, authURL);
        editor.commit();
    }

    public String getAuthURL() {
        // The auth, pro, shop and coin addresses each have a stored override and a fixed fallback
        // that applies until a setter stores a replacement.
        return preferences.getString(AUTH_URL, "https://api.service.example/MasterService/service/");

    }

    public void setAuthEncryptURL(String authURL_encry) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(AUTH_URL_ENCRY, authURL_encry);
        editor.commit();
    }

    public String getAuthEncryptURL() {
        // Shares getAuthURL's fallback, so both return the same address until one of them is set
        // separately.
        return preferences.getString(AUTH_URL_ENCRY, "https://api.service.example/MasterService/service/");

    }
    public void setProURL(String proURL) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(PRO_URL, proURL);
        editor.commit();
    }

    public String getProURL() {
        return preferences.getString(PRO_URL, "https://api.service.example/me_pro/MePro/mepro/");

    }
    public void setShopURL(String shopURL) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(SHOP_URL, shopURL);
        editor.commit();
    }

    public String getShopURL() {
        return preferences.getString(SHOP_URL,"https://api.service.example/me_shop/MeShop/meshop/");

    }
    public void setCoinURL(String coinURL) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(COIN_URL, coinURL);
        editor.commit();
    }

    public String getCoinURL() {
        return preferences.getString(COIN_URL, "https://api.service.example/me_coin/MeCoin/mecoin/");
    }
    public void setCoinEncryptURL(String coinURL_encrypt) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(COIN_URL_ENCRY, coinURL_encrypt);
        editor.commit();
    }

    public String getCoinEncryptURL() {
        // Shares getCoinURL's fallback until setCoinEncryptURL stores its own value.
        return preferences.getString(COIN_URL_ENCRY, "https://api.service.example/me_coin/MeCoin/mecoin/");
    }

    public void setIsPro(String isProAvailable)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(IS_PRO,isProAvailable);
        editor.commit();
    }

    public String getIsPro()
    {
        // The pro, coin and shop availability flags are strings defaulting to "0".
        return preferences.getString(IS_PRO, "0");
    }

    public void setIsCoin(String isCoinAvailable)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(IS_COIN,isCoinAvailable);
        editor.commit();
    }

    public String getIsCoin()
    {
        return preferences.getString(IS_COIN, "0");
    }
    public void setIsShop(String isShopAvailable)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(IS_SHOP,isShopAvailable);
        editor.commit();
    }

    public String getIsShop()
    {
        return preferences.getString(IS_SHOP, "0");
    }

    public void setException(String exception)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(EXCEPTION,exception);
        editor.commit();
    }


    public String getException()
    {
        // Defaults to "0" when no exception text has been recorded.
        return preferences.getString(EXCEPTION, "0");
    }

    public void setExceptionMsg(String exceptionMsg)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(EXCEPTION_MSG,exceptionMsg);
        editor.commit();

    }

    public String getExceptionMsg()
    {

        return preferences.getString(EXCEPTION_MSG, "0");
    }

    public void setMeVoPurchaseMode(String mode)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(MEVO_PURCHASE_MODE,mode);
        editor.commit();
    }

    public String getMeVoPurchaseMode()
    {
        return  preferences.getString(MEVO_PURCHASE_MODE, "Undefine_Mode");
    }

    /**
     * Stores the zone-changed flag as a string, which isZoneChanged reads back.
     */
    public void changeZone(String isChanged)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(CHANGE_ZONE,isChanged);
        editor.commit();
    }

    public String isZoneChanged()
    {
        // Defaults to "0" until changeZone stores a value.
        return preferences.getString(CHANGE_ZONE,"0");
    }

    public void setThemeTypes(int themeType)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(THEME_TYPES, themeType);
        editor.commit();
    }

    public int getThemeTypes()
    {
        // Theme type is stored as an int, defaulting to 0.
        return preferences.getInt(THEME_TYPES, 0);
    }

    public void setThemeColor(String color)
    {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(THEME_COLOR, color);
        editor.commit();
    }

    public String getThemeColor()
    {
        // Falls back to a fixed hex colour string when no theme colour has been saved.
        return preferences.getString(THEME_COLOR,"#1E88E5");
    }

    /**
     * The first argument is used as the preference key and the second as its value, so this method
     * can write an entry under any caller-chosen key.
     */
    public void setUserObject(String coinEncrypUrl, String authEncrypUrl) {
        setString(coinEncrypUrl, authEncrypUrl);
    }
    /**
     * Reads the entry under the caller-chosen key, returning "NA" when that key holds nothing.
     */
    public String  getUserObject(String coinEncrypUrl) {

        return getString(coinEncrypUrl, "NA");
    }

    private String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * Returns commit's result, true when the value was written. Both callers discard it.
     */
    private boolean setString(String key, String value) {
    	SharedPreferences.Editor editor = getEditor();
        editor.putString(key, value);
        return editor.commit();
    }
}
