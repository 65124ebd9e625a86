package com.syrofen.megouser.sdkinterfaces;

import com.syrofen.megouser.MegoUserException;

/**
 * Account update callback. The exception argument alone carries the outcome.
 */
public interface IUpdateAccount {

	
	/**
	 * called after completion of updation
	 * send {@link MegoUserException} for error and if null then successfull
	 * @param megoUserException
	 */
	void onComplete(MegoUserException megoUserException);
}
