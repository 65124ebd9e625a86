/*
 * Gson target for an advanced update variant. Every field is a String, the counts and day limits
 * included, so each must be parsed before any arithmetic.
 */
package com.syrofen.megosegment.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class UpdateAdvance {
	@SerializedName("prompt")
	public String prompt;
	@SerializedName("screenshot")
	public String screenshot;
	/**
	 * The key is spelled "ispowereplatform", unlike the "ispowerplatform" key in UpdateBasic and
	 * Help.
	 */
	@SerializedName("ispowereplatform")
	public String ispowereplatform;
	@SerializedName("url")
	public String url;
	@SerializedName("rating_type")
	public String rating_type;
	/**
	 * The capitalised key "ButtontextAdvance" nests the download, later and no-thanks flags.
	 */
	@SerializedName("ButtontextAdvance")
	public ButtontextAdvance buttontextAdvance;
	
	@SerializedName("prompts_count")
	public String prompts_count;
	
	@SerializedName("limit_days")
	public String limit_days;
	
	@SerializedName("occurence_day")
	public String occurence_day;
	
	@SerializedName("occurence_count")
	public String occurence_count;
	
	@SerializedName("skip_count")
	public String skip_count;
	
	@SerializedName("feedback")
	public String feedback;

}
