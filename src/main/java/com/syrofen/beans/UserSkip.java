/*
 * isEnabled() treats only 1 as on; skipCount is the raw count from "skipcount", 0 when absent.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * When enabled, the prompt stops once the user has skipped it skipCount times.
 */
public final class UserSkip {

	@Expose
	@SerializedName("isenabled")
	public int isEnabled;

	@Expose
	@SerializedName("skipcount")
	public int skipCount;

	public boolean isEnabled() {
		return isEnabled == 1;
	}
}
