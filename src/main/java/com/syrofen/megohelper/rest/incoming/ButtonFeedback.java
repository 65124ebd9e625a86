/*
 * Holds three button flags read from the JSON keys iscancel, islater and issubmit, all kept as
 * strings.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class ButtonFeedback {
    @SerializedName("iscancel")
    public String iscancel;

    @SerializedName("islater")
    public String islater;

    @SerializedName("issubmit")
    public String issubmit;
}
