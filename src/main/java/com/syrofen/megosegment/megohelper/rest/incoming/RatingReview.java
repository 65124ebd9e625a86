/*
 * Gson target for the rating prompt's settings: display flags, theme, button text, occurrence
 * rules, and the limit and skip counters. The int fields read 0 when their keys are missing. The
 * prompt, rate_email and boxid fields keep "NA" instead.
 */
package com.syrofen.megosegment.megohelper.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RatingReview {

	@SerializedName("ispowerplatform")
	public String powerdby_status;

	/**
	 * The key "screenshot" is read as an int, not as a flag string.
	 */
	@SerializedName("screenshot")
	public int screen_shop;

	@SerializedName("rating_type")
	public String isadvancerating;

	@SerializedName("theme_id")
	public String theme_id;

	/**
	 * The keys dontshow_status, prompts_count and limit_days fill the three dont_show_* fields.
	 */
	@SerializedName("dontshow_status")
	public int dont_show_status;

	@SerializedName("prompts_count")
	public int dont_show_count;

	@SerializedName("limit_days")
	public int dont_show_days;
	/**
	 * The key "lessthan_three" fills feedback, and "greaterthenfour_url" fills url; the Java names
	 * do not follow the keys.
	 */
	@Expose
	@SerializedName("lessthan_three")
	public String feedback;
	@Expose
	@SerializedName("greaterthenfour_url")
	public String url;
	
	@SerializedName("buttontext")
	public ButtonText_Rating button_text;
	
	@SerializedName("isuserconnect")
	public String isuserconnect;

	/**
	 * Each entry is a Prompt_Occurence_Rateus; the list is null when the key is absent.
	 */
	@SerializedName("prompt_occurence")
	public ArrayList<Prompt_Occurence_Rateus> prompt_occurence;

	@SerializedName("skips_status")
	public String user_skips_status;

	@SerializedName("skip_count")
	public int user_skip_count;

	/**
	 * The key "action_rev" maps to action.
	 */
	@SerializedName("action_rev")
	public int action;
	@SerializedName("prompt")
	public String ratingprompt="NA";
	
	@SerializedName("rate_email")
	public String rate_email="NA";
	
	@SerializedName("boxid")
	public String boxid="NA";

	@SerializedName("limit_status")
	public int limit_status;

}
