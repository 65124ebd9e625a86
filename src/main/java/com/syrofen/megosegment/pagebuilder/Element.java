package com.syrofen.megosegment.pagebuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One element of a page: "text", "media" or "form" (a form has fields and is sent to sendInfo).
 */
public class Element implements Serializable {

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("sendInfo")
    @Expose
    public String sendInfo;
    @SerializedName("mediaurl")
    @Expose
    public String mediaurl;
    @SerializedName("submittext")
    @Expose
    public String submittext;
    @SerializedName("successmsg")
    @Expose
    public String successmsg;
    @SerializedName("fields")
    @Expose
    public List<Field> fields = new ArrayList<Field>();

}
