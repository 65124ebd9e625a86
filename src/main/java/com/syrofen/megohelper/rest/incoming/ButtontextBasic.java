/*
 * Same fields and keys as ButtontextAdvance: download, later and no-thanks flags as strings, null
 * when absent.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class ButtontextBasic {
    @SerializedName("isdownload")
    public String isdownload;

    @SerializedName("islater")
    public String islater;

    @SerializedName("isnothanks")
    public String isnothanks;
}
