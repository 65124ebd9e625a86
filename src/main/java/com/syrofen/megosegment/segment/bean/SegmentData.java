package com.syrofen.megosegment.segment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQ;
import com.syrofen.megosegment.megohelper.rest.incoming.FeedBack_Config;
import com.syrofen.megosegment.megohelper.rest.incoming.Help;
import com.syrofen.megosegment.megohelper.rest.incoming.RatingReview;
import com.syrofen.megosegment.megohelper.rest.incoming.Tuotorial;
import com.syrofen.megosegment.megohelper.userFAQ.UserFAQResponse;
import com.syrofen.megosegment.megohelper.userSurvey.SurveyResponceNew;
import com.syrofen.megosegment.urlpage.Url;

import java.util.ArrayList;

/**
 * Top-level container that Gson fills from one segment's JSON, with one field for each section the
 * segment may carry: products, links, buttons, surveys, FAQ, feedback, tutorial, reviews, help,
 * location, gallery and instance. Gson matches keys case-sensitively, so the capitalised keys such
 * as "Url" and "Faq" must match exactly. A section whose key is absent stays null, so callers
 * check each field before use.
 */
public class SegmentData {

	/**
	 * Each element is a MecomMainView built through its no-arg constructor, so absent string keys
	 * read as "".
	 */
	@Expose
	@SerializedName("product")
	public ArrayList<MecomMainView> products;

	@Expose
	@SerializedName("deeplink")
	public String deeplink;

	@Expose
	@SerializedName("Url")
	public Url url;

	/**
	 * The JSON key "Query" fills the FAQ response object.
	 */
	@Expose
	@SerializedName("Query")
	public UserFAQResponse userFAQResponse;

	@Expose
	@SerializedName("Survey")
	public SurveyResponceNew survey;

	@Expose
	@SerializedName("buttons")
	public SegmentButton buttons;

	@Expose
	@SerializedName("Feed")
	public FeedBack_Config feedBack_config;

	@Expose
	@SerializedName("Tutorial")
	public Tuotorial tuotorial;

	@Expose
	@SerializedName("Faq")
	public FAQ faq;

	@Expose
	@SerializedName("location")
	public SegmentLocation locations;

	@Expose
	@SerializedName("Reviews")
	public RatingReview ratingReview;

	@Expose
	@SerializedName("Help")
	public Help help;

	@Expose
	@SerializedName("gallery")
	public GalleryDataParent gallery_parent;

	@Expose
	@SerializedName("instance")
	public InstanceHook instance;

}
