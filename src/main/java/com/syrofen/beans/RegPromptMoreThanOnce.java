/*
 * Gson reads "isenabled" as an int, which isEnabled() turns into a boolean (only 1 is true), and
 * "morecount" as a list of MoreCounts.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The days, counted from install, on which the prompt is shown again and how often.
 */
public final class RegPromptMoreThanOnce {

	@Expose
	@SerializedName("isenabled")
	public int isEnabled;

	/**
	 * Starts empty, so an absent key gives an empty list rather than null; an explicit JSON null
	 * still replaces it.
	 */
	@Expose
	@SerializedName("morecount")
	public ArrayList<MoreCounts> morecount = new ArrayList<MoreCounts>();

	public boolean isEnabled() {
		return isEnabled == 1;
	}
}
