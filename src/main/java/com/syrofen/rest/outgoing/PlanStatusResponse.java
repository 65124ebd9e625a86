/*
 * Receives a plan status reply whose "data" array maps to a list of PlanstatusItem entries.
 */
package com.syrofen.rest.outgoing;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlanStatusResponse {
	@SerializedName("data")
	public ArrayList<PlanstatusItem> planstatusItems;
}
