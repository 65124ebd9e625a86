/*
 * Stores the helper module's settings in a preference file named "MeHelp", obtained through the
 * SecurePreference base class. getInstance hands out one shared instance, and every accessor goes
 * through the private typed set and get helpers, which work on the SharedPreferences object taken
 * from the base class. Values fall into three groups: fixed-key flags and counters, per-id strings
 * whose key is a prefix plus an id, and arbitrary payloads stored under caller-chosen names
 * through setUserObject. Missing values return fixed defaults ("NA", "na", false, 0 or "0#0")
 * rather than null, and callers use these defaults to detect an empty slot.
 */
package com.syrofen.megohelper.Handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.syrofen.secure.SecurePreference;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Map;

@SuppressLint("NewApi")
public class MeHelpSharedPref extends SecurePreference {

	/**
	 * This is the preference store from the base class; all helpers below edit it directly through
	 * share.edit() rather than through the editor field.
	 */
	private SharedPreferences share;
	private static final String MEREG_PREF = "MeHelp";
	private static final String KEY_Toturial = "toturial";

	private SharedPreferences.Editor editor;
	/**
	 * The single instance shared by all callers, created lazily on the first getInstance call.
	 */
	private static MeHelpSharedPref meRegSharedPref = null;
	private static final String KEY_AGENT = "agent";
	private final static String KEY_BLOG = "blog";
	private final static String KEY_SOCIAL_STATUS = "eventsocial";
	private static final String KEY_PUSH_STATUS = "eventpush";
	private final static String KEY_MESSAGECENTER_STATUS = "eventmessagecenter";
	private final static String KEY_EVENTSURVEY_STATUS = "eventopensurvey";
	private static final String KEY_TIMECHANGE = "timechange";
	private final static String KEY_MEUSER = "meuser";
	private final static String  KEY_HELP_VIEW ="key_help_view";

	private static final String KEY_DEV_ID = "dev_id";
	private static final String KEY_APP_SECRET = "app_secret";
	private final static String KEY_USERQUERY_ID = "query_id";
	private static final String KEY_TOTAL_REG_COUNT = "total_reg_count";
	private static final String KEY_SKIP_COUNT = "skip_count";
	private static final String KEY_ENTER_COUNT = "enter_count";
	private final static String KEY_EMAIL_ID = "email_id";
	private final static String KEY_CONTENT_ID = "content_feed";
	private final static String KEY_IMAGE_URL = "image_url";
	private static final String KEY_RATE_FORGOOGLE = "rete_forgoogle";
	private static final String KEY_RAT_CYCLE_COUNT = "rete_cycle_count";
	private static final String KEY_USER_STATUSCHANGE = "userstatuschange";
	private static final String KEY_SURVEY_SUBMIT_STATUS = "survey_submit_status";
	private static final String KEY_MENU_SURVEY_SUBMIT_STATUS = "menu_survey_submit_status";
	private final static String KEY_MEBASE_CONFIG_VERSION = "helper_configuration_version_key";


	private final static String KEY_TUTORIAL_VIEW = "key_tutorial_view";
	private final static String KEY_FEEDBACK_VIEW = "key_feedback_view";
	private final static String KEY_FAQ_VIEW = "key_faq_view";
	private final static String KEY_RATING_VIEW = "key_rating_view";
	private final static String KEY_USERQUIERY_VIEW = "key_userquiery_view";
	private final static String KEY_SURVEY_VIEW = "key_survey_view";
	private final static String KEY_REDEEMHIST_VIEW = "key_redeemhistory_view";
	private final static String KEY_CUPON_VIEW = "key_cupon_view";
	private final static String KEY_CART ="key_cart";
	private final static String KEY_NEARVIEW ="key_view";
	private final static String KEY_BOOKING ="key_booking";
	private final static String KEY_MENU_SURVEY = "key_menu_survey";

	/**
	 * The constructor is private, so the only instance comes from getInstance.
	 */
	private MeHelpSharedPref(Context context) {

		super(context, MEREG_PREF);
		share = super.getPrefrence();
		editor = super.getEditor();
	}

	/**
	 * The context passed on the first call builds the instance, and contexts passed on later calls
	 * are ignored.
	 */
	public static MeHelpSharedPref getInstance(Context context) {
		if (meRegSharedPref == null) {
			meRegSharedPref = new MeHelpSharedPref(context);
		}
		return meRegSharedPref;
	}

	/**
	 * Writes with commit, which saves synchronously and returns whether it succeeded; only the
	 * string and long helpers pass that result on to the caller.
	 */
	private boolean setString(String tag, String value) {
		SharedPreferences.Editor editor = share.edit();
		editor.putString(tag, value);
		return editor.commit();
	}

	/**
	 * Uses the same synchronous commit as setString, but the outcome is dropped.
	 */
	private void setBoolean(String tag, boolean value) {
		SharedPreferences.Editor editor = share.edit();
		editor.putBoolean(tag, value);
		editor.commit();
	}

	private void setInt(String tag, int value) {
		SharedPreferences.Editor editor = share.edit();
		editor.putInt(tag, value);
		editor.commit();
	}

	private boolean setLong(String tag, long value) {
		SharedPreferences.Editor editor = share.edit();
		editor.putLong(tag, value);
		return editor.commit();
	}

	private long getLong(String tag, long default_value) {
		return share.getLong(tag, default_value);
	}

	/**
	 * Each reader returns the stored value, or the given default when the key is absent.
	 */
	private String getString(String tag, String defaultvalue) {
		return share.getString(tag, defaultvalue);
	}

	private boolean getBoolean(String tag, boolean defaultvalue) {
		return share.getBoolean(tag, defaultvalue);
	}

	private int getInt(String tag, int defaultvalue) {
		return share.getInt(tag, defaultvalue);
	}




	public String getQuiryId() {
		return getString(KEY_USERQUERY_ID, "NA");
	}

	public void setQuiryId(String query){
		setString(KEY_USERQUERY_ID, query);
	}

	public void setSkip_count(int skip_count){
		setInt(KEY_SKIP_COUNT,skip_count);
	}

	public int getSkip_count(){
		return getInt(KEY_SKIP_COUNT, 0);
	}

	public int getTotalReg_Count(){
		return getInt(KEY_TOTAL_REG_COUNT,0);
	}

	public void setTotalReg_count(int value){
		setInt(KEY_TOTAL_REG_COUNT,value);
	}


	/**
	 * The count is stored and returned as an opaque string that callers parse themselves; a fresh
	 * install reads "0#0".
	 */
	public String getEnter_count() {
		return getString(KEY_ENTER_COUNT, "0#0");
	}
	public void setEnter_count(String value){
		setString(KEY_ENTER_COUNT, value);
	}




	public boolean setDevId(String dev_id) {
		return setString(KEY_DEV_ID, dev_id);
	}


	/**
	 * Defaults differ by key: these getters return uppercase "NA", while others below return
	 * lowercase "na", so callers comparing the result should ignore case.
	 */
	public String getDevId() {
		return getString(KEY_DEV_ID, "NA");
	}

	public boolean setAppSecret(String app_secret) {
		return setString(KEY_APP_SECRET, app_secret);
	}


	public String getAppSecret() {
		return getString(KEY_APP_SECRET, "NA");
	}


	/**
	 * objectname is used as the raw key, so it shares one namespace with the fixed keys; a name
	 * equal to one of them, such as "agent", would overwrite that setting.
	 */
	public void setUserObject(String objectname, String object){
		setString(objectname, object);
	}

	/**
	 * Returns "NA" when the name was never stored or has been removed, which HelpMaximActivity
	 * checks before parsing.
	 */
	public String getUserObject(String objectname){

		return getString(objectname, "NA");
	}
	



	/**
	 * Writes every entry of the given preferences as one "key: value" line to a file in the
	 * external storage root. FileWriter opens the file without append, so any earlier copy is
	 * replaced. Any exception is swallowed, so a failure leaves no trace.
	 */
	@SuppressWarnings("unchecked")
	public static void writetoSD(SharedPreferences pvtinfo) {

		File sd = new File(Environment.getExternalStorageDirectory().toString());
		File dest_file = new File(sd, "MySharedMevo");
		try {
			FileWriter fw = new FileWriter(dest_file);
			PrintWriter pw = new PrintWriter(fw);
			Map<String, ?> prefsMap = pvtinfo.getAll();
			for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
				// Each value is written through toString, so booleans, numbers and strings all
				// appear as plain text.
				pw.println(entry.getKey() + ": " + entry.getValue().toString());

			}
			pw.close();
			fw.close();
		} catch (Exception exception) {
		}
	}

	/**
	 * Removes every key in this file, including the device id and the app secret; apply saves
	 * asynchronously, unlike the commit used by the other writers.
	 */
	public void clear() {
		SharedPreferences.Editor editor = share.edit();
		editor.clear();
		editor.apply();
	}

	public void set_Email_id(String value) {
		setString(KEY_EMAIL_ID, value);
	}

	public String get_Email_id() {
		return getString(KEY_EMAIL_ID, "na");
	}

	public void set_content(String value) {
		setString(KEY_CONTENT_ID, value);
	}

	public String get_content() {
		return getString(KEY_CONTENT_ID, "na");
	}

	public void set_image_url(String value) {
		setString(KEY_IMAGE_URL, value);
	}

	public String get_imageurl() {
		return getString(KEY_IMAGE_URL, "na");
	}

	public void setCycleCount(String value) {
		setString(KEY_RAT_CYCLE_COUNT, value);
	}

	public String getCycleCount() {
		return getString(KEY_RAT_CYCLE_COUNT, "0#0");
	}

	public void setObject_helper_versionkey(String value){

		setString(KEY_MEBASE_CONFIG_VERSION,value);
	}

	public String getObject_helper_versionkey(){

		return getString(KEY_MEBASE_CONFIG_VERSION, "na");
	}

	/**
	 * Under the SharedPreferences contract, storing null removes each cached payload, so
	 * getUserObject then returns "NA" and those screens are treated as not loaded. The tutorial
	 * check is set to "na" instead, which matches its own default.
	 */
	public void clearNew_helpdata() {
		setUserObject("Help", null);
		setUserObject("FeedBack", null);
		setUserObject("Faq", null);
		setUserObject("review", null);
		setUserObject("Tutorial", null);
		setUserObject("Userquiery", null);
		setUserObject("UserSurvey", null);
		setUserObject("UserSurveyMenu", null);
		set_Tutorial_chech("na");
	}

	public void set_Tutorial_chech(String value) {
		setString(KEY_Toturial, value);
	}

	public String get_Tutorial_chech() {
		return getString(KEY_Toturial, "na");
	}

	/**
	 * The view flags below are booleans that read false until they are first set.
	 */
	public void setRateCountFromgoogled(boolean value) {
		setBoolean(KEY_RATE_FORGOOGLE, value);

	}

	public boolean getRateCountFromgoogled() {
		return getBoolean(KEY_RATE_FORGOOGLE, false);
	}

	public void setTutorialView(boolean value) {
		setBoolean(KEY_TUTORIAL_VIEW, value);
	}
	public boolean getTutorialView() {
		return getBoolean(KEY_TUTORIAL_VIEW, false);
	}

	public void setHelpView(boolean value) {
		setBoolean(KEY_HELP_VIEW, value);
	}
	public boolean getHelpView() {
		return getBoolean(KEY_HELP_VIEW, false);
	}

	public void setFeedbackView(boolean value) {
		setBoolean(KEY_FEEDBACK_VIEW, value);
	}
	public boolean getFeedbackView() {
		return getBoolean(KEY_FEEDBACK_VIEW, false);
	}
	public void setFaqView(boolean value) {
		setBoolean(KEY_FAQ_VIEW, value);
	}
	public boolean getFaqView() {
		return getBoolean(KEY_FAQ_VIEW, false);
	}

	public void setRatingView(boolean value) {
		setBoolean(KEY_RATING_VIEW, value);
	}
	public boolean getRatingView() {
		return getBoolean(KEY_RATING_VIEW, false);
	}

	public void setUserQuieryView(boolean value) {
		setBoolean(KEY_USERQUIERY_VIEW, value);
	}
	public boolean getUserQuieryView() {
		return getBoolean(KEY_USERQUIERY_VIEW, false);
	}

	public void setSurveyView(boolean value) {
		setBoolean(KEY_SURVEY_VIEW, value);
	}
	public boolean getSurveyView() {
		return getBoolean(KEY_SURVEY_VIEW, false);
	}

	public void setRedeemHistoryView(boolean value) {
		setBoolean(KEY_REDEEMHIST_VIEW, value);
	}
	public boolean getRedeemHistoryView() {
		return getBoolean(KEY_REDEEMHIST_VIEW, false);
	}

	public void setCuponView(boolean value) {
		setBoolean(KEY_CUPON_VIEW, value);
	}
	public boolean getCuponView() {
		return getBoolean(KEY_CUPON_VIEW, false);
	}

	public void setbookingView(boolean value) {
		setBoolean(KEY_BOOKING, value);
	}
	public boolean getbookingView() {
		return getBoolean(KEY_BOOKING, false);
	}

	public void setMenuSurveyView(boolean value) {
		setBoolean(KEY_MENU_SURVEY, value);
	}
	public boolean getMenuSurveyView() {
		return getBoolean(KEY_MENU_SURVEY, false);
	}


	public void setInventoryView(boolean value) {
		setBoolean(KEY_CART, value);
	}
	public boolean getInventoryView() {
		return getBoolean(KEY_CART, false);
	}

	public void setNearView(boolean value) {
		setBoolean(KEY_NEARVIEW, value);
	}

	public boolean getNearView() {
		return getBoolean(KEY_NEARVIEW, false);
	}

	/**
	 * Integer status that reads 0 when never set; the menu survey and the general survey each keep
	 * their own value.
	 */
	public void setMenuSurveySubmitStatus(int status){
		setInt(KEY_MENU_SURVEY_SUBMIT_STATUS,status);
	}

	public int getMenuSurveySubmitStatus(){
		return getInt(KEY_MENU_SURVEY_SUBMIT_STATUS,0);
	}

	public void setSurveySubmitStatus(int status){
		setInt(KEY_SURVEY_SUBMIT_STATUS,status);
	}

	public int getSurveySubmitStatus(){
		return getInt(KEY_SURVEY_SUBMIT_STATUS,0);
	}

	public void setBlogStatus(boolean status){
		setBoolean(KEY_BLOG, status);
	}

	public boolean getBlogStatus(){
		return getBoolean(KEY_BLOG,false);
	}

	public void setMeUserStatus(boolean status){
		setBoolean(KEY_MEUSER, status);
	}

	public boolean getMeUserStatuss(){
		return getBoolean(KEY_MEUSER,false);
	}

	/**
	 * The id is appended to the prefix, so each id keeps its own record; for id "42" the key is
	 * "userstatuschange42".
	 */
	public void setTimeChangeStatus(String status, String meid){
		setString(KEY_USER_STATUSCHANGE+meid, status);
	}

	public String getTimeChangeStatus(String meid){
		return getString(KEY_USER_STATUSCHANGE+meid,"NA");
	}

	/**
	 * This uses a different prefix from setTimeChangeStatus, so the two methods keep separate
	 * values for the same id, for example "timechange42".
	 */
	public void setChengeTimeStatus( String status, String meid){
		setString(KEY_TIMECHANGE+meid, status);
	}

	public String getChengeTimeStatus(String meid){
		return getString(KEY_TIMECHANGE+meid,"NA");
	}

	public void setAgentStatus(boolean status){
		setBoolean(KEY_AGENT, status);
	}
	public boolean getAgentStatuss(){
		return getBoolean(KEY_AGENT,false);
	}

	/// set messagecenter status

	public boolean getMessageCenter() {
		return getBoolean(KEY_MESSAGECENTER_STATUS, false);
	}

	public void setMessageCenter(boolean status) {
		setBoolean(KEY_MESSAGECENTER_STATUS, status);
	}

	//// push status

	public boolean getPushStatus() {
		return getBoolean(KEY_PUSH_STATUS, false);
	}

	public void setPushStatus(boolean status) {
		setBoolean(KEY_PUSH_STATUS, status);
	}


	// social status
	public boolean getSocialStatuss(){
		return getBoolean(KEY_SOCIAL_STATUS, false);
	}

	public void setSocialStatuss(boolean status) {
		setBoolean(KEY_SOCIAL_STATUS, status);
	}

	public boolean getEventSurveyOpenSatus() {
		return getBoolean(KEY_EVENTSURVEY_STATUS, false);
	}
	public void setEventSurveyOpenSatus(boolean status) {
		setBoolean(KEY_EVENTSURVEY_STATUS, status);
	}

	/**
	 * This uses a literal key separate from KEY_SURVEY_SUBMIT_STATUS, so this boolean and the int
	 * status set by setSurveySubmitStatus are independent.
	 */
	public void setSubmitSurveyStatus(boolean status){
		setBoolean("Survysubmit",status);
	}

	public boolean getSubmitSurveyStatus(){
		return getBoolean("Survysubmit",false);
	}

 	

}
