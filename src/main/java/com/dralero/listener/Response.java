/*
 * Implemented by the screens that issue requests, such as ReferNEarnActivity, which pass
 * themselves as the listener.
 */
package com.dralero.listener;

/**
 * Callback of the app's own requests (com.dralero.Rest): the reply object, or the error, with the
 * request code the call was made with.
 */
public interface Response {

    void onResponseObtained(Object clientResponse, int requestCode, boolean isSuccessful);

    void onErrorObtained(String error, int requestCode);
}
