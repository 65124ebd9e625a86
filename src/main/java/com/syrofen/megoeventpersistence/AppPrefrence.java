/*
 * Reads and writes string values in one private SharedPreferences file, with setString and
 * getString working as a keyed pair over that same file.
 */
package com.syrofen.megoeventpersistence;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefrence {

	/**
	 * Name of the preferences file both methods open; values already saved under one name are not
	 * seen under another.
	 */
	public static final String APP_PREFRENCE="appprefrence";
	public static final String APP_SELLERID="sellerid";
	public static final String APP_VERSION = "appversion";
	public static final String APP_INSTALLTIME="appinstall";

	public static void setString(Context context, String key, String type)
	{

		SharedPreferences shared = context.getSharedPreferences(APP_PREFRENCE,Context.MODE_PRIVATE);
		System.out.println("seller is is herer set string is here "+key+" and "+type);
		SharedPreferences.Editor editor = shared.edit();
		editor.putString(key, type);

		// commit blocks until the value has been written to disk.
		editor.commit();

		}

	public static String getString(Context context,String key)
	{ SharedPreferences shared = context.getSharedPreferences(APP_PREFRENCE,Context.MODE_PRIVATE);
		// A key that was never set returns an empty string.
		String val = shared.getString(key, "");
		System.out.println("seller is is herer set string is here "+key+" and "+val);
		return val;
	}
}
