/*
 * One tutorial entry: a title, content, an image URL from the key image, and a text placement
 * string.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Tutorial_Obj_Data implements Serializable{

    @SerializedName("textplacement")
    public String textplacement="header";

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("image")
    public String imageurl;



}
