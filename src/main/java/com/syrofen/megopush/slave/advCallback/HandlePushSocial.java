/*
 * Lazily created single holder for one OnPushCallBackSocial. The last callback passed to register
 * wins, and getOnPushCallBack returns null before any registration.
 */
package com.syrofen.megopush.slave.advCallback;

import com.syrofen.megopush.OnPushCallBackSocial;

public class HandlePushSocial {
    private static HandlePushSocial ourInstance;

    private OnPushCallBackSocial onPushCallBack;

    public static HandlePushSocial getInstance() {
        if(ourInstance == null) ourInstance = new HandlePushSocial();
        return ourInstance;
    }

    public OnPushCallBackSocial getOnPushCallBack() {
        return onPushCallBack;
    }

    private HandlePushSocial() {
    }

    public void register(OnPushCallBackSocial onPushCallBack) {
        this.onPushCallBack = onPushCallBack;
    }
}
