/*
 * Sign-in channel flags for email, Facebook and Google.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Channel {

	@Expose
	@SerializedName("email")
	public int email;

	@Expose
	@SerializedName("facebook")
	public int facebook;

	@Expose
	@SerializedName("google")
	public int google;

	/**
	 * Each check below is true only for the exact value 1, so any other number leaves that channel
	 * off.
	 */
	public boolean isFBEnabled() {
		return facebook == 1;
	}

	public boolean isGplusEnabled() {
		return google == 1;
	}
	
	public boolean isEmailEnabled() {
		return email == 1;
	}

}
