/*
 * Holds a status code and a message from the capitalised "Status" key and "msg"; a missing
 * "Status" leaves 0.
 */
package com.syrofen.megosegment.megohelper.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoDataFound {

	@Expose
	@SerializedName("Status")
	public int Status;
	@Expose
	@SerializedName("msg")
	public String msg;

}
