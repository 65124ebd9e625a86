/*
 * Describes a labelled button with a deeplink and a nested set of contact callouts.
 */
package com.syrofen.megosegment.segment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SegmentButton {

	@Expose
	@SerializedName("field_name")
	public String field_name;

	/**
	 * The plural JSON key "callouts" maps to a single SegmentCall object, not a list.
	 */
	@Expose
	@SerializedName("callouts")
	public SegmentCall callout;
	
	@Expose
	@SerializedName("deeplink")
	public String deeplink;

}
