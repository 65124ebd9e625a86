/*
 * Holds a filter request body: price and discount ranges, a category, subcategory names and
 * grouped tags.
 */
package com.syrofen.megopublish.filter;

import java.util.ArrayList;

public class ApplyFilterReq {  //Payload
               public ArrayList<RangeBean> price;
               public ArrayList<RangeBean> discount;
               public String category;
               ArrayList<String> subcategory;
               public ArrayList<FinalTagsBean> tags;
	
}
