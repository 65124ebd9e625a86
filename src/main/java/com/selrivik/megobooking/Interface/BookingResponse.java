/*
 * Two callbacks: one gets the raw reply with its request code and a status flag, the other gets
 * the error text.
 */
package com.selrivik.megobooking.Interface;

/**
 * Callback of BookingServerController: the raw JSON reply of a request, or its error text, with
 * the request code the caller gave.
 */
public interface BookingResponse {
    void onResponseObtained(Object response, int requestCode, boolean status);

    void onErrorObtained(String error, int requestCode);
}
