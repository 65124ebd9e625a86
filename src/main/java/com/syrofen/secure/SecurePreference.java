/*
 * Typed key-value storage over a private SharedPreferences file whose values are kept as strings
 * run through the shared AESCryptoGrapher. Each put turns the value into text and encrypts it.
 * Each get decrypts, treats empty, a single space or "NA" as missing, and parses the text back
 * with a 0, false or "NA" default. With SECURE_KEY.TRUE the key itself first goes through
 * decryptString, so a Base64 key is decrypted while any other key is used unchanged.
 */
package com.syrofen.secure;

import android.content.Context;
import android.content.SharedPreferences;

public class SecurePreference {

	private AESCryptoGrapher cryptoGraph;
	private SharedPreferences preferences;

	public enum SECURE_KEY {
		TRUE, FALSE
	}

	/**
	 * A blank or "NA" name leaves preferences and cryptoGraph unset; getValue then returns an
	 * empty string.
	 */
	public SecurePreference(Context context, String preferenenceName) {

		if (isNotnull(preferenenceName)) {
			preferences = context.getSharedPreferences(preferenenceName,
					Context.MODE_PRIVATE);
			cryptoGraph = AESCryptoGrapher.getInstance();
		}
	}

	private void putValue(String key, String value) {

		SharedPreferences.Editor editor = getEditor();
		editor.putString(key, cryptoGraph.encryptString(value));
		// apply writes to disk asynchronously, but the in-memory map is updated first, so a read
		// right after already sees the new value.
		editor.apply();
		System.out.println("======== SecurePreference.putValue " + key);

	}

	private String getValue(String key) {

		if (preferences != null) {
			// A missing key yields an empty string, which the typed getters turn into their
			// defaults.
			if (preferences.contains(key)) {
				return cryptoGraph.decryptString(preferences.getString(key, ""));
			}
		}
		return "";
	}


	private String decryptKey(String encoderStr) {

		return cryptoGraph.decryptString(encoderStr);
	}

	private boolean isNotnull(String str) {
		// equalsIgnoreCase makes "na" and "Na" count as missing too.
		return (str != null && !str.equalsIgnoreCase("")
				&& !str.equalsIgnoreCase(" ") && !str.equalsIgnoreCase("NA"));
	}

	protected SharedPreferences getPrefrence() {
		return preferences;
	}

	protected SharedPreferences.Editor getEditor() {
		return preferences.edit();
	}

	public void putString(String key, String value, SECURE_KEY secureType) {

		putValue(secureType == SECURE_KEY.TRUE ? decryptKey(key) : key, value);
	}

	public String getString(String key, SECURE_KEY secureType) {

		String str = getValue(secureType == SECURE_KEY.TRUE ? decryptKey(key)
				: key);

		return isNotnull(str) ? str : "NA";
	}

	public void putBoolean(String key, boolean value, SECURE_KEY secureType) {

		putValue(secureType == SECURE_KEY.TRUE ? decryptKey(key) : key,
				Boolean.toString(value));
	}

	public boolean getBoolean(String key, SECURE_KEY secureType) {

		String str = getValue(secureType == SECURE_KEY.TRUE ? decryptKey(key)
				: key);

		// Any stored text other than a case-insensitive "true" reads back as false.
		return isNotnull(str) ? Boolean.parseBoolean(str) : false;
	}

	public void putLong(String key, long value, SECURE_KEY secureType) {

		putValue(secureType == SECURE_KEY.TRUE ? decryptKey(key) : key,
				Long.toString(value));
	}

	public long getLong(String key, SECURE_KEY secureType) {

		String str = getValue(secureType == SECURE_KEY.TRUE ? decryptKey(key)
				: key);

		// A value that fails to decrypt comes back as its stored Base64 text, and parseLong then
		// throws NumberFormatException.
		return isNotnull(str) ? Long.parseLong(str) : 0L;
	}

	public void putInt(String key, int value, SECURE_KEY secureType) {

		putValue(secureType == SECURE_KEY.TRUE ? decryptKey(key) : key,
				Integer.toString(value));
	}

	public long getInt(String key, SECURE_KEY secureType) {

		String str = getValue(secureType == SECURE_KEY.TRUE ? decryptKey(key)
				: key);

		return isNotnull(str) ? Integer.parseInt(str) : 0L;
	}

	public void putFloat(String key, float value, SECURE_KEY secureType) {

		putValue(secureType == SECURE_KEY.TRUE ? decryptKey(key) : key,
				Float.toString(value));
	}

	public float getFloat(String key, SECURE_KEY secureType) {

		String str = getValue(secureType == SECURE_KEY.TRUE ? decryptKey(key)
				: key);

		return isNotnull(str) ? Float.parseFloat(str) : 0.0F;
	}
}
