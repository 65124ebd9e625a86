/*
 * Callback reporting whether the email is verified, plus any exception.
 */
package com.syrofen.megouser.sdkinterfaces;

import com.syrofen.megouser.MegoUserException;

public interface IEmailVerification {
	
	void onDone(boolean isEmailVerified , MegoUserException userException);

}
