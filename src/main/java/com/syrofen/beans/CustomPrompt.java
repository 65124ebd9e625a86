/*
 * Custom prompt settings grouping a header box, a menu box and a list of app event boxes.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class CustomPrompt {
	@Expose
	@SerializedName("isenabled")
	public int isEnabled;

	@Expose
	@SerializedName("header")
	public CustomPromptAppHeader appheader;

	@Expose
	@SerializedName("menu")
	public CustomPromptMenu menu;

	@Expose
	@SerializedName("appevent")
	public ArrayList<CustomPromptAppEvents> appevents;

	/**
	 * Only the raw value 1 counts as enabled.
	 */
	public boolean isEnabled() {
		return isEnabled == 1;
	}
}
