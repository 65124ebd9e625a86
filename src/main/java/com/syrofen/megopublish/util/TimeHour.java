/*
 * Plain holder for a start hour and an end hour stored as doubles, in public fields with no
 * checks.
 */
package com.syrofen.megopublish.util;

public class TimeHour
{
	public double starthour;
	public double endhour;
}
