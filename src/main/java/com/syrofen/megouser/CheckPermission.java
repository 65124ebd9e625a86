/*
 * Six static wrappers each pass the caller's context to CheckManifest.check with one fixed pairing
 * of theme (THEMEA, THEMEB or THEMEC) and mode (EMAIL or SMS), and return its boolean unchanged,
 * so callers never touch those enums.
 */
package com.syrofen.megouser;

import android.content.Context;

import com.syrofen.megouserutil.CheckManifest;

/**
 * Holds no state, so the methods can be called in any order and need no instance.
 */
public class CheckPermission {

	/**
	 * Each method differs only in its enum pair, so a new theme needs two more methods in the same
	 * pattern.
	 */
	public static boolean checkThemeAEmail(Context context)
	{
		 return CheckManifest.check(context, CheckManifest.Theme.THEMEA,CheckManifest.Mode.EMAIL);
	}
	public static boolean checkThemeASMS(Context context)
	{
		 return CheckManifest.check(context, CheckManifest.Theme.THEMEA,CheckManifest.Mode.SMS);
	}
	public static boolean checkThemeBEmail(Context context)
	{
		 return CheckManifest.check(context, CheckManifest.Theme.THEMEB,CheckManifest.Mode.EMAIL);
	}
	public static boolean checkThemeBSMS(Context context)
	{
		 return CheckManifest.check(context, CheckManifest.Theme.THEMEB,CheckManifest.Mode.SMS);
	}
	public static boolean checkThemeCEmail(Context context)
	{
		 return CheckManifest.check(context, CheckManifest.Theme.THEMEC,CheckManifest.Mode.EMAIL);
	}
	public static boolean checkThemeCSMS(Context context)
	{
		 return CheckManifest.check(context, CheckManifest.Theme.THEMEC,CheckManifest.Mode.SMS);
	}

}
