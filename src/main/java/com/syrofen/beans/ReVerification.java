/*
 * Re-verification switch, a long time value and an int verification setting, all read from JSON
 * without helpers.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ReVerification {
	@Expose
	@SerializedName("isenabled")
	public int isEnabled;

	@Expose
	@SerializedName("time")
	public long time;

	@Expose
	@SerializedName("verification")
	public int verification;

}
