/*
 * Callback pair delivering either a response body or an error text.
 */
package com.syrofen.megobase.store.listener;

public interface Response {
    void onResponseObtained(Object body, int requestcode, boolean structureChanged);
    void onErrorObtained(String errorRes, int requestcode);
}
