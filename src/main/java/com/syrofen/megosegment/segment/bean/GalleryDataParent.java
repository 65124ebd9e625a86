/*
 * Groups gallery images under a type string; the "images" JSON array becomes the gallery list.
 */
package com.syrofen.megosegment.segment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GalleryDataParent {
	
	@Expose
	@SerializedName("type")
	public String type;
	
	@Expose
	@SerializedName("images")
	public ArrayList<GalleryData> gallery;

}
