/*
 * Reports a product filter event by sending a category id and name plus lists of filters and
 * product ids to the listener's productFiltered on build. Both lists are emptied after every
 * build, whether or not a listener exists, while the category fields persist for reuse.
 */
package com.syrofen.analytics.sdk.builders;

import com.syrofen.analytics.EventListener;
import com.syrofen.analytics.MegoAnalytics;

import java.util.ArrayList;

public final class ProductFilterBuilder {

	private String categoryId;
	private String categoryName;

	private ArrayList<String> filterList;
	private ArrayList<String> productList;
	private EventListener listener;

	/**
	 * Both lists start new and empty, so the clear checks in this constructor find nothing to
	 * remove.
	 */
	protected ProductFilterBuilder(){
		filterList = new ArrayList<String>();
		productList = new ArrayList<String>();
		listener=MegoAnalytics.getEventListener();
		
		if(filterList!=null && filterList.size()>0){
			filterList.clear();
		}
		
		if(productList!=null && productList.size()>0){
			productList.clear();
		}
	}
	
	public ProductFilterBuilder setCategoryId(String categoryId){
		this.categoryId=categoryId;
		return this;
	}
	
	public ProductFilterBuilder setCategoryName(String categoryName){
		this.categoryName=categoryName;
		return this;
	}

	/**
	 * Appends one filter per call, skipping null; calling it with "red" then "small" sends both in
	 * that order.
	 */
	public ProductFilterBuilder setFilter(String filter){
		if(filterList!=null && filter!=null){
			filterList.add(filter);
		}
		return this;
	}
	
	public ProductFilterBuilder setProduct(String product){
		if(productList!=null && product!=null){
			productList.add(product);
		}
		return this;
	}
	
	/**
	 * The lists passed to the listener are the same objects cleared just after, so a listener that
	 * keeps them without copying sees them empty.
	 */
	public void build(){
		if(listener!=null){
			listener.productFiltered(categoryId, categoryName, filterList, productList);
		}
		
		// Clearing runs even when no listener exists, so every build starts the next event with
		// empty lists.
		if(filterList!=null && filterList.size()>0){
			filterList.clear();
		}
		
		if(productList!=null && productList.size()>0){
			productList.clear();
		}
	}
}
