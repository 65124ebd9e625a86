/*
 * Records which rule and event a failure belongs to, along with a completion time in epoch
 * milliseconds.
 */
package com.syrofen.megoeventbuilder.bean;

import java.util.Calendar;

public class FailureRequest {

	// Rule id assigned to a rule which is registered
	public String ruleid;
	// EventId to which the rule is  associated
	public String eventId;
	// Time of completion of  event rule
	public long completionMillis;

	/**
	 * Leaves completionMillis at 0 until it is assigned.
	 */
	public FailureRequest() {
	}
	/**
	 * 
	 * @param ruleid Rule id for a particular ruleType
	 * @param eventId unique id to denote an event
	 */
	public FailureRequest(String ruleid, String eventId) {
		this.ruleid = ruleid;
		this.eventId = eventId;
		// Stamps completionMillis with the current time, so the time reflects when this object is
		// built.
		Calendar cal = Calendar.getInstance();
		completionMillis = cal.getTimeInMillis();
	}

	public FailureRequest(String ruleid,String eventId,long completionMillis){
		this.ruleid = ruleid;
		this.eventId = eventId;
		this.completionMillis = completionMillis;
	}
}
