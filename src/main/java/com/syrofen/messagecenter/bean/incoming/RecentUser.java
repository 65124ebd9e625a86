/*
 * Gson model for one user entry: name, picture, os and device model, country, user_tk, email, user
 * type, unread markers and times. Every field is a String, so Gson keeps a numeric value such as
 * unread_count as its text, and callers must parse it before using it as a number.
 */
package com.syrofen.messagecenter.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecentUser implements Serializable {
    @SerializedName("user_name")
    @Expose
    public String user_name;

    @SerializedName("profile_pic")
    @Expose
    public String profile_pic;
    @SerializedName("os")
    @Expose
    public String os;
    @SerializedName("device_model")
    @Expose
    public String device_model;
    @SerializedName("country")
    @Expose
    public String country;
    @SerializedName("user_tk")
    @Expose
    public String user_tk;
    @SerializedName("last_msg_time")
    @Expose
    public String last_msg_time;
    @SerializedName("email_id")
    @Expose
    public String email_id;
    @SerializedName("user_unread")
    @Expose
    public String user_unread;
    @SerializedName("unread_count")
    @Expose
    public String unread_count;
    @Expose
    @SerializedName("actual_time")
    public String actual_time;
    @SerializedName("user_type")
    @Expose
    public String user_type;
}
