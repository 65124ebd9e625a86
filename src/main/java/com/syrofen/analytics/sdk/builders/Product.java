/*
 * Mutable value holder for one product entry used in the lists of MeShopCoinBuilder and
 * MewardBuilder. Setters return the same instance for chaining and perform no validation, and
 * getters return whatever was last set, or null if nothing was.
 */
package com.syrofen.analytics.sdk.builders;

public final class Product {

	private String prduct_id;
	private String PurchaseType;
	private String ItemType;
	private String eventId;
	private String ruleId;

	/**
	 * Stored in prduct_id and returned by getProductId.
	 */
	public Product setProductId(String productId) {
		this.prduct_id = productId;
		return this;
	}

	public Product setPurchaseType(String purchageType) {
		this.PurchaseType = purchageType;
		return this;
	}

	public Product setItemType(String itemType) {
		this.ItemType = itemType;
		return this;
	}

	public Product setEventId(String eventId) {
		this.eventId = eventId;
		return this;
	}

	public Product setRuleId(String ruleId) {
		this.ruleId = ruleId;
		return this;
	}
	
	public String getProductId(){
		return prduct_id;
	}
	
	public String getPurchaseType(){
		return PurchaseType;
	}
	
	public String getItemType(){
		return ItemType;
	}
	
	public String getEventId(){
		return eventId;
	}
	
	public String getRuleId(){
		return ruleId;
	}
	
}
