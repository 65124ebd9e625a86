/*
 * Reads and writes a few strings in the private analyticconfig preference file: config JSON,
 * token, meward id, host IP and erlang socket address. Each call opens the file by name again.
 * Setters use apply, so the write to disk happens in the background, but later reads in the same
 * process see the new value at once. Getters return none or NA when a key is absent.
 */
package com.syrofen.megopush.slave.sdkpreference;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefrence {
	
	/**
	 * The file name and the config key use the same string but refer to different things.
	 */
	private static final String SHARED_PREFRENCES_NAME = "analyticconfig";
	private static final String ANALYTIC_CONFIG_KEY ="analyticconfig";
	private static final String TOKEN_KEY ="tokenkey";
	private static final String MEWARD_KEY ="mewardid";
	private static final String GETHOST_IP = "ip";
	private static final String Erlang = "erlang";
	

	public static String getConfigJson(Context context)
	{
		// A missing key returns the literal none, so callers must treat none as "unset" and not as
		// a real value.
		SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFRENCES_NAME, Context.MODE_PRIVATE);
		return preferences.getString(ANALYTIC_CONFIG_KEY, "none");	
	}
	public static String getTokenId(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFRENCES_NAME, Context.MODE_PRIVATE);
		return preferences.getString(TOKEN_KEY, "none");	
	}
	public static void setTokenId(Context context,String tokenId)
	{
		SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFRENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString(TOKEN_KEY,tokenId);
		edit.apply();
	}
	
	
		public static String getMewardId(Context context) {
			SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFRENCES_NAME, Context.MODE_PRIVATE);
			return preferences.getString(MEWARD_KEY, "none");	
		}
		/**
		 * The value is stored under the meward key, even though the parameter is named tokenId.
		 */
		public static void setMewardId(Context context,String tokenId)
		{
			SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFRENCES_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = preferences.edit();
			edit.putString(MEWARD_KEY,tokenId);
			edit.apply();
		}

		
		/////////SETTING HOST IP///////////////
		
		public static String getHOSTIP(Context context) {
			SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFRENCES_NAME, Context.MODE_PRIVATE);
			// The default here is NA, while the token and meward getters use none.
			return preferences.getString(GETHOST_IP, "NA");	
		}

		/**
		 * This is an instance method, so callers need an AppPrefrence object even though getHOSTIP
		 * is static.
		 */
		public void setHOST_IP(Context context,String hostip) {
			SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFRENCES_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = preferences.edit();
			edit.putString(GETHOST_IP,hostip);
			edit.apply();
		}
		
		////////SETTING ERLANG SOCKET ADDREESS/////////////////////
		
		public void setErlangSocket(Context context,String socketAddress) {
		 SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFRENCES_NAME, Context.MODE_PRIVATE);
		 SharedPreferences.Editor edit = preferences.edit();
		 edit.putString(Erlang, socketAddress);
		 edit.apply();
		}
		  
		/**
		 * Returns NA when no socket address has been stored.
		 */
		public String  getErlangSocket(Context context) {
		   SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFRENCES_NAME, Context.MODE_PRIVATE);
		   return preferences.getString(Erlang, "NA");	
		  }
		



}
