/*
 * One custom field definition whose show_in text decides where the field appears.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class CustomFeildValues {
	@Expose
	@SerializedName("id")
	public String id;

	@Expose
	@SerializedName("name")
	public String name;

	@Expose
	@SerializedName("show_in")
	public String show_in;

	@Expose
	@SerializedName("units")
	public List<String> units = new ArrayList<>();

	/**
	 * True for show_in "profile" or "both"; a null show_in gives false, and the match is
	 * case-sensitive.
	 */
	public boolean showInProfile() {
		return show_in != null
				&& (show_in.equals("profile") || show_in.equals("both"));
	}

	public boolean showInAddress() {
		return show_in != null
				&& (show_in.equals("address") || show_in.equals("both"));
	}

	/**
	 * Only the exact value "mark_address" qualifies, so "both" does not mark a field as an
	 * address.
	 */
	public boolean useAsAddress() {
		return show_in != null && show_in.equals("mark_address");
	}

}
