/*
 * Holds download, later and no-thanks button flags as strings read from matching JSON keys; a
 * missing key leaves its field null.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class ButtontextAdvance {
    @SerializedName("isdownload")
    public String isdownload;

    @SerializedName("islater")
    public String islater;

    @SerializedName("isnothanks")
    public String isnothanks;
}
