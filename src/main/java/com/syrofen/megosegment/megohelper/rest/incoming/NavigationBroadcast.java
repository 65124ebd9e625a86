/*
 * Holds a start day and an array of count strings under "startDay" and "counts"; it has the same
 * shape as Prompt_Occurence_Rateus and Updatepromptoccurance.
 */
package com.syrofen.megosegment.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class NavigationBroadcast {
	@SerializedName("startDay")
	public String start_days;
	@SerializedName("counts")
	public String[] counts;
}
