/*
 * Maps an FAQ response: a box id, display flags, a header and a list of FAQData sections.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FAQ {
    @SerializedName("boxid")
    public String boxid ="NA";

    @SerializedName("ispowered_by")
    public String ispowered_by;

    @SerializedName("app_theme_id")
    public String app_theme_id;

    @SerializedName("header")
    public String header;

    /**
     * Null, not empty, when the data key is absent.
     */
    @SerializedName("data")
    public ArrayList<FAQData> faqData;

    @SerializedName("isuserconnect")
    public String isuserconnect;
}
