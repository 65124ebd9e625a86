/*
 * Gson model of one filter group: its name and the value strings shown as checkboxes.
 */
package com.syrofen.megopublish.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilteringTagChild {

@SerializedName("filtername")
@Expose
public String filtername;
@SerializedName("filtersegmentvalues")
@Expose
public ArrayList<String> filtersegmentvalues;

}
