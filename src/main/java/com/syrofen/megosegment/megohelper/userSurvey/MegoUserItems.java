/*
 * Per-field settings read by Gson. Every value defaults to "Na" (custom_label to "NA"), so a key
 * missing from the JSON counts as off for the dialog's equalsIgnoreCase("NA") checks. map is read
 * from the location key.
 */
package com.syrofen.megosegment.megohelper.userSurvey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MegoUserItems {
    @SerializedName("firstname")
    @Expose
    public String firstname="Na";

    @SerializedName("lastname")
    @Expose
    public String lastname="Na";

    @SerializedName("email")
    @Expose
    public String email="Na";

    @SerializedName("phone")
    @Expose
    public String phone="Na";

    @SerializedName("location")
    @Expose
    public String map="Na";

    @SerializedName("custom_label")
    @Expose
    public String custom_label="NA";
}
