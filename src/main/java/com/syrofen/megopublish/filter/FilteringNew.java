/*
 * Gson model of the filter-list reply: a status flag and the filter groups, defaulting to an empty
 * list when "filtertags" is absent.
 */
package com.syrofen.megopublish.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FilteringNew {

@SerializedName("status")
@Expose
public Boolean status;
@SerializedName("filtertags")
@Expose
public List<FilteringTagChild> filtertags = new ArrayList<FilteringTagChild>();

}
