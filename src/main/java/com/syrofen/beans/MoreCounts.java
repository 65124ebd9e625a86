/*
 * Start day and an array of counts from JSON; counts stays null when its key is absent.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MoreCounts {

	@Expose
	@SerializedName("startday")
	public int startDay;

	@Expose
	@SerializedName("counts")
	public int[] count;
}
