/*
 * Receives an int status code for either a completed or cancelled buy.
 */
package com.syrofen.merchandising.callback;

public interface ISuccess {

	public void sucessByBuy(int status);
	public void cancelByBuy(int status);
}
