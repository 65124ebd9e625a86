/*
 * Root of the FAQ JSON: box id and type, the section heading, the list of sections, connect and
 * attachment settings, and the field-settings block. UserParentQuery parses it with a plain Gson,
 * which ignores @Expose.
 */
package com.syrofen.megohelper.userFAQ;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserFAQResponse {
    @Expose
    @SerializedName("boxid")
    public String boxid;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("querySection")
    public String querysection;
    @Expose
    @SerializedName("query")
    public ArrayList<Addquery> addquery;
    @Expose
    @SerializedName("isuserconnect")
    public String isuserconnect;
    @Expose
    @SerializedName("allowattachment")
    public AllowAttachment allowattachment;
    @Expose
    @SerializedName("input")
    public MegoUser input;
}
