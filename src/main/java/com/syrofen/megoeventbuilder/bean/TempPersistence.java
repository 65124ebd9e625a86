/*
 * Holds one cached property value for an event, with its id and timestamp kept as strings.
 */
package com.syrofen.megoeventbuilder.bean;

public class TempPersistence {

	public TempPersistence(){}
	public String Id;
	public String eventID;
	public String propertyID;
	public String timeStamp;
	public String value;
		
}
