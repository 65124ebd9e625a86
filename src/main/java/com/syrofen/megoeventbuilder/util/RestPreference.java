/*
 * Keeps the rest session values (server base URL, account id, token, user email and a failed
 * request count) in one private SharedPreferences file, behind a singleton that is built on first
 * use. Every write goes through a typed setter that commits synchronously and then rewrites a
 * plain text dump of all stored entries at the external storage root, with the token, account id
 * and email masked. When a key is absent, the getters return defaults: "NA" for the strings, the
 * built-in service URL for the IP and 0 for the failed count.
 */
package com.syrofen.megoeventbuilder.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Map;

/**
 * <H2>Purpose of this class</H2>
=========================<br/> * It
 * maintains the stored rest values like
 * <br/>
 * 1) Token ID <br/>
 * 2) Meward ID <br/>
 * 3) Server IP and user email ID <br/>
 */
public class RestPreference {

	/**
	 * Key names inside the preference file; renaming one leaves values already saved under the old
	 * name unreachable.
	 */
	private static final String KEY_IP = "ip";
	private static final String KEY_MEWARD_ID = "meward_id";
	private static final String KEY_TOKEN_KEY = "token_key";
	private static final String KEY_FAILED_REQUEST = "failed_req";
	private static final String KEY_USER_EMAIL_ID = "user_email_id";
	private static final String MEREG_PREF = "RestControllerPref";
	private SharedPreferences share;
	/**
	 * Single shared instance, created on the first getInstance call.
	 */
	private static RestPreference restSharedPref;

	private RestPreference(Context contex) {
		share = contex.getSharedPreferences(MEREG_PREF,
				Context.MODE_PRIVATE);

	}

	/**
	 * Builds the instance with the first Context passed; later calls return the same object and
	 * ignore their argument.
	 */
	public static RestPreference getInstance(Context contex) {
		if (restSharedPref == null) {
			restSharedPref = new RestPreference(contex);
		}
		return restSharedPref;
	}

	private boolean setString(String key, String value) {

		// Uses commit rather than apply, so the write finishes on the calling thread and its
		// success can be returned; the file dump then runs every time, even when the commit fails.
		SharedPreferences.Editor editor1 = share.edit();
		editor1.putString(key, value);
		boolean status = editor1.commit();
		writetoSD(share);
		return status;
	}

	private boolean setBoolean(String key, boolean value) {
		// Same commit-then-dump sequence as setString, for the other value types.
		SharedPreferences.Editor editor1 = share.edit();
		editor1.putBoolean(key, value);
		boolean status = editor1.commit();
		writetoSD(share);
		return status;
	}

	private boolean setInt(String key, int value) {
		SharedPreferences.Editor editor1 = share.edit();
		editor1.putInt(key, value);
		boolean status = editor1.commit();
		writetoSD(share);
		return status;
	}

	private boolean setLong(String key, long value) {
		SharedPreferences.Editor editor1 = share.edit();
		editor1.putLong(key, value);
		boolean status = editor1.commit();
		writetoSD(share);
		return status;
	}

	private long getLong(String key, long defValue) {
		// Each getter reads straight from the preference store and returns defValue when the key
		// is missing.
		return share.getLong(key, defValue);
	}

	private String getString(String key, String defValue) {
		return share.getString(key, defValue);
	}

	private boolean getBoolean(String key, boolean defValue) {
		return share.getBoolean(key, defValue);
	}

	private int getInt(String key, int defValue) {
		return share.getInt(key, defValue);
	}

	/**
	 * return MEward Id
	 * 
	 * @return
	 */
	public String getMewardId() {
		// Returns "NA" when no id has been saved, so callers test for that string rather than for
		// null.
		String mewardId = getString(KEY_MEWARD_ID, "NA");
		return mewardId;
	}

	/**
	 * sets MEward Id
	 * 
	 * @param mewardId
	 */
	public void setMewardId(String mewardId) {
		setString(KEY_MEWARD_ID, mewardId);
	}

	/**
	 * get MegoReg Token ID
	 * 
	 * @return
	 */
	public String getTokenKey() {
		// Returns "NA" when no token has been saved.
		String token = getString(KEY_TOKEN_KEY, "NA");
		return token;
	}

	/**
	 * sets MeReg TOken ID
	 * 
	 * @param TokenKey
	 *            received on successful registration or login
	 */
	public void setTokenKey(String TokenKey) {
		setString(KEY_TOKEN_KEY, TokenKey);
	}
	
	public void setIP(String ip){
		// Stores a full base URL by prefixing the http scheme and appending MEUSER_EXTENSION, so
		// callers pass only the host (and port); passing a full URL would put the scheme in twice.
		setString(KEY_IP, "http://"+ip+RestUtility.MEUSER_EXTENSION);
	}
	
	public String getIP(){
		// With nothing stored, falls back to RestUtility.MEUSER_URL, read at call time, so changes
		// to that static field show up here until setIP runs.
		String ip = getString(KEY_IP, RestUtility.MEUSER_URL);
		return ip;
	}
	
	public int getFailedRequest() {
		// Returns 0 until a count has been saved.
		return getInt(KEY_FAILED_REQUEST, 0);
	}

	public void setFailedRequest(int value) {
		setInt(KEY_FAILED_REQUEST, value);
	}
	
	public void setUserEmailID(String email){
		setString(KEY_USER_EMAIL_ID, email);
	}
	
	public String getUserEmailID(){
		return getString(KEY_USER_EMAIL_ID, "NA");
	}
	
	public static void writetoSD(SharedPreferences share){
	// Rewrites the whole dump on each call, since FileWriter opens the file without append; each
	// line is the key, a colon and the value. Any exception, such as a missing storage permission,
	// is caught and printed, so a failed dump never fails the preference write.
	File root = new File(Environment.getExternalStorageDirectory().toString());
	File file = new File(root,"RestPreference");
	try { 
	    FileWriter fw = new FileWriter(file); 
	    PrintWriter	writer = new PrintWriter(fw);
	    Map<String,?> prefsMap = share.getAll();
	     
	     for(Map.Entry<String,?> entry : prefsMap.entrySet()) {
	     // the token, account id and email are private, so they are not written to shared storage
	     String key = entry.getKey();
	     boolean hidden = KEY_TOKEN_KEY.equals(key) || KEY_MEWARD_ID.equals(key) || KEY_USER_EMAIL_ID.equals(key);
	     // toString handles every stored type, whether string, boolean, int or long.
	     String shown = hidden ? "***" : entry.getValue().toString();
	     writer.println(entry.getKey() + ": " + shown); 
	     }
	       writer.close();
	    fw.close(); 
	} catch (Exception e) {
	    System.out.println("<<<checking RestPreference.writetoSD() "+e);
	}
	}
	
	public void clear()
	{
		// Removes every key and then dumps, which leaves the dump file empty; after this the
		// getters return their defaults.
		SharedPreferences.Editor edit=share.edit();
		edit.clear();
		edit.commit();
		writetoSD(share);
	}
}
