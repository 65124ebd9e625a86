/*
 * Pairs a push with its notification type, taken once from push.notificationtype at construction.
 */
package com.syrofen.megopush;

/**
 * A fetched push handed to the app's OnPushCallBack: its type and its whole content.
 */
public class AdvancePush {
	public final String type;
	public final Push push;

	public AdvancePush(Push push) {
		this.push = push;
		this.type = push.notificationtype;
	}
}
