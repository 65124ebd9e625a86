/*
 * Pairs a header name with its sub-category entries, a list that starts empty.
 */
package com.syrofen.megopublish.filter;

import java.util.ArrayList;

public class SubCategoryBean_main {

    public String headername;
    public ArrayList<SubCategoryBean>subCategoryListmain=new ArrayList<SubCategoryBean>();
}
