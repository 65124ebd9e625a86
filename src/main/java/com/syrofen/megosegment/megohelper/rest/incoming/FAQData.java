/*
 * One FAQ section: a header title and its question-and-answer list, read from the capitalised
 * "Questions" key.
 */
package com.syrofen.megosegment.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FAQData {
 
	@SerializedName("header_title")
	public String header_title;
	@SerializedName("Questions")
	public ArrayList<QuestionFAQ> mWords;

	}
