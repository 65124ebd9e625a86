/*
 * Wraps a single notification id in a request body with a public notificationid field.
 */
package com.syrofen.megopush.slave.rest.incoming;

public class NotificationDetailRequest {

	public NotificationDetailRequest(String id) {
		super();
		notificationid = id;
	}

	public String notificationid;

}
