/*
 * Request body whose action is fixed to "clearMessage". The constructor fills mewardid and
 * tokenkey through Utility from the given Context, so the object can be sent as soon as it is
 * built.
 */
package com.syrofen.messagecenter.bean.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.messagecenter.utility.Utility;

public class ClearMessage
{
    @SerializedName("action")
    @Expose
    public String action="clearMessage";

    @SerializedName("mewardid")
    @Expose
    public String mewardid;
    @SerializedName("tokenkey")
    @Expose
    public String tokenkey;


   public ClearMessage(Context context) {

       mewardid = Utility.getMewardId(context);
       tokenkey = Utility.getTokenKey(context);

   }
}
