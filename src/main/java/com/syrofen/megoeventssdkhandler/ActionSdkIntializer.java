/*
 * Stores the seller id in preferences, starts the SdkConnector, maps an id and seller id to a
 * stored event's rule id, and saves dynamic property values. One MewardDbHandler serves all
 * lookups and writes.
 */
package com.syrofen.megoeventssdkhandler;

import android.content.Context;

import com.syrofen.megoeventbuilder.bean.CustomProperty;
import com.syrofen.megoeventbuilder.bean.DynamicPersist;
import com.syrofen.megoeventbuilder.bean.Events;
import com.syrofen.megoeventpersistence.AppPrefrence;
import com.syrofen.megoeventpersistence.MewardDbHandler;
import com.syrofen.megoeventsdkintializer.SdkConnector;

import java.util.ArrayList;

public class ActionSdkIntializer {
	private MewardDbHandler mewardDbHandler;
	private Context context;
	public ActionSdkIntializer(Context context) {
		mewardDbHandler = new MewardDbHandler(context);
		this.context = context;
	}
	public void intializeSdk(){
		new SdkConnector(context).intialize();
	}
	
	public void intializeSdk(String sellerID){
		 new AppPrefrence().setString(context, "sellerid", sellerID);
	}
	
	
	/**
	 * Returns the first matching event's ruleId, or null when no event matches or the lookup
	 * throws.
	 */
	public String getEventId(String id,String sellerid) {
		ArrayList<Events> events = mewardDbHandler.getEvent(id,sellerid);
		try{
		Events event = events.get(0);
		return event.ruleId;
		}catch(Exception e){
			return null;
		}

	}
	
	
	/**
	 * Upsert keyed by propertyId. The value is stored in string form, so 5 becomes "5" and null
	 * becomes "null". A null property is ignored.
	 */
	public void intializeDynamicId(CustomProperty property) {
		if(property!=null){
			DynamicPersist persist=new DynamicPersist(
				 property.propertyId, ""
						+ property.propertyValue);
			if(mewardDbHandler.isDynamicpropertyExists(property.propertyId))
				mewardDbHandler.updateDynamicPersistence(persist);
			else mewardDbHandler.createDynamicPersistence(persist);
		}
	}
	
}
