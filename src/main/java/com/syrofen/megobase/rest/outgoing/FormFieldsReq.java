/*
 * One form field sent inside a mail request: a title and its value string, serialized under the
 * keys title and values.
 */
package com.syrofen.megobase.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FormFieldsReq {
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("values")
    public String values;
}
