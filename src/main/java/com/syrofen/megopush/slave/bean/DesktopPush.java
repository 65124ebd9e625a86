/*
 * Push subtype reporting notification type inapp, with status and time strings.
 */
package com.syrofen.megopush.slave.bean;

import com.syrofen.megopush.Push;

@SuppressWarnings("serial")
public class DesktopPush extends Push {
	public String status;
	public String time;
	
	
	
	
	
	
	@Override
	public String getNotificationType() {
		return "inapp";
	}
}
