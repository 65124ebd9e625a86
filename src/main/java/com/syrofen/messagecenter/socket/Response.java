/*
 * Callback contract through which request results and errors reach the caller.
 */
package com.syrofen.messagecenter.socket;

public interface Response {
	
	void onResponseObtained(Object response, int responseType, boolean iscachedResponse);
    void onErrorObtained(String error, int errorType);
}
