/*
 * Plain holder for one box's enabled flag, purchase state and day counts, kept as strings.
 */
package com.syrofen.merchandising.transaction;

public class PurchaseItem {

	public boolean isEnabled;
	public boolean purchaseStatus;
	public String boxID;
	public String totalDays;
	public String remainingDays;
}
