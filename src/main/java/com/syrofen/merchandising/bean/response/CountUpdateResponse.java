/*
 * Reply to a count update: a message and the remaining count as a string.
 */
package com.syrofen.merchandising.bean.response;

import com.google.gson.annotations.SerializedName;

public class CountUpdateResponse {

	@SerializedName("msg")
	public String msg;
	
	@SerializedName("count_left")
	public String countLeft;
}
