/*
 * Sign-in profile for the Facebook channel; id reads "NA" until setId stores one, and getPassword
 * returns that same value.
 */
package com.syrofen.activities;

/**
 * The profile read from a Facebook sign-in; its Facebook id stands as the password of the account.
 */
public class FacebookUser extends SignInUser {

	private String id = "NA";

	@Override
	public String getChannel() {
		return "Facebook";
	}

	@Override
	public String getPassword() {
		return id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
