/*
 * Email verification status text and its switch, read from JSON.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class EmailVerification {

	@Expose
	@SerializedName("verification")
	public String verification_status;

	@Expose
	@SerializedName("isenabled")
	public int isEnabled;

	/**
	 * True only when the flag is 1.
	 */
	public boolean isEnabled() {
		return isEnabled == 1;
	}

}
