/*
 * Plain holder pairing a box ID with an item count and its limit.
 */
package com.syrofen.merchandising.utility;

public class MaxCounter
{
	public String boxID;
	public int itemCount;
	public int limitItemCount; 
}
