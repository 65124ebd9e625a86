/*
 * Auto-prompt switch read from JSON.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AutoPrompt {
	/**
	 * 1 -auto prompt enabled, 0-Auto prompt disabled
	 */
	@Expose
	@SerializedName("isenabled")
	public int isEnabled;

	/**
	 * Only the value 1 counts as enabled; 0, negatives or 2 all read as disabled.
	 */
	public boolean isEnabled() {
		return isEnabled == 1;
	}

}
