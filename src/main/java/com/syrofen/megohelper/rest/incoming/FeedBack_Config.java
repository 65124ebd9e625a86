/*
 * Maps feedback-screen settings: prompt text, email, a screenshot option, button flags and a
 * connect flag, with every field marked @Expose.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedBack_Config {
    @Expose
    @SerializedName("boxid")
    public String boxid ="NA";

    @Expose
    @SerializedName("Prompt")
    public String Prompt;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("poweredby")
    public boolean poweredby;
    @Expose
    @SerializedName("addscreenshot")
    public String addscreenshot;
    @Expose
    @SerializedName("buttontext")
    public ButtonFeedback buttontext;

    @Expose
    @SerializedName("isuserconnect")
    public String isuserconnect;

}
