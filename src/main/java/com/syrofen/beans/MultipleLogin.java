/*
 * Multiple login rules from JSON: a switch, whether several sessions are allowed, whether to log
 * out the previous session and a device count.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MultipleLogin {

	@Expose
	@SerializedName("isenabled")
	public int isEnabled;

	@Expose
	@SerializedName("multisession")
	public int multilogin_status;

	@Expose
	@SerializedName("logoutsession")
	public int logoutPrevSession;

	/**
	 * multiple_device_count is a plain int from "device" with no helper; the other three flags are
	 * on only at 1.
	 */
	@Expose
	@SerializedName("device")
	public int multiple_device_count;

	public boolean isEnabled() {
		return isEnabled == 1;
	}

	/**
	 * if 1 then enabled, 0 disabled
	 */
	public boolean isLogoutPrevSession() {
		return logoutPrevSession == 1;
	}

	public boolean isMultipleLoginEnabled() {
		return multilogin_status == 1;
	}

}
