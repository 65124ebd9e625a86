/*
 * Gson model for a landing page's media, button and text attributes. Each field binds to the JSON
 * key in its SerializedName, and Expose keeps it when Gson serializes only exposed fields.
 */
package com.syrofen.megopush.slave.landing.attr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LandingData {

	@Expose
    @SerializedName("mediathumbnail")
    public String mediathumbnail;
   

    @Expose
    @SerializedName("mediatype")
    public String mediatype;
  

    @Expose
    @SerializedName("mediaurl")
    public String mediaurl;
   

    @Expose
    @SerializedName("buttontext")
    public String buttontext;
    

    @Expose
    @SerializedName("buttonlink")
    public String buttonlink;

    @Expose
    @SerializedName("text")
    public String text;

}
