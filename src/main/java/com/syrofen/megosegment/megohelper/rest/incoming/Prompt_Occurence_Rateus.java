/*
 * One occurrence rule in RatingReview's prompt_occurence list: a start day and its counts, both
 * kept as strings.
 */
package com.syrofen.megosegment.megohelper.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Prompt_Occurence_Rateus 
{
	@Expose
	@SerializedName("startDay")
	public String start_days;
	/**
	 * The counts arrive as a string array, so any numeric use must parse each entry first.
	 */
	@Expose
	@SerializedName("counts")
	public String[] counts;

}
