/*
 * Gson target for the process-event reply, mapping its response array to SuccessMsg items.
 */
package com.syrofen.megoeventrestful.outgoing;

import com.google.gson.annotations.SerializedName;
import com.syrofen.megoeventbuilder.bean.SuccessMsg;

import java.util.ArrayList;

public class SucessResponse {


    @SerializedName("response")
    public ArrayList<SuccessMsg> msg;
}
