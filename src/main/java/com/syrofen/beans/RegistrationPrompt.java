/*
 * Gson fills this from the prompt config. The two int flags read as true only when they are
 * exactly 1, so 0, any other number or a missing key (left at 0) means off. morethanonce and
 * moreLimit stay null if absent.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The required-registration prompt: on first launch, more than once, and its limits.
 */
public final class RegistrationPrompt {

	@Expose
	@SerializedName("isenabled")
	public int isEnabled;

	@Expose
	@SerializedName("onfirstlaunch")
	public int onFirstLaunch;

	@Expose
	@SerializedName("morethanonce")
	public RegPromptMoreThanOnce morethanonce;

	@Expose
	@SerializedName("morelimits")
	public MoreLimits moreLimit;

	public boolean isEnabled() {
		return isEnabled == 1;
	}

	public boolean isOnFirstLaunch() {
		return onFirstLaunch == 1;
	}
}
