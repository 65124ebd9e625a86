/*
 * Implemented by whoever starts an AuthController request; requestCode lets one implementer tell
 * several requests' results apart.
 */
package com.syrofen.rest;

/**
 * Callback of AuthController: the reply (a JSONObject) or the error, with the request code the
 * controller was made with.
 */
public interface AuthResponse {

    void onResponseObtained(Object response, int requestCode, boolean isSuccess);

    void onErrorObtained(String error, int requestCode);
}
