/*
 * Process-wide holder for one OnPushCallBack. getInstance creates the single instance lazily,
 * register replaces any earlier callback, and getOnPushCallBack returns null until register has
 * been called.
 */
package com.syrofen.megopush.slave.advCallback;

import com.syrofen.megopush.OnPushCallBack;

public class HandlePush {

    private static HandlePush ourInstance;

    private OnPushCallBack onPushCallBack;

    public static HandlePush getInstance() {
        if(ourInstance == null) ourInstance = new HandlePush();
        return ourInstance;
    }

    public OnPushCallBack getOnPushCallBack() {
        return onPushCallBack;
    }

    private HandlePush() {
    }

    public void register(OnPushCallBack onPushCallBack) {
       this.onPushCallBack = onPushCallBack;

    }
}
