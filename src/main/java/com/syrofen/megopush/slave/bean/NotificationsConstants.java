/*
 * String constants naming the action kinds custom, url, storeurl, messagecenter and deeplinking,
 * shared across notification handling.
 */
package com.syrofen.megopush.slave.bean;

public class NotificationsConstants {

    public static final String ACTION_CUSTOM = "custom";

    public static final String ACTION_URL = "url";

    public static final String ACTION_STORE_URL = "storeurl";

    public static final String ACTION_MESSAGE_CENTER = "messagecenter";

    public static final String ACTION_DEEPLINKING = "deeplinking";
}
