/*
 * Gson model for one supported media kind: a limit, a format under the key "formate" and a media
 * type, all kept as strings.
 */
package com.syrofen.messagecenter.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Supportedmedia {
    @Expose
    @SerializedName("medialimit")
    public String medialimit;
    @Expose
    @SerializedName("formate")
    public String formate;
    @Expose
    @SerializedName("mediatype")
    public String mediatype;
}
