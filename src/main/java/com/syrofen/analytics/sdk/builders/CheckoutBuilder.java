/*
 * Gathers checkout details (order id, prices, tax, discount, coupon, currency, shipping and
 * payment data and a list of product ids) and forwards them in a single checkoutStarted call on
 * build. Scalar fields persist across builds while the product list is emptied after each one, so
 * a reused builder resends the old scalars with only the newly added products.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

import java.util.ArrayList;

public final class CheckoutBuilder {

	private String orderId;
	private String totalPriceWithTax;
	private String totalPriceWithoutTax;
	private String shippingMode;
	private String totalAppliedTax;
	private String totalDiscountAchieved;
	private String appliedCouponCode;
	private String currency;
	private String shippingMethod;
	private String paymentMethod;
	private EventListener listener;
	private ArrayList<String> productList;
	
	/**
	 * Captures the listener once; the list is new and therefore empty, so the clear check never
	 * fires here.
	 */
	protected CheckoutBuilder(){
		productList = new ArrayList<String>();
		listener=MegoAnalytics.getEventListener();
		if(productList!=null && productList.size()>0){
			productList.clear();
		}
	}
	
	public CheckoutBuilder setOrderId(String orderId){
		this.orderId=orderId;
		return this;
	}
	
	/**
	 * The price including tax; setRevenue supplies the price without tax.
	 */
	public CheckoutBuilder setTotalPrice(String totalPriceWithTax){
		this.totalPriceWithTax=totalPriceWithTax;
		return this;
	}
	
	/**
	 * Stored as totalPriceWithoutTax, the third argument of checkoutStarted.
	 */
	public CheckoutBuilder setRevenue(String revenue){
		this.totalPriceWithoutTax=revenue;
		return this;
	}
	
	public CheckoutBuilder setShippingMode(String shippingMode){
		this.shippingMode=shippingMode;
		return this;
	}
	
	public CheckoutBuilder setTotalTax(String totalTax){
		this.totalAppliedTax=totalTax;
		return this;
	}
	
	public CheckoutBuilder setDiscount(String totalDiscount){
		this.totalDiscountAchieved=totalDiscount;
		return this;
	}
	
	public CheckoutBuilder setCoupon(String couponCode){
		this.appliedCouponCode=couponCode;
		return this;
	}
	
	/**
	 * used for adding currency code of the checkout
	 * @param currency
	 * @return
	 */
	public CheckoutBuilder setCurrency(String currency){
		// Stored as given with no format check; a null is forwarded as null.
		this.currency=currency;
		return this;
	}
	
	/**
	 * Each call appends one id, skipping null; duplicates are kept, so adding "p1" twice sends it
	 * twice.
	 */
	public CheckoutBuilder setProductList(String productId){
		if(productId!=null){
			productList.add(productId);
		}
		return this;
	}

	public CheckoutBuilder setShippingMethod(String shippingMethod){
		this.shippingMethod=shippingMethod;
		return this;
	}
	
	public CheckoutBuilder setPaymentMethod(String paymentMethod){
		this.paymentMethod=paymentMethod;
		return this;
	}
	
	/**
	 * Argument order must match checkoutStarted exactly: order id, price with tax, price without
	 * tax, shipping mode, tax, discount, coupon, currency, shipping method, payment method,
	 * products.
	 */
	public void build(){
		if(listener!=null){
			listener.checkoutStarted(orderId, totalPriceWithTax, totalPriceWithoutTax, shippingMode, totalAppliedTax, totalDiscountAchieved, appliedCouponCode,currency,shippingMethod,paymentMethod,productList);
			// The list object just passed to the listener is emptied here, so a listener holding
			// the reference without copying sees no products afterwards.
			if(productList!=null && productList.size()>0){
				productList.clear();
			}
		}
		// Runs even when no listener exists, so the product list is reset after every build either
		// way.
		if(productList!=null && productList.size()>0){
			productList.clear();
		}
	}
}
