/*
 * Holds a coin total, kept as a string.
 */
package com.syrofen.rest.incoming;

public class TotalCoinsResponse
{
	public String coins;
	
}
