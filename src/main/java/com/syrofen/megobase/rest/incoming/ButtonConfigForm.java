/*
 * Colors and shape for a form's button, each read as a string from the key of the same name.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public  class ButtonConfigForm {
    @Expose
    @SerializedName("background_color")
    public String background_color;

    @Expose
    @SerializedName("font_color")

    public String font_color;

    @Expose
    @SerializedName("shape")

    public String shape;

}
