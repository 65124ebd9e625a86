/*
 * Wraps the cubeId string that Gson reads from an "instance" JSON object.
 */
package com.syrofen.megosegment.segment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstanceHook {
	
	@Expose
	@SerializedName("cubeId")
	public String cubeId;

}
