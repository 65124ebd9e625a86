/*
 * Gson target for the feedback form's settings: email, prompt text, flags and a nested
 * ButtonFeedback. Every field is @Expose, so a Gson built to skip unexposed fields still reads it.
 */
package com.syrofen.megosegment.megohelper.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedBack_Config {

	@Expose
	@SerializedName("email")
	public String email;
	/**
	 * Unlike the String flags beside it, this is a JSON boolean, so a missing key leaves false.
	 */
	@Expose
	@SerializedName("poweredby")
	public boolean poweredby;
	@Expose
	@SerializedName("isuserconnect")
	public String isuserconnect;
	/**
	 * The key is capitalised "Prompt".
	 */
	@Expose
	@SerializedName("Prompt")
	public String Prompt;
	@Expose
	@SerializedName("addscreenshot")
	public String addscreenshot;

	@Expose
	@SerializedName("buttontext")
	public ButtonFeedback buttontext;
	
	/**
	 * Keeps "NA" when the key is missing.
	 */
	@Expose
	@SerializedName("boxid")
	public String boxid="NA";





}
