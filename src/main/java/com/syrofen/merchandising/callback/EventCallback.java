package com.syrofen.merchandising.callback;

/**
 * This interface provides callback when an app event is registered
 * 
 *
 */
public interface EventCallback {
	
	/**
	 * Returns the success message when the event is registered successfully
	 * 
	 * @param message
	 */
	public void onEventSuccess(String message);
	
	/**
	 * Returns the error message when failed to register an event
	 * 
	 * @param error
	 */
	public void onEventFailure(String error);

}
