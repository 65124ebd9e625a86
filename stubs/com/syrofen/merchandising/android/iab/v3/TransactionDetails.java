package com.syrofen.merchandising.android.iab.v3;

/**
 * STAND-IN for the billing library's purchase record (the store's billing service can't be had
 * here; see BillingProcessor). Holds the product id and purchase token of one purchase.
 */
public class TransactionDetails {

	public final String productId;
	public String purchaseToken;

	public TransactionDetails(String productId, String purchaseToken) {
		this.productId = productId;
		this.purchaseToken = purchaseToken;
	}
}
