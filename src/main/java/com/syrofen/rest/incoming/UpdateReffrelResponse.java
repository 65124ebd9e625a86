/*
 * Holds a boolean status and a reward value kept as a string, which default to false and null when
 * unset.
 */
package com.syrofen.rest.incoming;

public class UpdateReffrelResponse {
	public boolean status;
	public String rewardvalue;
	
}
