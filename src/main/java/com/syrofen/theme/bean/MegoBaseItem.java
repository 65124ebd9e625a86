/*
 * Holds shared item data that Gson reads from JSON: custom fields, custom tags, addon and combo
 * product lists, availability, description, message, seller name, media strings and segments. It
 * is Serializable, and Java serialization also writes each non-null field, so those field types
 * must themselves be Serializable. Here availability defaults to the string "1" and the tag key is
 * "customTag".
 */
package com.syrofen.theme.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megopublish.customfield.bean.Custom;
import com.syrofen.theme.bean.Packbean.CartIAddontemPublish;
import com.syrofen.theme.bean.Packbean.ComboMainReq;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The Class MegoBaseItem.
 */
public class MegoBaseItem implements Serializable {

	/** The custom. */
	@Expose
	@SerializedName(value = "custom")
	public Custom custom;
	
	/** The customtags. */
	@Expose
	@SerializedName(value = "customTag")
	public CustomTag customtags;

	/** The addonproducts. */
	@Expose
	@SerializedName(value = "addonproducts")
	public ArrayList<CartIAddontemPublish> addonproducts;
	/** The comboproducts. */
	@Expose
	@SerializedName(value = "comboproducts")
	public ArrayList<ComboMainReq> comboproducts;

	/** The is available. */
	@Expose
	@SerializedName(value = "is_available")
	public String is_available = "1";

	/** The next_available_time. */
	@Expose
	@SerializedName(value = "next_available_time")
	public String next_available_time;

	/** The description. */
	@Expose
	@SerializedName(value = "description")
	public String description;

	/** The message. */
	@Expose
	@SerializedName(value = "msg")
	public String msg;

	/** The seller name. */
	@Expose
	@SerializedName(value = "seller_name")
	public String seller_name;

	/**
	 * Keeps the raw strings of the JSON media array as given; no Media objects are built.
	 */
	@Expose
	@SerializedName(value = "media")
	public ArrayList<String> media;
	/** The segments. */
	@Expose
	@SerializedName(value = "segmentid")
	public ArrayList<Segment> segments;

}
