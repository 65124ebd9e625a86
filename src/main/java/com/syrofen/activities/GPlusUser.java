/*
 * Sign-in profile for the Google channel whose getters return fixed strings.
 */
package com.syrofen.activities;

/**
 * The profile read from a Google sign-in; the account has no password ("NA").
 */
public class GPlusUser extends SignInUser {

	@Override
	public String getChannel() {
		return "Google";
	}

	@Override
	public String getPassword() {
		return "NA";
	}

}
