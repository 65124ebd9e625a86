/*
 * Gson model pairing a tag group name with its tag names, under the keys groupname and tagsnames.
 */
package com.syrofen.megopublish.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FinalTagsBean {
@Expose
@SerializedName("groupname")
String groupname;
	@Expose
	@SerializedName("tagsnames")
	ArrayList<String> tagsnames;
	
}
