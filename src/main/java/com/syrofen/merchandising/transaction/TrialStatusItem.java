/*
 * Plain holder for a box's trial type and its total and remaining day counts, as strings.
 */
package com.syrofen.merchandising.transaction;

public class TrialStatusItem {

	public String totaldays;
	public String boxID;
	public String trialtype;
	public String Remaindays;
}
