/*
 * Wraps the list of social links. The field starts as an empty ArrayList, so when Gson finds no
 * key the list stays empty instead of null.
 */
package com.syrofen.megobase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson bean for the app's social pages; empty when the key is absent.
 */
public class Socialactivity implements Serializable {

    @SerializedName("socialType")
    @Expose
    public List<SocialType> socialType = new ArrayList<SocialType>();
}
