/*
 * Holds one push message decoded from server JSON. The listeners decode it with a plain new
 * Gson(), which applies each @SerializedName key and ignores @Expose, so every instance field is
 * filled whenever its key is present. display picks the delivery routes, notificationtype is
 * matched against the type constants, and actions and page feed the message center.
 */
package com.syrofen.megopush;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Push {

	private AdvancePush advancePush;

	public String getNotificationType() {
		return "";
	}

	/**
	 * Gson skips static fields, so these constants never come from JSON; the listeners compare
	 * notificationtype to them case-insensitively.
	 */
	@SerializedName("RICH_PUSH")
	public static final String RICH_PUSH = "rich";

	@SerializedName("INAPP_PUSH")
	public static final String INAPP_PUSH = "inapp";

	@SerializedName("STANDARD_PUSH")
	public static final String STANDARD_PUSH = "standard";
	@Expose
	@SerializedName("time")
	public long time;
	@SerializedName("app_id")
	public String app_id;

	@Expose
	@SerializedName("text")
	public String text;

	@Expose
	@SerializedName("header")
	public String header;

	@SerializedName("color")
	public String color;

	@SerializedName("deeplink")
	public String deeplink;

	@SerializedName("msgtype")
	public String msgtype;

	/**
	 * Gson builds Push through its no-argument constructor, so this default and the one on
	 * isAction stay in place when the key is absent.
	 */
	@SerializedName("pushType")
	public String pushType = "0";

	@SerializedName("sound")
	public String sound;

	@SerializedName("soundtype")
	public String soundtype;

	@Expose
	@SerializedName("actionType")
	public String actionType;

	@Expose
	@SerializedName("imageurl")
	public String imageurl;

	@Expose
	@SerializedName("bannerurl")
	public String bannerurl;

	@Expose
	@SerializedName("promptId")
	public String promptId;

	@Expose
	@SerializedName("status")
	public String status;

	@Expose
	@SerializedName("notificationtype")
	public String notificationtype;

	@Expose
	@SerializedName("action")
	public ArrayList<NotificationActions> actions;

	@Expose
	@SerializedName("page")
	public ArrayList<LandingPage> page;

	@SerializedName("isAction")
	public String isAction = "true";

	@SerializedName("username")
	public String username;

	@SerializedName("barId")
	public String barId;

	@SerializedName("redirectionLink")
	public String redirectionLink;

	@Expose
	@SerializedName("display")
	public String display;

	@Expose
	@SerializedName("strict")
	public String strict;
}
