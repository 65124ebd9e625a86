/*
 * Gson target for an update prompt: header, style, content, UpdateButton flags, and the
 * occurrence, skip and limit settings. Unlike RatingReview, dont_show_status and limit_status are
 * Strings here. boxid has no "NA" default, so a missing key leaves it null.
 */
package com.syrofen.megosegment.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Update {

	@SerializedName("header")
	public String header;

	/**
	 * The key "style" maps to chosestyle.
	 */
	@SerializedName("style")
	public String chosestyle;

	@SerializedName("content")
	public String content;

	@SerializedName("buttontext")
	public UpdateButton buttontext;

	/**
	 * This is a boxed Boolean, so a missing key leaves null, not false.
	 */
	@SerializedName("ispowerplatform")
	public Boolean ispoweredtogoogle;


	@SerializedName("isuserconnect")
	public String isuserconnect;

	@SerializedName("promptoccurance")
	public ArrayList<Updatepromptoccurance> promptoccurance;

	@SerializedName("skips_status")
	public String user_skips_status;

	@SerializedName("skip_count")
	public int user_skip_count;

	@SerializedName("dontshow_status")
	public String dont_show_status;


	/**
	 * The key is "prompt_count", not RatingReview's "prompts_count".
	 */
	@SerializedName("prompt_count")
	public int dont_show_count;


	@SerializedName("limit_days")
	public int dont_show_days;


	@SerializedName("limit_status")
	public String limit_status;


	@SerializedName("boxid")
	public String boxid;
}
