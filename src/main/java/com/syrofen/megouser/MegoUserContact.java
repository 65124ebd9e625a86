package com.syrofen.megouser;

/**
 * Following object return as a part of function getUserContact. This contain country code
 * and actual contact number of corresponding {@link MegoUser} registered user.
 *
 */
public class MegoUserContact {

	/**
	 * It contain country code for the contact number
	 */
	public String country_code;
	/**
	 * This contain actual contact number of corresponding {@link MegoUser} registered user.
	 */
	public String contact_number;
	
}
