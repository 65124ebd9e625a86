/*
 * Stores the Context passed to its constructor; no other behaviour is defined.
 */
package com.syrofen.megohelper.socket;

import android.content.Context;

public class EncrypteHelpRequest {

	Context context;

	public EncrypteHelpRequest(Context context) {
		this.context = context;
	}

}
