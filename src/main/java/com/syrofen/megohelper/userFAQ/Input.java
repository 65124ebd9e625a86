/*
 * Gson model for contact-form settings: string flags for which fields to ask for (first and last
 * name, email, phone, map location), a custom label, attachment rules and a type string.
 */
package com.syrofen.megohelper.userFAQ;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Input {
    @Expose
    @SerializedName("isfirstname")
    public String isfirstname;
    @Expose
    @SerializedName("islastname")
    public String islastname;
    @Expose
    @SerializedName("isemail")
    public String isemail;
    @Expose
    @SerializedName("isphone")
    public String isphone;
    @Expose
    @SerializedName("islocationonmap")
    public String islocationonmap;
    @Expose
    @SerializedName("customlabel")
    public String customlabel;
    @Expose
    @SerializedName("allowattachment")
    public AllowAttachment allowattachment;
    @Expose
    @SerializedName("type")
    public String type;
}
