/*
 * Gson-mapped menu entry: JSON key "boxid" fills master_box_id, and "grouptittle" fills the group
 * title.
 */
package com.syrofen.megohelper.userSurvey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuSurvey {
	
	@Expose
	@SerializedName("boxid")
	public String master_box_id;
	
	@Expose
	@SerializedName("grouptittle")
	public String grouptittle;
}
