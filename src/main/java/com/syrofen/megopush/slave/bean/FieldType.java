/*
 * Shared key names for the notification type and notification id fields.
 */
package com.syrofen.megopush.slave.bean;

public class FieldType {
	public static String NOTIFICATION_TYPE = "notificationType";
	public static String NOTIFICATION_ID  = "notification_id";
}
