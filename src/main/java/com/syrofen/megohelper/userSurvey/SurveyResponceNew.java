/*
 * Gson model of a survey reply: an id, a title, a visibility value, the questions in order and a
 * MeInputUser block. Each question holds its input type, a comment flag and its answer options.
 */
package com.syrofen.megohelper.userSurvey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A survey as the helper service sends it: its group title, its questions in order, when it shows
 * (visibility "appentry" or "appexit") and which contact fields it asks of the user.
 */
public class SurveyResponceNew {

	/**
	 * JSON "boxid" maps to master_box_id, the same key that PostSurveyRequest sends with the
	 * answers.
	 */
	@Expose
	@SerializedName("boxid")
	public String master_box_id;

	@Expose
	@SerializedName("grouptittle")
	public String grouptittle;

	@Expose
	@SerializedName("visibility")
	public String visibility;

	@Expose
	@SerializedName("questions")
	public ArrayList<Question> question;

	@Expose
	@SerializedName("megouser")
	public MeInputUser megouser;

	public static class Question {

		@Expose
		@SerializedName("questionid")
		public String questionid;

		@Expose
		@SerializedName("questiontittle")
		public String questiontittle;

		/** "RadioButton", "Checkbox" or "Rating". */
		@Expose
		@SerializedName("inputtype")
		public String inputtype;

		@Expose
		@SerializedName("isallowcomment")
		public boolean isallowcomment;

		/**
		 * JSON "answers" is read into answeroption; when the key is absent, Gson leaves the list
		 * null.
		 */
		@Expose
		@SerializedName("answers")
		public ArrayList<SurveyAnswers> answeroption;
	}
}
