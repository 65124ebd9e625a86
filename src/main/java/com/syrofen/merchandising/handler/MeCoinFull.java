/*
 * Extends the shop full feature with a credit total and adds lower-case alias accessors that read
 * and write the same inherited fields, so a value set through setAutorenew is what getAutoRenew
 * returns, and the reverse.
 */
package com.syrofen.merchandising.handler;

/**
 * The "full feature" of the coin zone: one item that unlocks every feature, bought with credits.
 * It holds the fields of the shop's full feature, with its credits, and answers also to the names
 * the coin data uses (autorenew, inapptype, paritalPeriod).
 */
public class MeCoinFull extends MeShopFull {
	/**
	 * Kept as text; the helper writes it to and reads it from total_credit in the coin full table.
	 */
	private String totalCredit;

	public String getTotalCredit() {
		return totalCredit;
	}

	public void setTotalCredit(String totalCredit) {
		this.totalCredit = totalCredit;
	}

	public String getAutorenew() {
		return getAutoRenew();
	}

	public void setAutorenew(String autorenew) {
		setAutoRenew(autorenew);
	}

	public String getInapptype() {
		return getInappType();
	}

	public void setInapptype(String inapptype) {
		setInappType(inapptype);
	}

	public String getParitalPeriod() {
		return getPartialPeriod();
	}

	public void setParitalPeriod(String paritalPeriod) {
		setPartialPeriod(paritalPeriod);
	}
}
