/*
 * Collects Product objects and passes the list to the listener's meWard on build. Like
 * MeShopCoinBuilder, it never clears the list, so products accumulate across builds.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

import java.util.ArrayList;

public class MewardBuilder {
	private ArrayList<Product> list;
	private EventListener listener;

	protected MewardBuilder() {
		list = new ArrayList<Product>();
		listener = MegoAnalytics.getEventListener();
		if (list != null && list.size() > 0)
			list.clear();
	}

	/**
	 * Appends without a null check, so a null entry reaches the listener.
	 */
	public MewardBuilder addProduct(Product pro) {
		list.add(pro);
		return this;
	}

	public void build() {
		if (listener != null)
			listener.meWard(list);
	}
}
