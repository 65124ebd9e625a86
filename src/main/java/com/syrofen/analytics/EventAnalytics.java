package com.syrofen.analytics;

/**
 * Plain holder for one stored event row; all fields may be null.
 */
public class EventAnalytics {
	
	public String name; // name of the event like porfilegetting,payment processing
	public String status; // status of the anaylytics
	public String eventMessage; // good ,error , not_good in case of error etc error message
	

}
