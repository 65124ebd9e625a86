/*
 * Reports an applied coupon by forwarding its id, code and discount to the listener's
 * couponApplied on build. Setters only store values, so any left unset are sent as null.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

public final class CouponAppliedBuilder {

	private String couponId;
	private String couponCode;
	private String discount;
	private EventListener listener;
	
	protected CouponAppliedBuilder(){
		// Captured once; if null at this point, build silently sends nothing.
		listener=MegoAnalytics.getEventListener();
	}
	
	public CouponAppliedBuilder setId(String couponId){
		this.couponId=couponId;
		return this;
	}
	
	/**
	 * Despite the name, the value is stored as the coupon code and sent as the second argument.
	 */
	public CouponAppliedBuilder setName(String couponCode){
		this.couponCode=couponCode;
		return this;
	}

	public CouponAppliedBuilder setDiscount(String discount){
		this.discount=discount;
		return this;
	}
	
	public void build(){
		if(listener!=null){
			listener.couponApplied(couponId, couponCode, discount);
		}
	}
	
	@Deprecated
	public CouponAppliedBuilder setDicsount(String discount){
		this.discount=discount;
		return this;
	}
}
