/*
 * One accordion entry's title and description; the two image fields have no Gson annotations and
 * use their field names as keys.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public  class AccordianDetails {

    @Expose
    @SerializedName("accordian_title")

    public String accordianTitle;

    @Expose
    @SerializedName("accordian_description")

    public String accordianDescription;

    public String expandImage;

    public String collapseImage;

}
