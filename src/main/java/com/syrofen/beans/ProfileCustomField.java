/*
 * Gson maps each public field to the JSON key named in its @SerializedName. @Expose marks the
 * field for a Gson that honours that annotation, both when reading and when writing.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One custom profile field as sent and received: its id, name, value and the selected unit
 * ("NA" when none).
 */
public class ProfileCustomField {

	@Expose
	@SerializedName("id")
	public String id;

	@Expose
	@SerializedName("name")
	public String name;

	@Expose
	@SerializedName("value")
	public String value;

	@Expose
	@SerializedName("unit")
	public String unit;
}
