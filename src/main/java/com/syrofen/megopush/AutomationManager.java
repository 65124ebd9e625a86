/*
 * Keeps one Context, set through a protected setter open to callers in the same package.
 */
package com.syrofen.megopush;

import android.content.Context;

/**
 * Holds the context for the automation activity of the push sdk.
 */
public class AutomationManager {

	private Context context;

	protected void setAutomationContext(Context context) {
		this.context = context;
	}
}
