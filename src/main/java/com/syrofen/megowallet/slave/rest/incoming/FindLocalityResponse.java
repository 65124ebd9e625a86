/*
 * Gson model for a locality search: status, message and matching WeServeIn entries. The list
 * starts empty, so a missing data key still yields an empty list.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FindLocalityResponse {

	@Expose
	@SerializedName("status")
	public boolean status;

	@Expose
	@SerializedName("msg")
	public String msg;

	@Expose
	@SerializedName("data")
	public ArrayList<WeServeIn> data = new ArrayList<WeServeIn>();



}
