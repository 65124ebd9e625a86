/*
 * Groups terms, privacy and news settings that Gson fills from their JSON objects; an absent
 * object stays null.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Advance {

	@Expose
	@SerializedName("terms_condition")
	public  TermsandCond terms_condition;

	@Expose
	@SerializedName("privacy")
	public  Privacy privacy;

	@Expose
	@SerializedName("news")
	public  News news;
}
