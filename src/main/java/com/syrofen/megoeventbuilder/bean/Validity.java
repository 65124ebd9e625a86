/*
 * Describes when an event applies: start and end dates, occurrence type, recurrence and a list of
 * days.
 */
package com.syrofen.megoeventbuilder.bean;

import java.util.ArrayList;

public class Validity {

	public String startDate;
	
	public String endDate;
	public String occurenceType;
	public String reoccurance;
	public ArrayList<String> days;
}
