/*
 * Checked exception carrying a message; RecepiesManager wraps server error text in it.
 */
package com.syrofen.merchandising.transaction;

public class MevoException extends Exception {
	public MevoException(String str)
	{
		super(str);
	}
}
