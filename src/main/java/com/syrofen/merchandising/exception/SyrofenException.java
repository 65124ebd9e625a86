/*
 * Checked exception built from a message string; the three public constants are fixed message
 * texts that callers can pass to the constructor.
 */
package com.syrofen.merchandising.exception;

@SuppressWarnings("serial")
public class SyrofenException extends Exception {
	
	public static final String RECORD_NOT_FOUND="Record not found";
	public static final String INVALID_CUBEID="Invalid cubeID";
	public static final String UNAUTHORIZED_ACCESS="Unauthorized access to the API";
	
	
	public SyrofenException(String message) 
	{
		super(message);
	}
}
