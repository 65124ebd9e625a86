package com.syrofen.megohelper.socket;

/**
 * Callback pair: a result object with its requestcode and success flag, or an error string with
 * its requestcode.
 */
public interface Response {

	void onResponseObtained(Object response,int requestcode,boolean success);
	void onErrorObtained(String error,int requestcode);
}
