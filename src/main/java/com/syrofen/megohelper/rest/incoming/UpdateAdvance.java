/*
 * Holds advanced update-prompt settings, keeping every count and day as a string that callers must
 * parse, plus button flags read from the key ButtontextAdvance.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class UpdateAdvance {
    @SerializedName("skip_count")
    public String skip_count;

    @SerializedName("occurence_count")
    public String occurence_count;

    @SerializedName("occurence_day")
    public String occurence_day;

    @SerializedName("limit_days")
    public String limit_days;

    @SerializedName("prompts_count")
    public String prompts_count;

    /**
     * The key is spelled ispowereplatform, unlike the ispowerplatform key read by UpdateBasic.
     */
    @SerializedName("ispowereplatform")
    public String ispowereplatform;

    @SerializedName("prompt")
    public String prompt;

    @SerializedName("url")
    public String url;

    @SerializedName("rating_type")
    public String rating_type;

    @SerializedName("feedback")
    public String feedback;

    @SerializedName("screenshot")
    public String screenshot;

    @SerializedName("ButtontextAdvance")
    public ButtontextAdvance buttontextAdvance;

}
