/*
 * Saves key-value pairs to the local database through MewardDbHandler, storing each value as a
 * string.
 */
package com.syrofen.megoevent;

import android.content.Context;

import com.syrofen.megoeventbuilder.bean.DynamicPersist;
import com.syrofen.megoeventpersistence.MewardDbHandler;

public class DynamicProperties {

	
	private MewardDbHandler mewardDbHandler;
	
	public DynamicProperties(Context context) {
		mewardDbHandler=new MewardDbHandler(context);
	}
	
	/**
	 * Because of ""+value, a null value is stored as the string null.
	 */
	public void insertDynamic(String key, Object value){
		mewardDbHandler.createDynamicPersistence(new DynamicPersist(key,""+value));
	}
	
}
