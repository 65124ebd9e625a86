/*
 * Plain holder that pairs a parent box's ID, enabled flag and purchase flag with the same three
 * fields for a child box.
 */
package com.syrofen.merchandising.transaction;

public class PurchaseStatus {

	public String boxIDParent;
	public boolean isParentEnabled;
	public boolean purchaseStatusParent;
	
	public String boxIDChild;
	public boolean isChildEnabled;
	public boolean purchaseStatusChild;
}
