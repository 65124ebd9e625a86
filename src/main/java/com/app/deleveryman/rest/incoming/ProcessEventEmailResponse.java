/*
 * Gson mapping of an email-processing result: a boolean status, a response text, the user's email
 * and name, and nested mail details in UserMailResponse. No field carries @Expose.
 */
package com.app.deleveryman.rest.incoming;

import com.google.gson.annotations.SerializedName;

public class ProcessEventEmailResponse {
    @SerializedName("status")
    public boolean status;

    @SerializedName("response")
    public String response;

    @SerializedName("u_email")
    public String u_email;

    @SerializedName("u_name")
    public String u_name;

    /**
     * Null when the key is absent; the field shares its type's name.
     */
    @SerializedName("UserMailResponse")
    public UserMailResponse UserMailResponse;
}
