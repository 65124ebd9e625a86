/*
 * Holds the two discount type labels as instance fields, so reading them needs an instance.
 */
package com.syrofen.megoeventbuilder.bean;

public class DiscountType {
	public String PERCENTAGE_DISCOUNT="percentage";
	public String FIXED_DISCOUNT="fixed";
}
