/*
 * Process-wide holder for a single profile callback. The eagerly created instance keeps whichever
 * IProfileCallback was last passed to set, and get returns that callback, or null before any call
 * to set.
 */
package com.syrofen.activities;

import android.content.Context;

import com.syrofen.megouser.sdkinterfaces.IProfileCallback;

public class ProfileListener {
    private static final ProfileListener ourInstance = new ProfileListener();
    private IProfileCallback listener;
    private Context mContext;

    public static ProfileListener getInstance() {
        return ourInstance;
    }

    private ProfileListener() {
    }

    public void set(IProfileCallback listener){
        this.listener=listener;
    }
    public IProfileCallback get(){
        return listener;
    }
}
