/*
 * Holds basic update-prompt settings as strings: skip, occurrence, limit and prompt counts,
 * content, style, header and a platform flag, with button flags in a ButtontextBasic object.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class UpdateBasic {
    @SerializedName("skip_count")
    public String skip_count;

    @SerializedName("occurence_count")
    public String occurence_count;

    @SerializedName("occurence_day")
    public String occurence_day;

    @SerializedName("limit_days")
    public String limit_days;

    @SerializedName("content")
    public String content;

    @SerializedName("ispowerplatform")
    public String ispowerplatform;

    @SerializedName("style")
    public String style;

    @SerializedName("header")
    public String header;

    @SerializedName("prompt_count")
    public String prompt_count;


    /**
     * The capitalised key ButtontextBasic must match the JSON exactly.
     */
    @SerializedName("ButtontextBasic")
    public ButtontextBasic buttontextBasic;

}
