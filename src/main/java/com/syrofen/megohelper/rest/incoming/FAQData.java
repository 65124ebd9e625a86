/*
 * One FAQ section: a header title and its QuestionFAQ entries.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FAQData {
    @SerializedName("header_title")
    public String header_title;

    /**
     * The key is the capitalised Questions, so a lowercase questions key would not fill this list.
     */
    @SerializedName("Questions")
    public ArrayList<QuestionFAQ> mWords;
}
