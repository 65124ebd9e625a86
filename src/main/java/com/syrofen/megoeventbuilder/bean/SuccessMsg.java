/*
 * Gson-mapped message shown when an event completes, with its text, header, credits and a display
 * type. The constants name the display kinds toast, none and prompt.
 */
package com.syrofen.megoeventbuilder.bean;

import com.google.gson.annotations.SerializedName;

public class SuccessMsg {
	 /**
     * Event completed successfully with success msg
     */
    public static final String TYPE_TOAST="toast";                                                                        
    /**
     * Event completed successfully with success msg.<br/>
     * This is just a notification purpose
     */
    public static final String TYPE_NONE="none";
	public static final String TYPE_PROMPT="prompt";
	@SerializedName("displayText")
	public String msg;
	@SerializedName("credits")
	public String creadits;
	@SerializedName("displayHeader")
	public String displayHeader;
	/**
	 * Has no serialized name, so the JSON key must be exactly displayType.
	 */
	public String displayType;
	
}
