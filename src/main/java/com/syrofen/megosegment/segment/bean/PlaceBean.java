/*
 * Holds a named place with contact details, icon, address and coordinates.
 */
package com.syrofen.megosegment.segment.bean;

public class PlaceBean {
	
	public String contactdetails;
	public String icon;
	public String name;
	public String address;
	public double latitude;
	public double longitude;
	public PlaceBean()
	{
		
	}
	public PlaceBean(String mplaceName)
	{
		name = mplaceName;
	}
	/**
	 * The address is copied from the name; coordinates default to 0.0 in the other constructors.
	 */
	public PlaceBean(String mplaceName,double plat,double plon)
	{
		name = mplaceName;
		this.address = name;
		latitude = plat;
		longitude = plon;
	}

}
