/*
 * Builds the ProfileRegistration request for saving a user profile. The constructor fills only the
 * meward id, token key, registration mode and email from MegoUserData. Every other profile field
 * keeps its "NA" placeholder until the caller assigns it.
 */
package com.syrofen.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.activities.MegoUserData;
import com.syrofen.beans.ProfileCustomField;

import java.util.ArrayList;

/**
 * Use: Carry Profile Setup Information
 * 
 * 
 */
public final class ProfileSetupRequest {
    @Expose
    @SerializedName("action")
    public String action = "ProfileRegistration";

    @Expose
    @SerializedName("firstname")
    public String firstname = "NA";

    @Expose
    @SerializedName("lastname")
    public String lastname = "NA";

    @Expose
    @SerializedName("agegroup")
    public String agegroup = "NA";

    @Expose
    @SerializedName("gender")
    public String gender = "NA";

    /**
     * Not filled from MegoUserData; the caller must supply the phone number.
     */
    @Expose
    @SerializedName("phoneno")
    public String phoneno = "NA";

    @Expose
    @SerializedName("profilepic")
    public String profilepic = "NA";

    @Expose
    @SerializedName("mewardid")
    public String mewardid = "NA";

    @Expose
    @SerializedName("tokenkey")
    public String tokenkey = "NA";

    @Expose
    @SerializedName("birthday")
    public String birthday = "NA";

    @Expose
    @SerializedName("address")
    public String address = "NA";

    @Expose
    @SerializedName("city")
    public String city = "NA";

    @Expose
    @SerializedName("state")
    public String state = "NA";

    @Expose
    @SerializedName("postal")
    public String postal = "NA";

    @Expose
    @SerializedName("country")
    public String country = "NA";

    @Expose
    @SerializedName("relationship")
    public String relationship = "NA";

    @Expose
    @SerializedName("anniversary")
    public String anniversary = "NA";

    /**
     * Preset to "ProfilUpdation" and left unchanged by the constructor.
     */
    @Expose
    @SerializedName("type")
    public String type = "ProfilUpdation";

    @Expose
    @SerializedName("registrationmode")
    public String registrationmode = "NA";

    /**
     * Starts as an empty list, so a request with no custom fields serializes an empty array under
     * custom_fields.
     */
    @Expose
    @SerializedName("custom_fields")
    public ArrayList<ProfileCustomField> custom = new ArrayList<ProfileCustomField>();

    /**
     * The only string field without an "NA" default; it takes whatever getUserEmailId returns,
     * whatever the registration mode.
     */
    @Expose
    @SerializedName("email")
    public String email;

    public ProfileSetupRequest(Context context) {
	MegoUserData userData = MegoUserData.getInstance(context);
	mewardid = userData.getMewardId();
	tokenkey = userData.getTokenKey();
	registrationmode = userData.getReg_mode();
	email = userData.getUserEmailId();
    }
}
