/*
 * Plain mutable holder for one credits offer: its buy price with currency symbol, the credits it
 * gives, and the inappID, boxID and inappType values. Every field is a string, stored without
 * parsing or checks, and reads as null until its setter is called.
 */
package com.syrofen.merchandising.buy.credits;

public class BuyCreditsItem {

	private String buyPrice;
	private String credits;

	private String currencySymbol;
	/**
	 * These three identifiers are passed through unchanged; nothing here links or validates them.
	 */
	private String inappID;
	private String boxID;
	private String inappType;


	public String getBuyPrice() {
		return buyPrice;
	}

	public void setBuyPrice(String buyPrice) {
		this.buyPrice = buyPrice;
	}

	public String getCredits() {
		return credits;
	}

	public void setCredits(String credits) {
		this.credits = credits;
	}

	public String getCurrencySymbol() {
		return currencySymbol;
	}

	public void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
	}

	public String getInappID() {
		return inappID;
	}

	public void setInappID(String inappID) {
		this.inappID = inappID;
	}

	public String getBoxID() {
		return boxID;
	}

	public void setBoxID(String boxID) {
		this.boxID = boxID;
	}

	public String getInappType() {
		return inappType;
	}

	public void setInappType(String inappType) {
		this.inappType = inappType;
	}

}
