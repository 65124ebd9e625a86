/*
 * Gson model that says whether attachments are allowed and holds the attachment mode string from
 * the JSON.
 */
package com.syrofen.megohelper.userFAQ;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllowAttachment {
    @Expose
    @SerializedName("isattachment")
    public boolean isattachment;
    @Expose
    @SerializedName("attachmentmode")
    public String attachmentmode;
}
