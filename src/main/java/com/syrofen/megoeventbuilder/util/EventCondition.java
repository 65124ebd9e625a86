/*
 * Numeric codes for combining property conditions, with 1 meaning OR and 0 meaning AND, the
 * reverse of the Events operator constants.
 */
package com.syrofen.megoeventbuilder.util;

public class EventCondition {
	
	//<b/> 1 = rule performed on the basis of OR operation between property ids<br/>
	public static final int OR = 1;
	//<b/> 0 = rule performed on the basis of AND operation between property ids<br/>
	public static final int AND = 0;

}
