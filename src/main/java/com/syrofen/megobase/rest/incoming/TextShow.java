/*
 * Gson model for a text item with a show flag; missing keys leave the text empty and the flag at
 * 0.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TextShow {
    @Expose
    @SerializedName("text")
    public String text = "";
    @Expose
    @SerializedName("show")
    public int show = 0;
}
