/*
 * One FAQ entry pairing a question string with its answer string.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class QuestionFAQ {
    @SerializedName("question")
    public String question;

    @SerializedName("answer")
    public String answer;
}
