/*
 * News switch from JSON, read as a raw int with no helper.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class News {
	@Expose
	@SerializedName("isenabled")
	public int isenabled;

}
