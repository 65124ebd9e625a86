/*
 * A plain bean that holds one box's id and its used count, limit and maximum as strings through
 * getters and setters.
 */
package com.syrofen.merchandising.handler;

public class UsedCountItem {
	/**
	 * With no constructor, every field is null until set, and the counts must be parsed before
	 * they are compared.
	 */
	String boxID;
	String countUsed;
	String limitUsed;
	String maxUsed;

	public String getBoxID() {
		return boxID;
	}

	public void setBoxID(String boxID) {
		this.boxID = boxID;
	}

	public String getCountUsed() {
		return countUsed;
	}

	public void setCountUsed(String countUsed) {
		this.countUsed = countUsed;
	}

	public String getLimitUsed() {
		return limitUsed;
	}

	public void setLimitUsed(String limitUsed) {
		this.limitUsed = limitUsed;
	}

	public String getMaxUsed() {
		return maxUsed;
	}

	public void setMaxUsed(String maxUsed) {
		this.maxUsed = maxUsed;
	}

}
