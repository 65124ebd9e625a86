/*
 * Two callbacks: a success carrying an untyped object the caller must cast, or an error message.
 */
package com.selrivik.megobooking.Interface;

/**
 * Callback of BookingController and BookingManager: the parsed reply, or why it failed.
 */
public interface ServerResponeNotifier {
    void onSuccessResponse(Object response);

    void onFailureResponse(String error);
}
