/*
 * Maps a status reply that holds one string flag per module key, such as FAQ, feedback, survey,
 * tutorial, rate-us, blog and push. The first thirteen fields have no initializer and stay null
 * when their key is missing. The last six start as "false", so an absent key reads as that string.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class ModuleHelperDataStatusResponse {

    @SerializedName("helper_faqs")
    public String faq;

    @SerializedName("helper_feedback")
    public String feedBack;

    @SerializedName("helper_survey")
    public String survey;

    @SerializedName("helper_help")
    public String help;

    /**
     * Unlike the helper_ keys above, booking, event_coupon, inventory and nearby carry no prefix.
     */
    @SerializedName("booking")
    public String booking;

    @SerializedName("event_coupon")
    public String coupon;

    @SerializedName("event_redeemhistory")
    public String redeemHistory;

    @SerializedName("inventory")
    public String inventory;

    @SerializedName("nearby")
    public String nearby;

    @SerializedName("helper_tutorial")
    public String helper_tutorial;

    @SerializedName("helper_rateus")
    public String  helper_rateus;

    @SerializedName("helper_userquery")
    public String userQuery;

    @SerializedName("helper_survey_menu")
    public String helper_survey_menu;

    /**
     * From here to the end, each flag defaults to "false" when its key is absent.
     */
    @SerializedName("blog")
    public String blog="false";

    @SerializedName("user")
    public String meuser="false";

    @SerializedName("agent")
    public String agent="false";

    @SerializedName("messagecenter")
    public String messageCenter="false";

    @SerializedName("push")
    public String push="false";

    @SerializedName("social")
    public String social="false";

}
