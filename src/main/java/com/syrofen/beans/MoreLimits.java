/*
 * Wraps the switch for extra prompt limits with the day-based limit under "notshowmore" and the
 * user skip rules.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MoreLimits {

	@Expose
	@SerializedName("isenabled")
	public int isEnabled;

	@Expose
	@SerializedName("notshowmore")
	public DayBasisLimit daybaseLimit;

	@Expose
	@SerializedName("userskip")
	public UserSkip userskip;

	/**
	 * Only 1 enables it.
	 */
	public boolean isEnabled() {
		return isEnabled == 1;
	}

}
