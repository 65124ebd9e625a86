/*
 * Holds two MegoUserItems: the field mego_user is filled from the JSON key all_user, and
 * mego_users from the key mego_user.
 */
package com.syrofen.megosegment.megohelper.userSurvey;

import com.google.gson.annotations.SerializedName;

public class MeInputUser {

    @SerializedName("all_user")
    public MegoUserItems mego_user;

    @SerializedName("mego_user")
    public MegoUserItems mego_users;
}
