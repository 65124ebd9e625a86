package com.syrofen.theme.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Class Segment.
 */
public class Segment {
	
	/** The segmentid. */
	@Expose
	@SerializedName(value = "segment_id")
	public int segmentid;

	/** The segmenttype. */
	@Expose
	@SerializedName(value = "segment_type")
	public String segmenttype;
}
