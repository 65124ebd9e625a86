package com.syrofen.megopush;

import com.google.gson.annotations.SerializedName;

/**
 * An object representation of NotificationActions defined in the server
 |           ├── Content
 |           ├── dateTime
 |           ├── action_type
 |           ├── Icon URL
 |           ├── Redirection URL
 |           ├── isLandingPage
 */
public class NotificationActions {
    @SerializedName("content_data")
    public String content_data;

    @SerializedName("content")
    public String content;

    @SerializedName("dateTime")
    public String dateTime;

    @SerializedName("action_type")
    public String action_type;

    @SerializedName("icon_url")
    public String icon_url;

    @SerializedName("redirection_url")
    public String redirection_url;

    /**
     * The listeners compare this with "1" to decide whether a landing page is stored.
     */
    @SerializedName("isLandingPage")
    public String isLandingPage;
}
