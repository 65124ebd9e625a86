/*
 * Leaf level of the three-level tree, held in a MeFirstChild's list. It has the same fifteen
 * String fields as the upper levels but no child list, so the tree ends here. Values are stored
 * exactly as set, with no parsing, defaults or validation.
 */
package com.syrofen.merchandising;

public class MeSecondChild {
	
	private String id;
	private String groupid;
	private String icon;
	private String name;
	private String coin;
	private String inappid;
	private String inappprice;
	private String inapptype;
	/**
	 * Currency, discount types and amounts are independent Strings that this class never relates
	 * or checks against each other.
	 */
	private String currency;
	private String discountTypeCoin;
	private String discountTypePrice;
	private String discountCoin;
	private String discountPrice;
	private String discountedCredits;
	private String discountedPrice;
	
	/**
	 * Coin is text, so callers must parse it before any arithmetic; null comes back when it was
	 * never set.
	 */
	public String getCoin() {
		return coin;
	}
	public void setCoin(String coin) {
		this.coin = coin;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getGroupid() {
		return groupid;
	}
	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getInappid() {
		return inappid;
	}
	public void setInappid(String inappid) {
		this.inappid = inappid;
	}
	public String getInappprice() {
		return inappprice;
	}
	public void setInappprice(String inappprice) {
		this.inappprice = inappprice;
	}
	public String getInapptype() {
		return inapptype;
	}
	public void setInapptype(String inapptype) {
		this.inapptype = inapptype;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getDiscountCoin() {
		return discountCoin;
	}
	public void setDiscountCoin(String discountCoin) {
		this.discountCoin = discountCoin;
	}
	public String getDiscountPrice() {
		return discountPrice;
	}
	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}
	public String getDiscountedCredits() {
		return discountedCredits;
	}
	public void setDiscountedCredits(String discountedCredits) {
		this.discountedCredits = discountedCredits;
	}
	public String getDiscountedPrice() {
		return discountedPrice;
	}
	public void setDiscountedPrice(String discountedPrice) {
		this.discountedPrice = discountedPrice;
	}
	/**
	 * Type fields sit beside the amount fields, and nothing here applies a type to an amount.
	 */
	public String getDiscountTypeCoin() {
		return discountTypeCoin;
	}
	public void setDiscountTypeCoin(String discountTypeCoin) {
		this.discountTypeCoin = discountTypeCoin;
	}
	public String getDiscountTypePrice() {
		return discountTypePrice;
	}
	public void setDiscountTypePrice(String discountTypePrice) {
		this.discountTypePrice = discountTypePrice;
	}
	
	

}
