/*
 * Holds a pair of coordinates kept as strings exactly as the JSON gives them; the class is also
 * Java Serializable.
 */
package com.syrofen.megosegment.segment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SegmentLocation implements Serializable{

	@Expose
	@SerializedName("longitude")
	public String longitude;

	@Expose
	@SerializedName("latitude")
	public String latitude;

}
