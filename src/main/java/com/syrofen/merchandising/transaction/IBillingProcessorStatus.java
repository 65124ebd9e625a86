/*
 * Callback reporting whether owned-product validation found the SKU ID valid.
 */
package com.syrofen.merchandising.transaction;

public interface IBillingProcessorStatus {
 
	void purchaseSkuIdStstus( boolean isSkuIdValid);
}
