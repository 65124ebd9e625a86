/*
 * Gson model with a title and a user name string.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Instagram {
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("username")
    @Expose
    public String username;

}
