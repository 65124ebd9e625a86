/*
 * Holds static, process-wide settings for the help screens. These are the fallback theme colour
 * and type that HelpActivity reads when Is_Helper_Module is false, header strings, and feature
 * switches that all start off.
 */
package com.syrofen.megohelper.Handler;

public class HelpConstant {

	public static String theme_color;
	public static int theme_type = 0;
	
	public static String IS_HEADER_FAQ = "";
	public static String IS_HEADER_ALLCOMMENT = "";
	public static String IS_HEADER_NEWUIUSERQUERY = "";
	
	public static boolean IS_HELP = false;
	public static boolean IS_TUTORIAL = false;
	public static boolean IS_FEEDBACK = false;
	public static boolean IS_USER_FAQ = false;
	public static boolean IS_USER_SURVEY = false;
	public static boolean IS_RATINGREVIEW = false;
	public static boolean IS_NEWUSERQUESRY_ALLCOMMENT = false;
	public static boolean IS_FAQ = false;
	public static boolean IS_HELP_INAPP_CHECK = false;
	public static boolean IS_SURVEY_MENU = false;
	public static boolean IS_USER_MENUSURVEY = false;
	
	
	/**
	 * When true, HelpActivity ignores theme_color and theme_type and reads the saved preferences
	 * instead.
	 */
	public static boolean Is_Helper_Module = true;
}
