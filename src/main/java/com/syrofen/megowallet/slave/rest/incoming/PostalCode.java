/*
 * Gson model of one country's postal-code entry, with every field, including Regex, held as an
 * uncompiled string and matched to a capitalised JSON key.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostalCode {

    @Expose
    @SerializedName("Country")
    public String Country;

    @Expose
    @SerializedName("ISO")
    public String ISO;

    @Expose
    @SerializedName("Format")
    public String Format;

    @Expose
    @SerializedName("Note")
    public String Note;

    @Expose
    @SerializedName("Regex")
    public String Regex;

}
