/*
 * Password options from JSON: int switches for remembering and showing the password, with no
 * helpers here.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class General {

	@Expose
	@SerializedName("rememberpassword")
	public int rememberpassword;

	@Expose
	@SerializedName("showpassword")
	public int showpassword;

}
