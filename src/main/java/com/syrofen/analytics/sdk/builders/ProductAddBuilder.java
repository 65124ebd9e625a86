/*
 * Reports an add-to-cart event by sending category, product, price, quantity, position, currency
 * and coupon values to the listener's addToCart on build. Setters only store strings, so unset
 * values are sent as null and a reused builder resends earlier values.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

public final class ProductAddBuilder {
	
	private String categoryId;
	private String categoryName;
	private String productName;
	private String productBrand;
	private String productVariant;
	private String productPrice;
	private String productQuantity;
	private String posInList;
	private String productCurrency;
	private String appliedCouponClode;
	private EventListener listener;

	protected ProductAddBuilder(){
		// The listener is captured once; if it is null, build sends nothing.
		listener=MegoAnalytics.getEventListener();
	}
	
	public ProductAddBuilder setCategoryId(String categoryId){
		this.categoryId=categoryId;
		return this;
	}
	
	public ProductAddBuilder setCategoryName(String categoryName){
		this.categoryName=categoryName;
		return this;
	}
	
	public ProductAddBuilder setProductName(String productName){
		this.productName=productName;
		return this;
	}
	
	/**
	 * Whatever is passed is stored as the product brand and sent as the fourth argument.
	 */
	public ProductAddBuilder setProductBrand(String date){
		this.productBrand=date;
		return this;
	}
	
	public ProductAddBuilder setProductVariant(String variant){
		this.productVariant=variant;
		return this;
	}
	
	/**
	 * Prices and quantities are plain strings with no numeric check; "9.99" and "abc" are
	 * forwarded alike.
	 */
	public ProductAddBuilder setProductPrice(String productPrice){
		this.productPrice=productPrice;
		return this;
	}
	
	public ProductAddBuilder setProductQuantity(String productQuantity){
		this.productQuantity=productQuantity;
		return this;
	}
	
	/**
	 * Stored as posInList, the eighth argument of addToCart.
	 */
	public ProductAddBuilder setProductPosition(String positionInList){
		this.posInList=positionInList;
		return this;
	}
	
	/**
	 * used for setting currency of the product price
	 * @param currency
	 * @return
	 */
	public ProductAddBuilder setProductCurrency(String currency){
		this.productCurrency=currency;
		return this;
	}
	
	/**
	 * used for setting coupon code for the product
	 * @param couponCode
	 * @return
	 */
	public ProductAddBuilder setProductCoupon(String couponCode){
		// Stored in appliedCouponClode, the last value handed to addToCart.
		this.appliedCouponClode=couponCode;
		return this;
	}
	
	/**
	 * Argument order must match addToCart: category id, category name, name, brand, variant,
	 * price, quantity, position, currency, coupon.
	 */
	public void build(){
		if(listener!=null){
			listener.addToCart(categoryId, categoryName,productName,productBrand,productVariant ,productPrice, productQuantity, posInList,productCurrency,appliedCouponClode);
		}
	}
}
