/*
 * Reports that a coupon was entered by forwarding only its id to the listener's couponEntered on
 * build, skipping the call if no listener was found at construction.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

public final class CouponEnteredBuilder {

	private String couponId;
	
	private EventListener listener;
	
	protected CouponEnteredBuilder(){
		listener=MegoAnalytics.getEventListener();
	}
	
	public CouponEnteredBuilder setId(String couponId){
		this.couponId=couponId;
		return this;
	}

	public void build(){
		if(listener!=null){
			listener.couponEntered(couponId);
		}
	}
}
