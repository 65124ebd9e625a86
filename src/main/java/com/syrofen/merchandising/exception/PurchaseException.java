/*
 * Checked exception that carries only a caller-supplied message and adds no other state.
 */
package com.syrofen.merchandising.exception;

@SuppressWarnings("serial")
public class PurchaseException extends Exception {
	
	
	public PurchaseException(String message) 
	{
		super(message);
	}
}
