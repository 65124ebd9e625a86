/*
 * General prompt settings: name, theme, app type, registration type and mode and self-registration
 * approval as text, plus verify_no as an int; absent keys stay null or 0.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GeneralPrompt {

	@Expose
	@SerializedName("name")
	public String name;

	@Expose
	@SerializedName("theme")
	public String theme;

	@Expose
	@SerializedName("app_type")
	public String app_type;

	@Expose
	@SerializedName("reg_type")
	public String reg_type;

	@Expose
	@SerializedName("verify_no")
	public int verify_no;

	@Expose
	@SerializedName("reg_mode")
	public String reg_mode;
	
	@Expose
	@SerializedName("self_reg_approval")
	public String self_reg_approval;

}
