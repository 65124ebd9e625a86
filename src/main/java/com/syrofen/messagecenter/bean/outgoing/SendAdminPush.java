/*
 * Request body with the action fixed to "sendAdminPush" and module_type fixed to "message_center".
 * mewardid and tokenkey are filled through Utility from the Context passed to the constructor.
 */
package com.syrofen.messagecenter.bean.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.messagecenter.utility.Utility;

public class SendAdminPush {
    @SerializedName("action")
    @Expose
    public String action = "sendAdminPush";

    @SerializedName("mewardid")
    @Expose
    public String mewardid;
    @SerializedName("tokenkey")
    @Expose
    public String tokenkey;

    @SerializedName("module_type")
    @Expose
    public String module_type = "message_center";


    public SendAdminPush(Context context) {

        mewardid = Utility.getMewardId(context);
        tokenkey = Utility.getTokenKey(context);

    }
}
