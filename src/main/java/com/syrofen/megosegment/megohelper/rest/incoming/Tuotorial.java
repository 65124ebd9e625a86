/*
 * Gson target for tutorial screens: a list of Tutorial_Obj_Data pages from the capitalised
 * "Tutorial" key, with template, theme and flag strings. Every field is @Expose, so a Gson built
 * to skip unexposed fields still reads it.
 */
package com.syrofen.megosegment.megohelper.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Tuotorial {
	
	@Expose
	@SerializedName("Tutorial")
	public ArrayList<Tutorial_Obj_Data> tutorial_obj_data;
	
	@Expose
	@SerializedName("template")
	public String template;

	@Expose
	@SerializedName("themeid")
	public String themeid;

	@Expose
	@SerializedName("ispoweredby")
	public String ispoweredby;
	@Expose
	@SerializedName("isuserconnect")
	public String isuserconnect;

	
	/**
	 * Keeps "NA" when the key is missing.
	 */
	@Expose
	@SerializedName("boxid")
	public String boxid="NA";
	
}
