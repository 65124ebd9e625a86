/*
 * Gives per-box shop purchase queries plus in-app billing setup and result hooks. Each method
 * forwards unchanged to one ShopAdvanceAPI built from the constructor's Context. It returns that
 * call's outcome, or lets its SyrofenException propagate.
 */
package com.syrofen.merchandising.advance;

import android.content.Context;
import android.content.Intent;

import com.syrofen.merchandising.callback.PurchaseCallback;
import com.syrofen.merchandising.exception.SyrofenException;
import com.syrofen.merchandising.utility.ShopAdvanceAPI;

public class ShopFeatures {

	/**
	 * Shared by every method of this instance, so initializeIAB and the later purchase and result
	 * calls all reach the same API object.
	 */
	private ShopAdvanceAPI shopAdvanceAPI;
	public ShopFeatures(Context context) {

		shopAdvanceAPI = new ShopAdvanceAPI(context);

	}
	public String getPrice(String boxId) throws SyrofenException
	{
		return shopAdvanceAPI.getPrice(boxId);
	}
	public String getFeatureName(String boxId) throws SyrofenException
	{	
		return shopAdvanceAPI.getFeatureName(boxId);
	}

	public int getPartialPeriod(String boxId) throws SyrofenException
	{
		return shopAdvanceAPI.getPartialPeriod(boxId);
	}
	public int getPartialPeriodLeft(String boxId) throws SyrofenException
	{
		return shopAdvanceAPI.getPartialPeriodLeft(boxId);
	}
	public int getSubscriptionPeriod(String boxId) throws SyrofenException
	{
		return shopAdvanceAPI.getSubscriptionPeriod(boxId);
	}
	public int getSubscriptionLeft(String boxId) throws SyrofenException
	{
		return shopAdvanceAPI.getSubscriptionLeft(boxId);
	}
	public int getGracePeriod(String boxId) throws SyrofenException
	{
		return shopAdvanceAPI.getGracePeriod(boxId);
	}
	public int getGracePeriodLeft(String boxId) throws SyrofenException
	{
		return shopAdvanceAPI.getGracePeriodLeft(boxId);
	}
	public String getPurchaseStatus(String boxId) throws SyrofenException
	{
		return shopAdvanceAPI.getPurchaseStatus(boxId);
	}
	public String getPurchaseTime(String boxId) throws SyrofenException
	{
		return shopAdvanceAPI.getPurchaseTime(boxId);
	}
	/**
	 * Declares no SyrofenException, unlike the queries and purchaseCallback.
	 */
	public void initializeIAB()
	{
		shopAdvanceAPI.initializeIAB();
	}
	public void purchaseCallback(Context context, String boxId, PurchaseCallback purchaseCallback) throws SyrofenException
	{
		shopAdvanceAPI.purchaseCallback(context, boxId, purchaseCallback);
	}
	/**
	 * This is a plain method, not an Activity callback, so ShopAdvanceAPI sees a billing result
	 * only when the host code forwards its request code, result code and Intent here.
	 */
	public void onActivityResult(int requestCode, int resultCode,Intent data)
	{
		shopAdvanceAPI.onActivityResult(requestCode, resultCode, data);
	}

}
