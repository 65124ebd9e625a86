/*
 * Copies the MegoUserData singleton's values at construction, so later changes there are not seen
 * by this object.
 */
package com.syrofen.beans;

import android.content.Context;

import com.syrofen.activities.MegoUserData;

/**
 * The one user row kept in MegoUserDBase, read from MegoUserData when constructed.
 */
public final class UserRequiredData {

	public String email_phone;
	public String firstname;
	public String lastname;
	public String mewardid;
	public String tokenkey;
	public boolean is_registered;
	public boolean is_loggedin;

	public UserRequiredData(Context context) {
		MegoUserData data = MegoUserData.getInstance(context);
		// A registration mode of "sms", in any case, stores the contact number as the identifier,
		// otherwise the email; a null mode would throw here.
		email_phone = data.getReg_mode().equalsIgnoreCase("sms") ? data.getUserContac() : data.getUserEmailId();
		firstname = data.getUserFirstName();
		lastname = data.getUserLastName();
		mewardid = data.getMewardId();
		tokenkey = data.getTokenKey();
		is_registered = data.getIsUserRegistered();
		is_loggedin = data.getIsUserLoggedIn();
	}
}
