/*
 * Describes one condition of an event: which property it tests, the expected value, how that value
 * is compared (checkAction, from EQUALTO through RANGE) and whether the cached value persists
 * (isPersistence). propertyType takes INTEGER 0, BOOLEAN 1 or STRING 2, so the numbers do not
 * follow the declaration order. PERSISTENCE and INTEGER share the value 0 but belong to different
 * fields. The constant groups are independent, so compare each field only against its own group.
 */
package com.syrofen.megoeventbuilder.bean;

import com.google.gson.annotations.SerializedName;

/**
 *
 * This is the bean class for event which contains all the event condition conditions 
 *
 */
public class Property {
	/**
	 * For Integer Property Type <br/>
	 */
	public static final int INTEGER = 0;
	/**
	 * String Property Type <br/>
	 */
	public static final int STRING = 2;
	/**
	 * Boolean Property Type <br/> 
	 */
	public static final int BOOLEAN = 1;
	/**
	 * Persist property value in cache until min one event registered for particular property
	 */
	public static final  int PERSISTENCE = 0;
	/**
	 * Non persist property value in cache and clear instantly after registered event completed
	 */
	public static final  int NONPERSISTENCE = 1;	 
	
	@SerializedName("propertyName")
	public String propertyTittle;	 
	public String propertyId;	 
	/**
	 * Takes VALUEMANUAL (0) or VALUEDYNAMIC (1).
	 */
	public int propertyValueType;		// determines value is Dynamic or Manual
	public static int VALUEMANUAL = 0;
	public static int VALUEDYNAMIC = 1;
	public int propertyType;			 // determines the different type of property e.g STRING,INT,BOOLEAN
	/**
	 * Kept as Object so that one field can hold an integer, boolean or string value, matching
	 * propertyType.
	 */
	public Object value;
	public static int EQUALTO = 0;
	public static int EQUALGREATERTHAN = 1;
	public static int EQUALLESSTHAN = 2;
	public static int NOTEQUAL = 3;
	public static int RANGE = 4;
	public int checkAction;
	@SerializedName("eventId")
	public String eventID;
	public int isPersistence;
	public long retainPeriod;
	/**
	 * Kept as a string; with RANGE it is a natural upper bound, paired with value.
	 */
	public String maxValue;
	//This rule id will be same as the unique id of the rule
	public String ruleId;

}
