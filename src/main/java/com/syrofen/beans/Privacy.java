/*
 * Privacy switch and its text value from JSON; the switch is a raw int.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Privacy {
	@Expose
	@SerializedName("isenabled")
	public int isenabled;

	@Expose
	@SerializedName("privacy_val")
	public String privacy_val;

}
