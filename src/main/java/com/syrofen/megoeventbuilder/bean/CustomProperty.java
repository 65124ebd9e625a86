/*
 * Pairs a property id with an arbitrary value object, both set through the constructor.
 */
package com.syrofen.megoeventbuilder.bean;

public class CustomProperty {

	public String propertyId;
	public Object propertyValue;
	
	public CustomProperty(String propertyId , Object propertyValue)
	{
		this.propertyId = propertyId;
		this.propertyValue =  propertyValue;
	}
}
