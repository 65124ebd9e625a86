/*
 * Callback that receives either a response object or an error string, each tagged with a request
 * type.
 */
package com.syrofen.megobase.rest;

public interface MeBaseResponse {

    void onResponseObtained(Object response,int responseType,boolean isCacheRequest);

    void onErrorObtained(String error ,int responseType);
}
