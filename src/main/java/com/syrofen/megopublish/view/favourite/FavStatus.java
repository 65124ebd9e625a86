/*
 * Holds a JSON response mapped by Gson: a boxed Boolean status and a text message.
 */
package com.syrofen.megopublish.view.favourite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavStatus {

    @SerializedName("status")
    @Expose
    public Boolean status;

    @SerializedName("msg")
    @Expose
    public String msg;
}
