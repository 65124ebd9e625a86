/*
 * Data holder made only of String fields with getters and setters. It covers name, id, group id,
 * feature and max type, flags such as unlockWithAds, autoRenew and lockStatus, and counts, periods
 * and purchase details. Every setter stores its value as given, so a null field means it was never
 * set.
 */
package com.syrofen.merchandising.handler;

public class MeItem {
    /**
     * Flag-like values such as unlockWithAds, autoRenew and lockStatus are strings, so callers
     * must compare them by text, not as booleans.
     */
    private String name,id,groupId,featureType,maxType,unlockWithAds,autoRenew,subscriptionPeriod,partialPeriod,inappType;
    /**
     * maxCount, countLeft and totalCount are text, and nothing here keeps countLeft at or below
     * maxCount. A caller parsing a null or non-numeric value fails at that point.
     */
    private String maxCount,countLeft,purchaseTime,purchaseStatus,startDays,periodLeft,totalCount,trialPeriod,lockStatus;

    public String getInappType() {
        return inappType;
    }

    public void setInappType(String inappType) {
        this.inappType = inappType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getFeatureType() {
        return featureType;
    }

    public void setFeatureType(String featureType) {
        this.featureType = featureType;
    }

    public String getMaxType() {
        return maxType;
    }

    public void setMaxType(String maxType) {
        this.maxType = maxType;
    }

    public String getUnlockWithAds() {
        return unlockWithAds;
    }

    public void setUnlockWithAds(String unlockWithAds) {
        this.unlockWithAds = unlockWithAds;
    }

    public String getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

    public String getAutoRenew() {
        return autoRenew;
    }

    public void setAutoRenew(String autoRenew) {
        this.autoRenew = autoRenew;
    }

    public String getCountLeft() {
        return countLeft;
    }

    public void setCountLeft(String countLeft) {
        this.countLeft = countLeft;
    }

    public String getPartialPeriod() {
        return partialPeriod;
    }

    public void setPartialPeriod(String partialPeriod) {
        this.partialPeriod = partialPeriod;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(String purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public String getPurchaseStatus() {
        return purchaseStatus;
    }

    public void setPurchaseStatus(String purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    /**
     * startDays, periodLeft and trialPeriod are stored as given; nothing here computes periodLeft
     * from the other two.
     */
    public String getStartDays() {
        return startDays;
    }

    public void setStartDays(String startDays) {
        this.startDays = startDays;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    public void setSubscriptionPeriod(String subscriptionPeriod) {
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTrialPeriod() {
        return trialPeriod;
    }

    public void setTrialPeriod(String trialPeriod) {
        this.trialPeriod = trialPeriod;
    }

    public String getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(String lockStatus) {
        this.lockStatus = lockStatus;
    }

    public String getPeriodLeft() {
        return periodLeft;
    }

    public void setPeriodLeft(String periodLeft) {
        this.periodLeft = periodLeft;
    }
}
