/*
 * Holds the server's current date, read as text from the serverdate key.
 */
package com.syrofen.merchandising.bean.response;

import com.google.gson.annotations.SerializedName;

public class CurrentServerTimeResponse {
	
	@SerializedName("serverdate")
	public String currentTime;
}
