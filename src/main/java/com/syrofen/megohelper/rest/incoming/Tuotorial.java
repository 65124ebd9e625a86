/*
 * Maps tutorial settings: a box id, powered-by and theme flags, a template name, a connect flag
 * and the list of Tutorial_Obj_Data entries from the key Tutorial.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Tuotorial {

    @SerializedName("boxid")
    @Expose
    public String boxid ="NA";

    @SerializedName("ispoweredby")
    @Expose
    public String ispoweredby;

    @SerializedName("themeid")
    @Expose
    public String themeid;

    @SerializedName("template")
    @Expose
    public String template;

    @SerializedName("isuserconnect")
    @Expose
    public String isuserconnect;

    /**
     * The key is the capitalised Tutorial; the list is null, not empty, when it is missing.
     */
    @SerializedName("Tutorial")
    @Expose
    public ArrayList<Tutorial_Obj_Data> tutorial_obj_data;

}
