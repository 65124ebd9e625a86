/*
 * Creates a BillingProcessor with the shared LICENSE_KEY as soon as it is constructed, and only
 * logs results. Once billing is initialized, it asks for owned purchases. When the history is
 * restored, it prints every owned subscription SKU and then releases the processor. An error also
 * releases it.
 */
package com.syrofen.merchandising.google;

import android.app.Activity;

import com.syrofen.merchandising.android.iab.v3.BillingProcessor;
import com.syrofen.merchandising.android.iab.v3.TransactionDetails;

import java.util.List;

public class SetSubscriptiontoServer {

	private BillingProcessor billingProcessor;


	public SetSubscriptiontoServer(final Activity mainActivity){

		billingProcessor= new BillingProcessor(mainActivity, InAppGoogleActivity.LICENSE_KEY,new BillingProcessor.IBillingHandler(){

			@Override
			public void onProductPurchased(String productId, TransactionDetails details) {

				System.out.println("4545 value is here in onProductPurchased ");
			}

			@Override
			public void onPurchaseHistoryRestored() {

				System.out.println("4545 value is here in onPurchaseHistoryRestored ");
				List<String> history=billingProcessor.listOwnedSubscriptions();
				for(String  s:history){
					System.out.println("value os sku is here "+s);
				}
				// Release comes after the listing, so listOwnedSubscriptions still runs on a live
				// processor.
				billingProcessor.release();


			}

			@Override
			public void onBillingError(int errorCode, Throwable error) {

				billingProcessor.release();
				System.out.println("4545 value is here in error "+errorCode);
			}

			@Override
			public void onBillingInitialized() {
				
				billingProcessor.loadOwnedPurchasesFromGoogle();
				System.out.println("4545 value is here in onBillingInitialized "+InAppGoogleActivity.LICENSE_KEY);

			}
		});

	}

}
