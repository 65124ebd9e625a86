/*
 * Collects Product objects and passes the whole list to the listener's meShopCoin on build. The
 * list is not cleared afterwards, so repeated builds resend earlier products.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

import java.util.ArrayList;

public final class MeShopCoinBuilder {

	private ArrayList<Product> list;
	private EventListener listener;

	protected MeShopCoinBuilder() {
		list = new ArrayList<Product>();
		listener = MegoAnalytics.getEventListener();
		if (list != null && list.size() > 0)
			list.clear();
	}

	/**
	 * No null check: a null product is appended and forwarded to the listener inside the list.
	 */
	public MeShopCoinBuilder addProduct(Product product) {
		list.add(product);
		return this;
	}

	public void build() {
		if (listener != null) {
			listener.meShopCoin(list);
		}
	}
}
