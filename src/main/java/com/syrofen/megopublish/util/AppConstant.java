/*
 * Shared static constants for the app. They are integer codes for content kinds, theme numbers,
 * category data types and activity request or result codes, plus string keys and fully qualified
 * class names that other code looks up at runtime. No field holds logic. Callers read the values
 * directly and compare them with ints or strings passed between screens.
 */
package com.syrofen.megopublish.util;

public class AppConstant {

	public static final String LOCAL_PATH = "NA";

	/**
	 * Video ID kept as a plain string.
	 */
	public static final String YOUTUBE_VIDEO_CODE = "ys80rZQDxEo";

	public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";

	/**
	 * Integer forms of the advert content kinds. The string forms below hold the same three kinds.
	 */
	public static final int ADV_CONTENT_MEDIA = 1;
	public static final int ADV_CONTENT_MEDIATEXT = 2;
	public static final int ADV_CONTENT_TEXT = 3;

	public static final String ADV_ITEM_MEDIA = "media";
	public static final String ADV_ITEM_MEDIATEXT = "mediatext";
	public static final String ADV_ITEM_TEXT = "text";

	/**
	 * Request or result code. Its value differs from the other return codes in this class, so a
	 * result handler can tell them apart.
	 */
	public static final int ADDON_DATA_ADD=78;

	public static final int TYPE_SUBCATAGORY = 1;

	/**
	 * Result code; the other return codes below continue the run with 23, 24 and 25.
	 */
	public static final int FILTER_RETURN = 22;

	public static final String TYPE_BASIC = "Basic";
	public static final String TYPE_STANDARD = "Standard";
	public static final String TYPE_ADVANCE = "Advance";
	public static final String PUBLIC_IP = "10.25.11.123";

	// MegoCart Class Name
	public static final String CARTCLASSNAME = "com.syrofen.megowallet.MegoCartController";

	public static final String SEGMENTCLASSNAME = "com.syrofen.megosegment.MegoSegmentSDK";

//Booking Wallet ClassName

	public static final String BOOKINGCLASSNAME = "com.selrivik.megobooking.BookingController";
	
	/**
	 * Request code kept apart from the numbered return codes; BottomCartView itself uses the
	 * literal 55 for number verification.
	 */
	public static final int WALLET_REQUEST_CODE_DUMMY = 188;

	// THEMES
	public static final int DEFAULT_THEME = 15;
	public static final int THEME_ONE = 1;
	public static final int THEME_TWO = 2;
	public static final int THEME_THREE = 3;
	public static final int THEME_FOUR = 4;
	public static final int THEME_FIVE = 5;
	public static final int THEME_SIX = 6;
	public static final int THEME_SEVEN = 7;
	public static final int THEME_EIGHT = 8;
	public static final int THEME_NINE = 9;
	public static final int THEME_TEN = 10;
	public static final int THEME_XONE = 11;
	public static final int THEME_XTWO = 12;
	public static final int THEME_XTHREE = 13;
	public static final int THEME_XFOUR = 14;
	public static final int THEME_XFIVE = 15;
	public static final int THEME_XSIX = 16;
	public static final int THEME_XSEVEN = 17;
	public static final int THEME_XEIGHT = 18;
	public static final int THEME_XNINE = 19;
	public static final int THEME_XTEN = 20;
	public static final int THEME_XXONE = 21;
	public static final int THEME_XXTWO = 22;
	public static final int THEME_XXTHREE = 23;
	public static final int THEME_XXFOUR = 24;
	public static final int THEME_XXFIVE = 25;
	public static final int THEME_XXSIX = 26;
	public static final int THEME_XXSEVEN = 27;
	public static final int THEME_XXEIGHT = 28;
	public static final int THEME_XXNINE = 29;
	
	
	
	
	
	/**
	 * Unlike most fields here, this one is not final, so any code can reassign it at runtime.
	 */
	public static String MY_FAV_TITLE="fav_title";
	
	
	// Search
	public static final int SEARCH_RETURN = 23;
	// set location

	public static final int SETLOACATION_RETURN = 24;

	// CATEGORY DATA TYPES
	public static final int TYPE_CATEGORY = 0;
	public static final int TYPE_PACKDETAIL = 2;
	public static final int TYPE_PACK = 3;
	/**
	 * A string extra key sits among the integer type codes.
	 */
	public static final String ISFROMSTUFF = "isfromstuff";
	public static final int TYPE_ITEM = 4;
	public static final int TYPE_PRODUCT = 5;
	public static final int TYPE_ALBUM = 6;
	public static final int VIDEO_RETURN = 25;
	
	
}
