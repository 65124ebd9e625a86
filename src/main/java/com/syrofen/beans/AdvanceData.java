/*
 * One advance-option box: its id, title, placement, deep link and required names.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class AdvanceData {

	@Expose
	@SerializedName("boxid")
	public String boxId;

	@Expose
	@SerializedName("title")
	public String boxTitle;

	@Expose
	@SerializedName("placement")
	public String placement;

	@Expose
	@SerializedName("deep")
	public String deeplink;

	/**
	 * Starts empty, so a missing "required" key yields an empty list, not null.
	 */
	@Expose
	@SerializedName("required")
	public List<String> required = new ArrayList<>();
}
