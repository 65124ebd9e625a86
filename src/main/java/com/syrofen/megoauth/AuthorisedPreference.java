/*
 * Keeps settings shared between modules in one private SharedPreferences file, stored under the
 * public key constants declared here. Typed setters and getters wrap setString/getString and the
 * int, long and boolean pairs. When a key is absent, those pairs return an empty string, 0 or
 * false. Derived readers such as getThemeId, getThemeColor, getAppType and getPageType turn
 * missing or short values into fixed fallbacks. setTokenKey links the token to the earn and redeem
 * entries and tells AuthMewardUpdater when the token changes.
 */
package com.syrofen.megoauth;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrofen.encryption.Encrypter;

import java.lang.ref.WeakReference;

/**
 * Class to make data readable for all sdks which are intigrated with auth librarry
 */
public class AuthorisedPreference {
    
  //Start of SellerType & Customer type Imp field in all SDK 
    public static String CUSTOMER_TYPE="seller";
    /**
     * These type strings are non-final statics, unlike most keys below, so any code can reassign
     * them at runtime.
     */
    public static String DELIVERY_TYPE="delivery";
    public static String ADMIN_TYPE="admin";
    /**
     * getPageType treats the rewards and shop entries as set only when their stored value is
     * longer than two characters.
     */
    public static final String MegoBase_KEY = "megobasekey";
    public static final String MegoShop_KEY = "megoshopkey";
    public static final String MegoUser_KEY = "megouserkey";
    public static final String KEY_APPTYPE = "apptype";
    public static  final String MegoPush_KEY = "megopushkey";
    public static final String MegoChat_KEY = "megochatkey";
    public static final String MegoSocial_KEY = "megosocialkey";
    public static final String MegoCoin_KEY = "megocoinkey";
    public static final String MegoRewardsCP_KEY = "megorewardscpkey";
    public static final String MegoCart_KEY = "megocartkey";
    public static final String MegoPro_KEY = "megoprokey";
    public static final String MegoBlog_KEY = "megoblogkey";
    public static final String MegoPrompt_KEY = "megopromptkey";
    public static final String MegoBooking_KEY = "megobookingkey";
    public static final String MegoEvent_KEY = "megoeventkey";
    public static final String MegoRewardsINAPP_KEY = "megorewardsinappkey";
    public static final String MegoPublish_KEY = "megopublishkey";

    public static final String DYNAMIC_LINK = "dynamic_link";
    public static final String MegoHelper_KEY = "megohelperkey";
    public static final String MegoBubble_KEY = "megobubblekey";
    public static final String MegoAnalytics_KEY = "megoanalyticskey";


    public static final String MegoUserVersion_KEY = "megouserversionkey";
    public static final String MegoBaseVersion_KEY = "megobaseversionkey";
    public static final String MegoShopVersion_KEY = "megoshopversionkey";
    public static final String MegoPushVersion_KEY = "megopushversionkey";
    public static final String MegoChatVersion_KEY = "megochatversionkey";
    public static final String MegoSocialVersion_KEY = "megosocialversionkey";
    public static final String MegoCoinVersion_KEY = "megocoinversionkey";
    public static final String MegoRewardsCPVersion_KEY = "megorewardscpversionkey";
    public static final String MegoCartVersion_KEY = "megocartversionkey";
    public static final String MegoProVersion_KEY = "megoproversionkey";
    public static final String MegoBlogVersion_KEY = "megoblogversionkey";
    public static final String MegoPromptVersion_KEY = "megopromptversionkey";
    public static final String MegoBookingVersion_KEY = "megobookingversionkey";
    public static final String MegoEventVersion_KEY = "megoeventversionkey";
    public static final String MegoRewardsINAPPVersion_KEY = "megorewardsinappversionkey";
    public static final String MegoPublishVersion_KEY = "megopublishversionkey";

    public static final String MegoHelperVersion_KEY = "megohelperversionkey";
    public static final String MegoBubbleVersion_KEY = "megobubbleversionkey";
    public static final String MegoAnalyticsVersion_KEY = "megoanalyticsversionkey";


    public static final String MegoUserEncryption_KEY = "megouserencryptionkey";
    public static final String MegoBaseEncryption_KEY = "megobaseencryptionkey";
    public static final String MegoShopEncryption_KEY = "megoshopencryptionkey";
    public static final String MegoPushEncryption_KEY = "megopushencryptionkey";
    public static final String MegoChatEncryption_KEY = "megochatencryptionkey";
    public static final String MegoSocialEncryption_KEY = "megosocialencryptionkey";
    public static final String MegoCoinEncryption_KEY = "megocoinencryptionkey";
    public static final String MegoRewardsCPEncryption_KEY = "megorewardscpencryptionkey";
    public static final String MegoCartEncryption_KEY = "megocartencryptionkey";
    public static final String MegoProEncryption_KEY = "megoproencryptionkey";
    public static final String MegoBlogEncryption_KEY = "megoblogencryptionkey";
    public static final String MegoPromptEncryption_KEY = "megopromptencryptionkey";
    public static final String MegoBookingEncryption_KEY = "megobookingencryptionkey";
    public static final String MegoEventEncryption_KEY = "megoeventencryptionkey";
    public static final String MegoRewardsINAPPEncryption_KEY = "megorewardsinappencryptionkey";
    public static final String MegoPublishEncryption_KEY = "megopublishencryptionkey";

    public static final String MegoHelperEncryption_KEY = "megohelperencryptionkey";
    public static final String MegoBubbleEncryption_KEY = "megobubbleencryptionkey";
    public static final String MegoAnalyticsEncryption_KEY = "megoanalyticsencryptionkey";

    public static final String UNIFIEDVERSION_KEY = "unifiedversionkey";
    public static final String UNIFIEDEncryption_KEY = "unifiedencryptionkey";
    public static final String UNIFIED_KEY = "unifiedkey";
    public static final String UNIFIED_STATUS = "unified_status";



    public static final String MORE_APPS_TITLE="more_apps_title";
    public static final String MORE_APPS_KEYWORD="more_apps_keyword";
    public static final String MORE_APPS_LINK="more_apps_link";
    public static final String INSTALLED_DATE="installeddate";
    public static final String MegoAnalytics_STATUS = "megoanalytics_status";
    public static final String MegoHelper_STATUS = "megohelper_status";
    public static final String MegoBubble_STATUS = "megobubble_status";
    public static final String MegoBase_STATUS = "megobase_status";
    public static final String MegoUser_STATUS = "megousersdk_status";
    public static final String MegoChat_STATUS = "megochat_status";
    public static final String MegoCart_STATUS = "megocart_status";
    public static final String MegoSocial_STATUS = "megosocial_status";

    public static final String MegoShop_STATUS = "megoshopsdk_status";

    public static final String MegoCoin_STATUS = "megocoin_status";
    public static final String MegoPush_STATUS = "megopush_status";
    public static final String IS_TOASTDISABLE = "istoastenable";

    public static final String MegoPro_STATUS = "megopro_status";
    public static final String MegoPrompt_STATUS = "megoprompt_status";
    public static final String MegoBooking_STATUS = "megobooking_status";
    public static final String MegoEvent_STATUS = "megoevent_status";
    public static final String MegoRewardsINAPP_STATUS = "megorewardsinapp_status";
    public static final String Mego_NEW_CLIENT_APPS="newclientapps";
    public static final String SHARE_APP_TEXT="sharetext";
    public static final String SHARE_APP_URL="shareappurl";

        public static final String ADS_VERSION= "ads_version";
        public static final String ADS_CONFIG= "ads_config";
        public static final String ADS_CAT_LIST_NATIVE= "ads_cat_list";
        public static final String ADS_VIDEO_PLAY_FULL_AD= "ads_video_play";
        public static final String ADS_PRODUCT_LIST_FULL_AD= "ads_product_list";
        public static final String ADS_ITEM_NATIVE= "ads_item_native";


    public static final String Mego_PLAN_PLAN_NAME_KEY="megorewardsinappplanname";
    public static final String Mego_PLAN_PLAN_STATUS_KEY="megorewardsplanstatus";
    public static final String Mego_PLAN_PLAN_NAME="megorewardsinappplannamename";
    public static final String Mego_PLAN_ADD_TO_FAVOURITE_KEY="megorewardsaddtofavourite";
    public static final String Mego_PLAN_SIMMILAR_AND_RECENT_KEY="megorewardsinappsimmilarandrecentvideo";
    public static final String Mego_PLAN_DOWNLOADVIDEO_KEY="megorewardsdownloadvideo";
    public static final String Mego_PLAN_RATE_US_KEY="megorewardsirateus";
    public static final String Mego_PLAN_SEARCH_VIDEO_KEY="megorewardsinappsearchvideo";
    public static final String Mego_PLAN_RATE_US_AUTO_KEY="megorewardsinapprateusauto";
    public static final String Mego_PLAN_USERREGISTERATION_KEY="megorewardsinappsuserregisteration";
    public static final String Mego_PLAN_SUBSCRIBEVIDEO_KEY="megorewardsinappsubscribevideo";
    public static final String Mego_PLAN_CHANNEL_ID="channelid";
    public static final String Mego_PLAN_CHANNEL_NAME="channelname";
    public static final String Mego_LAYOUT_KEY="megorewardsinapplayout";
    public static final String BASEMEWARD_KEY = "basemewardkey";
    public static final String MEWARD_KEY =   "mewardkey";
    public static final String SELLER_SHORT_ID_KEY =  "sellershortkey";
    public  static final String MEVO_MEWARD =   "mevomeward";


    public static final String E_KEY =   "mego_zone_key";
    public static final String E_KEY_STATUS =   "mego_zone_key_status";
    public static final String BASETOKEN_KEY = "basetokenkey";
    public static final String TOKEN_KEY = "tokenkey";
    public static final String MEVO_TOKEN = "mevotokenkey";
    public static final String KEY_REFFREL_ID = "reffrelid";
    public static final String KEY_SELLERID = "sellerid";
    public static final String APP_ID_KEY =  "appid";
    public static final String DEV_ID_KEY =  "devid";
    public static final String USER_COINS ="usercoins";
    public static final String COIN_VALUE =   "coin_value";
    public static final String EARNDATA = "earndata";
    public static final String REDEEMDATA =   "redeemdata";
    public static final String VERTICAL_ID =  "is_vertical";
    public static final String THEME_ID =  "app_theme_id";
    public static final String THEME_COLOR =  "app_theme_color";
    public static final String THEME_HEADERCOLOR =  "app_header_color";
    public static final String HistoryHeaderColor_KEY =  "historyheadercolor";
    public static final String MAC_ID =  "mac_id";
    public static final String KEY_ISSELLERAPP = "sellerapp";
    public static String KEY_DEFAULTSELLERID = "defaultsellerid";

    public static final String APP_SELLER_ID = "app_sellerrid";


    public static  final String SECRET_ID_KEY =   "secretkey";
    public static  final String LAST_SERVICE_TIME = "last_service_time";
    public static final String PUSH_D_ID = "pushdeviceid";
    public static final String SAVE_TIME = "save_time";

    public static final String USER_APPVERSION = "user_appversion";

    public static final String USER_REGISTERED = "user_registered";

    public static final String USER_FIRSTNAME = "user_first_name";


    public static final String USER_PROFILE_PIC = "user_profile_picture";

    public static final String W_OFF="off_wifi";
    public static final String F_STATUS="status";
    public static final String F_MESSAGE="message";
    public static final String F_ANDROIDLINK="androidlink";
    public static final String F_IOSLINK="ioslink";
    public static final String KEY_ISENCRYPTIONREQUIRED = "isencryption";



    /**
     * These key names are non-final, so reassigning one changes which entry
     * getPaymentSuccessFullUrl or getPaymentFailureUrl reads.
     */
    public static String KEY_PAYMENTSUCESSURL="paymentsucces",KEY_PAYMENTFAILUREURL="paymentfailure";
    public static String KEY_DEFAULTACTIONS="defaultaction";





    private String[] secured = {MEWARD_KEY ,TOKEN_KEY ,USER_COINS  ,EARNDATA ,REDEEMDATA,COIN_VALUE,APP_ID_KEY,DEV_ID_KEY,SECRET_ID_KEY};
    /**
     * Held weakly so this helper does not keep the context alive; it is dereferenced only on the
     * encryption branches of setString and getString, where get() may return null once the context
     * is collected.
     */
    private WeakReference<Context> mContext ;
    /**
     * Opened once in the constructor; every accessor below reads and writes through this handle.
     */
    private   SharedPreferences sharedPreferences;

    /**
     * Every instance opens the file with this same name, so separate instances see the same
     * entries.
     */
    private static String PREFRENCENAME ="prefrence";

    public AuthorisedPreference(Context context) {
        mContext = new WeakReference<Context>(context);
        // The context is kept weakly, but the file is opened from it right away, so a null context
        // fails here.
        sharedPreferences = context.getSharedPreferences(PREFRENCENAME, Context.MODE_PRIVATE);

    }


    /**@Deprecated for development team
     * This method return the theme which is set by the developer from the dashboard
     * @return it returns the theme as an integer value if not valid the default theme is Black theme
     */
    @Deprecated
    public int getTheme() {
        String theme = getString(THEME_ID);
        // An unset theme reads as the empty string and becomes 0; any other non-numeric text makes
        // parseInt throw NumberFormatException.
        if(theme.equals(""))theme="0";
        return Integer.parseInt(theme);
    }

    /**
     * This method return the theme which is set by the developer from the dashboard
     * @return it returns the theme as an integer value if not valid the default theme is Black theme
     */
    public int getThemeId() {
        String theme = getString(THEME_ID);
        // Both an unset value and "NA" map to 0, so stored "2" returns 2; any other non-numeric
        // text still makes parseInt throw NumberFormatException.
        if(theme.equals("") || theme.equals("NA"))theme="0";
        return Integer.parseInt(theme);
    }


    /**
     * This method return the theme which is set by the developer from the dashboard
     * @return it returns the theme as an String value if not valid the default theme is #000000 (Black theme)
     */
    public String getThemeColor() {
        String theme = getString(THEME_COLOR);
        // Only checks that a '#' appears somewhere: "#ff0000" is returned as is, while "ff0000"
        // and an unset entry's empty string both fall back to black.
        if(!theme.contains("#"))theme="#000000";
        return  theme;
    }

    /**
     * This method return the Header theme Color which is set by the developer from the dashboard
     * @return it returns the header theme Color as an String value if not valid the default header theme color is #ffffff (White color)
     */
    public String getThemeHeaderColor() {
        String theme = getString(THEME_HEADERCOLOR);
        // Same rule as getThemeColor, but the fallback is white.
        if(!theme.contains("#"))theme="#ffffff";
        return  theme;
    }



    /**
     * This method return verticalid
     * @return it returns the verticalid as an String value, empty if not set
     */
    public String getVerticalId() {
        return getString(VERTICAL_ID);
    }




    public String getCoins() {
        // Stored as text and returned unparsed; empty when never set.
        return  getString(USER_COINS);

    }

    public void setMewardId(String meward){
        setString(MEWARD_KEY,meward);
    }

    public void setBaseMewardId(String bmeward){
        setString(BASEMEWARD_KEY,bmeward);
    }
    public boolean isMewardExist(){
        String meward=getMewardId();
        // An id counts only when it is longer than five characters and is not "Android" in any
        // case: "12345" fails on length, "ANDROID" passes the length test but fails the
        // comparison, and "abc123" passes.
        return meward!=null && meward.toString().length() > 5 && !meward.equalsIgnoreCase("Android");

    }

    public void setNewAppsStatus(boolean status){
        setBoolean(AuthorisedPreference.Mego_NEW_CLIENT_APPS,status);
    }
    public boolean getNewAppStatus(){
        // False until setNewAppsStatus(true) has run, because getBoolean defaults to false.
        return getBoolean(AuthorisedPreference.Mego_NEW_CLIENT_APPS);
    }

    public void setAppType(String type){
        setString(KEY_APPTYPE, type);
    }

    public String getAppType(){
        // Values of two characters or fewer, including the empty default, fall back to
        // CUSTOMER_TYPE: a stored "ad" returns CUSTOMER_TYPE, while "admin" is returned as stored.
        if(getString(KEY_APPTYPE)!=null && getString(KEY_APPTYPE).length() > 2){
            return getString(KEY_APPTYPE);
        }else{
            return CUSTOMER_TYPE;
        }
    }


    public void setIsSellerApp(boolean status){
        setBoolean(KEY_ISSELLERAPP, status);
    }

    public boolean getIsSellerApp(){
        return  getBoolean(KEY_ISSELLERAPP);
    }


    public void setSellerId(String sellerid){
        setString(KEY_SELLERID, sellerid);
    }

    public String getSellerId(){
        return  getString(KEY_SELLERID);
    }


    public String getMewardId(){
        getString(MEWARD_KEY);
        return  getString(MEWARD_KEY);
    }
    public String getReffrelId(Context cntx){
        // Reads the same entry that setReffrelStatus writes.
        return  getString(KEY_REFFREL_ID);
    }

    public void setReffrelStatus(String status) {
        setString(KEY_REFFREL_ID, status);
    }
    public String getBaseMewardId(){
        return  getString(BASEMEWARD_KEY);
    }

    public void setInstalledDate(String customURL){setString(INSTALLED_DATE, customURL);}
    public String getInstalledDate(){
        return  getString(INSTALLED_DATE);
    }


    public void setTokenKey(String key){
        // Because the key is compared with the stored token, passing the same key again does
        // nothing: earn and redeem data stay and no change is reported.
        if(!getTokenKey().equals(key)) {
            // Earn and redeem data belong to the previous token, so they are blanked before the
            // new token is stored.
            setString(EARNDATA, "");
            setString(REDEEMDATA, "");
            setString(TOKEN_KEY, key);
            // Runs after the token is saved; apply() updates the in-memory map at once, so
            // getTokenKey here already returns the new key that is passed on.
            AuthMewardUpdater.getInstance().userChanged(getMewardId(),getTokenKey());
        }

    }


    /**
     * This method is used for getting success full url, set by developer from the dashboard what to be the success url aif any success event occur eg if any payment is made successfully and url will be given by the developer
     * dynamically returns from the dashboard
     * @return success full URL
     */
    public String getPaymentSuccessFullUrl(){
        return  getString(KEY_PAYMENTSUCESSURL);
    }
    /**
     * This method is used for getting failure url, set by developer from the dashboard what to be the failure url if any failure event occur eg if any payment is failed and url will be given by the developer
     * dynamically returns from the dashboard
     * @return failure URL
     */

    public String getPaymentFailureUrl(){
        return  getString(KEY_PAYMENTFAILUREURL);
    }


    public void setBaseTokenKey(String key){
        // There is no equality check here, unlike setTokenKey, so every call blanks earn and
        // redeem data even when the base token is unchanged.
        setString(EARNDATA, "");
        setString(REDEEMDATA, "");
        setString(BASETOKEN_KEY, key);
    }

    public String getTokenKey(){
        // Prints the MegoAuthorizer.ISSERVERCLOSED flag to standard output on every token read.
        System.out.println("454545 getting status is here getTokenKey" + MegoAuthorizer.ISSERVERCLOSED);
        getString(TOKEN_KEY);
        return  getString(TOKEN_KEY);
    }



    public String getBaseTokenKey(){
        return  getString(BASETOKEN_KEY);
    }


    public void setUserRegisteredStatus(boolean status) {
        setBoolean(USER_REGISTERED, status);
    }

    /**
     * This method return true if user is registered otherwise false
     * @return status of registered or not boolean
     */

    public boolean isUserRegistered(){ return getBoolean(USER_REGISTERED); }

    public boolean isActive(String key){
        // Works for any boolean entry; a key never written reads as false.
        return getBoolean(key);
    }
    public boolean isValidLink(String key){
        // A missing entry reads as the empty string and so gives false; any value of three or more
        // characters counts as valid, and its form is not checked.
        String link=getString(key);
        return  link.length()>2;
    }
    /**
     * Works out the page type from the stored rewards and shop keys.
     * @return 1 if a rewards key is set, 3 if a rewards key and the shop key are set, 2 if only the shop key is set, 0 otherwise
     */
    public int getPageType(){
        int type=0;
        // With rewards CP "abc" and shop "NA", this branch sets 1 and the shop test fails on
        // length, so 1 is returned.
        if(getString(MegoRewardsCP_KEY).length()>2 || getString(MegoRewardsINAPP_KEY).length()>2){
            type=1;
            if(getString(AuthorisedPreference.MegoShop_KEY).length()>2){
                type=3;
            }
        }

        // Reached only when no rewards key was set, because the shop-only case has to be kept
        // apart from the combined value 3 set above.
        if(type==0 && getString(AuthorisedPreference.MegoShop_KEY).length()>2)
        {
            type=2;
        }

        return type;
    }




    public void setString(String key,String value) {
        // Logs every key written to standard output.
        System.out.println("authentication is called    "+key);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // isSecured decides whether the value goes through Encrypter with the weakly held context;
        // since isSecured returns false, values are stored unchanged.
        editor.putString(key, isSecured(key)?  Encrypter.encrypt(mContext.get(), value) : value);
        // apply() updates memory at once and writes to disk in the background, so a following
        // getString sees the value before the file is written.
        editor.apply();
    }



    public String getString(String key) {
        // Missing keys read as the empty string, never as a stored null, which is what getThemeId,
        // isValidLink and getPageType rely on when they call equals or length on the result.
        if(isSecured(key))
            return Encrypter.decrypt(mContext.get(),sharedPreferences.getString(key, ""));
        else
            return sharedPreferences.getString(key, "");
    }


    public void setInt(String key,int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getInt(String key) {
        // Missing entries read as 0; getLong uses the same default.
        return sharedPreferences.getInt(key, 0);
    }


    public void setLong(String key,long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public long getLong(String key) {
        return sharedPreferences.getLong(key, 0);
    }


    public void setBoolean(String key,boolean value) {
        SharedPreferences.Editor  editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key) {
        // Missing entries read as false.
        return sharedPreferences.getBoolean(key, false);
    }

    private boolean isSecured(String key) {
		// Returns false for every key, so setString and getString always take the plain branch.
		return false;
    }
}
