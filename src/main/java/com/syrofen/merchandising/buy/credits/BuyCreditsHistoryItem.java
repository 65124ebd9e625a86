/*
 * Plain mutable holder for one past credits purchase: the credits bought, the purchase date, the
 * price and its currency symbol. All four are kept as unparsed strings with no checks. Each getter
 * returns exactly what its setter last stored, or null if never set.
 */
package com.syrofen.merchandising.buy.credits;

public class BuyCreditsHistoryItem {

	private String creditsBought;
	private String creditsBuyDate;
	private String creditsBuyPrice;
	private String currencySymbol;
	
	
	public String getCurrencySymbol() {
		return currencySymbol;
	}
	public void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
	}
	public String getCreditsBuyPrice() {
		return creditsBuyPrice;
	}
	public void setCreditsBuyPrice(String creditsBuyPrice) {
		this.creditsBuyPrice = creditsBuyPrice;
	}
	public String getCreditsBuyDate() {
		return creditsBuyDate;
	}
	public void setCreditsBuyDate(String creditsBuyDate) {
		this.creditsBuyDate = creditsBuyDate;
	}
	public String getCreditsBought() {
		return creditsBought;
	}
	public void setCreditsBought(String creditsBought) {
		this.creditsBought = creditsBought;
	}

	

}
