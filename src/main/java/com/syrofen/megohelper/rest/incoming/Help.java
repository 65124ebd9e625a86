/*
 * Maps help-screen content: a box id, icon, title, body, a platform flag and a connect flag.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class Help {
    @SerializedName("boxid")
    public String boxid ="NA";

    @SerializedName("appicon")
    public String appicon;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("ispowerplatform")
    public boolean ispowereplatform;

    @SerializedName("isuserconnect")
    public String isuserconnect;

}
