/*
 * Holds one stored row of per-cube feature settings, with every value kept as a String and no
 * checks made on input. ProUtility gets instances from SyroFenDbHelper.getMeProItem and converts
 * fields as it reads them: counts and periods go through Integer.parseInt, and flags count as set
 * only when they equal "1" ignoring case. Every field starts null and stays null until its setter
 * runs. So a field that ProUtility parses or compares must be set before it is read, or the read
 * throws.
 */
package com.syrofen.merchandising.handler;

public class ProItem {

	/**
	 * ProUtility parses trialPeriod, periodLeft, totalCount, startDays, countLeft, maxCount and
	 * maxCountLeft with Integer.parseInt, so each must hold a decimal integer string such as "5".
	 * A null or a value like "5d" throws NumberFormatException in that getter even when the row
	 * exists.
	 */
	private String id, groupId, name, purchaseStatus,
	 featureType, trialType, trialPeriod, periodLeft,
	totalCount,  startDays, countLeft, maxType, maxCount, maxCountLeft;
	
	/**
	 * limitPeriod, limitPeriodLeft and limitValue are parsed as int by ProUtility. unlockWithAds
	 * and limitStatus count as on only when equal to "1" ignoring case. purchaseTime is passed to
	 * MeUtility.changeDateTimeFormat to yield a long.
	 */
	private String maxUnit,purchaseTime,unlockWithAds, limitStatus, limitPeriod,limitPeriodLeft, limitUnit,limitValue;
	/**
	 * Returned unchanged by ProUtility.getDeepLinkUrl.
	 */
	private String deeepLinkUrl;
	/**
	 * lockStatus must be a numeric string because ProUtility.getLockStatus parses it.
	 * ownShopStatus is returned as stored.
	 */
	private String ownShopStatus,lockStatus;
	/**
	 * ProUtility writes this value to the database as String.valueOf of an int, for example 3
	 * becomes "3". A value stored that way parses back in getLimitValueLeft.
	 */
	private String limitValueLeft;
	/**
	 * lastCountUsedDateTime holds the string form made by MeUtility.getDateTimeLongToString and is
	 * turned back into a long by changeDateTimeFormat. reset and connect count as set only when
	 * equal to "1", and a null in either throws when it is checked. purhcasedFrom is returned as
	 * stored.
	 */
	private String lastCountUsedDateTime,reset,purhcasedFrom,connect;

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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPurchaseStatus() {
		return purchaseStatus;
	}
	public void setPurchaseStatus(String purchaseStatus) {
		this.purchaseStatus = purchaseStatus;
	}
	public String getFeatureType() {
		return featureType;
	}
	public void setFeatureType(String featureType) {
		this.featureType = featureType;
	}
	public String getTrialType() {
		return trialType;
	}
	public void setTrialType(String trialType) {
		this.trialType = trialType;
	}
	public String getTrialPeriod() {
		return trialPeriod;
	}
	public void setTrialPeriod(String trialPeriod) {
		this.trialPeriod = trialPeriod;
	}
	public String getPeriodLeft() {
		return periodLeft;
	}
	public void setPeriodLeft(String periodLeft) {
		this.periodLeft = periodLeft;
	}
	public String getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
	public String getCountLeft() {
		return countLeft;
	}
	public void setCountLeft(String countLeft) {
		this.countLeft = countLeft;
	}
	public String getStartDays() {
		return startDays;
	}
	public void setStartDays(String startDays) {
		this.startDays = startDays;
	}
	public String getMaxType() {
		return maxType;
	}
	public void setMaxType(String maxType) {
		this.maxType = maxType;
	}
	public String getMaxCount() {
		return maxCount;
	}
	public void setMaxCount(String maxCount) {
		this.maxCount = maxCount;
	}
	public String getMaxCountLeft() {
		return maxCountLeft;
	}
	public void setMaxCountLeft(String maxCountLeft) {
		this.maxCountLeft = maxCountLeft;
	}
	public String getMaxUnit() {
		return maxUnit;
	}
	public void setMaxUnit(String maxUnit) {
		this.maxUnit = maxUnit;
	}
	public String getPurchaseTime() {
		return purchaseTime;
	}
	public void setPurchaseTime(String purchaseTime) {
		this.purchaseTime = purchaseTime;
	}
	public String getUnlockWithAds() {
		return unlockWithAds;
	}
	public void setUnlockWithAds(String unlockWithAds) {
		this.unlockWithAds = unlockWithAds;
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
	public void setLimitValue(String limitValue) {
		this.limitValue = limitValue;
	}
	public String getDeeepLinkUrl() {
		return deeepLinkUrl;
	}
	public void setDeeepLinkUrl(String deeepLinkUrl) {
		this.deeepLinkUrl = deeepLinkUrl;
	}
	public String getOwnShopStatus() {
		return ownShopStatus;
	}
	public void setOwnShopStatus(String ownShopStatus) {
		this.ownShopStatus = ownShopStatus;
	}
	public String getLockStatus() {
		return lockStatus;
	}
	public void setLockStatus(String lockStatus) {
		this.lockStatus = lockStatus;
	}
	
	
	public String getLimitValueLeft() {
		return limitValueLeft;
	}
	public void setLimitValueLeft(String limitValueLeft) {
		this.limitValueLeft = limitValueLeft;
	}
	public String getLastCountUsedDateTime() {
		return lastCountUsedDateTime;
	}
	public void setLastCountUsedDateTime(String lastCountUsedDateTime) {
		this.lastCountUsedDateTime = lastCountUsedDateTime;
	}
	
	
	
	
	public String getReset() {
		return reset;
	}
	public void setReset(String reset) {
		this.reset = reset;
	}
	public String getPurhcasedFrom() {
		return purhcasedFrom;
	}
	public void setPurhcasedFrom(String purhcasedFrom) {
		this.purhcasedFrom = purhcasedFrom;
	}
	public String getConnect() {
		return connect;
	}
	public void setConnect(String connect) {
		this.connect = connect;
	}

}
