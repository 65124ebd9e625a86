/*
 * Gson model for the user FAQ response: type and connection flags, a box id, user-field settings
 * under "input" (read as MegoUser), the query section string, the query list under "query", and
 * attachment settings.
 */
package com.syrofen.megosegment.megohelper.userFAQ;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserFAQResponse {
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("isuserconnect")
    @Expose
    public String isuserconnect;
    @SerializedName("boxid")
    @Expose
    public String boxid;
    @SerializedName("input")
    @Expose
    public MegoUser input;
    @SerializedName("querySection")
    @Expose
    public String querysection;
    @SerializedName("query")
    @Expose
    public ArrayList<Addquery> addquery;

    @SerializedName("allowattachment")
    @Expose
    public AllowAttachment allowattachment;


}
