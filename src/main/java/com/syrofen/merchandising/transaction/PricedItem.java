/*
 * Holds the common fields of every listed item, which the subscribed and recipe items extend.
 * Every value, including coins and price, is stored as the text it was given and returned as is.
 * Nothing is parsed or validated, and a field stays null until its setter is called.
 */
package com.syrofen.merchandising.transaction;

/**
 * An item as the lists of bought and buyable items show it: its id and name, its price in coins and
 * in money, and its purchase state.
 */
public class PricedItem {
	/**
	 * Coins and price are Strings, not numbers, so "0", an empty text or null all pass through,
	 * and any sum or comparison is left to the caller.
	 */
	private String id, name, coins, price, purchaseStatus;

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

	public String getCoins() {
		return coins;
	}

	public void setCoins(String coins) {
		this.coins = coins;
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
