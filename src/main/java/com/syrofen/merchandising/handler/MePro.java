/*
 * Holds one record of feature and purchase attributes as plain text, with a list of nested records
 * of the same type, so a whole hierarchy can be built and read through paired getters and setters.
 * No method validates, converts or links fields; each accessor reads or writes exactly one field,
 * so callers own every format and consistency rule.
 */
package com.syrofen.merchandising.handler;

import java.util.List;

public class MePro {
	/**
	 * Every attribute is a String, including counts, periods, times and statuses, so any numeric
	 * or date logic must parse these values itself; each starts as null until its setter is
	 * called.
	 */
	private String name,id,groupId,featureType,maxType,unlockWithAds,maxCount,maxCountLeft,
	countLeft,purchaseTime,purchaseStatus,startDays,totalCount,trialPeriod,lockStatus,
	periodLeft,icon,description,trialType,maxUnit,limitStatus,limitPeriod,limitPeriodLeft,
	limitUnit,limitValue,deepLinkUrl,connect,subscribedFrom,ownShopStatus,
	limitValueLeft,countLastUsedTime;
	/**
	 * Child records of the same type, so the structure can nest to any depth; it is null until
	 * set, so readers must check it before iterating.
	 */
	private List<MePro> list;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubscribedFrom() {
		return subscribedFrom;
	}

	public void setSubscribedFrom(String subscribedFrom) {
		this.subscribedFrom = subscribedFrom;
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

	/**
	 * Stored as given; it is not compared with maxCountLeft or countLeft, so keeping limits and
	 * remaining amounts consistent falls to the caller.
	 */
	public void setMaxCount(String maxCount) {
		this.maxCount = maxCount;
	}

	public String getMaxCountLeft() {
		return maxCountLeft;
	}

	public void setMaxCountLeft(String maxCountLeft) {
		this.maxCountLeft = maxCountLeft;
	}

	public String getCountLeft() {
		return countLeft;
	}

	public void setCountLeft(String countLeft) {
		this.countLeft = countLeft;
	}

	public String getPurchaseTime() {
		return purchaseTime;
	}

	/**
	 * The time is kept as raw text with no parsing, so its format is whatever the producer
	 * supplied.
	 */
	public void setPurchaseTime(String purchaseTime) {
		this.purchaseTime = purchaseTime;
	}

	public String getPurchaseStatus() {
		return purchaseStatus;
	}

	public void setPurchaseStatus(String purchaseStatus) {
		this.purchaseStatus = purchaseStatus;
	}

	public String getStartDays() {
		return startDays;
	}

	public void setStartDays(String startDays) {
		this.startDays = startDays;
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

	/**
	 * Status values are free text; no set of allowed values is enforced here.
	 */
	public void setLockStatus(String lockStatus) {
		this.lockStatus = lockStatus;
	}

	public String getPeriodLeft() {
		return periodLeft;
	}

	public void setPeriodLeft(String periodLeft) {
		this.periodLeft = periodLeft;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTrialType() {
		return trialType;
	}

	public void setTrialType(String trialType) {
		this.trialType = trialType;
	}

	public String getMaxUnit() {
		return maxUnit;
	}

	public void setMaxUnit(String maxUnit) {
		this.maxUnit = maxUnit;
	}

	public String getLimitStatus() {
		return limitStatus;
	}

	public void setLimitStatus(String limitStatus) {
		this.limitStatus = limitStatus;
	}

	public String getLimitPeriod() {
		return limitPeriod;
	}

	public void setLimitPeriod(String limitPeriod) {
		this.limitPeriod = limitPeriod;
	}

	public String getLimitPeriodLeft() {
		return limitPeriodLeft;
	}

	public void setLimitPeriodLeft(String limitPeriodLeft) {
		this.limitPeriodLeft = limitPeriodLeft;
	}

	public String getLimitUnit() {
		return limitUnit;
	}

	public void setLimitUnit(String limitUnit) {
		this.limitUnit = limitUnit;
	}

	public String getLimitValue() {
		return limitValue;
	}

	/**
	 * limitValue and limitValueLeft are independent fields; neither setter derives or clamps the
	 * other.
	 */
	public void setLimitValue(String limitValue) {
		this.limitValue = limitValue;
	}

	public String getDeepLinkUrl() {
		return deepLinkUrl;
	}

	/**
	 * The link is stored as an unchecked string; no URL parsing happens here.
	 */
	public void setDeepLinkUrl(String deepLinkUrl) {
		this.deepLinkUrl = deepLinkUrl;
	}

	public String getOwnShopStatus() {
		return ownShopStatus;
	}

	public void setOwnShopStatus(String ownShopStatus) {
		this.ownShopStatus = ownShopStatus;
	}

	public String getConnect() {
		return connect;
	}

	public void setConnect(String connect) {
		this.connect = connect;
	}

	public String getLimitValueLeft() {
		return limitValueLeft;
	}

	public void setLimitValueLeft(String limitValueLeft) {
		this.limitValueLeft = limitValueLeft;
	}

	public String getCountLastUsedTime() {
		return countLastUsedTime;
	}

	public void setCountLastUsedTime(String countLastUsedTime) {
		this.countLastUsedTime = countLastUsedTime;
	}

	/**
	 * Returns the stored list reference itself, so changes made through it show up in this record.
	 */
	public List<MePro> getList() {
		return list;
	}

	/**
	 * Keeps the caller's list instance rather than a copy, so later edits by the caller change
	 * this record's children; passing null clears them.
	 */
	public void setList(List<MePro> list) {
		this.list = list;
	}

	
}
