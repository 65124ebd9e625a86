/*
 * Gson target for the subscription response: the "subscriptions" JSON array becomes a list of
 * subscriptions entries.
 */
package com.syrofen.megopublish.subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AllData {

    @SerializedName("subscriptions")
    @Expose
    public ArrayList<subscriptions> mysubscriptions;
}
