/*
 * Basic setup sections from JSON: field choices, sign-in channels, advance links, password options
 * and prompt settings; a missing section stays null.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Basic {

	@Expose
	@SerializedName("choosefields")
	public Fields fields;

	@Expose
	@SerializedName("choosechannels")
	public Channel channel;

	@Expose
	@SerializedName("advance")
	public Advance advance;

	@Expose
	@SerializedName("general")
	public General general;
	
	@Expose
	@SerializedName("general_prompt")

	public GeneralPrompt general_prompt;
}
