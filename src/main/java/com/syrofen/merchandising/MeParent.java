/*
 * Top level of the three-level tree, holding a list of MeFirstChild that in turn hold
 * MeSecondChild lists. It carries the same fifteen String fields as both child levels, all null
 * until set and stored as plain text without parsing or validation. The class keeps no link back
 * from children to parent.
 */
package com.syrofen.merchandising;

import java.util.ArrayList;

public class MeParent {

	
	private String id;
	private String groupid;
	private String icon;
	private String name;
	private String coin;
	private String inappid;
	private String inappprice;
	private String inapptype;
	/**
	 * Currency is plain text with no checks, so it may be null or empty alongside a set price.
	 */
	private String currency;
	private String discountTypeCoin;
	private String discountTypePrice;
	private String discountCoin;
	private String discountPrice;
	private String discountedCredits;
	private String discountedPrice;
	
	/**
	 * Child list for this parent; it stays null until setMeShopFirstChilds is called.
	 */
	private ArrayList<MeFirstChild> meShopFirstChilds;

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
	 * Returns the stored reference, not a copy, so adding to or removing from it changes this
	 * parent's children.
	 */
	public ArrayList<MeFirstChild> getMeShopFirstChilds() {
		return meShopFirstChilds;
	}

	/**
	 * Stores the given list by reference, so later changes the caller makes to that list show up
	 * here too.
	 */
	public void setMeShopFirstChilds(ArrayList<MeFirstChild> meShopFirstChilds) {
		this.meShopFirstChilds = meShopFirstChilds;
	}
	
	


}
