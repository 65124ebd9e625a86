/*
 * Gson model of the survey menu reply. Gson uses the no-argument constructor when one exists, so a
 * reply without "menu_survey" still yields an empty list rather than null.
 */
package com.syrofen.megohelper.userSurvey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SurveyMenuResponce {

	@Expose
	@SerializedName("menu_survey")
	public ArrayList<MenuSurvey> menu_survey;

	public SurveyMenuResponce() {
		menu_survey = new ArrayList<>();
	}
	
}
