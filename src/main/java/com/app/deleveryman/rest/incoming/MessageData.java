/*
 * Gson mapping of a message with a numeric id and a title; id is 0 when the key is missing.
 */
package com.app.deleveryman.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageData {
    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("title")
    public String title;
}
