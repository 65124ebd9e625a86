/*
 * Gson mapping of mail delivery details; all three values are Strings and are null when absent.
 */
package com.app.deleveryman.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class UserMailResponse {
    @SerializedName("UsersEmailStatus")
    public String UsersEmailStatus;

    @SerializedName("emailFrom")
    public String emailFrom;

    @SerializedName("emailTo")
    public String emailTo;
}
