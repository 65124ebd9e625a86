/*
 * Accumulates product ids and passes the whole list to the listener's mePro on build. The list is
 * never cleared after build, so calling build again resends every id added so far.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

import java.util.ArrayList;

public class MeProBuilder {
	private ArrayList<String> list;
	private EventListener listener;

	protected MeProBuilder() {
		list = new ArrayList<String>();
		listener = MegoAnalytics.getEventListener();
		if (list != null && list.size() > 0)
			list.clear();

	}

	/**
	 * Protected, so only code in this package or a subclass can add ids; null ids are appended as
	 * well.
	 */
	protected MeProBuilder setProductId(String Id) {
		if (list != null)
			list.add(Id);
		return this;
	}

	public void build() {
		if (listener != null) {
			listener.mePro(list);
		}
	}
}
