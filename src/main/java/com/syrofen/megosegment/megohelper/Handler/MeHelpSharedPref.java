/*
 * Stores the helper module's settings by key in a SecurePreference under the name in MEREG_PREF,
 * through one lazily created shared instance. Private typed setters open a fresh editor for each
 * write and commit it synchronously, and the public accessors map named settings onto fixed keys
 * with defaults: counters, device ID and secret, per-screen boolean flags, submit statuses, and
 * JSON objects kept under caller-chosen type names. clear and clearNew_helpdata reset stored data
 * and then call writetoSD, which dumps every remaining entry as text to a file in the app's files
 * directory. dumpDir is static and only set by the constructor, so writetoSD does nothing until
 * getInstance has run once.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.syrofen.secure.SecurePreference;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@SuppressLint("NewApi") public class MeHelpSharedPref extends SecurePreference {
	 
	/**
	 * Preference name passed to SecurePreference; every key below lives inside this one store.
	 */
	private final static String MEREG_PREF = "MeHelp";

	private final static String KEY_TOTAL_REG_COUNT="total_reg_count";
	private final static String KEY_SKIP_COUNT="skip_count";	
	/**
	 * Stored as a string with default "0#0" rather than as an int.
	 */
	private final static String KEY_ENTER_COUNT="enter_count";
	
	private final static String KEY_EMAIL_ID = "email_id";
	private final static String KEY_RATE_FORGOOGLE = "rete_forgoogle";
	private static final String KEY_RAT_CYCLE_COUNT = "rete_cycle_count";
	
	private static final String  KEY_DEV_ID			= "dev_id";
	private static final String  KEY_APP_SECRET		= "app_secret";
	private static final String KEY_MEBASE_CONFIG_VERSION = "helper_configuration_version_key";
	
	private static final String KEY_Toturial = "toturial";
	private static final String KEY_CONTENT_ID = "content_feed";
	private static final String KEY_IMAGE_URL = "image_url";
	private static final String KEY_USERQUERY_ID = "query_id";
	
	
	/**
	 * Keys for per-screen boolean flags; each getter below returns false until its flag is set.
	 */
	private static final String KEY_HELP_VIEW = "key_help_view";
	private static final String KEY_RATING_VIEW = "key_rating_view";
	private static final String KEY_FEEDBACK_VIEW = "key_feedback_view";
	private static final String KEY_FAQ_VIEW = "key_faq_view";
	private static final String KEY_USERQUIERY_VIEW = "key_userquiery_view";
	private static final String KEY_SURVEY_VIEW = "key_survey_view";
	private static final String KEY_REDEEMHIST_VIEW = "key_redeemhistory_view";
	private static final String KEY_CUPON_VIEW = "key_cupon_view";
	private static final String KEY_TUTORIAL_VIEW = "key_tutorial_view";
	
	private static final String KEY_MENU_SURVEY = "key_menu_survey";
	private static final String KEY_MENU_SURVEY_SUBMIT_STATUS = "menu_survey_submit_status";
	private static final String KEY_SURVEY_SUBMIT_STATUS = "survey_submit_status";
	private static final String KEY_CART = "key_cart";
	private static final String KEY_BOOKING = "key_booking";


	/**
	 * Shared instance created by the first getInstance call; later calls ignore the context they
	 * pass.
	 */
	private static MeHelpSharedPref meRegSharedPref;
	private static File dumpDir;
	private SharedPreferences share;
	/**
	 * Each setter below opens its own editor from share instead of reusing this field.
	 */
	private Editor editor;

	private MeHelpSharedPref(Context mContext) {
		super(mContext, MEREG_PREF);
		share = super.getPrefrence();
		editor = super.getEditor();
		// Taken from the application context so the dump directory does not depend on the calling
		// activity.
		dumpDir = mContext.getApplicationContext().getFilesDir();
	}

	/**
	 * Lazily builds the single instance on first call and returns the same object afterwards.
	 */
	public static MeHelpSharedPref getInstance(Context mContext) {
		if (meRegSharedPref == null) {
			meRegSharedPref = new MeHelpSharedPref(mContext);
		}
		return meRegSharedPref;
	}
 
	/**
	 * commit writes synchronously and returns whether the write succeeded; setString and setLong
	 * pass that result on, while setBoolean and setInt drop it.
	 */
	private boolean setString(String key, String value) {
		Editor editor = share.edit();
		editor.putString(key, value);
		return editor.commit();
	}
	
	private void setBoolean(String key, boolean value) {
		Editor editor = share.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	private void setInt(String key, int value) {
		Editor editor = share.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	
	private boolean setLong(String key, long value) {
		Editor editor = share.edit();
		editor.putLong(key, value);
		return editor.commit();
	}
	
	
	private long getLong(String key, long defaultValue) {
		return share.getLong(key, defaultValue);
	}


	/**
	 * Every getter falls back to the caller's default when the key is missing.
	 */
	private String getString(String key, String defaultValue) {
		return share.getString(key, defaultValue);
	}
	private boolean getBoolean(String key, boolean defaultValue) {
		return share.getBoolean(key,defaultValue);
	}
	
	private int getInt(String key, int defaultValue) {
		return share.getInt(key,defaultValue);
	}

	public String getQuiryId()
	{
		// Defaults to "NA" in upper case, while several other string getters default to "na", so
		// callers must compare with the matching case or ignore case.
		return getString(KEY_USERQUERY_ID, "NA");
	}
	public void setQuiryId(String accessToken)
	{
		setString(KEY_USERQUERY_ID,accessToken);
	 }

	/**
	 * Implementation Methods 
	 */
	public void setSkip_count(int accessToken)
	{
		setInt(KEY_SKIP_COUNT,accessToken);
	}
	public int getSkip_count()
	{
		return getInt(KEY_SKIP_COUNT, 0);
	}
	
	public int getTotalReg_Count(){
		return getInt(KEY_TOTAL_REG_COUNT, 0);
	}
	public void setTotalReg_count(int total_reg_count)
	{
		setInt(KEY_TOTAL_REG_COUNT,total_reg_count);
	}
	
	public String getEnter_count(){
		// Returns "0#0" until a value has been stored.
		return getString(KEY_ENTER_COUNT,"0#0");
	}
	public void setEnter_count(String enter_count)
	{
		setString(KEY_ENTER_COUNT, enter_count);
	}

	
	/**
	 * Applicaton Deviece ID
	 * @param accessToken
	 */
	public boolean setDevId(String accessToken)
	{
		return setString(KEY_DEV_ID,accessToken);
	}
	public String  getDevId()
	{
		// The device ID, app secret and user objects all default to "NA" when unset.
		return getString(KEY_DEV_ID, "NA");
	}
	
	/**
	 * Applicaton Secret Key
	 * @param accessToken
	 */
	public boolean setAppSecret(String accessToken)
	{
		return setString(KEY_APP_SECRET, accessToken);
	}
	public String getAppSecret()
	{
		return getString(KEY_APP_SECRET, "NA");
	}
	
	/**
	 * Get User Object of Register
	 * @param type
	 * @param value
	 */
	public void setUserObject(String type,String value){
		// The type name is used directly as the key, so it shares one key space with the constants
		// above; HelpMaximActivity reads the "Help" entry stored here.
		setString(type,value);
	}
	public String getUserObject(String type)
	{
		return getString(type,"NA");
	}
	
	// write the shard preference to the app's private storage
		public static void writetoSD(SharedPreferences myshare){
			// dumpDir is null until the constructor has run.
			if (dumpDir == null) {
				return;
			}
			File mysharedinfo = new File(dumpDir,"MySharedMevo");
			try {
				FileWriter fw = new FileWriter(mysharedinfo);
				PrintWriter out = new PrintWriter(fw);
				Map<String, ?> svae_info = myshare.getAll();
				Set<String> s = svae_info.keySet();
				Iterator iterator = s.iterator();
				String key = "";
				String value = "";
				while(iterator.hasNext()){
					key = (String)iterator.next();
					value = svae_info.get(key).toString();
					out.println(key + ": " + value);
				}
				out.close();
				fw.close();
			} catch (Exception e) {
			}
		}
		
	
		public void clear()
		{
			Editor edit=share.edit();
			edit.clear();
			// apply writes to disk asynchronously, unlike the commit used by the setters, and the
			// dump follows straight after.
			edit.apply();
			writetoSD(share);
		}

	
	/************************ Store EMail Id **********************/
	public void set_Email_id(String email_id){
		setString(KEY_EMAIL_ID, email_id);
	}
	public String get_Email_id(){
		return getString(KEY_EMAIL_ID, "na");
	}
	
	/************************ Store Content **********************/
	public void set_content(String content_id){
		setString(KEY_CONTENT_ID, content_id);
	}
	public String get_content(){
		return getString(KEY_CONTENT_ID, "na");
	}
	
	/************************ Store Image URL **********************/
	public void set_image_url(String url_id){
		setString(KEY_IMAGE_URL, url_id);
	}
	public String get_imageurl(){
		return getString(KEY_IMAGE_URL, "na");
	}
	

	/**
	 *  ShaerdPreference Rete Cycle Store 
	 * @param day_Cycle_Count
	 */
	public void setCycleCount(String day_Cycle_Count){
		setString(KEY_RAT_CYCLE_COUNT, day_Cycle_Count);
	}
	public String getCycleCount(){
		return getString(KEY_RAT_CYCLE_COUNT, "0#0");
	}
	/**
	 * Get and Set helper configuration version key
	 * @param data
	 */
	public void setObject_helper_versionkey(String data){
		setString(KEY_MEBASE_CONFIG_VERSION, data);
	}
	public String getObject_helper_versionkey(){
		return getString(KEY_MEBASE_CONFIG_VERSION,"na");
	}

	 /**
     * Clear/Remove preference
     */
    public void clearNew_helpdata() {
		// Each stored screen object is overwritten with null, the tutorial marker is reset to
		// "na", and the remaining entries are then dumped to the file.
		setUserObject("Help", null);
		setUserObject("FeedBack", null);
		setUserObject("Faq", null);
		setUserObject("review", null);
		setUserObject("Tutorial", null);
		setUserObject("Userquiery", null);
		setUserObject("UserSurvey", null);
		setUserObject("UserSurveyMenu", null);
		set_Tutorial_chech("na");
        writetoSD(share);
    }

	public void set_Tutorial_chech(String tutorial_check){
		setString(KEY_Toturial, tutorial_check);
	}
	public String get_Tutorial_chech(){
		return getString(KEY_Toturial, "na");
	}
	
	/**
	 * Flag for the rating prompt's state; false until set.
	 */
	public void setRateCountFromgoogled(boolean value){
		 setBoolean(KEY_RATE_FORGOOGLE, value);
	 }
	public boolean getRateCountFromgoogled()
	{
		return getBoolean(KEY_RATE_FORGOOGLE, false);
	}
	
	public void setTutorialView(boolean value){
		 setBoolean(KEY_TUTORIAL_VIEW, value);
	 }
	public boolean getTutorialView()
	{
		return getBoolean(KEY_TUTORIAL_VIEW, false);
	}
	public void setHelpView(boolean value){
		 setBoolean(KEY_HELP_VIEW, value);
	 }
	public boolean getHelpView()
	{
		return getBoolean(KEY_HELP_VIEW, false);
	}
	public void setFeedbackView(boolean value){
		 setBoolean(KEY_FEEDBACK_VIEW, value);
	 }
	public boolean getFeedbackView()
	{
		return getBoolean(KEY_FEEDBACK_VIEW, false);
	}
	public void setFaqView(boolean value){
		 setBoolean(KEY_FAQ_VIEW, value);
	 }
	public boolean getFaqView()
	{
		return getBoolean(KEY_FAQ_VIEW, false);
	}
	public void setRatingView(boolean value){
		 setBoolean(KEY_RATING_VIEW, value);
	 }
	public boolean getRatingView()
	{
		return getBoolean(KEY_RATING_VIEW, false);
	}
	public void setUserQuieryView(boolean value){
		 setBoolean(KEY_USERQUIERY_VIEW, value);
	 }
	public boolean getUserQuieryView()
	{
		return getBoolean(KEY_USERQUIERY_VIEW, false);
	}
	
	public void setSurveyView(boolean value){
		 setBoolean(KEY_SURVEY_VIEW, value);
	 }
	public boolean getSurveyView()
	{
		return getBoolean(KEY_SURVEY_VIEW, false);
	}
	
	public void setRedeemHistoryView(boolean value){
		 setBoolean(KEY_REDEEMHIST_VIEW, value);
	 }
	public boolean getRedeemHistoryView()
	{
		return getBoolean(KEY_REDEEMHIST_VIEW, false);
	}
	public void setCuponView(boolean value){
		 setBoolean(KEY_CUPON_VIEW, value);
	 }
	public boolean getCuponView()
	{
		return getBoolean(KEY_CUPON_VIEW, false);
	}
	public void setbookingView(boolean value){
		 setBoolean(KEY_BOOKING, value);
	 }
	public boolean getbookingView()
	{
		return getBoolean(KEY_BOOKING, false);
	}
	public void setMenuSurveyView(boolean value){
		 setBoolean(KEY_MENU_SURVEY, value);
	 }
	public boolean getMenuSurveyView()
	{
		return getBoolean(KEY_MENU_SURVEY, false);
	}
	
	public void setInventoryView(boolean value){
		 setBoolean(KEY_CART, value);
	 }
	public boolean getInventoryView()
	{
		return getBoolean(KEY_CART, false);
	}
	
	/**
	 * Submit statuses are plain ints that read as 0 until stored.
	 */
	public void setMenuSurveySubmitStatus(int value){
		 setInt(KEY_MENU_SURVEY_SUBMIT_STATUS, value);
	 }
	public int getMenuSurveySubmitStatus()
	{
		return getInt(KEY_MENU_SURVEY_SUBMIT_STATUS, 0);
	}
	
	public void setSurveySubmitStatus(int value){
		 setInt(KEY_SURVEY_SUBMIT_STATUS, value);
	 }
	public int getSurveySubmitStatus()
	{
		return getInt(KEY_SURVEY_SUBMIT_STATUS, 0);
	}
	

}
