/*
 * Pairs a filter group title with a nullable Integer count field.
 */
package com.syrofen.megopublish.filter;

public class CategoryListBean {
	String titleList;
	 Integer tagsCheckCount;
}
