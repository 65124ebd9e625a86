/*
 * Holds one gallery image read from JSON.
 */
package com.syrofen.megosegment.segment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GalleryData {
	
	
	@Expose
	@SerializedName("image")
	public String image;
	
	
	/**
	 * The JSON key "thumb" fills image_url; "image" fills the image field.
	 */
	@Expose
	@SerializedName("thumb")
	public String image_url;

}
