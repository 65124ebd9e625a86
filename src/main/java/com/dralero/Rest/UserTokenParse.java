/*
 * Holds a user's id, token key and install date, mapped from JSON keys through @SerializedName.
 */
package com.dralero.Rest;

import com.google.gson.annotations.SerializedName;

public class UserTokenParse {

    @SerializedName("mewardid")
    public String mewardid;

    @SerializedName("tokenkey")
    public String tokenkey;

    @SerializedName("app_installed_date")
    public String app_installed_date;
}
