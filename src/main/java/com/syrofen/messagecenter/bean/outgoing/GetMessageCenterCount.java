/*
 * Request body whose action is fixed to "getunreadMessages". mewardid and tokenkey come through
 * Utility from the Context given to the constructor, which is the only state it carries.
 */
package com.syrofen.messagecenter.bean.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.messagecenter.utility.Utility;

public class GetMessageCenterCount
{
    @SerializedName("action")
    @Expose
    public String action="getunreadMessages";

    @SerializedName("mewardid")
    @Expose
    public String mewardid;
    @SerializedName("tokenkey")
    @Expose
    public String tokenkey;


    public GetMessageCenterCount(Context context) {

        mewardid = Utility.getMewardId(context);
        tokenkey = Utility.getTokenKey(context);

    }
}
