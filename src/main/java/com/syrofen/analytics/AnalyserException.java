/*
 * Checked exception carrying only a message, declared by Analyser.setStatus.
 */
package com.syrofen.analytics;

public class AnalyserException extends Exception{
	
	public AnalyserException(String msg)
	{
		super(msg);
	}
}
