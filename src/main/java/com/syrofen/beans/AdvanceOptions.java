/*
 * Advance options switch plus its box list; data stays null if the JSON omits it.
 */
package com.syrofen.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class AdvanceOptions {

	@Expose
	@SerializedName("isenabled")
	public int isEnabled;

	@Expose
	@SerializedName("data")
	public ArrayList<AdvanceData> data;
}
