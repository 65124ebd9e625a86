/*
 * Receives four result strings on success, or one error string on failure.
 */
package com.syrofen.merchandising.callback;

public interface IBuyStatus {

	public void onSuccess(String coinsAvailable,
			String boxBought, String convertedCoins, String boxType);
	public void onError(String error);
}
