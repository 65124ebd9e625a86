/*
 * Callback contract through which request results and errors reach the caller, tagged with a
 * request-type code.
 */
package com.syrofen.megopublish.socket;

public interface Response {

	/**
	 * fromCache is passed as false on every path in the shown code, including when the body is
	 * read from the Volley cache.
	 */
	public void onResponseObtained(Object response, int responseType, boolean fromCache);

	public void onErrorObtained(String responsestus, int responseType);

}
