/*
 * Holds process-wide static flags and theme settings; HelpActivity reads theme_color and
 * theme_type when it builds its view, so these must be set first.
 */
package com.syrofen.megosegment.megohelper.Handler;

public class HelpConstant {

	public static boolean IS_RATINGREVIEW = false;
	public static boolean IS_USER_SURVEY = false;
	public static boolean IS_USER_FAQ = false;
	public static boolean IS_USER_MENUSURVEY = false;
	public static boolean IS_HELP;
	public static boolean IS_FAQ = false;
	public static boolean IS_FEEDBACK = false;
	public static boolean IS_TUTORIAL = false;
	public static boolean IS_HELP_INAPP_CHECK = false;

	public static String theme_color;
	/**
	 * Selects both the layout and the header styling case in HelpActivity.
	 */
	public static int theme_type;

}
