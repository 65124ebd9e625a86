/*
 * Keeps local unlock flags in step with the purchases the billing library reports as owned. The
 * constructor builds a BillingProcessor with this object as its handler, so the library's
 * callbacks arrive here. When onBillingInitialized runs, it reloads owned purchases, marks each
 * owned subscription and product that is not yet unlocked in MeInappUtility's shop, pro and coin
 * records, and then reports to the status listener. onPurchaseHistoryRestored does the same
 * marking but sends no report. setISkuIdStatus must be called before initialization finishes,
 * because the listener is used without a null check.
 */
package com.syrofen.merchandising.utility;

import android.content.Context;

import com.syrofen.merchandising.android.iab.v3.BillingProcessor;
import com.syrofen.merchandising.android.iab.v3.TransactionDetails;
import com.syrofen.merchandising.handler.MeInappUtility;
import com.syrofen.merchandising.transaction.IBillingProcessorStatus;

public class ValidateOwnedProduct implements BillingProcessor.IBillingHandler {

	BillingProcessor billingProcessor;
	Context context;

	/**
	 * The processor is created here, so callbacks can start at any point after construction;
	 * context is stored first because the callbacks read it.
	 */
	public ValidateOwnedProduct(Context context, String billing_key) {
		this.context = context;
		billingProcessor = new BillingProcessor(context, billing_key, this);

	}

	@Override
	public void onPurchaseHistoryRestored() {
		// Unlock locally every owned product and subscription not yet marked as purchased
		for (String sku : billingProcessor.listOwnedProducts())
			if (!MeInappUtility.getInstance().isUnlocked(context, sku)) {
				// The SKU itself is marked in the shop record, while the pro and coin records are
				// keyed by the shop ID that getIDShop looks up for that SKU.
				MeInappUtility.getInstance().updatePurchaseStatusShop(context,
						sku, 1);
				MeInappUtility.getInstance().updatePurchasePro(context,
						MeInappUtility.getInstance().getIDShop(context, sku), 1);
				MeInappUtility.getInstance().updatePurchaseCoin(context,
						MeInappUtility.getInstance().getIDShop(context, sku), 1);
			}

		// Subscriptions get exactly the same three updates as one-time products.
		for (String sku : billingProcessor.listOwnedSubscriptions())
			if (!MeInappUtility.getInstance().isUnlocked(context, sku)) {
				MeInappUtility.getInstance().updatePurchaseStatusShop(context,
						sku, 1);
				MeInappUtility.getInstance().updatePurchasePro(context,
						MeInappUtility.getInstance().getIDShop(context, sku), 1);
				MeInappUtility.getInstance().updatePurchaseCoin(context,
						MeInappUtility.getInstance().getIDShop(context, sku), 1);
			}
	}

	@Override
	public void onProductPurchased(String productId, TransactionDetails details) {

	}

	@Override
	public void onBillingError(int errorCode, Throwable error) {

	}

	@Override
	public void onBillingInitialized() {
		// The owned lists are refreshed from Google before they are read, so the loops below work
		// on current ownership and not only on what was cached.
		billingProcessor.loadOwnedPurchasesFromGoogle();

		System.out.println("HelloOwned Managed Product==onBillingInitialized: "
				+ billingProcessor.listOwnedSubscriptions().size());
		if (billingProcessor.listOwnedSubscriptions().size() > 0
				|| billingProcessor.listOwnedProducts().size() > 0) {
			System.out
					.println("HelloOwned Managed Product==3=onBillingInitialized: if ===case");
			for (String sku : billingProcessor.listOwnedSubscriptions()) {

				System.out
						.println("HelloOwned Subscription=2=onBillingInitialized: "
								+ sku);
				// SKUs that are already unlocked are skipped, so running initialization again does
				// not rewrite their records.
				if (!MeInappUtility.getInstance().isUnlocked(context, sku)) {
					MeInappUtility.getInstance().updatePurchaseStatusShop(
							context, sku, 1);
					MeInappUtility.getInstance().updatePurchasePro(
							context,
							MeInappUtility.getInstance()
									.getIDShop(context, sku), 1);
					MeInappUtility.getInstance().updatePurchaseCoin(
							context,
							MeInappUtility.getInstance()
									.getIDShop(context, sku), 1);
				}
			}

			for (String sku : billingProcessor.listOwnedProducts()) {
				System.out
						.println("HelloOwned Managed Product==3=onBillingInitialized: "
								+ sku);
				if (!MeInappUtility.getInstance().isUnlocked(context, sku)) {
					MeInappUtility.getInstance().updatePurchaseStatusShop(
							context, sku, 1);
					MeInappUtility.getInstance().updatePurchasePro(
							context,
							MeInappUtility.getInstance()
									.getIDShop(context, sku), 1);
					MeInappUtility.getInstance().updatePurchaseCoin(
							context,
							MeInappUtility.getInstance()
									.getIDShop(context, sku), 1);
				}

			}

			// Both branches report true, so the listener only learns that the check finished, not
			// whether anything is owned.
			iBillingProcessorStatus.purchaseSkuIdStstus(true);
		} else {
			System.out
					.println("HelloOwned Managed Product==3=onBillingInitialized: else ===case");
			iBillingProcessorStatus.purchaseSkuIdStstus(true);
		}
	}

	/**
	 * Stays null until setISkuIdStatus is called; onBillingInitialized would then throw a
	 * NullPointerException.
	 */
	IBillingProcessorStatus iBillingProcessorStatus;

	public void setISkuIdStatus(IBillingProcessorStatus iBillingHandler) {
		this.iBillingProcessorStatus = iBillingHandler;
	}

}
