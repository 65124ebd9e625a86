/*
 * Gson body of a survey submission: the fixed action, an id and token from AuthorisedPreference,
 * the survey's boxid, one SurveyType per answered question, and the contact fields.
 */
package com.syrofen.megohelper.userSurveyComment.postSurveyComment;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megoauth.AuthorisedPreference;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Submits the answers to one survey, with the contact fields the survey asked for.
 */
public class PostSurveyRequest implements Serializable {

	@SerializedName("action")
	public String action = "submitSurvey";

	@SerializedName("mewardid")
	public String mewardid;

	@SerializedName("tokenkey")
	public String tokenkey;

	@Expose
	@SerializedName("boxid")
	public String master_box_id;

	/**
	 * Starts empty rather than null, so answers can be added directly and a survey with no answers
	 * serialises as an empty list.
	 */
	@Expose
	@SerializedName("survey")
	public ArrayList<SurveyType> surveyType = new ArrayList<>();

	@Expose
	@SerializedName("firstname")
	public String firstname;

	@Expose
	@SerializedName("lastname")
	public String lastname;

	@Expose
	@SerializedName("email")
	public String email;

	@Expose
	@SerializedName("phone")
	public String phone;

	@Expose
	@SerializedName("location")
	public String location;

	/**
	 * Contact fields left unset stay null, and default Gson settings omit null fields from the
	 * output.
	 */
	@Expose
	@SerializedName("customelable")
	public String customelable;

	public PostSurveyRequest(Context context) {
		AuthorisedPreference share = new AuthorisedPreference(context);
		this.mewardid = share.getMewardId();
		this.tokenkey = share.getTokenKey();
	}
}
