/*
 * Header box for a custom prompt, with id and title read from JSON.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CustomPromptAppHeader {
	@Expose
	@SerializedName("boxid")
	public String boxId;
	@Expose
	@SerializedName("boxtitle")
	public String boxTitle;
}
