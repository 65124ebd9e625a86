package com.syrofen.merchandising.subscription;

/**
 * A subscribed item as the unsubscribe list shows it: duration in days, coins or price by the source it was bought from.
 */
public class SubscribedItem {
	private String id, name, duration, subscribedFrom, coins, purchaseTime, price, purchaseStatus;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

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

	public String getCoins() {
		return coins;
	}

	public void setCoins(String coins) {
		this.coins = coins;
	}

	public String getPurchaseTime() {
		return purchaseTime;
	}

	public void setPurchaseTime(String purchaseTime) {
		this.purchaseTime = purchaseTime;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPurchaseStatus() {
		return purchaseStatus;
	}

	public void setPurchaseStatus(String purchaseStatus) {
		this.purchaseStatus = purchaseStatus;
	}
}
