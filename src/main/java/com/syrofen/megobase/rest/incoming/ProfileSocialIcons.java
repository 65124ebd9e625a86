/*
 * Gson model for the nested social-icons object of a profile: one link string per network plus an
 * icon colour, each read from its JSON key.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileSocialIcons {
    @Expose
    @SerializedName("facebook")
    public String facebook;
    @Expose
    @SerializedName("twitter")
    public String twitter;
    @Expose
    @SerializedName("iconColor")
    public String iconColor;
    @Expose
    @SerializedName("instagram")
    public String instagram;
    @Expose
    @SerializedName("linkedin")
    public String linkedIn;
}
