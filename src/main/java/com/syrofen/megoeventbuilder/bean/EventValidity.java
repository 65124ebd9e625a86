/*
 * Holds an event's start and end dates as unparsed strings, set once in the constructor.
 */
package com.syrofen.megoeventbuilder.bean;

public class EventValidity {

	public String startDate;
	public String endDate;
	
	public EventValidity(String startDate,String endDate){
		this.startDate = startDate;
		this.endDate = endDate;
		
	}
}
