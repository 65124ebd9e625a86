/*
 * Gson model that reads only the profilepic key from the picture update response.
 */
package com.syrofen.activities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfilePicResponse {

	@Expose
	@SerializedName("profilepic")
	public String profilepic;
}
