/*
 * Plain holder linking a cube id to a discount amount and its type, all kept as strings.
 */
package com.syrofen.megoeventbuilder.bean;

public class DiscountedProducts {

	public String cubeid;
	public String discount;
	public String discounttype;
	
	public DiscountedProducts() {}
	
}
