/*
 * String labels for the two recurrence periods, daily and weekly.
 */
package com.syrofen.megoeventbuilder.util;

public class ReoccuranceDuration {

	public static final String DAILY = "daily";
	public static final String WEEKLY = "weekly";
}
