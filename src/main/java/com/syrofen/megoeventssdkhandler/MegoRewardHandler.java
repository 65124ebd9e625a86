/*
 * Carries one reward event: id, status, optional coordinates, custom properties and products. It
 * is filled through the chained setters of MewardBuilders, and build() hands those fields to the
 * private constructor. The handler keeps the builder's own lists, not copies, so anything added to
 * the builder after build() also shows up in the handler.
 */
package com.syrofen.megoeventssdkhandler;

import com.syrofen.megoeventbuilder.bean.CustomProperty;
import com.syrofen.megoeventbuilder.bean.Products;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class MegoRewardHandler {
	public ArrayList<CustomProperty>customProperties;
	public String eventID,eventStatus,eventLat,eventLong;
	public ArrayList<Products> product;

	/**
	 * eventLat and eventLong are copied from the builder along with the other fields.
	 */
	private MegoRewardHandler(MewardBuilders builders){
		this.eventID=builders.eventID;
		this.eventStatus=builders.eventStatus;
		this.eventLat=builders.eventLat;
		this.eventLong=builders.eventLong;
		this.customProperties=builders.customProperties;
		this.product = builders.products;
		
	}
	
	public static class MewardBuilders{
		  
		public String eventID,eventStatus,eventLat,eventLong;
		public ArrayList<CustomProperty>customProperties=new ArrayList<CustomProperty>();
		public ArrayList<Products> products=new ArrayList<Products>();
		
		public String getEventID() {
			return eventID;
		}

		public MewardBuilders setEventID(String eventID) {
			this.eventID = eventID;
			return this;
		}

		public MewardBuilders setEventStatus(String eventStatus) {
			this.eventStatus = eventStatus;
			return this;
		}
		/**
		 * Appends rather than replaces, so two calls collect both lists; a null list makes addAll
		 * throw.
		 */
		public MewardBuilders setProducts(ArrayList<Products> products) {
			this.products.addAll(products);
			return this;
		}
		public MewardBuilders setEventLat(String eventLat) {
			this.eventLat = eventLat;
			return this;
		}

		public MewardBuilders setEventLong(String eventLong) {
			this.eventLong = eventLong;
			return this;
		}
		
		/**
		 * Appends, so a second call adds another property instead of replacing the first; this is
		 * how getStatus sends both an order count and a cart value.
		 */
		public MewardBuilders setProperties(CustomProperty customProperty) {
			customProperties.add(customProperty);
			return this;
		}
		
		/**
		 * Adds one CustomProperty per entry in HashMap iteration order, which is not insertion
		 * order; a null or empty map adds nothing.
		 */
		public MewardBuilders setProperties(HashMap<String, Object>dyProperties) {
			if(dyProperties!=null&&dyProperties.size()>0){
				Iterator<String> propIterator=dyProperties.keySet().iterator();
				while (propIterator.hasNext()) {
					String key = propIterator.next();
					customProperties.add(new CustomProperty(key, dyProperties.get(key)));
				}
			}
			
			return this;
		}

		
		
		public MegoRewardHandler build(){
			return new MegoRewardHandler(this);
		}
		
	}
}
