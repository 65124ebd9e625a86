/*
 * One answer in a survey submission, keyed by its question id, carrying the chosen option ids, a
 * free comment and a rating, all as strings.
 */
package com.syrofen.megohelper.userSurveyComment.postSurveyComment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The answer to one survey question: the ids of the options picked, the comment and the rating.
 */
public class SurveyType implements Serializable {

	@Expose
	@SerializedName("questionid")
	public String questionid;

	/**
	 * Left null until set; an unset list is omitted under default Gson settings.
	 */
	@Expose
	@SerializedName("answeroption")
	public ArrayList<String> answeroption;

	@Expose
	@SerializedName("comment")
	public String comment;

	@Expose
	@SerializedName("ratingval")
	public String ratingval;
}
