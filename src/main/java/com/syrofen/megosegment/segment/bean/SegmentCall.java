/*
 * Holds the call, email and message strings that Gson reads from a button's "callouts" object.
 */
package com.syrofen.megosegment.segment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SegmentCall {

	@Expose
	@SerializedName("call")
	public String call;

	@Expose
	@SerializedName("email")
	public String email;

	@Expose
	@SerializedName("message")
	public String message;

}
