/*
 * Request body for adding a message. The action is fixed to "AddMsg", and the caller sets msg,
 * mediatype, media, title and thumb after construction.
 */
package com.syrofen.messagecenter.bean.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.messagecenter.utility.Utility;

public class AddMessageCenter {

    @SerializedName("action")
    @Expose
    public String action = "AddMsg";
    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("mediatype")
    @Expose
    public String mediatype;
    @SerializedName("media")
    @Expose
    public String media;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("thumb")
    @Expose
    public String thumb;
    @SerializedName("mewardid")
    @Expose
    public String mewardid;
    @SerializedName("tokenkey")
    @Expose
    public String tokenkey;


    /**
     * Needing a Context means every instance gets mewardid and tokenkey through Utility before the
     * caller can use it.
     */
    public AddMessageCenter(Context context) {

        mewardid = Utility.getMewardId(context);
        tokenkey = Utility.getTokenKey(context);

    }

}
