/*
 * Reports a rejected coupon by sending its id, code and a reason to the listener's couponDenied on
 * build; fields not set are sent as null.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

public final class CouponDenialBuilder {

	private String couponId;
	
	private String couponCode;
	
	private String reason;
	
	private EventListener listener;
	
	protected CouponDenialBuilder(){
		// Captured once per builder; a null listener turns build into a no-op.
		listener=MegoAnalytics.getEventListener();
	}
	
	public CouponDenialBuilder setId(String couponId){
		this.couponId=couponId;
		return this;
	}
	
	/**
	 * Stored as the coupon code, the second argument of couponDenied.
	 */
	public CouponDenialBuilder setName(String couponCode){
		this.couponCode=couponCode;
		return this;
	}
	
	public CouponDenialBuilder setReason(String reason){
		this.reason=reason;
		return this;
	}

	public void build(){
		if(listener!=null){
			listener.couponDenied(couponId, couponCode, reason);
		}
	}
}
