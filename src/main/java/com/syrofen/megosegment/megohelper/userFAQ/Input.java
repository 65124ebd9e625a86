/*
 * Gson model for an input form: a type, string flags for which fields are offered (first name,
 * last name, email, phone, map location), a custom label, and nested attachment settings.
 */
package com.syrofen.megosegment.megohelper.userFAQ;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Input {
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("isfirstname")
    @Expose
    public String isfirstname;
    @SerializedName("islastname")
    @Expose
    public String islastname;
    @SerializedName("isemail")
    @Expose
    public String isemail;
    @SerializedName("isphone")
    @Expose
    public String isphone;
    @SerializedName("islocationonmap")
    @Expose
    public String islocationonmap;
    @SerializedName("customlabel")
    @Expose
    public String customlabel;
    @SerializedName("allowattachment")
    @Expose
    public AllowAttachment allowattachment;

}
