/*
 * Callback that delivers purchase state for the requested box IDs, or an error description.
 */
package com.syrofen.merchandising.transaction;

import java.util.List;

public interface IPurchase {
	void purchaseStatus(List<PurchaseItem> list);
	void errorInfo(String error);
}
