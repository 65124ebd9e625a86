/*
 * Callback pair that receives either a request's result or its error message, each tagged with the
 * request-type code.
 */
package com.syrofen.megowallet.slave.appicontroller;

public interface Response {
	void onResponseObtained(Object response,int responseType,boolean isToUpdateOldValue);
	void onErrorObtained(String message,int responseType);
}
