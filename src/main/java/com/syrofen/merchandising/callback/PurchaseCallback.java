package com.syrofen.merchandising.callback;

/**
 * This interface provides callback when an app is purchased
 * 
 * 
 */
public interface PurchaseCallback {
	/**
	 * Implement this method to take action. This is called when an app is purchased successfully
	 * 
	 * @param message
	 */
	public void onSuccess(String message);
	
	/**
	 * Implement this method to take action. This is called when an app purchase error happens
	 * 
	 * @param error
	 */
	public void onError(String error);

}
