/*
 * Login requirement rules from JSON: when to ask for login, an optional relaxation time and
 * recovery options. Each boolean helper reads its int flag as on only at exactly 1.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LoginRequirement {
	@Expose
	@SerializedName("onetime")
	public int onetime;

	@Expose
	@SerializedName("everyTime")
	public int everytime;

	@Expose
	@SerializedName("isenabled")
	public int isEnabled;

	/**
	 * relaxation_enabled comes from "relaxtime" and relaxationtime from "relaxtime_val"; the first
	 * is the switch that isRelaxEnabled checks, the second a raw int with no unit stated here.
	 */
	@Expose
	@SerializedName("relaxtime")
	public int relaxation_enabled;

	@Expose
	@SerializedName("relaxtime_val")
	public int relaxationtime;

	@Expose
	@SerializedName("onetime_recovery")
	public int onetime_recovery;

	@Expose
	@SerializedName("everytime_recovery")
	public int everytime_recovery;

	public boolean isEnabled() {
		return isEnabled == 1;
	}

	public boolean isRelaxEnabled() {
		return relaxation_enabled == 1;
	}

	public boolean isOneTime() {
		return onetime == 1;
	}

	public boolean isEveryTime() {
		return everytime == 1;
	}

	/**
	 * one time recovery - 1 is enabled, 0 disabled
	 */
	public boolean isOneTimeRecoveryEnabled() {
		return onetime_recovery == 1;
	}
	/**
	 * everytime recovery - 1 is enabled, 0 disabled
	 */
	public boolean isEveryTimeRecoveryEnabled() {
		return everytime_recovery == 1;
	}
}
