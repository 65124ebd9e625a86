/*
 * Middle level of a three-level tree: a MeParent holds a list of these, and each of these holds a
 * list of MeSecondChild. All three levels carry the same fifteen String fields. Numeric-looking
 * values such as coin, prices and discounts are kept as unparsed text, and every field is null
 * until set.
 */
package com.syrofen.merchandising;

import java.util.ArrayList;

public class MeFirstChild {

	private String id;
	private String groupid;
	private String icon;
	private String name;
	private String coin;
	private String inappid;
	private String inappprice;
	private String inapptype;

	/**
	 * Discount fields are stored independently as given; nothing here derives discountedPrice or
	 * discountedCredits from the base values.
	 */
	private String currency;
	private String discountTypeCoin;
	private String discountTypePrice;
	private String discountCoin;
	private String discountPrice;
	private String discountedCredits;
	private String discountedPrice;
	
	/**
	 * The next level down; it stays null until setMeShopSecondChilds is called.
	 */
	private ArrayList<MeSecondChild> meShopSecondChilds;
	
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
	 * Returns the stored list itself, not a copy, so changes made through it are seen by every
	 * holder, and it may be null.
	 */
	public ArrayList<MeSecondChild> getMeShopSecondChilds() {
		return meShopSecondChilds;
	}
	public void setMeShopSecondChilds(ArrayList<MeSecondChild> meShopSecondChilds) {
		this.meShopSecondChilds = meShopSecondChilds;
	}
	/**
	 * Type and amount are separate fields, and this class never checks that they agree.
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
