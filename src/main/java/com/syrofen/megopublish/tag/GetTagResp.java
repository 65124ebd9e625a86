/*
 * Gson model for one category group: its name, a tag type and the GetTagData entries under it.
 */
package com.syrofen.megopublish.tag;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTagResp implements Serializable {

	@SerializedName("Category")
	@Expose
	public String Category;
	@SerializedName("tags_type")
	@Expose
	public String tags_type;

	/**
	 * Starts empty, so an absent "tags" key leaves an empty list.
	 */
	@SerializedName("tags")
	@Expose
	public ArrayList<GetTagData> tags = new ArrayList<GetTagData>();

}
