/*
 * Plain holder pairing a cube id with its price, both kept as strings.
 */
package com.syrofen.megoeventbuilder.bean;

public class Products {

	public String cubeid;
	public String price;
	
	public Products() {}
}
