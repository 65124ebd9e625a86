/*
 * Maps the rating-prompt configuration: prompt text, email, limit and skip settings, an occurrence
 * list, a theme, button flags and two follow-up values keyed lessthan_three and
 * greaterthenfour_url. Three strings start as "NA", and the seven int fields read 0 when their key
 * is missing.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RatingReview {
    @SerializedName("prompt")
    public String ratingprompt="NA";

    @SerializedName("rate_email")
    public String rate_email ="NA" ;

    @SerializedName("boxid")
    public String boxid = "NA";

    @SerializedName("limit_status")
    public int limit_status;

    /**
     * Field names differ from keys here and below: limit_days fills dont_show_days and
     * prompts_count fills dont_show_count.
     */
    @SerializedName("limit_days")
    public int dont_show_days;

    @SerializedName("action_rev")
    public int action;

    @SerializedName("prompts_count")
    public int dont_show_count;

    @SerializedName("dontshow_status")
    public int dont_show_status;

    /**
     * The rating_type key is read into isadvancerating as a string.
     */
    @SerializedName("rating_type")
    public String isadvancerating;

    @SerializedName("skips_status")
    public String user_skips_status;

    @SerializedName("skip_count")
    public int user_skip_count;

    @SerializedName("prompt_occurence")
    public ArrayList<Prompt_Occurence_Rateus> prompt_occurence;

    @SerializedName("theme_id")
    public String theme_id;

    @SerializedName("ispowerplatform")
    public String powerdby_status;

    @SerializedName("isuserconnect")
    public String isuserconnect;

    /**
     * The screenshot key is read as an int, not a string.
     */
    @SerializedName("screenshot")
    public int screen_shop;

    @SerializedName("buttontext")
    public ButtonText_Rating button_text;

    @Expose
    @SerializedName("lessthan_three")
    public String feedback;

    @Expose
    @SerializedName("greaterthenfour_url")
    public String url;
}
