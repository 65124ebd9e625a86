/*
 * Gson wrapper for provision entries. Here status is a String rather than a boolean, and data
 * stays null when absent.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CartsProvisionResponse {

	@Expose
	@SerializedName("status")
	public String status;

	@Expose
	@SerializedName("data")
	public ArrayList<CartProvision> data;

}
