/*
 * Reports a menu interaction as a category, action and label passed to the listener's menu on
 * build. Values persist on the builder, so a second build resends the same three strings.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

public final class MenuBuilder {
	
	private String category;
	private String action;
	private String label;
	private EventListener listener;

	protected MenuBuilder() {
		// Read once at construction; build sends nothing if this was null.
		listener = MegoAnalytics.getEventListener();
	}

	public MenuBuilder setCategory(String category) {
		this.category = category;
		return this;
	}

	public MenuBuilder setAction(String action) {
		this.action = action;
		return this;
	}

	public MenuBuilder setLabel(String label) {
		this.label = label;
		return this;
	}

	public void build() {
		if (listener != null)
			listener.menu(category, action, label);
	}
}
