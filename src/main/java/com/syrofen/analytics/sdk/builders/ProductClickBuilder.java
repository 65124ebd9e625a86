/*
 * Reports a product click by forwarding category, product details, position and currency to the
 * listener's productClicked on build. Unlike the add and remove builders, it carries no coupon
 * field, so nine values are sent.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

public final class ProductClickBuilder {
	
	/**
	 * Filled by setCategoryId and sent as the first argument.
	 */
	private String categoryCubeId;
	
	private String categoryName;
	
	private String productName;
	
	private String productBrand;
	
	private String productVariant;
	
	private String productPrice;
	
	private String productQuantity;
	
	private String posInList;
	
	private String currency;
	
	private EventListener listener;

	protected ProductClickBuilder(){
		// Captured once per builder; a null listener makes build a no-op.
		listener=MegoAnalytics.getEventListener();
	}

	public ProductClickBuilder setCategoryId(String categoryId){
		this.categoryCubeId=categoryId;
		return this;
	}

	public ProductClickBuilder setCategoryName(String categoryName){
		this.categoryName=categoryName;
		return this;
	}
	
	public ProductClickBuilder setProductName(String productName){
		this.productName=productName;
		return this;
	}

	public ProductClickBuilder setProductBrand(String productBrand){
		this.productBrand=productBrand;
		return this;
	}

	public ProductClickBuilder setProductVariant(String productVariant){
		this.productVariant=productVariant;
		return this;
	}

	public ProductClickBuilder setProductPrice(String productPrice){
		this.productPrice=productPrice;
		return this;
	}

	/**
	 * Quantity and price are unvalidated strings passed through unchanged.
	 */
	public ProductClickBuilder setProductQuantity(String productQuantity){
		this.productQuantity=productQuantity;
		return this;
	}

	public ProductClickBuilder setProductPosition(String productPosition){
		this.posInList=productPosition;
		return this;
	}
	
	/**
	 * used for setting the currency of the product price
	 * @param currency
	 * @return
	 */
	public ProductClickBuilder setProductCurrency(String currency){
		this.currency=currency;
		return this;
	}
	
	/**
	 * Argument order must match productClicked: category id, category name, name, brand, variant,
	 * price, quantity, position, currency.
	 */
	public void build(){
		if(listener!=null){
			listener.productClicked(categoryCubeId, categoryName, productName, productBrand, productVariant, productPrice, productQuantity, posInList,currency);
		}
	}
}
