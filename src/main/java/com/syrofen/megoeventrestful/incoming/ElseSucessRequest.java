/*
 * Request body for the else-condition action, carrying credentials from AuthorisedPreference and
 * the caller's rule ids.
 */
package com.syrofen.megoeventrestful.incoming;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

public class ElseSucessRequest {
    public String mewardid;
    public String tokenkey;
    public String action = "PerformElseCondition";
    public ArrayList<String> ruleids;

    public ElseSucessRequest(Context context,ArrayList<String> ruleids) {
        AuthorisedPreference preference = new AuthorisedPreference(context);
        mewardid = preference.getMewardId();
        tokenkey = preference.getTokenKey();
        // Copies the ids into a new list, so later edits to the caller's list leave this body
        // unchanged; a null list makes addAll throw NullPointerException.
        this.ruleids = new ArrayList<>();
        this.ruleids.addAll(ruleids);
    }


}
