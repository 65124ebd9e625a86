/*
 * Callback that receives a fetched contact and any exception from the operation.
 */
package com.syrofen.megouser.sdkinterfaces;

import com.syrofen.megouser.MegoUserContact;
import com.syrofen.megouser.MegoUserException;

public interface IContactCallback {
	void onDone(MegoUserContact megoContact , MegoUserException e) ;
}
