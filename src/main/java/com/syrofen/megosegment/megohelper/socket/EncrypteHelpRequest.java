/*
 * Keeps the Context it is constructed with in a package-visible field.
 */
package com.syrofen.megosegment.megohelper.socket;

import android.content.Context;

public class EncrypteHelpRequest {
	Context context;
	public EncrypteHelpRequest(Context context) {
		this.context=context;

	}
}
