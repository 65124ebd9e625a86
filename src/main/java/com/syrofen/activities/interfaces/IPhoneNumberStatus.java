/*
 * Callback contract reporting a phone-number status check's outcome with optional error.
 */
package com.syrofen.activities.interfaces;

import com.syrofen.megouser.MegoUserException;

public interface IPhoneNumberStatus {
	void onDone(MegoUserException e, boolean status);
}
