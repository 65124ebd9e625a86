/*
 * Root of the configuration JSON; Gson fills each section and its nested beans in one pass. Any
 * section absent from the response stays null, so callers null-check before reading.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ConfigDetails {

	@Expose
	@SerializedName("basic")
	public Basic basic;

	@Expose
	@SerializedName("login")
	public Login login;

	@Expose
	@SerializedName("verification")
	public Verification verification;

	@Expose
	@SerializedName("reverification")
	public ReVerification reverification;

	@Expose
	@SerializedName("advance_options")
	public  AdvanceOptions advance_options;

	@Expose
	@SerializedName("appData")
	public  AppData appData;

	@Expose
	@SerializedName("prompt")
	public  Prompts prompts;
}
