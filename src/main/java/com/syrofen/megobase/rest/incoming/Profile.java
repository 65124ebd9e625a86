/*
 * Gson model for a profile block read from JSON. Each field is filled from the key named in its
 * SerializedName, and the social links arrive as a nested ProfileSocialIcons object.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Profile {
    @Expose
    @SerializedName("subtitle")
    public String subTitle;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("media")
    public String imageUrl;
    /**
     * The width and height arrive as strings, so callers must parse them before using them as
     * sizes.
     */
    @Expose
    @SerializedName("img_width")
    public String imageWidth;
    @Expose
    @SerializedName("img_height")
    public String imageHeight;
    @Expose
    @SerializedName("imagealignment")
    public String imageAlignment;
    @Expose
    @SerializedName("socialicons")
    public ProfileSocialIcons socialIcons;
    @Expose
    @SerializedName("edge")
    public String edge;
    @Expose
    @SerializedName("description")
    public String description;
}
