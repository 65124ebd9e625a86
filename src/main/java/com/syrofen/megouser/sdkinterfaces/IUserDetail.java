/*
 * Callback handed a UserDetails object that holds the user's profile fields.
 */
package com.syrofen.megouser.sdkinterfaces;

public interface IUserDetail {
	
	public void onDone(UserDetails userDetails);
}
