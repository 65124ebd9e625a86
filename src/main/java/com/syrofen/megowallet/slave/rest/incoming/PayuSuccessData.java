/*
 * Gson model of the nested mail-status block: a public status flag and two private mail-status
 * strings that only reflection, such as Gson's, fills.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayuSuccessData {

    @Expose
    @SerializedName("status")
    public boolean status;

    @Expose
    @SerializedName("AdminMailStatus")
    private String AdminMailStatus;

    @Expose
    @SerializedName("UserMailStatus")
    private String UserMailStatus;


}
