/*
 * Callback pair through which network results and error text reach callers.
 */
package com.syrofen.megoeventsSocket;

public interface Response {
    public void onResponseObtained(Object response,int responseType, boolean isCached);
    public void onErrorObtained(String error,int responseType);
}
