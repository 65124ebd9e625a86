/*
 * Callback contract through which request results and errors reach callers.
 */
package com.syrofen.rest;

public interface MegoUserResponse
{
	public void onResponseObtained(Object response, int responseType,boolean isObjectCreate);

	public void onErrorObtained(String error, int responseType);

}
