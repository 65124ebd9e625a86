/*
 * One purchased item from an update notification: ids, name, price and coins, plus purchase and
 * subscription details such as the auto-renew flag, purchase status, purchase and expiry times and
 * subscription period. Every value, times and flags included, is kept as a raw string, so the
 * caller does any parsing or comparison.
 */
package com.syrofen.merchandising.bean.response;

import com.google.gson.annotations.SerializedName;

public class UpdateItem {

	@SerializedName("id")
	public String id;

	@SerializedName("name")
	public String name;
	
	@SerializedName("parent_id")
	public String parentID;

	@SerializedName("price")
	public String price;
	
	@SerializedName("coins")
	public String coins;

	@SerializedName("box_id")
	public String boxID;

	@SerializedName("auto_renew")
	public String autoRenew;

	@SerializedName("purchase_time")
	public String purchaseTime;

	@SerializedName("purchase_status")
	public String purchaseStatus;

	@SerializedName("partial_period")
	public String partialPeriod;

	@SerializedName("inapp_type")
	public String inappType;

	@SerializedName("expire_time")
	public String expireTime;

	@SerializedName("subscription_period")
	public String subscriptionPeriod;
}
