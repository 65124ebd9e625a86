/*
 * Reports an order cancellation by passing the stored order id to the listener's orderCanceled
 * when build is called, and does nothing if no listener was available when the builder was
 * created.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

public final class CancelOrderBuilder {

	private String orderId;
	/**
	 * Read once at construction, so a listener registered afterwards is not seen, and a null here
	 * makes build a no-op.
	 */
	private EventListener listener= MegoAnalytics.getEventListener();
	
	protected CancelOrderBuilder(){}
	
	
	/**
	 * A null or repeated id is stored as given; the last value set before build is the one sent.
	 */
	public CancelOrderBuilder setOrderId(String orderId){
		this.orderId=orderId;
		return this;
	}
	
	public void build(){
		if(listener!=null){
			listener.orderCanceled(orderId);
		}
	}
}
