/*
 * One tutorial page with title, content and image URL. It implements Serializable, so a page can
 * be written with Java serialization.
 */
package com.syrofen.megosegment.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Tutorial_Obj_Data implements Serializable{

	@SerializedName("title")
	public String title;

	@SerializedName("content")
	public String content;

	@SerializedName("imageurl")
	public String imageurl;


	/**
	 * Stays "header" when the key is absent.
	 */
	@SerializedName("textplacement")
	public String textplacement="header";
}
