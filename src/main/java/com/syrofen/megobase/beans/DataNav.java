/*
 * Package-private Gson model pairing a page title with a page type, both strings.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class DataNav {

    @SerializedName("pagetitle")
    @Expose
    public String pagetitle;
    @SerializedName("pagetype")
    @Expose
    public String pagetype;

}
