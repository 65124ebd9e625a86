/*
 * A plain bean that holds one in-app item's catalogue, pricing, subscription, trial, grace,
 * seasonal, discount and purchase-source values, each as a string, through a getter and setter per
 * field.
 */
package com.syrofen.merchandising.handler;

/**
 * Declares no constructor, so every field is null until its setter runs, and each getter returns
 * the stored reference without checking it.
 */
public class TempModel {

	/**
	 * Ids are kept as strings, so comparisons against them must use equals and not ==.
	 */
	private String id;
	private String groupId;
	private String icon;
	private String autoRenew;
	private String name;
	/**
	 * Credits and prices are strings here; callers must parse them before doing arithmetic, and
	 * parsing fails on null or non-numeric values.
	 */
	private String totalCredits;
	private String inappPrice;
	private String inappType;
	private String inappID;
	private String currecnyType;
	/**
	 * Periods and their remaining counterparts are stored separately; no setter keeps the two in
	 * step.
	 */
	private String partialPeriod;
	private String subscriptionPeriod;
	private String purchaseStatus;
	/**
	 * Stored unparsed, in whatever form the caller supplies.
	 */
	private String purchaseTime;
	private String partialRemain;
	private String subscriptionRemain;
	private String freeTrial;
	private String freeTrialRemain;
	private String gracePeriod;
	private String gracePeriodRemain;
	private String discountTypeCoin;
	/**
	 * The seasonal from and to values are kept apart from seasonalStatus; nothing here checks that
	 * from comes before to.
	 */
	private String seasonalFrom;
	private String seasonalTo;
	private String seasonalStatus;
	/**
	 * Discounted and discount fields are independent strings, and nothing derives one from
	 * another.
	 */
	private String discountedPrice;
	private String discountedCredit;
	private String purchaseFrom;
	private String discountCoin;
	private String discountPrice;
	private String discountTypePrice;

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

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getAutoRenew() {
		return autoRenew;
	}

	public void setAutoRenew(String autoRenew) {
		this.autoRenew = autoRenew;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTotalCredits() {
		return totalCredits;
	}

	public void setTotalCredits(String totalCredits) {
		this.totalCredits = totalCredits;
	}

	public String getInappPrice() {
		return inappPrice;
	}

	public void setInappPrice(String inappPrice) {
		this.inappPrice = inappPrice;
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

	/**
	 * The accessor names follow the field name currecnyType exactly, so reflection or JSON mapping
	 * must use that spelling.
	 */
	public String getCurrecnyType() {
		return currecnyType;
	}

	public void setCurrecnyType(String currecnyType) {
		this.currecnyType = currecnyType;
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

	public String getPurchaseStatus() {
		return purchaseStatus;
	}

	public void setPurchaseStatus(String purchaseStatus) {
		this.purchaseStatus = purchaseStatus;
	}

	public String getPurchaseTime() {
		return purchaseTime;
	}

	public void setPurchaseTime(String purchaseTime) {
		this.purchaseTime = purchaseTime;
	}

	public String getPartialRemain() {
		return partialRemain;
	}

	public void setPartialRemain(String partialRemain) {
		this.partialRemain = partialRemain;
	}

	public String getSubscriptionRemain() {
		return subscriptionRemain;
	}

	public void setSubscriptionRemain(String subscriptionRemain) {
		this.subscriptionRemain = subscriptionRemain;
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

	public void setGracePeriodRemain(String gracePeriodRemain) {
		this.gracePeriodRemain = gracePeriodRemain;
	}

	public String getDiscountTypeCoin() {
		return discountTypeCoin;
	}

	public void setDiscountTypeCoin(String discountTypeCoin) {
		this.discountTypeCoin = discountTypeCoin;
	}

	public String getSeasonalFrom() {
		return seasonalFrom;
	}

	public void setSeasonalFrom(String seasonalFrom) {
		this.seasonalFrom = seasonalFrom;
	}

	public String getSeasonalTo() {
		return seasonalTo;
	}

	public void setSeasonalTo(String seasonalTo) {
		this.seasonalTo = seasonalTo;
	}

	public String getSeasonalStatus() {
		return seasonalStatus;
	}

	public void setSeasonalStatus(String seasonalStatus) {
		this.seasonalStatus = seasonalStatus;
	}

	public String getDiscountedPrice() {
		return discountedPrice;
	}

	public void setDiscountedPrice(String discountedPrice) {
		this.discountedPrice = discountedPrice;
	}

	public String getDiscountedCredit() {
		return discountedCredit;
	}

	public void setDiscountedCredit(String discountedCredit) {
		this.discountedCredit = discountedCredit;
	}

	public String getPurchaseFrom() {
		return purchaseFrom;
	}

	public void setPurchaseFrom(String purchaseFrom) {
		this.purchaseFrom = purchaseFrom;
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

	public String getDiscountTypePrice() {
		return discountTypePrice;
	}

	public void setDiscountTypePrice(String discountTypePrice) {
		this.discountTypePrice = discountTypePrice;
	}

}
