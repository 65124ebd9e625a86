/*
 * Serializable Gson model of one page-builder block: title, type, description, media URL and type,
 * form submit text, success message and its list of Field entries.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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

    @SerializedName("mediatype")
    @Expose
    public String mediatype;
    @SerializedName("submittext")
    @Expose
    public String submittext;
    @SerializedName("successmsg")
    @Expose
    public String successmsg;
    /**
     * Starts empty so a block with no fields key still gives an iterable list; Field must be
     * Serializable too.
     */
    @SerializedName("fields")
    @Expose
    public List<Field> fields = new ArrayList<Field>();

}
