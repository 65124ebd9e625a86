/*
 * One question and its answer text inside a FAQData section's list.
 */
package com.syrofen.megosegment.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class QuestionFAQ {
	@SerializedName("question")
	public String question;
	@SerializedName("answer")
	public String answer;
}
