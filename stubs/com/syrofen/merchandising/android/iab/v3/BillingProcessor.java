package com.syrofen.merchandising.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.syrofen.merchandising.callback.ISkuResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the store's in-app billing library. The billing service can't be had here, so this
 * plain replacement answers unpaid: it initialises, owns nothing, and every purchase or
 * subscription ends in onBillingError(BILLING_UNAVAILABLE). Nothing is purchased or subscribed
 * unless a test's own call to setOwnedForTest says so; no code of the app calls it.
 */
public class BillingProcessor {

	/** The store's "billing unavailable" result code. */
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	public interface IBillingHandler {
		void onProductPurchased(String productId, TransactionDetails details);

		void onPurchaseHistoryRestored();

		void onBillingError(int errorCode, Throwable error);

		void onBillingInitialized();
	}

	/** Owned products and subscriptions (product id to token): empty unless a test sets them. */
	private static final Map<String, String> ownedProducts = new LinkedHashMap<String, String>();
	private static final Map<String, String> ownedSubscriptions = new LinkedHashMap<String, String>();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private IBillingHandler billingHandler;

	public BillingProcessor(Context context, String licenseKey, IBillingHandler billingHandler) {
		this.billingHandler = billingHandler;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (BillingProcessor.this.billingHandler != null)
					BillingProcessor.this.billingHandler.onBillingInitialized();
			}
		});
	}

	/**
	 * Checks the given ids against the store's catalogue and reports the ones it lacks. The store
	 * here knows no product, so every id is reported.
	 */
	public BillingProcessor(Context context, String licenseKey, final ArrayList<String> subscriptionIds,
			final ArrayList<String> productIds, final ISkuResponse skuResponse) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				skuResponse.subsSKU(subscriptionIds);
				skuResponse.inappSKU(productIds);
			}
		});
	}

	/** Test hook only: marks a product (or subscription) as owned with the given token. */
	public static void setOwnedForTest(String productId, String purchaseToken, boolean subscription) {
		(subscription ? ownedSubscriptions : ownedProducts).put(productId, purchaseToken);
	}

	/** Test hook only: back to owning nothing. */
	public static void clearOwnedForTest() {
		ownedProducts.clear();
		ownedSubscriptions.clear();
	}

	public boolean purchase(Activity activity, String productId) {
		return buy(productId, ownedProducts);
	}

	public boolean subscribe(Activity activity, String productId) {
		return buy(productId, ownedSubscriptions);
	}

	private boolean buy(final String productId, final Map<String, String> owned) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (billingHandler == null)
					return;
				if (owned.containsKey(productId))
					billingHandler.onProductPurchased(productId, new TransactionDetails(productId, owned.get(productId)));
				else
					billingHandler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
			}
		});
		return true;
	}

	public boolean consumePurchase(String productId) {
		return ownedProducts.remove(productId) != null;
	}

	public boolean isPurchased(String productId) {
		return ownedProducts.containsKey(productId);
	}

	public boolean isSubscribed(String productId) {
		return ownedSubscriptions.containsKey(productId);
	}

	public List<String> listOwnedProducts() {
		return new ArrayList<String>(ownedProducts.keySet());
	}

	public List<String> listOwnedSubscriptions() {
		return new ArrayList<String>(ownedSubscriptions.keySet());
	}

	/** Restores the owned purchases: there is no store to ask, the owned lists stay as they are. */
	public boolean loadOwnedPurchasesFromGoogle() {
		return true;
	}

	public TransactionDetails getPurchaseTransactionDetails(String productId) {
		String token = ownedProducts.containsKey(productId) ? ownedProducts.get(productId) : ownedSubscriptions.get(productId);
		return token == null ? null : new TransactionDetails(productId, token);
	}

	/** No purchase screen is ever started, so no result belongs to this processor. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void release() {
		billingHandler = null;
	}
}
