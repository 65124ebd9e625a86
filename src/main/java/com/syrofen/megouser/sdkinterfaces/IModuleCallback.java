/*
 * Completion callback with no arguments, carrying neither a result nor an error.
 */
package com.syrofen.megouser.sdkinterfaces;

public interface IModuleCallback {
	public void onComplete();
}
