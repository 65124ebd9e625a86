/*
 * Channel flags for email, Facebook and Google plus a verification type string; unlike Channel it
 * has no helper checks.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GetChannelBean {

	@Expose
	@SerializedName("email")
	public int email;

	@Expose
	@SerializedName("facebook")
	public int facebook;

	@Expose
	@SerializedName("google")
	public int google;

	@Expose
	@SerializedName("verification_type")
	public String verification_type;

}
