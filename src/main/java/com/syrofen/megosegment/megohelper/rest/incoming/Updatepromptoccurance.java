/*
 * One entry of Update's promptoccurance list: a start day string and an array of count strings.
 */
package com.syrofen.megosegment.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class Updatepromptoccurance {
	@SerializedName("startDay")
	public String start_days;
	@SerializedName("counts")
	public String[] counts;
}
