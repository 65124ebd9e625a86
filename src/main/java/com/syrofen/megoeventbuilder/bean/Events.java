/*
 * Describes one rule event as a Gson-mapped bean: identity, title, status, timing, zone, locations
 * and validity, plus how its property conditions are combined. The OPERATOR constants give the
 * combining values: 0 for OR, 1 for AND between two properties, and 2 for AND across the whole
 * event. When Gson is built to honour @Expose, only the fields marked with it are read and
 * written, and the rest are skipped in both directions.
 */
package com.syrofen.megoeventbuilder.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 
 * This is the bean class for event which contains all the event condition single/multiple conditions 
 *
 */
public class Events {
	/**
	 * perform OR operation between two property
	 */
	public static final int OPERATOR_OR = 0;
	/**
	 * perform AND operation between two property alone
	 */
	public static final int OPERATOR_AND = 1;
	/**
	 * perform AND operation between two property and throughout the event
	 */
	public static final int OPERATOR_AND2 = 2;
	
	@Expose
	@SerializedName("propertiesoperatorStatus")
	public int propertiesStatus;
	
	@Expose
	@SerializedName("eventtime")
	public String eventtime;
	
	@Expose
	@SerializedName("ruleId")
	public String ruleId;
	
	@Expose
	@SerializedName("eventId")
	public String eventId;
	
	@Expose
	@SerializedName("eventValidity")
	public String eventvalidity;
	
	public String eventDuration,coinClubStatus,eventfrequency;
	
	@SerializedName("location")
	public ArrayList<Location> locations;
	
	@Expose
	@SerializedName("eventTittle")
	public String eventTittle;
	
	@SerializedName("rewardType")
	public String rewardsType;
	
	@Expose
	@SerializedName("eventStatus")
	public String eventStatus;

	@SerializedName("eventZone")
	public String eventZone;

	/**
	 * Starts as "0"; because a no-argument constructor exists, Gson builds objects through it, so
	 * this default stays when the JSON leaves the field out.
	 */
	public String eventiselse="0";
	
	@Expose
	@SerializedName("uniqueid")
	public String uniqueid;
	
	
	public Validity validity;
	public Events( ) {
		
	}
	
}
