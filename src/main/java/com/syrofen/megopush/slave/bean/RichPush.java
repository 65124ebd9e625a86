/*
 * Push subtype reporting notification type rich; Gson maps the status, bannerurl and time JSON
 * keys onto its fields, with time read as a long.
 */
package com.syrofen.megopush.slave.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megopush.Push;

@SuppressWarnings("serial")
public class RichPush extends Push {
	@SerializedName("status")
	public String status;
	@Expose
	@SerializedName("bannerurl")
	public String bannerurl;
	@Expose
	@SerializedName("time")
	public long time;
	


	@Override
	public String getNotificationType() {
		return "rich";
	}
}
