/*
 * Callback contract signalling an image removal finished, with error when it failed.
 */
package com.syrofen.activities.interfaces;

import com.syrofen.megouser.MegoUserException;

public interface IRemoveImage {
	void onDone(MegoUserException e);
}
