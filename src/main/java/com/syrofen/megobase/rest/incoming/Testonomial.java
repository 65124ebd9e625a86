/*
 * Gson model for one testimonial entry: message, author name, image and status, each read as a
 * string from the JSON key of the same name.
 */
package com.syrofen.megobase.rest.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Testonomial {
    @Expose
    @SerializedName("testimonial_message")
    public String testimonial_message;
    @Expose
    @SerializedName("testimonial_name")
    public String testimonial_name;
    @Expose
    @SerializedName("testimonial_image")
    public String testimonial_image;
    @Expose
    @SerializedName("testimonial_status")
    public String testimonial_status;
}
