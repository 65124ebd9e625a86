/*
 * Holds the same shop item attributes as a flat record, but with a single child field in text form
 * instead of a nested list, so the object never refers to other records. Accessors are independent
 * one-field reads and writes with no validation; unset fields remain null.
 */
package com.syrofen.merchandising.handler;

public class MeShopFull {
	/**
	 * Every value, including prices, periods and dates, is a String, so consumers parse numbers
	 * and dates themselves.
	 */
	private String id,groupId,description,icon,autoRenew,inappPrice,currencyType,currencyUnicode,
	purchaseStatus,purchaseTime,name,inappType,inappID,partialPeriod,subscriptionPeriod,
	subscriptionRemain,partialRemain,freeTrial,freeTrialRemain,gracePeriod,gracePeriodRemain,
	discountType,discount,purchaseFrom,seasonalFromDate,seasonalToDate,seasonalStatus,
	discountedPrice,child;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getAutoRenew() {
		return autoRenew;
	}
	/**
	 * Flags are stored as text, so callers decide which strings count as on or off.
	 */
	public void setAutoRenew(String autoRenew) {
		this.autoRenew = autoRenew;
	}
	public String getInappPrice() {
		return inappPrice;
	}
	/**
	 * The price, discount and discounted price are separate fields; none is derived from the
	 * others when one changes.
	 */
	public void setInappPrice(String inappPrice) {
		this.inappPrice = inappPrice;
	}
	public String getCurrencyType() {
		return currencyType;
	}
	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}
	public String getCurrencyUnicode() {
		return currencyUnicode;
	}
	public void setCurrencyUnicode(String currencyUnicode) {
		this.currencyUnicode = currencyUnicode;
	}
	public String getPurchaseStatus() {
		return purchaseStatus;
	}
	public void setPurchaseStatus(String purchaseStatus) {
		this.purchaseStatus = purchaseStatus;
	}
	public String getPurchaseTime() {
		return purchaseTime;
	}
	/**
	 * The purchase time is kept in whatever text form the caller supplies.
	 */
	public void setPurchaseTime(String purchaseTime) {
		this.purchaseTime = purchaseTime;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getInappType() {
		return inappType;
	}
	public void setInappType(String inappType) {
		this.inappType = inappType;
	}
	public String getInappID() {
		return inappID;
	}
	public void setInappID(String inappID) {
		this.inappID = inappID;
	}
	public String getPartialPeriod() {
		return partialPeriod;
	}
	public void setPartialPeriod(String partialPeriod) {
		this.partialPeriod = partialPeriod;
	}
	public String getSubscriptionPeriod() {
		return subscriptionPeriod;
	}
	public void setSubscriptionPeriod(String subscriptionPeriod) {
		this.subscriptionPeriod = subscriptionPeriod;
	}
	/**
	 * Child data is a plain string, not an object; any structure inside it must be decoded by the
	 * reader.
	 */
	public String getChild() {
		return child;
	}
	/**
	 * Replaces the whole child text; there is no merging with a previous value.
	 */
	public void setChild(String child) {
		this.child = child;
	}
	public String getSubscriptionRemain() {
		return subscriptionRemain;
	}
	/**
	 * Remaining amounts stay fixed until set again; this class does not count them down.
	 */
	public void setSubscriptionRemain(String subscriptionRemain) {
		this.subscriptionRemain = subscriptionRemain;
	}
	public String getPartialRemain() {
		return partialRemain;
	}
	public void setPartialRemain(String partialRemain) {
		this.partialRemain = partialRemain;
	}
	public String getFreeTrial() {
		return freeTrial;
	}
	public void setFreeTrial(String freeTrial) {
		this.freeTrial = freeTrial;
	}
	public String getFreeTrialRemain() {
		return freeTrialRemain;
	}
	public void setFreeTrialRemain(String freeTrialRemain) {
		this.freeTrialRemain = freeTrialRemain;
	}
	public String getGracePeriod() {
		return gracePeriod;
	}
	public void setGracePeriod(String gracePeriod) {
		this.gracePeriod = gracePeriod;
	}
	public String getGracePeriodRemain() {
		return gracePeriodRemain;
	}
	/**
	 * Set independently of gracePeriod, so nothing keeps the remainder within the full period.
	 */
	public void setGracePeriodRemain(String gracePeriodRemain) {
		this.gracePeriodRemain = gracePeriodRemain;
	}
	public String getDiscountType() {
		return discountType;
	}
	public void setDiscountType(String discountType) {
		this.discountType = discountType;
	}
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getPurchaseFrom() {
		return purchaseFrom;
	}
	public void setPurchaseFrom(String purchaseFrom) {
		this.purchaseFrom = purchaseFrom;
	}
	public String getSeasonalFromDate() {
		return seasonalFromDate;
	}
	/**
	 * No ordering between the seasonal from and to dates is enforced.
	 */
	public void setSeasonalFromDate(String seasonalFromDate) {
		this.seasonalFromDate = seasonalFromDate;
	}
	public String getSeasonalToDate() {
		return seasonalToDate;
	}
	public void setSeasonalToDate(String seasonalToDate) {
		this.seasonalToDate = seasonalToDate;
	}
	public String getSeasonalStatus() {
		return seasonalStatus;
	}
	/**
	 * Status is free text, independent of whether the date window has started or ended.
	 */
	public void setSeasonalStatus(String seasonalStatus) {
		this.seasonalStatus = seasonalStatus;
	}
	public String getDiscountedPrice() {
		return discountedPrice;
	}
	/**
	 * Stored as given, with no link to inappPrice or discount, so a caller changing the price must
	 * also update this.
	 */
	public void setDiscountedPrice(String discountedPrice) {
		this.discountedPrice = discountedPrice;
	}
	
}
