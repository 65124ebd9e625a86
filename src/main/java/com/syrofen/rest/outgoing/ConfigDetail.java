/*
 * A plain Gson holder for theme, colour and animation settings. The upload, view and rating flags
 * are carried as strings, and nothing here sets or checks any field.
 */
package com.syrofen.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigDetail {

	@SerializedName("theme")
	@Expose
	public String theme;

	@SerializedName("themetype")
	@Expose
	public String themeType;

	@SerializedName("colorcode")
	@Expose
	public String colorcode;

	@SerializedName("upload")
	@Expose
	public String isupload;

	@SerializedName("view")
	@Expose
	public String isview;

	@SerializedName("rating")
	@Expose
	public String israting;

	@SerializedName("animation")
	@Expose
	public String animation;

}
