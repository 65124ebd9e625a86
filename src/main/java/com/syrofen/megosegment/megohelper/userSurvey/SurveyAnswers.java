/*
 * Gson model of one survey answer, mapping the JSON keys title and id to public strings.
 */
package com.syrofen.megosegment.megohelper.userSurvey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SurveyAnswers {

	@SerializedName("title")
	@Expose
	public String title;

	@SerializedName("id")
	@Expose
	public String id;

}
