/*
 * Completion callback for a profile operation that carries any exception raised.
 */
package com.syrofen.megouser.sdkinterfaces;

import com.syrofen.megouser.MegoUserException;

public interface IProfileCallback {

	public void onDone(MegoUserException userException);

}
