/*
 * Push subtype reporting notification type standard, filled by Gson from the JSON keys named in
 * SerializedName. When Gson is set to require Expose, msgtype and username are left out because
 * they lack it.
 */
package com.syrofen.megopush.slave.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megopush.Push;

public class StandardPush extends Push{
	@Expose
	@SerializedName("actionType")
	public String actionType;
	@SerializedName("msgtype")
	public String msgtype;
	@Expose
	@SerializedName("status")
	public String status;
	@SerializedName("username")
	public String username;
	@Expose
	@SerializedName("time")
	public String time;
	@Expose
	@SerializedName("action")
	public String action;

	
	
	
	@Override
	public String getNotificationType() {
		return "standard";
	}
	
}
