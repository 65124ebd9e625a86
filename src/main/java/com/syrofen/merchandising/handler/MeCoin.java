/*
 * Data holder whose values are all Strings, from id, name, description and icon to discount,
 * period, trial, grace, purchase and seasonal fields. It also keeps a nested list of further
 * MeCoin objects, so entries can form a tree. Counts, periods and dates are stored as text, so
 * callers must parse or compare them themselves. Every setter stores its argument without checks,
 * and each field is null until set.
 */
package com.syrofen.merchandising.handler;

import java.util.List;

public class MeCoin {
    /**
     * Numeric-looking values such as totalCredits and the periods are text. A null or non-numeric
     * value fails only where a caller parses it, never here.
     */
    private String id, description, name, icon, autoRenew, partialPeriod, subscriptionPeriod, inappType, totalCredits, gracePeriod;
    private String purchaseStatus;
    private String purchaseTime;
    private String subscriptionRemain;
    private String partialRemain;
    /**
     * freeTrial and freeTrialRemain are independent; setting one never updates the other.
     */
    private String freeTrial;
    private String freeTrialRemain;
    /**
     * gracePeriodRemain and graceStatus are set separately from gracePeriod; nothing here keeps
     * them consistent.
     */
    private String gracePeriodRemain;
    private String graceStatus;
    /**
     * discountType, discount and discountedPrice are stored separately. Nothing here derives the
     * discounted price from the other two, so they can disagree.
     */
    private String discountType;
    private String discount;
    private String discountedPrice;
    private String purchaseFrom;
    private String seasonalStatus;
    /**
     * groupId is free text and is not checked against the ids of the nested entries.
     */
    private String groupId;
    /**
     * The seasonal dates are plain strings; nothing here parses them or checks that the from date
     * precedes the to date.
     */
    private String seasonalFromDate;
    private String seasonalToDate;

    /**
     * Kept as an opaque string; no code here reads or interprets it.
     */
    private String connect;

    /**
     * Nested entries of the same type; nothing here limits how deep the nesting goes.
     */
    private List<MeCoin> meCoins;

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

    public String getInappType() {
        return inappType;
    }

    public void setInappType(String inappType) {
        this.inappType = inappType;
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

    public String getSubscriptionRemain() {
        return subscriptionRemain;
    }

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

    public void setSeasonalStatus(String seasonalStatus) {
        this.seasonalStatus = seasonalStatus;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(String discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public String getGraceStatus() {
        return graceStatus;
    }

    public void setGraceStatus(String graceStatus) {
        this.graceStatus = graceStatus;
    }

    public String getConnect() {
        return connect;
    }

    public void setConnect(String connect) {
        this.connect = connect;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object.
     * It is null until setMeCoins is called.
     */
    public List<MeCoin> getMeCoins() {
        return meCoins;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list appear
     * here too.
     */
    public void setMeCoins(List<MeCoin> meCoins) {
        this.meCoins = meCoins;
    }
}
