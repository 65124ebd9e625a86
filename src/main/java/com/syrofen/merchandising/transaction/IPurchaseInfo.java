/*
 * Callback reporting a purchase outcome; RecepiesManager passes 1 for success and 0 for failure.
 */
package com.syrofen.merchandising.transaction;

public interface IPurchaseInfo {
	void purchaseResult(int result);
}
