/*
 * Receives a response and signature string on success, or an error string.
 */
package com.syrofen.merchandising.callback;

public interface IBuyResponse {

	public void onBuySuccess(String res, String signature);
	public void onBuyFailure(String error);
}
