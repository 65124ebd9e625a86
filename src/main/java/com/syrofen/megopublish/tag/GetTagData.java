/*
 * Gson model for one tag entry: each public field is filled from the JSON key named in its
 * annotation. Serializable lets instances be Java-serialized.
 */
package com.syrofen.megopublish.tag;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetTagData implements Serializable {

	/**
	 * The field name differs from its JSON key, so Gson reads and writes this value as tag_name.
	 */
	@SerializedName("tag_name")
	@Expose
	public String tags_title;
	@SerializedName("CatName")
	@Expose
	public String CatName;
	@SerializedName("tag_type")
	@Expose
	public String tag_type;
	@SerializedName("tag_id")
	@Expose
	public String tag_id;
	@SerializedName("total")
	@Expose
	public String total;
	@SerializedName("viewcount")
	@Expose
	public String viewcount;
	@SerializedName("checkStatus")
	@Expose
	public boolean checkStatus;
}
