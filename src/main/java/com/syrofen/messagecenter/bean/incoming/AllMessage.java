/*
 * Gson model for one message-center message; the JSON key "msg_type" fills the field type.
 */
package com.syrofen.messagecenter.bean.incoming;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllMessage implements Serializable {
    @SerializedName("msg_type")
    @Expose
    public String type;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("time")
    @Expose
    public String time;
    @SerializedName("mode")
    @Expose
    public String mode;
    @SerializedName("mediatype")
    @Expose
    public String mediatype;
    @SerializedName("mediaThumb")
    @Expose
    public String mediaThumb;
    @SerializedName("mediaUrl")
    @Expose
    public String mediaUrl;
    @SerializedName("title")
    @Expose
    public String title;
    public boolean where;
    public  boolean isLoad;
    public Bitmap bitmap;

    public String path_temp;
}
