/*
 * Two static, non-final string keys used for the theme colour and style settings.
 */
package com.syrofen.megopublish.util;

public class AppKey {
public static String APPTHEMECOLOR="themecolor";
public static String APP_STYLE_KEY="style";
}
