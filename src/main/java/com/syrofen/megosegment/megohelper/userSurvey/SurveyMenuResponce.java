/*
 * Gson model of the survey menu reply; the list starts empty, so a reply without menu_survey gives
 * no entries.
 */
package com.syrofen.megosegment.megohelper.userSurvey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SurveyMenuResponce {

	@SerializedName("menu_survey")
	@Expose
	public ArrayList<MenuSurvey> menu_survey = new ArrayList<MenuSurvey>();

}
