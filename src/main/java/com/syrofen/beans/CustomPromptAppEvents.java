/*
 * One app event prompt entry: a box id, its title from "boxtitle" and an event type string.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CustomPromptAppEvents {
	@Expose
	@SerializedName("boxid")
	public String boxId;
	@Expose
	@SerializedName("boxtitle")
	public String boxTitle;

	@Expose
	@SerializedName("type")
	public String type;
}
