/*
 * Gson wrapper holding areaList of WeServeIn entries. The list is initialised empty, so it stays
 * non-null when the key is absent.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Data {
	@Expose
	@SerializedName("areaList")
	public ArrayList<WeServeIn> areaList = new ArrayList<WeServeIn>();
}
