/*
 * Day-based prompt limit, read under the "notshowmore" key: a switch, a maximum prompt count and a
 * maximum number of days.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DayBasisLimit {

	@Expose
	@SerializedName("isenabled")
	public int isEnabled;

	@Expose
	@SerializedName("maxPromptCount")
	public int maxPromptCount;

	@Expose
	@SerializedName("maxPromptDays")
	public int maxPromptDays;

	/**
	 * Any value but 1 leaves it off.
	 */
	public boolean isEnabled() {
		return isEnabled == 1;
	}

}
