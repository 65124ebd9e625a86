/*
 * Plain holder for a country's name, postal code and id text.
 */
package com.syrofen.beans;

public final class CountryInfo {

	public String name;
	public String zipcode;
	public String countery_id;

}
