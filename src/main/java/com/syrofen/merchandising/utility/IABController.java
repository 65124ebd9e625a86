/*
 * Routes in-app purchases to a store chosen by a code and relays purchase results to a single
 * IPurchaseResult listener. Only code "1" builds a working store page: a Google billing activity
 * created with the stored licence key and the SKU set earlier, so setPurchaseID must run before
 * initiateInAppStore. onBuyClicked and onActivityResult forward to that page only when Google was
 * chosen. Results come back through IBuyStatus into setPurchaseSuccess or setPurchaseError, which
 * need setPurchaseResult to have been called first.
 */
package com.syrofen.merchandising.utility;

import android.app.Activity;
import android.content.Intent;

import com.syrofen.merchandising.callback.IBuyStatus;
import com.syrofen.merchandising.google.InAppGoogleActivity;

public class IABController {

	private String inappType = "undefine";
	private String skuID = "unknown";
	private String boxID = "unknown";
	/**
	 * Read and written only through its accessors; the partial purchase path sets the Google
	 * page's own flag instead.
	 */
	private boolean isConsumeRequired = false;
	Activity activity;
	private InAppGoogleActivity inappPageGoogle;
	boolean IS_GOOGLE, IS_SAMSUNG, IS_AMAZON;

	IPurchaseResult purchaseResult;

	public IABController(Activity activity) {
		this.activity = activity;
	}

	public boolean isConsumeRequired() {
		return isConsumeRequired;
	}

	public void setConsumeRequired(boolean isConsumeRequired) {
		this.isConsumeRequired = isConsumeRequired;
	}

	public void setPurchaseID(String boxID, String skuID) {
		this.boxID = boxID;
		this.skuID = skuID;
	}

	/**
	 * Clears all three store flags first, so a second call switches store; codes "2" and "3" only
	 * set their flag, and any other code leaves none set.
	 */
	public void initiateInAppStore(String storeCode) {
		IS_GOOGLE = false;
		IS_SAMSUNG = false;
		IS_AMAZON = false;
		if (storeCode.equalsIgnoreCase("1")) {
			IS_GOOGLE = true;
			String googleLicenceKey = MePreference.getInstance(activity)
					.getGoogleLicenceKey();
			inappPageGoogle = new InAppGoogleActivity(activity,googleLicenceKey, skuID);
			inappPageGoogle.setBuyStatus(new IBuyStatus() {
				@Override
				public void onSuccess(String creditsToBeAdded, String boxID, String status, String message) 
				{
					// Note the argument order: credits comes first here but second in
					// onPurchaseSuccess.
					setPurchaseSuccess(creditsToBeAdded, boxID, status, message);
				}

				@Override
				public void onError(String boxID) 
				{
					setPurchaseError(boxID);
				}
			});
		} else if (storeCode.equalsIgnoreCase("2")) {
			IS_SAMSUNG = true;
		} else if (storeCode.equalsIgnoreCase("3")) {
			IS_AMAZON = true;
		}
	}

	public void onBuyClicked(String boxID, String skuId, String type) 
	{
		if (IS_GOOGLE) 
		{
			if (type.equalsIgnoreCase("permanent")) 
			{
				inappPageGoogle.onBuyClicked(boxID, skuId, type);
			}
			else if (type.equalsIgnoreCase("subscription"))
			{
				inappPageGoogle.onSubscriptionClicked(boxID, skuId, type);
			}
			else if (type.equalsIgnoreCase("partial"))
			{
				// Partial purchases go through the same buy call as permanent ones but are marked
				// for consumption on the Google page first.
				inappPageGoogle.isConsumeRequired = true;
				inappPageGoogle.onBuyClicked(boxID, skuId, type);
			}
		}
		else if (IS_SAMSUNG)
		{

		} 
		else if (IS_AMAZON) 
		{
			
			
		}
	}

	public void setPurchaseSuccess(String creditsToBeAdded, String boxID, String status, String message)
	{
		purchaseResult.onPurchaseSuccess(boxID, creditsToBeAdded, status,message);
	}

	public void setPurchaseError(String boxID) 
	{
		purchaseResult.onPurchaseError(boxID);
	}

	public void setPurchaseResult(IPurchaseResult result) 
	{
		this.purchaseResult = result;
	}

	public interface IPurchaseResult 
	{
		public void onPurchaseSuccess(String boxID, String credits,String status, String message);
		public void onPurchaseError(String boxID);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (IS_GOOGLE) 
		{
			inappPageGoogle.onActivityResult(requestCode, resultCode, data);
		}
	}
}
