/*
 * Holds two button flags for a rating prompt; each starts as the string "false", which stays when
 * its key is absent.
 */
package com.syrofen.megohelper.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ButtonText_Rating {
    /**
     * The key is isSubmit with a capital S, and it must match the JSON exactly.
     */
    @SerializedName("isSubmit")
    @Expose
    public String isSubmitbtn="false";

    @SerializedName("iscancel")
    @Expose
    public String iscancelbtn="false";

}
