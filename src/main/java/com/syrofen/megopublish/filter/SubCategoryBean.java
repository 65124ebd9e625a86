/*
 * Holds one sub-category's id, header, display name and checked flag.
 */
package com.syrofen.megopublish.filter;

public class SubCategoryBean {

   String subCategoryid,subCategoryHeader;
    String subCategoryName;
    boolean subCategoryCheck;

}
