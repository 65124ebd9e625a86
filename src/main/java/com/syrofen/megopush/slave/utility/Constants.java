/*
 * Holds string and int constants, grouped by name prefix, that name push types, notification
 * actions, landing-page layouts, notification sources and message read states.
 */
package com.syrofen.megopush.slave.utility;

public class Constants {

	
	
	/**
	 * _PUSH_TYPE_MESSAGE_CENTER and NOTIFICATION_MESSAGE_CENTER share the same string, so an
	 * equality check on the value alone cannot tell them apart.
	 */
	public static final String _PUSH_TYPE_NOTIFICATION = "notification";	
	public static final String _PUSH_TYPE_PROMPT = "prompt";
	public static final String _PUSH_TYPE_MESSAGE_CENTER = "messagecenter";
	public static final String _PUSH_FIREBASE_NAME = "megopushforebase";
	
	/**
	 * NOTIFICATION_CUSTOM and NOTIFICATION_TYPE_CUSTOM are both "custom", so which group a value
	 * belongs to depends on the field it is read from, not on the string.
	 */
	public static final String NOTIFICATION_CUSTOM = "custom";
	public static final String NOTIFICATION_URL = "url";
	public static final String NOTIFICATION_DEEPLINKING = "deeplink";
	public static final String NOTIFICATION_STORE_URL = "storeurl";
	public static final String NOTIFICATION_SHARE = "share";	
	public static final String NOTIFICATION_MESSAGE_CENTER = "messagecenter";

	
	public static final String LANDING_PAGE_TEXT = "text";
	public static final String LANDING_PAGE_MEDIA = "media";
	public static final String LANDING_PAGE_TEXT_MEDIA_BOTH = "textmediaboth";
	public static final String LANDING_PAGE_CUSTOM = "customupload";

	
	public static final String NOTIFICATION_TYPE_EVENT = "event";
	public static final String NOTIFICATION_TYPE_CUSTOM = "custom";
	public static final String NOTIFICATION_TYPE_AUTOMATION = "automation";
	public static final String NOTIFICATION_TYPE_LOCATION = "location_notify";
	public static final String NOTIFICATION_TYPE_TRIAL= "trial";
	

	/**
	 * Read is 0, so an int left at Java's default value reads as read rather than unread.
	 */
	public static final int MESSAGE_READ_STATUS = 0;
	public static final int MESSAGE_UNREAD_STATUS = 1;

}
