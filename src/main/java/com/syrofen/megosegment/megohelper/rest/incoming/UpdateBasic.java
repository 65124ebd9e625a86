/*
 * Gson target for a basic update variant: header, style, content and a nested ButtontextBasic. Its
 * prompt limits and occurrence settings are all held as Strings.
 */
package com.syrofen.megosegment.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class UpdateBasic {
	@SerializedName("header")
	public String header;
	@SerializedName("style")
	public String style;
	@SerializedName("content")
	public String content;
	@SerializedName("ispowerplatform")
	public String ispowerplatform;

	/**
	 * The key "ButtontextBasic" is capitalised, like the class name.
	 */
	@SerializedName("ButtontextBasic")
	public ButtontextBasic buttontextBasic;
	
	@SerializedName("limit_days")
	public String limit_days;
	
	@SerializedName("prompt_count")
	public String prompt_count;
	
	@SerializedName("occurence_day")
	public String occurence_day;
	
	@SerializedName("occurence_count")
	public String occurence_count;
	
	@SerializedName("skip_count")
	public String skip_count;


}
