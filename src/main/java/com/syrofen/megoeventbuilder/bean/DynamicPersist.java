/*
 * Pairs a property id with a string value; the no-argument constructor leaves both null, to be
 * assigned later or filled in by reflection.
 */
package com.syrofen.megoeventbuilder.bean;

public class DynamicPersist {

	public String propertyId;
	public String propertyValue;
	
	
	/**
	 * Default Constructor
	 */
	public DynamicPersist(){}
	
	/**
	 * Parameterized Constructor
	 * @param propertyId
	 * @param propertyValue
	 */
	public DynamicPersist(String propertyId,String propertyValue){
		this.propertyId = propertyId;
		this.propertyValue = propertyValue;
	}
}
