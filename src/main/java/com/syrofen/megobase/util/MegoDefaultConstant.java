/*
 * Holds integer and string codes for card types, backgrounds, media, themes, mobile views and
 * buttons, plus showItem, which decides whether a published item is visible now. showItem parses
 * the publish type and returns true at once for the auto code. Otherwise it turns the start and
 * end strings into epoch milliseconds through getCurrentTimeStamp and compares them with the
 * clock.
 */
package com.syrofen.megobase.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MegoDefaultConstant {

	private static final int PUBLISH_AUTO = 1;
	public static final int PUBLISH_MANUAL = 2;
	/**
	 * Several names share a value (THUMBNAIL and PUBLISH are 4, TEXT and ALL 6, SMALL_AD and MEDIA
	 * 7, FORM and LARGE_RECT 11), so they cannot be separate case labels in one switch.
	 */
	public static final int CARDTYPE_LARGE = 1, CARDTYPE_MEDIUM = 2,
			CARDTYPE_SMALL = 3, CARDTYPE_THUMBNAIL = 4, CARDTYPE_PUBLISH = 4,
			CARDTYPE_ICON_ONE=51,CARDTYPE_ICON_TWO=52,CARDTYPE_ICON_THREE=53,CARDTYPE_ICON_FOUR=54,CARDTYPE_ICON_FIVE=55,CARDTYPE_ICON_SIX=56, CARDTYPE_ICON = 5,CARDTYPE_TEXT=6, CARDTYPE_ALL = 6, CARDTYPE_SMALL_AD = 7,CARDTYPE_MEDIA=7, CARDTYPE_LARGE_AD = 8,
			CARDTYPE_GRID = 9, CARDTYPE_Image = 10, CARDTYPE_FORM = 11,
			CARDTYPE_LARGE_RECT = 11, CARDTYPE_GALLERY = 12, CARDTYPE_PROFILE = 13,CARDTYPE_EVENT_LAUNCH = 14,CARDTYPE_ACCORDIAN=15,CARDTYPE_ITEM_STATS=16;

	/**
	 * Equals CARDTYPE_GALLERY.
	 */
	public static final int CARDTYPE_LARGE_SQUA = 12;

	public static final int CARDTYPE_MEDIUM_21 = 21;

	public static final int CARDTYPE_MEDIUM_22 = 22;

	public static final int CARDTYPE_THUMBNAIL_X = 41,CARDTYPE_THUMBNAIL_2x=42,CARDTYPE_THUMBNAIL_3x=43;

	public static final int CARDTYPE_CONTACT = 101;

	public static final int CARDTYPE_FORM_FORM = 111;

	public static final int CARDTYPE_GRID_IMAGE = 91;

	public static final int BACKGROUND_COLOR = 1;

	public static final int BACKGROUND_IMAGE = 2;

	public static final String MEDIA_PDF = "pdf";

	public static final String MEDIA_DOC = "doc";

	public static final String MEDIA_VIDEO = "video";

	public static final int THEME_EIGHT=8,THEME_XONE=11,THEME_XTHREE=13,THEME_XFOUR=14,THEME_XFIVE=15,THEME_XSEVEN=17,THEME_XTEN=20,THEME_XXONE=21,THEME_XXFIVE=25;

	public static final int MOBILEVIEW_NOR=1,MOBILEVIEW_VER=2,MOBILEVIEW_HOR=3;
	
	// Button types...
	public static final String BUTTON_LEFT="1",BUTTON_CENTER="2",BUTTON_RIGHT="3";

	/**
	 * Returns true for publish type 1 with no date check. Any other code is shown only while the
	 * current time is strictly between the start and end; a start or end that can't be read (see
	 * getCurrentTimeStamp) shows it too. A non-numeric publishType throws NumberFormatException.
	 */
	public static boolean showItem(String publishType, String startTime,
			String endTime) {
		// Integer.parseInt accepts no surrounding spaces, so " 1" throws rather than matching the
		// auto code.
		int publishTypeCode = Integer.parseInt(publishType);

		if (publishTypeCode == PUBLISH_AUTO) {
			System.out.println("devuser showItem auto");
			return true;

		} else {
			try {
				System.out.println("devuser showItem manual"
						+ getCurrentTimeStamp(startTime) + "--" + startTime + "--"
						+ getCurrentTimeStamp(endTime) + "--" + endTime);
				// Both bounds are parsed again here and the clock is read twice. Both comparisons
				// are strict, so an item whose start or end equals the current millisecond is
				// hidden.
				if (getCurrentTimeStamp(startTime) < System.currentTimeMillis()
						&& getCurrentTimeStamp(endTime) > System.currentTimeMillis()) {
					
					System.out.println("devuser showItem manual if ");
					return true;
				} else
				{
					
					System.out.println("devuser showItem manual else ");
					return false;
					}
			} catch (Exception e) {
				// A date that can't be read shows the item, as homepage.MegoDefaultConstant does.
				return true;
			}

		}

	}

	/**
	 * Parses sdate with the pattern yyyy-MM-dd HH:mm:ss in the default time zone and returns epoch
	 * milliseconds. On a ParseException date stays null, so date.getTime() throws
	 * NullPointerException, which showItem's catch turns into true.
	 */
	private static long getCurrentTimeStamp(String sdate) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = sdf.parse(sdate);
		} catch (ParseException e) {
			System.out.println("devuser showItem getCurrentTimeStamp " + e);
		}

		return date.getTime();
	}

}
