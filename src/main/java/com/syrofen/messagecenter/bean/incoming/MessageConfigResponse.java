/*
 * Gson model for message-center settings: a default message, icon colour, welcome and banner text
 * and media, and the supported media kinds and pickers.
 */
package com.syrofen.messagecenter.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageConfigResponse implements Serializable {

    @Expose
    @SerializedName("default_message")
    public String default_message;
    @Expose
    @SerializedName("iconcolor")
    public String iconcolor;
    /**
     * JSON keys are matched literally, including the spellings Welocmebanner, Welocomesubtext and
     * Welocometext. Changing a key string leaves its field null after parsing.
     */
    @Expose
    @SerializedName("Welocmebanner")
    public String Welocmebanner;
    @Expose
    @SerializedName("Welocomesubtext")
    public String Welocomesubtext;

    @Expose
    @SerializedName("Welocometext")
    public String Welocometext;
    @Expose
    @SerializedName("bannertext")
    public String bannertext;
    @Expose
    @SerializedName("bannersubtext")
    public String bannersubtext;
    @Expose
    @SerializedName("bannermedia")
    public String bannermedia;


    @Expose
    @SerializedName("Supportedmedia")
    public ArrayList<Supportedmedia> supportedmedia;
    @Expose
    @SerializedName("Supportedtype")
    public SupportedType Supportedtype;
}
