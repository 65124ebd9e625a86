/*
 * Reports a removed coupon by passing an id, code and reason to the listener's couponRemoved on
 * build; unset fields are forwarded as null.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

public final class CouponRemevedBuilder {
	private String id;
	private String couponCode;
	private String reason;
	private EventListener listener;
	
	protected CouponRemevedBuilder(){
		// Read once, so later listener registration does not reach this builder.
		listener=MegoAnalytics.getEventListener();
	}
	
	public CouponRemevedBuilder setId(String id){
		this.id=id;
		return this;
	}
	/**
	 * Stored as the coupon code and sent as the second argument of couponRemoved.
	 */
	public CouponRemevedBuilder setName(String couponCode){
		this.couponCode=couponCode;
		return this;
	}
	public CouponRemevedBuilder setReason(String reason){
		this.reason=reason;
		return this;
	}
	public void build(){
		if(listener!=null){
			listener.couponRemoved(id, couponCode, reason);
		}
	}
	
}
