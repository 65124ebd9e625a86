/*
 * Exposes per-box coin purchase queries and a purchase-callback hook as a thin facade. Each method
 * passes its boxId straight to one CoinAdvanceAPI built from the constructor's Context. It returns
 * that call's value, or lets its SyrofenException propagate unchanged.
 */
package com.syrofen.merchandising.advance;

import android.content.Context;

import com.syrofen.merchandising.callback.PurchaseCallback;
import com.syrofen.merchandising.exception.SyrofenException;
import com.syrofen.merchandising.utility.CoinAdvanceAPI;

public class CoinFeatures {

	/**
	 * Built once per CoinFeatures instance, so every query made on the same object goes through
	 * this one API object.
	 */
	private CoinAdvanceAPI coinAdvanceAPI;

	public CoinFeatures(Context context) {
		coinAdvanceAPI = new CoinAdvanceAPI(context);
	}

	public int getCoins(String boxId) throws SyrofenException {
		return coinAdvanceAPI.getCoins(boxId);
	}

	public String getFeatureName(String boxId) throws SyrofenException {
		return coinAdvanceAPI.getFeatureName(boxId);
	}

	public int getPartialPeriod(String boxId) throws SyrofenException {
		return coinAdvanceAPI.getPartialPeriod(boxId);
	}

	public int getPartialPeriodLeft(String boxId) throws SyrofenException {
		return coinAdvanceAPI.getPartialPeriodLeft(boxId);
	}

	public int getSubscriptionPeriod(String boxId) throws SyrofenException {
		return coinAdvanceAPI.getSubscriptionPeriod(boxId);
	}

	public int getSubscriptionLeft(String boxId) throws SyrofenException {
		return coinAdvanceAPI.getSubscriptionLeft(boxId);
	}

	public int getGracePeriod(String boxId) throws SyrofenException {
		return coinAdvanceAPI.getGracePeriod(boxId);
	}

	public int getGracePeriodLeft(String boxId) throws SyrofenException {
		return coinAdvanceAPI.getGracePeriodLeft(boxId);
	}

	public String getPurchaseStatus(String boxId) throws SyrofenException {
		return coinAdvanceAPI.getPurchaseStatus(boxId);
	}

	public String getPurchaseTime(String boxId) throws SyrofenException {
		return coinAdvanceAPI.getPurchaseTime(boxId);
	}

	/**
	 * Unlike the queries, this takes its own Context on each call, which may differ from the one
	 * given to the constructor; the PurchaseCallback is handed on unchanged.
	 */
	public void purchaseCallback(Context context, String boxId, PurchaseCallback purchaseCallback) throws SyrofenException {
		coinAdvanceAPI.purchaseCallback(context, boxId, purchaseCallback);
	}
}
