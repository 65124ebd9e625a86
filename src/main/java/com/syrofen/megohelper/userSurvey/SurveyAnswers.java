/*
 * Gson model of one survey answer option: its id and display title, both read as strings.
 */
package com.syrofen.megohelper.userSurvey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SurveyAnswers {
	@Expose
	@SerializedName("id")
	public String id;
	
	@Expose
	@SerializedName("title")
	public String title;
}
