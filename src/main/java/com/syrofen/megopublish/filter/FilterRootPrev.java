/*
 * Wraps the checked values per group that are saved between visits; the constructor starts the
 * list empty.
 */
package com.syrofen.megopublish.filter;

import java.util.ArrayList;

public class FilterRootPrev {
	public ArrayList<SubCategoryBean_main> subCategoryList_main;

	public FilterRootPrev() {
		subCategoryList_main = new ArrayList<SubCategoryBean_main>();
	}
}
