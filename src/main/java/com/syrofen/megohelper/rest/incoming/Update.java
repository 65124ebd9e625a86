/*
 * Maps the update-prompt configuration: header, content, style, limit and skip settings, an
 * occurrence list, button flags and a connect flag. Unlike the other box types here, boxid has no
 * "NA" default, so it stays null when absent.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Update {
    @SerializedName("boxid")
    public String boxid;

    @SerializedName("header")
    public String header;

    @SerializedName("content")
    public String content;

    @SerializedName("style")
    public String chosestyle;

    /**
     * These ints read 0 when missing; prompt_count and limit_days fill dont_show_count and
     * dont_show_days.
     */
    @SerializedName("prompt_count")
    public int dont_show_count;

    @SerializedName("limit_days")
    public int dont_show_days;

    @SerializedName("dontshow_status")
    public String dont_show_status;

    @SerializedName("promptoccurance")
    public ArrayList<Updatepromptoccurance> promptoccurance;


    @SerializedName("ispowerplatform")
    public Boolean ispoweredtogoogle;

    @SerializedName("limit_status")
    public String limit_status;

    @SerializedName("skip_count")
    public int user_skip_count;

    @SerializedName("skips_status")
    public String user_skips_status;

    @SerializedName("buttontext")
    public UpdateButton buttontext;

    @SerializedName("isuserconnect")
    public String isuserconnect;

}
