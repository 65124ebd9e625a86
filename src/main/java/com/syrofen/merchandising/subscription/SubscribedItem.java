/*
 * Adds three text fields for a subscription to the priced item's id, name, coins, price and state.
 * All of them are plain Strings, stored and returned as given, with no parsing or checks.
 */
package com.syrofen.merchandising.subscription;

import com.syrofen.merchandising.transaction.PricedItem;

/**
 * A subscribed item as the unsubscribe list shows it: duration in days, coins or price by the source it was bought from.
 */
public class SubscribedItem extends PricedItem {
	/**
	 * Kept as text, so a duration such as "30" must be parsed by the caller before it is used in
	 * date arithmetic.
	 */
	private String duration, subscribedFrom, purchaseTime;

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getSubscribedFrom() {
		return subscribedFrom;
	}

	public void setSubscribedFrom(String subscribedFrom) {
		this.subscribedFrom = subscribedFrom;
	}

	public String getPurchaseTime() {
		return purchaseTime;
	}

	public void setPurchaseTime(String purchaseTime) {
		this.purchaseTime = purchaseTime;
	}
}
