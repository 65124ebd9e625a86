/*
 * Gson model for the attachment setting: a flag read from "isattachment" and a mode string read
 * from "attachmentmode".
 */
package com.syrofen.megosegment.megohelper.userFAQ;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllowAttachment {
    @SerializedName("isattachment")
    @Expose
    public boolean isattachment;
    @SerializedName("attachmentmode")
    @Expose
    public String attachmentmode;
    
}
