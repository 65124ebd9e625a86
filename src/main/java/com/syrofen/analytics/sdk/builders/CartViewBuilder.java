/*
 * Collects product ids for a cart view plus a total price, and on build hands the list and price
 * to the listener's viewCart. The list is cleared after a successful hand-off, so a reused builder
 * starts a new product list but keeps the last price.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

import java.util.ArrayList;

public final class CartViewBuilder {

	private ArrayList<String> productList;
	
	private String totalCartPrice;
	
	private EventListener listener;
	
	
	/**
	 * The list is created empty here, so the size check that follows finds nothing to clear; the
	 * listener is captured once for the builder's lifetime.
	 */
	protected CartViewBuilder(){
		productList = new ArrayList<String>();
		if(productList!=null && productList.size()>0 ){
			productList.clear();
		}
		listener=MegoAnalytics.getEventListener();
	}
	
	/**
	 * Appends rather than replaces, so calling this three times with "a", "b", "c" sends all three
	 * ids; null ids are skipped.
	 */
	public CartViewBuilder setProductList(String productId){
		if(productId!=null){
			productList.add(productId);
		}
		return this;
	}
	
	public CartViewBuilder setPrice(String totalPrice){
		this.totalCartPrice=totalPrice;
		return this;
	}
	
	/**
	 * The same list object passed to viewCart is cleared right after, so a listener that keeps the
	 * reference without copying sees it empty. With no listener the list is not cleared and keeps
	 * growing across calls.
	 */
	public void build(){
		if(listener!=null){
			listener.viewCart(productList, totalCartPrice);
			if(productList!=null && productList.size()>0 ){
				productList.clear();
			}
		}
	}
	
	/**
	 * Replaces the internal list with the caller's own list rather than copying it, so a later
	 * build clears the caller's list; a null argument leaves the current list in place.
	 */
	@Deprecated
	public CartViewBuilder setProductList(ArrayList<String> product_list){
		if(product_list!=null){
			productList=product_list;
		}
		return this;
	}
}
