/*
 * Reports a remove-from-cart event by sending category, product, price, quantity, position,
 * currency and coupon values to the listener's removeFromCart on build. Values are stored as given
 * with no checks, unset ones go out as null, and a reused builder resends earlier values.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

public final class ProductRemoveBuilder {

	private String categoryId;
	private String categoryName;
	private String productName;
	private String productBrand;
	private String productVariant;
	private String productPrice;
	private String productQuantity;
	private String posInList;
	private String productCurrency;
	private String appliedCouponCode;
	private EventListener listener;
	
	protected ProductRemoveBuilder(){
		// Captured once at construction; a listener registered later is not used by this instance.
		listener=MegoAnalytics.getEventListener();
	}
	
	public ProductRemoveBuilder setCategoryId(String categoryId){
		this.categoryId=categoryId;
		return this;
	}

	public ProductRemoveBuilder setCategoryName(String categoryName){
		this.categoryName=categoryName;
		return this;
	}
	
	public ProductRemoveBuilder setProductName(String productName){
		this.productName=productName;
		return this;
	}

	public ProductRemoveBuilder setProductBrand(String productBrand){
		this.productBrand=productBrand;
		return this;
	}

	public ProductRemoveBuilder setProductVariant(String productVariant){
		this.productVariant=productVariant;
		return this;
	}

	public ProductRemoveBuilder setProductPrice(String productPrice){
		this.productPrice=productPrice;
		return this;
	}

	public ProductRemoveBuilder setProductQuantity(String productQuantity){
		this.productQuantity=productQuantity;
		return this;
	}

	/**
	 * Stored as posInList and sent as the eighth argument.
	 */
	public ProductRemoveBuilder setProductPosition(String positionOfThePageInList){
		this.posInList=positionOfThePageInList;
		return this;
	}
	
	/**
	 * used for setting the currency of the product price
	 * @param currency
	 * @return
	 */
	public ProductRemoveBuilder setProductCurrency(String currency){
		this.productCurrency=currency;
		return this;
	}
	
	/**
	 * used for providing coupon code for the product
	 * @param couponCode
	 * @return
	 */
	public ProductRemoveBuilder setProductCoupon(String couponCode){
		// Sent as the last argument of removeFromCart.
		this.appliedCouponCode=couponCode;
		return this;
	}

	/**
	 * Argument order must match removeFromCart: category id, category name, name, brand, variant,
	 * price, quantity, position, currency, coupon.
	 */
	public void build(){
		if(listener!=null){
			listener.removeFromCart(categoryId, categoryName, productName, productBrand, productVariant, productPrice, productQuantity, posInList,productCurrency,appliedCouponCode);
		}
	}
}
