/*
 * Three boxed Boolean button flags; each is null, not false, when its key is absent.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class UpdateButton {
    @SerializedName("islater")
    public Boolean isremindmelater;

    @SerializedName("isdownload")
    public Boolean isdownloadnow;

    @SerializedName("isnothanks")
    public Boolean isnothanks;
}
